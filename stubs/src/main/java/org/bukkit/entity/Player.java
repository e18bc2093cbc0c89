package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Stand-in for a Bukkit player. Only an operator has permissions, since plugin.yml declares none.
 */
public class Player extends HumanEntity {
	private final boolean op;

	public Player(String name, boolean op, Location location) {
		super(name, EntityType.PLAYER, location);
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	// Moves the player and prints where they now stand
	public boolean teleport(Location to) {
		// Fires no PlayerTeleportEvent, unlike Bukkit.
		location = to;
		Bukkit.getServer().print(this, "stands in " + getWorld().getName() + " (" + getWorld().environment + ", " + getWorld().type + ") at "
				+ to.getBlockX() + " " + to.getBlockY() + " " + to.getBlockZ());
		return true;
	}

	public Location getLocation() {
		return location;
	}

	public void updateInventory() {
		shown = false;
	}
}
