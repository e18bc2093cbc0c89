package org.bukkit.command;

/**
 * Stand-in for a command that plugin.yml declares; what is typed goes to its executor.
 */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// Runs the typed command through the executor
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit also checks the command's permission and sends its usage on false; this stub does
		// neither.
		return executor.onCommand(sender, this, label, args);
	}
}
