package me.PeldeRia.SeveralWorlds.Commands;

import java.util.Arrays;
import java.util.HashMap;

import me.PeldeRia.SeveralWorlds.Listener.Listeners;
import me.PeldeRia.SeveralWorlds.Listener.SeveralWorlds;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Executor for the /SeveralWorlds command. Every subcommand is gated by the permission
 * "SeveralWorlds." followed by the subcommand exactly as typed, and every branch requires a Player
 * sender.
 */
public class MainCommand implements CommandExecutor {

	public World.Environment type;
	public WorldType worldtype;
	
	public MainCommand(SeveralWorlds plugin) {
		this.sw = plugin;
	}
	
	/**
	 * These inventories are static, so every player who opens the list shares one view, and
	 * clearing it for one player empties it for anyone else looking at it.
	 */
	public static Inventory worlds = Bukkit.createInventory(null, 54, "§2SeveralWorlds §aWorldList");
	public static Inventory createWorld1 = Bukkit.createInventory(null, 9, "§2SeveralWorlds - §aType");
	public static Inventory createWorld2 = Bukkit.createInventory(null, 9, "§2SeveralWorlds - §aWorldType");
	
	/**
	 * Per-player state for the world-creation flow, keyed by the Player object. The create
	 * subcommand clears all three maps for the player before starting, so an unfinished earlier
	 * attempt never carries over into a new one.
	 */
	public static HashMap<Player, String> worldNames = new HashMap<Player, String>();
	public static HashMap<Player, String> environments = new HashMap<Player, String>();
	public static HashMap<Player, String> hash3 = new HashMap<Player, String>();
	
	
	public SeveralWorlds sw;
	
	/**
	 * Config keys under "Worlds." are stored lower-case, so every lookup lower-cases the world
	 * argument first. For example, "/SeveralWorlds goto MyWorld" reads "Worlds.myworld.Spawn.x".
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Performing the /SeveralWorlds command
		if(cmd.getName().equalsIgnoreCase("SeveralWorlds")) {
			// The command may only be executed by players
			if(sender instanceof Player) {
				// The cast is only reached after the instanceof check above, so it cannot fail.
				Player p = (Player) sender;
				
				// If a subcommand was given
				if(args.length > 0) {
					// If the player has the required permission
					if(p.hasPermission("SeveralWorlds." + args[0])) {
						
						// Creating a world
						if(args[0].equalsIgnoreCase("create")) {
							// Clearing the player's creation state
							worldNames.remove(p);
							// The entries are removed before the name argument is checked, so even
							// a bare "create" with no name resets the player's creation state.
							environments.remove(p);
							hash3.remove(p);
							// Checking if a name was set
							if(args.length > 1) {
								// Checking if the world already exists in the config
								if(!sw.getConfig().contains("Worlds." + args[1].toLowerCase())) {
									// Keeping the name for the menus
									worldNames.put(p, args[1]);
									// Opening the type inventory for the player
									p.openInventory(createWorld1);
									// Loading the inventory
									Listeners.loadInventory1(p);
									// Updating it for the player
									p.updateInventory();
								} else {
									// Error message if a world with that name does already exist
									p.sendMessage(sw.prefix + "§7A world with this name already exists.");
								}
							} else {
								// Usage message
								p.sendMessage(sw.prefix + "§7Usage: §f/SeveralWorlds create <name>");
							}
						}
						
						// Teleporting to a world
						else if(args[0].equalsIgnoreCase("goto")) {
							// Checking if a worldname argument was given
							if(args.length > 1) {
								// Checking if the world is listed in the config
								if(sw.getConfig().contains("Worlds." + args[1].toLowerCase())) {
									// Teleporting the player to the configured spawnpoint of the world
									p.teleport(new Location(Bukkit.getWorld(args[1].toLowerCase()),
											
											// Getting the x coordinate of the spawnpoint
											sw.getConfig().getInt("Worlds." + args[1].toLowerCase() + ".Spawn.x"),
											
											// Getting the y coordinate of the spawnpoint
											sw.getConfig().getInt("Worlds." + args[1].toLowerCase() + ".Spawn.y"),
											
											// Getting the z coordinate of the spawnpoint
											sw.getConfig().getInt("Worlds." + args[1].toLowerCase() + ".Spawn.z")));
									
									// Confirmation message
									p.sendMessage(sw.prefix + "§7Teleported to the world §f" + args[1] + "§7.");
								} else {
									// Error message if the specified world is not listed in the config file
									p.sendMessage(sw.prefix + "§cCould not found the world §f" + args[1] + "§c.");
								}
							} else {
								// Usage message
								p.sendMessage(sw.prefix + "§7Usage: §f/SeveralWorlds goto <world>");
							}
						}
						
						// Removing a world
						else if(args[0].equalsIgnoreCase("remove")) {
							// Checking for a world name argument
							if(args.length > 1) {
								// Checking if the world is loaded
								if(Bukkit.getWorld(args[1]) != null) {
									// Removing the world
									sw.removeWorld(p, Bukkit.getWorld(args[1]));
								} else {
									// Error message if no loaded world has that name
									p.sendMessage(sw.prefix + "§cCould not find the world §7" + args[1] + "§7.");
								}
							} else {
								// Usage message
								p.sendMessage(sw.prefix + "§7Usage: §f/SeveralWorlds remove <world>");
							}
						}
						
						// Getting information about a world
						else if(args[0].equalsIgnoreCase("info")) {
							// Making sure a world name was specified
							if(args.length > 1) {
								// Checking if the world is listed in the config
								if(sw.getConfig().contains("Worlds." + args[1].toLowerCase())) {
									// Telling the player all known information about the world
									p.sendMessage("§2World Information for §7" + args[1] + "§2:");
									// Spawn coordinates are stored as whole block numbers, which
									// setspawn writes via getBlockX/Y/Z.
									p.sendMessage("§aSpawn: §8x:§7" + sw.getConfig().getInt("Worlds." + args[1].toLowerCase() + ".Spawn.x")
											   + " §8y:§7" + sw.getConfig().getInt("Worlds." + args[1].toLowerCase() + ".Spawn.y")
											   + " §8z:§7" + sw.getConfig().getInt("Worlds." + args[1].toLowerCase() + ".Spawn.z")
									);
									// getBoolean yields false for a missing key, so a flag that
									// was never set is shown as false.
									p.sendMessage("§aMonsters: §7" + sw.getConfig().getBoolean("Worlds." + args[1].toLowerCase() + ".Monsters"));
									p.sendMessage("§aAnimals: §7" + sw.getConfig().getBoolean("Worlds." + args[1].toLowerCase() + ".Animals"));
									p.sendMessage("§aPvP: §7" + sw.getConfig().getBoolean("Worlds." + args[1].toLowerCase() + ".PvP"));
									p.sendMessage("§aInvincible: §7" + sw.getConfig().getBoolean("Worlds." + args[1].toLowerCase() + ".invincible"));
								} else {
									// Error message if the specified world is not listed in the config file
									p.sendMessage(sw.prefix + "§cCould not find the world §7" + args[1] + "§7.");
								}
							} else {
								// Usage message
								p.sendMessage(sw.prefix + "§7Usage: §f/SeveralWorlds info <world>");
							}
						}
						
						// Setting the spawnpoint of the world
						else if(args[0].equalsIgnoreCase("setspawn")) {
							// Checking if the world is configured in the SeveralWorlds config
							if(sw.getConfig().contains("Worlds." + p.getWorld().getName().toLowerCase())) {
								// Setting the spawnpoint to the players X coordinate
								sw.getConfig().set("Worlds." + p.getWorld().getName().toLowerCase() + ".Spawn.x", p.getLocation().getBlockX());
								// Setting the spawnpoint to the players Y coordinate
								sw.getConfig().set("Worlds." + p.getWorld().getName().toLowerCase() + ".Spawn.y", p.getLocation().getBlockY());
								// Setting the spawnpoint to the players Z coordinate
								sw.getConfig().set("Worlds." + p.getWorld().getName().toLowerCase() + ".Spawn.z", p.getLocation().getBlockZ());
								
								// Saving the config
								sw.saveConfig();
								
								// Informing the player about the changes
								p.sendMessage(sw.prefix + "§aSpawnpoint was successfully set.");
								
								// If the world is not configured in the SeveralWorlds config file
							} else {
								// Error message
								p.sendMessage(sw.prefix + "§cThis world is not configured in SeveralWorlds.");
								// Setting the world's own spawn location to the players block position instead
								p.sendMessage(sw.prefix + "§aChanging default world spawnpoint.");
								p.getWorld().setSpawnLocation(p.getLocation().getBlockX(), p.getLocation().getBlockY(), p.getLocation().getBlockZ());
							}
						}
						
						// Teleporting the player to world spawn
						else if(args[0].equalsIgnoreCase("spawn")) {
							
							// Checking if this world is configured in the SeveralWorlds config file
							if(sw.getConfig().contains("Worlds." + p.getWorld().getName().toLowerCase())) {
								// Teleporting the player to the world spawnpoint
								p.teleport(new Location(p.getWorld(),
										
										// Getting the spawnpoints X coordinate
										sw.getConfig().getInt("Worlds." + p.getWorld().getName().toLowerCase() + ".Spawn.x"),
										
										// Getting the spawnpoints Y coordinate
										sw.getConfig().getInt("Worlds." + p.getWorld().getName().toLowerCase() + ".Spawn.y"),
										
										// Getting the spawnpoints Z coordinate
										sw.getConfig().getInt("Worlds." + p.getWorld().getName().toLowerCase() + ".Spawn.z")));
								
								// Telling that the player was teleported to the spawnpoint
								p.sendMessage(sw.prefix + "§aTeleported to world spawn.");
								
								// If the world is not configured in the SeveralWorlds config file
							} else {
								// Teleporting the player to the default world spawn
								p.teleport(p.getWorld().getSpawnLocation());
								// Informing the player about the fallback
								p.sendMessage(sw.prefix + "§7This world is not configured in the SeveralWorlds config. Teleporting to default world spawn point.");
							}
						}
						
						// Setting world depending flags
						else if(args[0].equalsIgnoreCase("setflag")) {
							
							// Having a look if the arguments are right
							if(args.length > 3) {
								
								// Making sure the world is configured
								if(sw.getConfig().contains("Worlds." + args[1].toLowerCase())) {
								
									// Checking if the set flag is valid
									if(args[2].equalsIgnoreCase("Animals")) {
										// Only the literal words true and false are accepted, in
										// any letter case. Any other value sends an error and
										// leaves the config unchanged.
										if(args[3].equalsIgnoreCase("true")) {
											setFlag(args[1].toLowerCase(), "Animals", true);
										}
										else if(args[3].equalsIgnoreCase("false")) {
											setFlag(args[1].toLowerCase(), "Animals", false);
										}
										else {
											p.sendMessage(sw.prefix + "§cIllegal syntax. Use true/false");
											return true;
										}
									}
									else if(args[2].equalsIgnoreCase("Monsters")) {
										if(args[3].equalsIgnoreCase("true")) {
											setFlag(args[1].toLowerCase(), "Monsters", true);
										}
										else if(args[3].equalsIgnoreCase("false")) {
											setFlag(args[1].toLowerCase(), "Monsters", false);
										}
										else {
											p.sendMessage(sw.prefix + "§cIllegal syntax. Use true/false");
											return true;
										}
									}
									else if(args[2].equalsIgnoreCase("PvP")) {
										if(args[3].equalsIgnoreCase("true")) {
											setFlag(args[1].toLowerCase(), "PvP", true);
										}
										else if(args[3].equalsIgnoreCase("false")) {
											setFlag(args[1].toLowerCase(), "PvP", false);
										}
										else {
											p.sendMessage(sw.prefix + "§cIllegal syntax. Use true/false");
											return true;
										}
									}
									else if(args[2].equalsIgnoreCase("invincible")) {
										if(args[3].equalsIgnoreCase("true")) {
											setFlag(args[1].toLowerCase(), "invincible", true);
										}
										else if(args[3].equalsIgnoreCase("false")) {
											setFlag(args[1].toLowerCase(), "invincible", false);
										}
										else {
											p.sendMessage(sw.prefix + "§cIllegal syntax. Use true/false");
											return true;
										}
									}
									else {
										// Error message if the flag is none of the four
										p.sendMessage(sw.prefix + "§cUnknown flag §7" + args[2] + "§c.");
										return true;
									}
									
									// Telling the player that the flag was successfuly updated
									p.sendMessage(sw.prefix + "§aFlag was successfully set.");
									
									// Error message if the set world was not configured
								} else {
									// The world must already be listed in the config before a flag
									// can be set, so setFlag never creates a new world entry.
									p.sendMessage(sw.prefix + "§cCould not find the world §7" + args[1] + "§7.");
								}
								
							} else {
								// Usage message
								p.sendMessage(sw.prefix + "§7Usage: §f/SeveralWorlds setflag <world> <flag> <true/false>");
								// Flag names are matched without regard to case, but each is
								// written under the spelling passed to setFlag.
								p.sendMessage("§8Flags: §7Animals, Monsters, PvP, Invincible");
							}
						}
						
						// Remaining subcommands
						else {
							// Listing all configured worlds
							if(args[0].equalsIgnoreCase("list")) {
								// Clearing the worlds Inventory to start from scratch
								worlds.clear();
								// Opening the inventory for the senders current player
								p.openInventory(worlds);
								// Looping over every world configured in the config
								for(String key : sw.getConfig().getConfigurationSection("Worlds").getKeys(false)) {
									// Creating an ItemStack for one inventory slot
									ItemStack item = new ItemStack(Material.BOOK);
									// Getting the Item Meta data for the specific item
									ItemMeta meta = item.getItemMeta();
									// Giving the item a name
									meta.setDisplayName(key);
									// Giving the item a lore with the specific location
									meta.setLore(Arrays.asList("§5Spawn Location", "§ax: §7" + sw.getConfig().getInt("Worlds." + key.toLowerCase() + ".Spawn.x"), "§ay: §7" + sw.getConfig().getInt("Worlds." + key.toLowerCase() + 
											".Spawn.y"), "§az: §7" + sw.getConfig().getInt("Worlds." + key.toLowerCase() + ".Spawn.z"), "§5World Flags", "§aPvP: §f" + sw.getConfig().getBoolean("Worlds." + key.toLowerCase()
													+ ".PvP"), "§aAnimals: §f" + sw.getConfig().getBoolean("Worlds." + key.toLowerCase() + ".Animals"), "§aMonsters: §f" + sw.getConfig().getBoolean("Worlds." + key.toLowerCase()
															+ ".Monsters"), "§aInvincible: §f" + sw.getConfig().getBoolean("Worlds." + key.toLowerCase() + ".invincible") ));
									// Setting the Item Meta data for the Item
									item.setItemMeta(meta);
									// Adding the item to the inventory
									worlds.addItem(item);
								}
								// Updating the inventory to apply all changes for the player
								p.updateInventory();
								// This is the last step of the list subcommand. Items are added in
								// the order the key set yields them, and a 54-slot inventory can
								// show at most 54 worlds.
								return true;
							} else {
								// Error message
								p.sendMessage(sw.prefix + "§7Illegal subcommand.");
							}
						}
					} else {
						// The required permission is built from the raw argument, so its case
						// matches what the player typed.
						p.sendMessage("§cYou are not permitted to perform this command.");
						p.sendMessage("§cRequired permission: §7SeveralWorlds." + args[0] + "§c.");
					}
				} else {
					// This help text is shown when the command is given with no arguments at all.
					p.sendMessage("§2===== §6SeveralWorlds Commands §2=====");
					p.sendMessage("§a/" + cmd.getName() + " create <world name>");
					p.sendMessage("§a/" + cmd.getName() + " remove <world>");
					p.sendMessage("§a/" + cmd.getName() + " info <world>");
					p.sendMessage("§a/" + cmd.getName() + " setflag <world> <flag> <true/false>");
					p.sendMessage("§a/" + cmd.getName() + " setspawn <world>");
					p.sendMessage("§a/" + cmd.getName() + " spawn");
					p.sendMessage("§a/" + cmd.getName() + " goto <world>");
					p.sendMessage("\n§8SeveralWorlds version " + sw.getDescription().getVersion() + " \n§7Developed by: §cExampleDev");
				}
				
			} else {
				// The console and command blocks reach this branch because every subcommand needs
				// a player's location or inventory.
				sender.sendMessage(sw.prefix + "§7This command may only be executed by a player.");
			}
		}
		// Every branch answers the sender itself, so true keeps Bukkit from also printing the
		// command's usage string.
		return true;
	}
	
	/**
	 * Writes a single boolean flag for a world and saves the whole config to disk immediately. The
	 * world name must already be lower-case, because it is used directly in the key.
	 */
	public void setFlag(String world, String flag, boolean value) {
		sw.getConfig().set("Worlds." + world + "." + flag, value);
		// Saving on every call means that each successful setflag is written to disk at once.
		sw.saveConfig();
	}
}
