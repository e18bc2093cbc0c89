package org.bukkit.inventory.meta;

import java.util.List;

/**
 * Stand-in for Bukkit's item meta: an item's display name and lore.
 */
public class ItemMeta {
	private String displayName;
	public List<String> lore = List.of();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}
}
