/*
 * Main plugin class. On enable it registers itself and a Listeners instance for events, binds the
 * SeveralWorlds command to MainCommand, and starts Metrics. createWorld and removeWorld each fire
 * a custom event that other plugins may cancel, and act on worlds only if it stays uncancelled.
 * Per-world settings live in the plugin config under "Worlds." plus the lowercased world name,
 * where Listeners reads the PvP, Monsters, Animals and invincible flags.
 */
package me.PeldeRia.SeveralWorlds.Listener;

import java.io.IOException;

import me.PeldeRia.SeveralWorlds.Commands.MainCommand;
import me.PeldeRia.SeveralWorlds.Commands.SWCreateWorldEvent;
import me.PeldeRia.SeveralWorlds.Commands.SWRemoveWorldEvent;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class SeveralWorlds extends JavaPlugin implements Listener {
	/**
	 * Each action keeps one event instance, which is reused on every call.
	 */
	SWCreateWorldEvent createWorldEvent = new SWCreateWorldEvent();
	SWRemoveWorldEvent removeWorldEvent = new SWRemoveWorldEvent();
	
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(new Listeners(this), this);
		getCommand("SeveralWorlds").setExecutor(new MainCommand(this));
		
		// If Metrics throws IOException, only a console message is sent and enabling carries on.
		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		    
		    getServer().getConsoleSender().sendMessage(prefix + "§aConnected to metrics.");
		} catch (IOException e) {
			getServer().getConsoleSender().sendMessage(prefix + "§cCould not connect to metrics.");
		}
		
	}
	
	/**
	 * Put before the chat and console messages sent by this class and by Listeners.
	 */
	public String prefix = "§3Several§9Worlds §b>> ";
	public void createWorld(Player p, String name, World.Environment type, WorldType worldtype){
		
		// One event object is reused for every call, so its cancelled state is reset each time.
		createWorldEvent.creator = p;
		createWorldEvent.setCancelled(false);
		Bukkit.getServer().getPluginManager().callEvent(createWorldEvent);
		
		if(createWorldEvent.isCancelled() == false) {
			
			WorldCreator creator = WorldCreator.name(name).environment(type).type(worldtype);
			
			// The config entry, not the world on disk, decides whether the name is taken. Keys are
			// lowercased, so "Farm" and "farm" count as the same world.
			if(!getConfig().contains("Worlds." + name.toLowerCase())) {
				p.sendMessage(prefix + "§7Creating world '" + name + "'....");
				Bukkit.createWorld(creator);
				getConfig().set("Worlds." + name.toLowerCase() + ".Spawn.x", 0);
				// Bukkit.getWorld(name) depends on the createWorld call above having loaded the
				// world.
				getConfig().set("Worlds." + name.toLowerCase() + ".Spawn.y", Bukkit.getWorld(name).getHighestBlockYAt(getConfig().getInt("Worlds." + name.toLowerCase() + ".Spawn.x"), getConfig().getInt("Worlds." + name.toLowerCase() + ".Spawn.x")));
				getConfig().set("Worlds." + name.toLowerCase() + ".Spawn.z", 0);
	
				// New worlds start as ordinary worlds: Monsters, Animals and PvP on, invincible off.
				getConfig().set("Worlds." + name.toLowerCase() + ".Monsters", true);
				getConfig().set("Worlds." + name.toLowerCase() + ".Animals", true);
				getConfig().set("Worlds." + name.toLowerCase() + ".PvP", true);
				getConfig().set("Worlds." + name.toLowerCase() + ".invincible", false);
				
				saveConfig();
				p.sendMessage(prefix + "§7The world §f" + name + " §7was successfully created.");
			} else {
				p.sendMessage("§cError: §7The world §f" + name + " §7already exists.");
			}
			
		} else {
			getServer().getLogger().severe("SeveralWorlds worldcreation was cancelled by custom API.");
		}
	}
	
	public void removeWorld(Player p, World world) {
		// A world that still contains players is not removed.
		for(Player player : Bukkit.getOnlinePlayers()) {
			if(player.getWorld().equals(world)) {
				p.sendMessage(prefix + "§7The world §f" + world.getName() + " §7could not be removed cause contains players.");
				return;
			}
		}
				
		removeWorldEvent.remover = p;
		removeWorldEvent.setCancelled(false);
		Bukkit.getServer().getPluginManager().callEvent(removeWorldEvent);
		
		if(removeWorldEvent.isCancelled() == false) {
			
			// Lowercased so it matches the config keys written by createWorld.
			String worldName = world.getName().toLowerCase();
			if(getConfig().contains("Worlds." + worldName)) {
				p.sendMessage(prefix + "§7Successfully removed the world §f" + world.getName() + "§7.");
				// Setting the section to null drops all of the world's settings, so a later
				// createWorld with the same name passes the contains check again.
				getConfig().set("Worlds." + worldName, null);
				saveConfig();
				Bukkit.unloadWorld(worldName, true);
				getServer().getConsoleSender().sendMessage(prefix + "§2Successfully removed the world §7" + worldName + "§c.");
			} else {
				getServer().getConsoleSender().sendMessage(prefix + "§cThe selected world does not exists.");
			}
		}
		
		
	}
	
}
