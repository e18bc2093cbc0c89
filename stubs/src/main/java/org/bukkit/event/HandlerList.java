package org.bukkit.event;

/**
 * Stand-in for the list of handlers every Bukkit event class names; the stand-in PluginManager
 * finds the handlers itself.
 */
public class HandlerList {
}
