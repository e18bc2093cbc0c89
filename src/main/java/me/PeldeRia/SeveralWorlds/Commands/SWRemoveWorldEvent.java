package me.PeldeRia.SeveralWorlds.Commands;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before SeveralWorlds removes a world; other plugins may cancel it to keep the world from
 * being removed.
 */
public class SWRemoveWorldEvent extends Event implements Cancellable {
	/**
	 * One list is shared by every instance of this event; Bukkit reaches it through the static
	 * getHandlerList, so both methods return this object.
	 */
	private static final HandlerList handlers = new HandlerList();
	private boolean cancelled;

	// The player who asked for the world to be removed
	public Player remover;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
