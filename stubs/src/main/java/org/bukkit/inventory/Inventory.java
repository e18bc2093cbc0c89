package org.bukkit.inventory;

import java.util.Arrays;

/**
 * Stand-in for a Bukkit inventory: a title and items kept by slot.
 */
public class Inventory {
	public final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	// Each item goes into the first empty slot; what finds none is left out
	public void addItem(ItemStack... added) {
		// Unlike Bukkit: no stacking, no leftovers returned.
		for (ItemStack item : added) {
			for (int slot = 0; slot < items.length; slot++) {
				if (items[slot] == null) {
					items[slot] = item;
					break;
				}
			}
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
