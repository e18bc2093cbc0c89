package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for a Bukkit human entity: it has at most one open inventory.
 */
public class HumanEntity extends Entity {
	public Inventory open;
	// False until the stand-in server has shown the open inventory after an action
	public boolean shown;

	public HumanEntity(String name, EntityType type, Location location) {
		super(name, type, location);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		shown = false;
	}

	public void closeInventory() {
		// Fires no InventoryCloseEvent, unlike Bukkit.
		open = null;
	}
}
