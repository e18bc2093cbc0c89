package org.bukkit.entity;

/**
 * Stand-in for Bukkit's entity types: those the plugin names, and players.
 */
public enum EntityType {
	BLAZE, CREEPER, GUARDIAN, ENDERMITE, GHAST, MAGMA_CUBE, SILVERFISH, SKELETON, SLIME, WITCH, WITHER, ZOMBIE, SPIDER,
	ENDERMAN, BAT, CHICKEN, COW, MUSHROOM_COW, PIG, RABBIT, SHEEP, SQUID, VILLAGER, HORSE, PLAYER
}
