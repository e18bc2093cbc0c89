package me.PeldeRia.SeveralWorlds.Listener;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the plugin-statistics client that plugins used to copy in. Its server can't be
 * reached from here, so it sends nothing anywhere.
 */
public class Metrics {
	public Metrics(JavaPlugin plugin) {
	}

	public void start() throws IOException {
	}
}
