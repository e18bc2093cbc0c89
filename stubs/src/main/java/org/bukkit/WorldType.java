package org.bukkit;

/**
 * Stand-in for Bukkit's world types, each with the plain ground height its stand-in worlds have.
 */
public enum WorldType {
	NORMAL(64), FLAT(4), AMPLIFIED(128);

	final int ground;

	WorldType(int ground) {
		this.ground = ground;
	}
}
