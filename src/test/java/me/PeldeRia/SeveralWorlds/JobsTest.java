package me.PeldeRia.SeveralWorlds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

import me.PeldeRia.SeveralWorlds.Commands.SWCreateWorldEvent;
import me.PeldeRia.SeveralWorlds.Commands.SWRemoveWorldEvent;

/**
 * One test for each job of the plugin, acted out as players do on the stand-in server.
 */
class JobsTest extends ServerTest {

	@Test
	void startConnectsMetricsAndRegistersTheCommand() {
		// The metrics greeting is the first line printed while the plugin loads. The lowercase
		// /severalworlds still reaches the plugin because the server looks commands up in lower
		// case, and the console is then turned away.
		assertTrue(started.startsWith("[console] §3Several§9Worlds §b>> §aConnected to metrics."), started);
		assertTrue(run("console /severalworlds list").contains("may only be executed by a player"));
	}

	@Test
	void helpShowsTheVersionFromPluginYml() {
		// Alex has no permissions, yet help with no subcommand is still shown to him.
		String printed = run("Alex /SeveralWorlds");
		assertTrue(printed.contains("§a/SeveralWorlds goto <world>"), printed);
		assertTrue(printed.contains("SeveralWorlds version 1.0 "), printed);
	}

	@Test
	void createOpensTheMenusAndCreatesTheWorld() throws Exception {
		// Slot 3 of the first menu does not create a world; it opens a second menu, and slot 4 of
		// that menu is the flat choice, which creates the world when clicked.
		assertTrue(run("Steve /SeveralWorlds create Alpha").contains("sees inventory §2SeveralWorlds - §aType"));
		assertTrue(run("Steve click 3").contains("[Steve]   slot 4: PAPER §2§lFlatland"));
		String printed = run("Steve click 4");
		assertTrue(printed.contains("§7The world §fAlpha §7was successfully created."), printed);
		assertTrue(run("Steve /SeveralWorlds goto Alpha").contains("stands in Alpha (NORMAL, FLAT) at 0 4 0"));
		assertEquals(4, config().getInt("Worlds.alpha.Spawn.y"));
		assertTrue(config().getBoolean("Worlds.alpha.Monsters") && config().getBoolean("Worlds.alpha.Animals") && config().getBoolean("Worlds.alpha.PvP"));
		assertFalse(config().getBoolean("Worlds.alpha.invincible"));
		// Creation also writes the file under the temporary folder, with the world kept under its
		// lower-cased name.
		assertTrue(Files.readString(folder.resolve("plugins/SeveralWorlds/config.yml")).contains("alpha:"));
		assertTrue(run("Steve /SeveralWorlds create").contains("Usage: §f/SeveralWorlds create <name>"));
	}

	@Test
	void gotoTeleportsToTheConfiguredSpawn() {
		create("Alpha");
		// The spawn is changed in memory only, and goto reads it from there rather than from the
		// world itself: x 12, y 64 from the NORMAL ground, and z 0.
		config().set("Worlds.alpha.Spawn.x", 12);
		assertTrue(run("Steve /SeveralWorlds goto Alpha").contains("[Steve] stands in Alpha (NORMAL, NORMAL) at 12 64 0"));
		assertTrue(run("Steve /SeveralWorlds goto Gamma").contains("§cCould not found the world §fGamma"));
	}

	@Test
	void infoShowsTheSpawnAndFlags() {
		create("Alpha");
		// Both lines' output is checked together, and the flag lines must appear in this order,
		// with PvP already false.
		String printed = run("Steve /SeveralWorlds setflag Alpha PvP false", "Steve /SeveralWorlds info Alpha");
		assertTrue(printed.contains("§aSpawn: §8x:§70 §8y:§764 §8z:§70\n[Steve] §aMonsters: §7true\n[Steve] §aAnimals: §7true\n"
				+ "[Steve] §aPvP: §7false\n[Steve] §aInvincible: §7false"), printed);
		assertTrue(run("Steve /SeveralWorlds info Gamma").contains("§cCould not find the world §7Gamma"));
	}

	@Test
	void setflagWritesAndSavesTheFlag() throws Exception {
		create("Alpha");
		run("Steve /SeveralWorlds setflag Alpha Animals false");
		assertFalse(config().getBoolean("Worlds.alpha.Animals"));
		// setflag saves the file at once, not only the in-memory config.
		assertTrue(Files.readString(folder.resolve("plugins/SeveralWorlds/config.yml")).contains("Animals: false"));
		// Leaving out the value gives the usage text, which lists the four flag names.
		String printed = run("Steve /SeveralWorlds setflag Alpha Animals");
		assertTrue(printed.contains("Usage: §f/SeveralWorlds setflag") && printed.contains("§8Flags: §7Animals, Monsters, PvP, Invincible"), printed);
	}

	@Test
	void setspawnStoresTheBlockPosition() {
		create("Alpha");
		// move keeps Steve in his current world, so he is in Alpha at 3 70 -7 when he sets the
		// spawn.
		run("Steve /SeveralWorlds goto Alpha", "Steve move 3 70 -7");
		assertTrue(run("Steve /SeveralWorlds setspawn").contains("§aSpawnpoint was successfully set."));
		// The stored spawn is the block position, which here is the same integers the move used.
		assertEquals(List.of(3, 70, -7), List.of(config().getInt("Worlds.alpha.Spawn.x"), config().getInt("Worlds.alpha.Spawn.y"), config().getInt("Worlds.alpha.Spawn.z")));
	}

	@Test
	void spawnTeleportsToTheConfiguredSpawn() {
		create("Alpha");
		config().set("Worlds.alpha.Spawn.z", 9);
		run("Steve /SeveralWorlds goto Alpha", "Steve move 50 64 50");
		// After Steve walks away, spawn takes him back to 0 64 9 from the config, not to where he
		// stands.
		assertTrue(run("Steve /SeveralWorlds spawn").contains("stands in Alpha (NORMAL, NORMAL) at 0 64 9"));
	}

	@Test
	void setspawnAndSpawnUseTheOwnSpawnOfAnUnconfiguredWorld() {
		// Steve joined in the main world, which has no Worlds entry, so setspawn and spawn use
		// that world's own spawn point and write nothing to the config.
		run("Steve move 20 66 -4", "Steve /SeveralWorlds setspawn", "Steve move 100 64 100");
		assertTrue(run("Steve /SeveralWorlds spawn").contains("stands in world (NORMAL, NORMAL) at 20 66 -4"));
		assertFalse(config().contains("Worlds.world"));
	}

	@Test
	void listShowsABookPerWorldAndKeepsItsItems() {
		create("Alpha");
		String printed = run("Steve /SeveralWorlds setflag Alpha Invincible true", "Steve /SeveralWorlds list");
		// The book is named by the config key alpha. Its lore gives the spawn, then PvP, Animals,
		// Monsters and Invincible in that order.
		assertTrue(printed.contains("[Steve] sees inventory §2SeveralWorlds §aWorldList\n[Steve]   slot 0: BOOK alpha [§5Spawn Location, §ax: §70, §ay: §764, §az: §70, "
				+ "§5World Flags, §aPvP: §ftrue, §aAnimals: §ftrue, §aMonsters: §ftrue, §aInvincible: §ftrue]"), printed);
		// The click on the book is cancelled, so the item stays in the menu.
		assertTrue(run("Steve click 0").contains("InventoryClickEvent cancelled"));
	}

	@Test
	void removeDropsTheWorldAndItsConfig() {
		create("Alpha");
		assertTrue(run("Steve /SeveralWorlds remove Alpha").contains("§7Successfully removed the world §fAlpha"));
		// Removal drops both the config entry and the loaded world.
		assertFalse(config().contains("Worlds.alpha"));
		assertNull(Bukkit.getWorld("Alpha"));
		assertTrue(run("Steve /SeveralWorlds remove Gamma").contains("§cCould not find the world §7Gamma"));
	}

	@Test
	void guardsRefuseTheConsoleTheUnpermittedAndUnknownSubcommands() {
		assertTrue(run("console /SeveralWorlds create Alpha").contains("§7This command may only be executed by a player."));
		// The permission node in the refusal is built from the subcommand as Alex typed it, so it
		// keeps his mixed case.
		assertTrue(run("Alex /SeveralWorlds CrEaTe Alpha").contains("§cRequired permission: §7SeveralWorlds.CrEaTe§c."));
		assertTrue(run("Steve /SeveralWorlds fly").contains("§7Illegal subcommand."));
		// None of the refused commands left an Alpha entry behind.
		assertFalse(config().contains("Worlds.alpha"));
	}

	@Test
	void pvpFlagCancelsPlayerDamageAndTellsTheAttacker() {
		create("Alpha");
		run("Steve /SeveralWorlds goto Alpha");
		run("join Bob op", "Bob /SeveralWorlds goto Alpha");
		// Both players stand in Alpha while PvP is still true, so the hit goes through.
		assertTrue(run("Steve hit Bob").contains("EntityDamageByEntityEvent not cancelled"));
		run("Steve /SeveralWorlds setflag Alpha PvP false");
		String printed = run("Steve hit Bob");
		// The attacker's message prints before the cancel line because the server reports the
		// event only after the listeners have run.
		assertTrue(printed.contains("[Steve] §3Several§9Worlds §b>> §4PvP is not enabled in this world.\n[console] EntityDamageByEntityEvent cancelled"), printed);
	}

	@Test
	void invincibleFlagCancelsAllDamageToPlayers() {
		create("Alpha");
		run("Steve /SeveralWorlds goto Alpha");
		assertTrue(run("Steve hurt").contains("EntityDamageEvent not cancelled"));
		run("Steve /SeveralWorlds setflag Alpha Invincible true");
		// Invincible cancels even plain damage that has no attacker.
		assertTrue(run("Steve hurt").contains("EntityDamageEvent cancelled"));
	}

	@Test
	void monstersAndAnimalsFlagsCancelTheirSpawnsWhenFalse() {
		create("Alpha");
		// ZOMBIE and PIG each fall under their own flag, and turning one flag off cancels only
		// that kind.
		assertTrue(run("mob ZOMBIE Alpha", "mob PIG Alpha").endsWith("EntitySpawnEvent not cancelled\n[console] EntitySpawnEvent not cancelled\n"));
		run("Steve /SeveralWorlds setflag Alpha Monsters false");
		assertTrue(run("mob ZOMBIE Alpha", "mob PIG Alpha").endsWith("EntitySpawnEvent cancelled\n[console] EntitySpawnEvent not cancelled\n"));
		run("Steve /SeveralWorlds setflag Alpha Animals false");
		assertTrue(run("mob PIG Alpha").contains("EntitySpawnEvent cancelled"));
	}

	/** Another plugin's listener that cancels what one player asks for. */
	public static class Veto implements Listener {
		/**
		 * Names of the players in the events, in the order the events arrived.
		 */
		final List<String> seen = new ArrayList<>();

		@EventHandler
		public void onCreate(SWCreateWorldEvent e) {
			seen.add(e.creator.getName());
			// Only Steve's requests are vetoed, so Bob's requests show the same events passing
			// through.
			if (e.creator.getName().equals("Steve")) {
				e.setCancelled(true);
			}
		}

		@EventHandler
		public void onRemove(SWRemoveWorldEvent e) {
			seen.add(e.remover.getName());
			if (e.remover.getName().equals("Steve")) {
				e.setCancelled(true);
			}
		}
	}

	@Test
	void apiEventsLetAnotherPluginVetoCreationAndRemoval() {
		Veto veto = new Veto();
		server.getPluginManager().registerEvents(veto, server.plugin);
		create("Alpha");
		// Steve's creation is vetoed, so no world is loaded and no config entry is written.
		assertNull(Bukkit.getWorld("Alpha"));
		assertFalse(config().contains("Worlds.alpha"));
		// A later creation by another player is not cancelled
		run("join Bob op", "Bob /SeveralWorlds create Beta", "Bob click 4");
		// A single click on slot 4 of the first menu created Beta for Bob.
		assertTrue(config().contains("Worlds.beta"));
		run("Steve /SeveralWorlds remove Beta");
		// Steve's removal is vetoed, so the config entry and the world both stay.
		assertTrue(config().contains("Worlds.beta") && Bukkit.getWorld("Beta") != null);
		run("Bob /SeveralWorlds remove Beta");
		assertFalse(config().contains("Worlds.beta"));
		// Each of the four attempts fired its event exactly once, the vetoed ones included.
		assertEquals(List.of("Steve", "Bob", "Steve", "Bob"), veto.seen);
	}
}
