package org.bukkit.event;

/**
 * Stand-in for Bukkit's Cancellable: an event that a handler may stop.
 */
public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
