package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for Bukkit's static entry point: each call goes to the one running stand-in Server.
 */
public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	// The owner is unused here; the plugin passes null
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	// Worlds are found by name without regard to case
	public static World getWorld(String name) {
		for (World world : server.worlds) {
			if (world.getName().equalsIgnoreCase(name)) {
				return world;
			}
		}
		return null;
	}

	// An already loaded world is given back, else a new one is made and kept
	public static World createWorld(WorldCreator creator) {
		World world = getWorld(creator.name);
		if (world == null) {
			world = new World(creator.name, creator.environment, creator.type);
			server.worlds.add(world);
		}
		return world;
	}

	/**
	 * This stub ignores save, which in Bukkit saves the world first.
	 */
	public static boolean unloadWorld(String name, boolean save) {
		return server.worlds.remove(getWorld(name));
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}
}
