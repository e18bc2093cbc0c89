package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for a Bukkit item: a material with a display name and lore.
 */
public class ItemStack {
	private final Material material;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material material) {
		this.material = material;
	}

	public Material getType() {
		return material;
	}

	public ItemMeta getItemMeta() {
		// Unlike Bukkit, not a copy.
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}
}
