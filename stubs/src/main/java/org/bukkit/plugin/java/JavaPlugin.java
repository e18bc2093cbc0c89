package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's JavaPlugin: the plugin's description, commands and config.yml, which lives
 * in plugins/<name>/ under the stand-in server's folder.
 */
public class JavaPlugin {
	private PluginDescriptionFile description;
	private File configFile;
	private ConfigurationSection config;

	// Called by the stand-in server once it has created the plugin's main class
	public void init(PluginDescriptionFile description, File serverFolder) {
		this.description = description;
		configFile = new File(serverFolder, "plugins/" + description.getName() + "/config.yml");
	}

	public void onEnable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	// Reads the saved config.yml, or the jar's one while none is saved yet
	public ConfigurationSection getConfig() {
		if (config == null) {
			// Bukkit instead loads the saved file and uses the jar's as defaults.
			try (InputStream in = configFile.exists() ? Files.newInputStream(configFile.toPath()) : getClass().getResourceAsStream("/config.yml")) {
				config = new ConfigurationSection(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.createDirectories(configFile.getParentFile().toPath());
			Files.writeString(configFile.toPath(), new Yaml(options).dump(getConfig().map), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// Bukkit logs a failed save; this throws.
			throw new UncheckedIOException(e);
		}
	}
}
