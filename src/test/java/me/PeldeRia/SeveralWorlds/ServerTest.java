package me.PeldeRia.SeveralWorlds;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plugin into the stand-in server as its console program does, in a folder of its own,
 * with one operator Steve and one player Alex without permissions.
 */
abstract class ServerTest {
	@TempDir
	Path folder;
	Server server;
	// What the start printed
	String started;
	/**
	 * One buffer takes everything the server prints; run empties it first, so each call returns
	 * only its own lines.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws ReflectiveOperationException {
		server = new Server(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
		server.load();
		// Read before the joins, whose lines run would clear.
		started = output.toString(StandardCharsets.UTF_8);
		run("join Steve op", "join Alex");
	}

	// Acts out the lines and gives back what they printed
	String run(String... lines) {
		output.reset();
		for (String line : lines) {
			server.act(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	// Steve creates a normal world of that name through the two menus
	void create(String name) {
		// Slot 3 twice: the normal environment, then the normal world type.
		run("Steve /SeveralWorlds create " + name, "Steve click 3", "Steve click 3");
	}

	ConfigurationSection config() {
		return server.plugin.getConfig();
	}
}
