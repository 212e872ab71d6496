/*
 * Drives the HubPvP+ plug-in through the server that ServerTest starts. Each test may start it
 * with some config.yml lines replaced, then feeds it script lines and checks the chat, broadcast
 * and console lines it prints. The script lines include "join Alice hubpvp.toggle" (a player
 * joining with the listed permissions), "Alice /hp toggle", "Alice hit Bob 8" and "Alice inv".
 * Some tests also fire events with server.callEvent and check whether they were cancelled, or read
 * data.yml and PlaceholderAPI output. Players, inventories and PvP state carry over from one run
 * call to the next within a test, so later lines depend on earlier ones.
 */
package com.fenvevo.hubpvp.re;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class HubPvPreTest extends ServerTest {
	/**
	 * The "inv" line for a player whose inventory holds only the toggler in slot 0. It ends with a
	 * newline, so endsWith checks show it was the last line printed.
	 */
	private static final String TOGGLER_ONLY = " holds slot 0: 0=BLAZE_ROD(§cPvP Toggler)\n";
	/**
	 * Both players join with the toggle permission and enter PvP mode; Bob also gets hubpvp.stats,
	 * which the death test needs to read stats afterwards.
	 */
	private static final String[] TWO_FIGHTERS = {"join Alice hubpvp.toggle", "join Bob hubpvp.toggle hubpvp.stats", "Alice /hp toggle", "Bob /hp toggle"};

	@Test
	public void enableCopiesTheSettingsFiles() throws Exception {
		start();
		// The file name is the assertion message, so a failure names the settings file that was
		// not copied.
		for (String file : new String[] {"config.yml", "messages.yml", "items.yml", "data.yml", "penalty.yml"}) {
			assertTrue(file, dataFile(file).isFile());
		}
	}

	@Test
	public void hpWithNoOrAnUnknownSubCommandShowsTheHelp() throws Exception {
		start();
		// Alice joined with no permissions, so the help shows without any permission.
		assertTrue(run("join Alice", "Alice /hp").contains("§7/hp toggle - toggle or untoggle pvp mode"));
		assertTrue(run("Alice /hp foo").contains("§7/hp stats <player> - check one's pvp statistics"));
	}

	@Test
	public void toggleGivesTheFightItemsThenWaitsForTheCooldown() throws Exception {
		start();
		// With the shipped config, toggling on swaps the toggler for the fight kit: the sword goes
		// in slot 0, the boots in 36 and the helmet in 39.
		String on = run("join Alice hubpvp.toggle", "Alice /hp toggle", "Alice inv");
		assertTrue(on.contains("[Alice] §8[§cHubPvP+§8] §aPvP mode on."));
		assertTrue(on.contains("Alice holds slot 0: 0=DIAMOND_SWORD(§cFighter Sword) 36=IRON_BOOTS(§7Fighter Boots)"));
		assertTrue(on.contains("39=IRON_HELMET(§7Fighter Helmet)"));
		// The second toggle comes at once, inside the default cooldown, so it is refused.
		assertTrue(run("Alice /hp toggle").contains("You can leave PvP mode in"));
	}

	@Test
	public void toggleAfterTheCooldownGivesTheInventoryBack() throws Exception {
		start("Cooldown: 0");
		String out = run("join Alice hubpvp.toggle", "Alice /hp toggle", "Alice /hp toggle", "Alice inv");
		assertTrue(out.contains("PvP mode off."));
		// endsWith shows that the kit, armour included, is gone and only the toggler came back.
		assertTrue(out.endsWith("Alice" + TOGGLER_ONLY));
	}

	@Test
	public void withoutFightItemsToggleOnlyTakesTheTogglerAway() throws Exception {
		start("Fight-Items-enabled: false");
		// Fight items are off, so the toggler is taken and nothing is given in its place.
		assertTrue(run("join Alice hubpvp.toggle", "Alice /hp toggle", "Alice inv").endsWith("Alice holds slot 0:\n"));
	}

	@Test
	public void anotherModeTogglesOnAndOffWithoutTheInventory() throws Exception {
		start("Mode: ARENA", "Cooldown: 0");
		String out = run("join Alice hubpvp.toggle", "Alice /hp toggle", "Alice /hp toggle", "Alice inv");
		assertTrue(out.contains("PvP mode on."));
		assertTrue(out.contains("PvP mode off."));
		// After on and off in ARENA mode the inventory is empty, not refilled with the toggler.
		assertTrue(out.endsWith("Alice holds slot 0:\n"));
	}

	@Test
	public void commandsWithoutTheirPermissionAreRefused() throws Exception {
		start();
		String refused = "[Bob] §8[§cHubPvP+§8] §cYou do not have permission to do that.\n";
		run("join Bob");
		// An exact match: each refused command prints one line and nothing else.
		assertEquals(refused + refused + refused, run("Bob /hp toggle", "Bob /hp stats Bob", "Bob /hp reload"));
	}

	@Test
	public void statsShowOnlinePlayersOnly() throws Exception {
		start();
		run("join Alice hubpvp.stats", "join Bob");
		// Bob has no permissions, yet his stats can be read; a fresh player starts at 0 kills and
		// 0 deaths.
		assertTrue(run("Alice /hp stats Bob").contains("§3Statistics of Bob\n§7Kills: §a0\n§7Deaths: §c0\n"));
		assertTrue(run("Alice /hp stats").contains("Usage: /hp stats <player>"));
		assertTrue(run("Alice /hp stats Carol").contains("That player is not online."));
	}

	@Test
	public void reloadReadsTheSettingsAgain() throws Exception {
		start();
		run("join Alice hubpvp.reload hubpvp.toggle");
		// The files are edited on disk after the start, so only /hp reload can bring the new text
		// into effect.
		replace("messages.yml", "PvP mode on.", "Fight!");
		replace("messages.yml", "reloaded.", "read again.");
		// String.replace does nothing when the text is missing, so if the shipped config.yml loses
		// the exact line "Mode: LOBBY", toggling gives the kit and the endsWith check below fails.
		replace("config.yml", "Mode: LOBBY", "Mode: SERVER");
		String out = run("Alice /hp reload", "Alice /hp toggle", "Alice inv");
		assertTrue(out.contains("HubPvP+ read again."));
		assertTrue(out.contains("§aFight!"));
		// In SERVER mode toggling on leaves the inventory as it was: only the toggler.
		assertTrue(out.endsWith("Alice" + TOGGLER_ONLY));
	}

	/**
	 * Rewrites the whole file as UTF-8, replacing every occurrence of the text, not just the
	 * first.
	 */
	private void replace(String file, String from, String to) throws Exception {
		Path path = dataFile(file).toPath();
		Files.write(path, new String(Files.readAllBytes(path), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void reloadGivesEveryToggledPlayerTheInventoryBack() throws Exception {
		start();
		run(TWO_FIGHTERS);
		// Carol reloads while Alice and Bob are both in PvP mode; each of them gets the toggler
		// back.
		String out = run("join Carol hubpvp.reload", "Carol /hp reload", "Alice inv", "Bob inv");
		assertTrue(out.contains("Alice" + TOGGLER_ONLY));
		assertTrue(out.contains("Bob" + TOGGLER_ONLY));
	}

	@Test
	public void togglerIsGivenOnJoinAndOnlyARightClickInTheAirToggles() throws Exception {
		start();
		assertTrue(run("join Alice hubpvp.toggle", "join Bob", "Alice inv").endsWith("Alice" + TOGGLER_ONLY));
		// Alice still holds slot 0, the toggler, so her hit is refused.
		assertTrue(run("Alice hit Bob 5").contains("You cannot hit with the toggler."));
		// A left click in the air with the toggler is cancelled, and it does not toggle.
		assertTrue(server.callEvent(new PlayerInteractEvent(player("Alice"), Action.LEFT_CLICK_AIR)).isCancelled());
		assertTrue(run("Alice click RIGHT_CLICK_AIR").contains("PvP mode on."));
	}

	@Test
	public void firstJoinWritesNoKillsAndNoDeaths() throws Exception {
		start();
		run("join Alice");
		FileConfiguration data = YamlConfiguration.loadConfiguration(dataFile("data.yml"));
		String uuid = player("Alice").getUniqueId().toString();
		// The counts are compared as strings, so both "0" and 0 stored under the player's UUID
		// pass.
		assertEquals("0", data.getString(uuid + ".Kills"));
		assertEquals("0", data.getString(uuid + ".Deaths"));
	}

	@Test
	public void fightBetweenToggledPlayersMultipliesTheDamageAndTellsWhoHit() throws Exception {
		start();
		run(TWO_FIGHTERS);
		// The hit of 8 arrives as 12.0, a factor of 1.5 with the shipped config; the placeholder
		// test shows the same factor, 30 becoming 45.0.
		assertTrue(run("Alice hit Bob 8").contains("[Bob] §8[§cHubPvP+§8] §7You took §c12.0 §7damage from §cAlice"));
	}

	@Test
	public void hitsOutsidePvPModeAreCancelled() throws Exception {
		start();
		// Switching to the empty slot 1 keeps the toggler check from refusing the hits before the
		// PvP mode checks run.
		run("join Alice hubpvp.toggle", "join Bob", "Alice hold 1");
		assertTrue(run("Alice hit Bob 5").contains("[Alice] §8[§cHubPvP+§8] §cYou are not in PvP mode."));
		run("Alice /hp toggle");
		assertTrue(run("Alice hit Bob 5").contains("That player is not in PvP mode."));
		assertTrue(run("Bob hit Alice 5").contains("[Bob] §8[§cHubPvP+§8] §cYou are not in PvP mode."));
		assertTrue(run("Alice hit Zombie 5").contains("You cannot do that in PvP mode."));
		// Both last-damage values are 0, so none of the four hits landed.
		assertEquals(0, player("Bob").getLastDamage() + player("Alice").getLastDamage(), 0);
	}

	@Test
	public void deathCountsTheKillAndTheDeathAndDropsNothing() throws Exception {
		start();
		run(TWO_FIGHTERS);
		// Alice kills Bob, then a Zombie kills Alice, so Alice ends with one kill and one death
		// and Bob with one death.
		String out = run("Alice hit Bob 30", "Zombie hit Alice 30");
		assertTrue(out.contains("[Broadcast] §8[§cHubPvP+§8] §cBob §7was killed by §cAlice"));
		assertTrue(out.contains("[Broadcast] §8[§cHubPvP+§8] §cAlice §7died"));
		assertFalse(out.contains("dropped"));
		// Bob can read stats because TWO_FIGHTERS gave him hubpvp.stats.
		assertTrue(run("Bob /hp stats Alice").contains("Kills: §a1\n§7Deaths: §c1"));
		assertTrue(run("Bob /hp stats Bob").contains("Kills: §a0\n§7Deaths: §c1"));
	}

	@Test
	public void respawnGivesTheInventoryBackAndLeavesPvPMode() throws Exception {
		start();
		run("join Alice hubpvp.toggle");
		// The boots go in slot 5 before toggling, so the restore after respawn can be seen.
		player("Alice").getInventory().setItem(5, new ItemStack(Material.IRON_BOOTS));
		String out = run("Alice /hp toggle", "Zombie hit Alice 30", "Alice respawn", "Alice inv", "Alice /hp toggle");
		assertTrue(out.contains("0=BLAZE_ROD(§cPvP Toggler) 5=IRON_BOOTS"));
		// Toggling again after the respawn turns PvP mode on, so the respawn ended PvP mode.
		assertTrue(out.endsWith("PvP mode on.\n"));
	}

	@Test
	public void respawnWithoutRestoreGivesOnlyTheToggler() throws Exception {
		start("Item-restore-on-respawn: false");
		run("join Alice hubpvp.toggle");
		player("Alice").getInventory().setItem(5, new ItemStack(Material.IRON_BOOTS));
		// With restore off, the boots from slot 5 are lost and only the toggler comes back.
		assertTrue(run("Alice /hp toggle", "Zombie hit Alice 30", "Alice respawn", "Alice inv").endsWith("Alice" + TOGGLER_ONLY));
	}

	@Test
	public void dropsAndBlockClicksAreCancelledInPvPMode() throws Exception {
		start();
		run("join Alice hubpvp.toggle", "Alice /hp toggle");
		String out = run("Alice drop", "Alice click LEFT_CLICK_BLOCK", "Alice inv");
		assertTrue(out.contains("You cannot drop items in PvP mode."));
		assertTrue(out.contains("You cannot do that in PvP mode."));
		assertTrue(out.contains("0=DIAMOND_SWORD"));
		assertTrue(server.callEvent(new PlayerInteractEvent(player("Alice"), Action.RIGHT_CLICK_BLOCK)).isCancelled());
	}

	@Test
	public void allowSettingsLetToggledPlayersDropClickAndHitMobs() throws Exception {
		start("Allow-Interact: true", "Allow-Interact-Entities: true", "Allow-container-movement: true");
		run("join Alice hubpvp.toggle", "Alice /hp toggle");
		assertFalse(run("Alice drop", "Alice inv").contains("DIAMOND_SWORD"));
		assertFalse(server.callEvent(new PlayerInteractEvent(player("Alice"), Action.LEFT_CLICK_BLOCK)).isCancelled());
		// Entity has one method, sendMessage, so a lambda can stand for a mob.
		Entity zombie = message -> { };
		// Alice damaging a non-player entity is allowed under Allow-Interact-Entities.
		assertFalse(server.callEvent(new EntityDamageByEntityEvent(player("Alice"), zombie, 5)).isCancelled());
	}

	@Test
	public void quittingAfterAHitInPvPModeRunsThePenalty() throws Exception {
		start();
		run(TWO_FIGHTERS);
		// Alice quits without having been hit, so no penalty command reaches the console.
		assertFalse(run("Alice quit").contains("[Console]"));
		// Alice rejoins, toggles again and hits Bob, so Bob leaves having been hit in PvP mode.
		run("join Alice hubpvp.toggle", "Alice /hp toggle", "Alice hit Bob 5");
		assertTrue(run("Bob quit").contains("[Console] /ban Bob Combat logging"));
	}

	@Test
	public void placeholdersAreFilledThroughPlaceholderAPI() throws Exception {
		start();
		run(TWO_FIGHTERS);
		run("Alice hit Bob 30");
		String text = "%hpp_player% %hpp_killer% %hpp_damager% %hpp_damage% %hpp_kill% %hpp_death% %hpp_toggled%";
		// Bob was killed by a hit of 30, which arrives as 45.0 after the factor of 1.5; he still
		// reads as toggled because he has not respawned.
		assertEquals("Bob Alice Alice 45.0 0 1 Yes", PlaceholderAPI.setPlaceholders(player("Bob"), text));
		// The cooldown left reads as the single digit 4 or 5, to allow for time passing between
		// the toggle and the read.
		assertTrue(PlaceholderAPI.setPlaceholders(player("Alice"), "%hpp_cooldown%").matches("[45]"));
	}
}
