package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server: a console program that loads the plugin named by plugin.yml on the
 * classpath, enables it, and then reads one action a line from standard input (see README.md). It
 * prints what players and the console are told as "[name] text".
 */
public class Server {
	final List<World> worlds = new ArrayList<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("console");
	private final File folder;
	private final PrintStream out;
	public JavaPlugin plugin;

	// The server keeps its plugins/ folder in the given folder; the main world "world" exists from the start
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// Each new server replaces the last one here, while Bukkit.setServer refuses to replace
		// one already set.
		Bukkit.server = this;
		worlds.add(new World("world", World.Environment.NORMAL, WorldType.NORMAL));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Logger getLogger() {
		return Logger.getLogger("Server");
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	// Loads the plugin that plugin.yml names, registers its commands and enables it
	public void load() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(Server.class.getResourceAsStream("/plugin.yml")));
		for (String name : description.getCommands().keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand(name));
		}
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, folder);
		// This stub never calls onLoad, which Bukkit calls before onEnable.
		plugin.onEnable();
	}

	// Carries out one line of input, then shows each inventory that was opened or updated
	public void act(String line) {
		String[] words = line.trim().split(" +");
		CommandSender who = words[0].equals("console") ? console : players.get(words[0]);
		if (words[0].equals("join")) {
			// Joining fires no PlayerJoinEvent here, unlike Bukkit.
			Player player = new Player(words[1], words.length > 2 && words[2].equals("op"), null);
			players.put(words[1], player);
			player.teleport(worlds.get(0).getSpawnLocation());
		} else if (words[0].equals("mob")) {
			World world = Bukkit.getWorld(words[2]);
			fire(new EntitySpawnEvent(new Entity(words[1], EntityType.valueOf(words[1]), world.getSpawnLocation())));
		} else if (who != null && words[1].startsWith("/")) {
			// A typed command goes to the executor of the declared command of that name, in any case
			PluginCommand command = getPluginCommand(words[1].substring(1));
			if (command == null) {
				print(who, "Unknown command.");
			} else {
				command.execute(who, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			}
		} else if (who instanceof Player) {
			actAs((Player) who, words);
		} else {
			print(console, "Unknown action: " + line);
		}
		for (Player player : players.values()) {
			if (player.open != null && !player.shown) {
				show(player);
			}
		}
	}

	// A player walks, clicks a slot of the open inventory, hits another player or takes damage
	private void actAs(Player player, String[] words) {
		switch (words[1]) {
		case "move":
			player.teleport(new Location(player.getWorld(), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])));
			break;
		case "click":
			fire(new InventoryClickEvent(player, Integer.parseInt(words[2])));
			break;
		case "hit":
			fire(new EntityDamageByEntityEvent(player, players.get(words[2])));
			break;
		case "hurt":
			fire(new EntityDamageEvent(player));
			break;
		default:
			print(console, "Unknown action: " + String.join(" ", words));
		}
	}

	// Calls the event and tells whether it was cancelled
	private void fire(Event event) {
		pluginManager.callEvent(event);
		print(console, event.getClass().getSimpleName() + (((Cancellable) event).isCancelled() ? " cancelled" : " not cancelled"));
	}

	private void show(Player player) {
		Inventory inventory = player.open;
		player.shown = true;
		print(player, "sees inventory " + inventory.title);
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				print(player, "  slot " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().lore);
			}
		}
	}

	public void print(CommandSender to, String text) {
		out.println("[" + to.getName() + "] " + text);
	}

	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			// A throw in the plugin is shown, and the server goes on
			try {
				if (!line.isBlank()) {
					server.act(line);
				}
			} catch (RuntimeException e) {
				server.print(server.console, "Error: " + e);
			}
		}
	}
}
