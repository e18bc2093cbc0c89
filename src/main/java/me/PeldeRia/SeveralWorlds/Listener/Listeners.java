package me.PeldeRia.SeveralWorlds.Listener;

import java.util.Arrays;

import me.PeldeRia.SeveralWorlds.Commands.MainCommand;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Event handlers for per-world flags read from the plugin config under "Worlds.<lowercased world
 * name>", plus the click handling for the world creation menus.
 */
public class Listeners implements Listener {

	public SeveralWorlds sw;
	
	
	public Listeners(SeveralWorlds plugin) {
		sw = plugin;
	}
	
	public static World.Environment env;
	public static WorldType wt;

	// Cancels player vs player damage in worlds where PvP is disabled.
	@EventHandler
	public void pvpEnable(EntityDamageByEntityEvent e) {

		if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
			Player p = (Player) e.getEntity();
			
			// Checks if the config contains the Path.
			if (sw.getConfig().contains("Worlds." + p.getWorld().getName().toLowerCase())) {
				if (!sw.getConfig().getBoolean("Worlds." + p.getWorld().getName().toLowerCase() + ".PvP")) {
					e.setCancelled(true);
					e.getDamager().sendMessage(sw.prefix + "§4PvP is not enabled in this world.");
				}
			}
		}
	}

	// Cancels damage to players in worlds flagged as invincible.
	@EventHandler
	public void invincibleFlag(EntityDamageEvent e) {

		if (e.getEntity() instanceof Player) {
			// A world missing from the config reads as false here, so only configured worlds with
			// invincible true cancel damage.
			if (sw.getConfig().getBoolean("Worlds." + e.getEntity().getWorld().getName().toLowerCase() + ".invincible")) {
				if (sw.getConfig().contains("Worlds." + e.getEntity().getWorld().getName().toLowerCase())) {
					e.setCancelled(true);
				}
			}
		}
	}

	// Cancels monster and animal spawns when the world's Monsters or Animals flag is off.
	@EventHandler
	public void entitySpawn(EntitySpawnEvent e) {

		// Only the listed types count as monsters. Like PvP, the Monsters flag being false cancels
		// the spawn, so true means spawns are allowed.
		if (e.getEntityType() == EntityType.BLAZE || e.getEntityType() == EntityType.CREEPER
				|| e.getEntityType() == EntityType.GUARDIAN || e.getEntityType() == EntityType.ENDERMITE
				|| e.getEntityType() == EntityType.GHAST || e.getEntityType() == EntityType.MAGMA_CUBE
				|| e.getEntityType() == EntityType.SILVERFISH || e.getEntityType() == EntityType.SKELETON || e.getEntityType() == EntityType.SLIME
				|| e.getEntityType() == EntityType.WITCH || e.getEntityType() == EntityType.WITHER
				|| e.getEntityType() == EntityType.ZOMBIE || e.getEntityType() == EntityType.SPIDER || e.getEntityType() == EntityType.ENDERMAN) {
			if (sw.getConfig().contains("Worlds." + e.getEntity().getWorld().getName().toLowerCase())) {
				if (!sw.getConfig().getBoolean("Worlds." + e.getEntity().getWorld().getName().toLowerCase() + ".Monsters")) {
					e.setCancelled(true);
				}
			}
		} else if (e.getEntityType() == EntityType.BAT || e.getEntityType() == EntityType.CHICKEN
				|| e.getEntityType() == EntityType.COW || e.getEntityType() == EntityType.MUSHROOM_COW || e.getEntityType() == EntityType.PIG || e.getEntityType() == EntityType.RABBIT || e.getEntityType() == EntityType.SHEEP
				|| e.getEntityType() == EntityType.SQUID || e.getEntityType() == EntityType.VILLAGER
				|| e.getEntityType() == EntityType.HORSE) {
			if (sw.getConfig().contains("Worlds." + e.getEntity().getWorld().getName().toLowerCase())) {
				if (!sw.getConfig().getBoolean("Worlds." + e.getEntity().getWorld().getName().toLowerCase() + ".Animals")) {
					e.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		// Every click inside the shared worlds inventory is cancelled so its items cannot be moved
		// or taken.
		if(e.getInventory() != null) {
			if(e.getInventory().equals(MainCommand.worlds)) {
				e.setCancelled(true);
			}
		}
	}
	
	
	
	//Creating world Inventory with EnvironmentTypes.
	public static void loadInventory1(Player p) {
		// The menu inventory is shared by all players, so it is cleared and rebuilt for each
		// player before showing their world name.
		MainCommand.createWorld1.clear();
		giveItem(MainCommand.createWorld1, 3, new ItemStack(Material.BOOK), "§2§lNormal", "§bClick to choose this Type.", "§aWorld Name: §f" + MainCommand.worldNames.get(p));
		giveItem(MainCommand.createWorld1, 4, new ItemStack(Material.BOOK), "§2§lNether", "§bClick to choose this Type.", "§aWorld Name: §f" + MainCommand.worldNames.get(p));
		giveItem(MainCommand.createWorld1, 5, new ItemStack(Material.BOOK), "§2§lThe End", "§bClick to choose this Type.", "§aWorld Name: §f" + MainCommand.worldNames.get(p));
	}
	
	
	
	//Creating world Inventory with WorldTypes.
	public static void loadInventory2(Player p) {
		MainCommand.createWorld2.clear();
		giveItem(MainCommand.createWorld2, 3, new ItemStack(Material.PAPER), "§2§lNormal", "§bClick to choose this WorldType.", "§aWorld Name: §f" + MainCommand.worldNames.get(p),"§aEnvironment: §f" + MainCommand.environments.get(p));
		giveItem(MainCommand.createWorld2, 4, new ItemStack(Material.PAPER), "§2§lFlatland", "§bClick to choose this WorldType.", "§aWorld Name: §f" + MainCommand.worldNames.get(p),"§aEnvironment: §f" + MainCommand.environments.get(p));
		giveItem(MainCommand.createWorld2, 5, new ItemStack(Material.PAPER), "§2§lAmplified", "§bClick to choose this WorldType.", "§aWorld Name: §f" + MainCommand.worldNames.get(p),"§aEnvironment: §f" + MainCommand.environments.get(p));
	}
	
	
	/**
	 * Puts a named item with lore lines into a slot, replacing whatever was there.
	 */
	public static void giveItem(Inventory inv, int slot, ItemStack item, String name, String... lore) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		inv.setItem(slot, item);
	}
	

	
	//Custom Inventory Click Event.
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
	    //Only handle clicks on an item inside an inventory.
	    if(e.getClickedInventory() != null && e.getCurrentItem() != null){
	        //Cancel the Event so the items inside the custom inventory can't be taken.
	        if(e.getClickedInventory().equals(MainCommand.createWorld1)){
	        	e.setCancelled(true);
	        	e.getWhoClicked().closeInventory();
	        	// An empty slot may hold air, which has no item meta to match.
	        	if(e.getCurrentItem().getType() == Material.AIR) {
	        		return;
	        	}
	        	// Clicks are matched on the item's display name, colour codes included, so these
	        	// strings must stay identical to the names written by loadInventory1.
	        	if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2§lNormal")) {
	        		// The static env field is shared by all players, so the WorldType step reads the
	        		// environment back from the environments map.
	        		env = World.Environment.NORMAL;
	        		MainCommand.environments.put((Player) e.getWhoClicked(), "Normal");
	        		// The inventory is opened before loadInventory2 fills it, which works because
	        		// the same shared inventory object is cleared and refilled in place.
	        		e.getWhoClicked().openInventory(MainCommand.createWorld2);
	        		loadInventory2((Player) e.getWhoClicked());
	        	}
	        	else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2§lNether")) {
	        		env = World.Environment.NETHER;
	        		// Nether and The End skip the WorldType menu and are always created with
	        		// WorldType.NORMAL.
	        		wt = WorldType.NORMAL;
	        		sw.createWorld((Player) e.getWhoClicked(), MainCommand.worldNames.get(e.getWhoClicked()), env, wt);
	        	}
	        	else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2§lThe End")) {
	        		env = World.Environment.THE_END;
	        		wt = WorldType.NORMAL;
	        		sw.createWorld((Player) e.getWhoClicked(), MainCommand.worldNames.get(e.getWhoClicked()), env, wt);
	        	}
	        	else {
	        		e.getWhoClicked().sendMessage(sw.prefix + "§cAn error occured while attempting to create world. Please contact the server administrator.");
	        	}
	        	
	        }
	        else if(e.getClickedInventory().equals(MainCommand.createWorld2)){
	        	e.setCancelled(true);
	        	e.getWhoClicked().closeInventory();
	        	// An empty slot may hold air, which has no item meta to match.
	        	if(e.getCurrentItem().getType() == Material.AIR) {
	        		return;
	        	}
	        	// The environment is read back from the player's own entry in environments, since the
	        	// static env field may have been set by another player since.
	        	env = World.Environment.valueOf(MainCommand.environments.get(e.getWhoClicked()).toUpperCase());
	        	// Clicks whose name matches none of these three only close the menu; nothing is
	        	// created.
	        	if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2§lNormal")) {
		        	wt = WorldType.NORMAL;
		        	sw.createWorld((Player) e.getWhoClicked(), MainCommand.worldNames.get(e.getWhoClicked()), env, wt);
	        	}
	        	else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2§lFlatland")) {
	        		wt = WorldType.FLAT;
	        		sw.createWorld((Player) e.getWhoClicked(), MainCommand.worldNames.get(e.getWhoClicked()), env, wt);
	        	}
	        	else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2§lAmplified")) {
		        	wt = WorldType.AMPLIFIED;
		        	sw.createWorld((Player) e.getWhoClicked(), MainCommand.worldNames.get(e.getWhoClicked()), env, wt);
	        	}
	        }
	    }
	}
	
	
	
	
}
