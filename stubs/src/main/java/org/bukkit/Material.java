package org.bukkit;

/**
 * Stand-in for Bukkit's materials: the two items the plugin's menus show, and air.
 */
public enum Material {
	BOOK, PAPER, AIR
}
