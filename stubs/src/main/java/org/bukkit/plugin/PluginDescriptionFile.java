package org.bukkit.plugin;

import java.util.Map;

/**
 * Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says of the plugin.
 */
public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		this.yml = yml;
	}

	/**
	 * Missing keys give "null" here; Bukkit refuses such a plugin.yml.
	 */
	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		return (Map<String, Object>) yml.get("commands");
	}
}
