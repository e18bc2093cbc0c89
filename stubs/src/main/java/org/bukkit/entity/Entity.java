package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for a Bukkit entity: a type at a location.
 */
public class Entity extends CommandSender {
	public final EntityType type;
	Location location;

	public Entity(String name, EntityType type, Location location) {
		super(name);
		this.type = type;
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}
}
