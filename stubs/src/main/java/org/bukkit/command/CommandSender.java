package org.bukkit.command;

import org.bukkit.Bukkit;

/**
 * Stand-in for anyone who can type a command and receive messages; the console is a plain one.
 * Each message is printed by the stand-in server as "[name] text".
 */
public class CommandSender {
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(this, message);
	}
}
