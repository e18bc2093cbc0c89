package me.PeldeRia.SeveralWorlds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs rest on: names, menus, flags, removal and the listeners' reach.
 */
class RulesTest extends ServerTest {

	// Names

	@Test
	void worldNamesAreFoundWithoutRegardToCase() {
		create("MyWorld");
		// The config key is lower-cased, while goto finds the world that keeps its typed name
		// MyWorld.
		assertTrue(config().contains("Worlds.myworld"));
		assertTrue(run("Steve /SeveralWorlds goto myworld").contains("stands in MyWorld"));
		assertTrue(run("Steve /SeveralWorlds info myworld").contains("§aPvP: §7true"));
		// The check for an existing world also ignores case.
		assertTrue(run("Steve /SeveralWorlds create MYWORLD").contains("§7A world with this name already exists."));
		// A creation begun before another player's of the same name is refused at its click
		run("Steve /SeveralWorlds create Other", "join Bob op", "Bob /SeveralWorlds create OTHER", "Bob click 4");
		// Steve opened his menu before Bob created OTHER, so the name is checked again at the
		// creating click and Steve is refused.
		assertTrue(run("Steve click 4").contains("§7The world §fOther §7already exists."));
	}

	// Menus

	@Test
	void theEndIsCreatedAtOnceWithItsEnvironment() {
		// Slot 5 of the first menu creates the world at once, with THE_END environment and NORMAL
		// type.
		run("Steve /SeveralWorlds create End", "Steve click 5");
		assertTrue(run("Steve /SeveralWorlds goto End").contains("stands in End (THE_END, NORMAL)"));
	}

	@Test
	void normalThenAmplifiedGivesAnAmplifiedWorld() {
		run("Steve /SeveralWorlds create High", "Steve click 3", "Steve click 5");
		assertTrue(run("Steve /SeveralWorlds goto High").contains("stands in High (NORMAL, AMPLIFIED) at 0 128 0"));
	}

	@Test
	void clicksBesideTheMenuItemsCreateNothing() {
		create("Gamma");
		// Slot 0 of the first menu and slot 8 of the second menu create nothing.
		run("Steve /SeveralWorlds create Alpha", "Steve click 0", "Steve /SeveralWorlds create Beta", "Steve click 3", "Steve click 8");
		// Opening the list replaces Delta's pending menu, so a click on the list's book does not
		// create Delta.
		run("Steve /SeveralWorlds create Delta", "Steve /SeveralWorlds list", "Steve click 0");
		// Only Gamma, which was created first, has an entry.
		assertEquals(Set.of("gamma"), config().getConfigurationSection("Worlds").getKeys(false));
		assertNull(Bukkit.getWorld("Alpha"));
	}

	// Flags

	@Test
	void setflagRefusesValuesOtherThanTrueOrFalse() {
		create("Alpha");
		// A value other than true or false and an unknown flag name are each refused with their
		// own message.
		String printed = run("Steve /SeveralWorlds setflag Alpha Monsters no", "Steve /SeveralWorlds setflag Alpha Mobs false");
		assertTrue(printed.contains("§cIllegal syntax. Use true/false") && printed.contains("§cUnknown flag §7Mobs"), printed);
		assertFalse(printed.contains("successfully set"), printed);
		assertTrue(config().getBoolean("Worlds.alpha.Monsters"));
	}

	@Test
	void eachFlagNameInAnyCaseWritesItsOwnKey() {
		create("Alpha");
		run("Steve /SeveralWorlds setflag alpha pvp false", "Steve /SeveralWorlds setflag ALPHA ANIMALS false",
				"Steve /SeveralWorlds setflag Alpha monsters false", "Steve /SeveralWorlds setflag Alpha INVINCIBLE true");
		// Flag names match in any case, but each flag writes a fixed key, and invincible is stored
		// in lower case.
		assertEquals(Map.of("PvP", false, "Animals", false, "Monsters", false, "invincible", true),
				Map.of("PvP", config().getBoolean("Worlds.alpha.PvP"), "Animals", config().getBoolean("Worlds.alpha.Animals"),
						"Monsters", config().getBoolean("Worlds.alpha.Monsters"), "invincible", config().getBoolean("Worlds.alpha.invincible")));
		// The five keys are Spawn and the four flags, so the other spellings made no extra keys.
		assertEquals(5, config().getConfigurationSection("Worlds.alpha").getKeys(false).size());
	}

	// Removal

	@Test
	void removeIsRefusedWhileAPlayerIsInTheWorld() {
		create("Alpha");
		String printed = run("Steve /SeveralWorlds goto Alpha", "Steve /SeveralWorlds remove Alpha");
		// A player standing in the world blocks its removal, so both the config entry and the
		// world remain.
		assertTrue(printed.contains("§7The world §fAlpha §7could not be removed cause contains players."), printed);
		assertTrue(config().contains("Worlds.alpha"));
		assertTrue(Bukkit.getWorld("Alpha") != null);
	}

	// Listeners

	@Test
	void flagsLeaveTheUnconfiguredMainWorldAlone() {
		run("join Bob op");
		// The main world has no Worlds entry, so neither the PvP check nor the spawn checks apply
		// to it.
		String printed = run("Steve hit Bob", "mob ZOMBIE world", "mob PIG world");
		assertTrue(printed.endsWith("EntityDamageByEntityEvent not cancelled\n[console] EntitySpawnEvent not cancelled\n[console] EntitySpawnEvent not cancelled\n"), printed);
	}

	@Test
	void creaturesInNeitherListAreNeverCancelled() {
		create("Alpha");
		run("Steve /SeveralWorlds setflag Alpha Monsters false", "Steve /SeveralWorlds setflag Alpha Animals false");
		// PLAYER is in neither the monster list nor the animal list, so its spawn goes through
		// even with both flags false.
		assertTrue(run("mob PLAYER Alpha").contains("EntitySpawnEvent not cancelled"));
	}
}
