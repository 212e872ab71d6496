package com.fenvevo.hubpvp.re;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HubPvPreTest extends ServerTest {
	private static final String TOGGLER_ONLY = " holds slot 0: 0=BLAZE_ROD(§cPvP Toggler)\n";
	private static final String TWO_FIGHTERS = "join Alice hubpvp.toggle\njoin Bob hubpvp.toggle hubpvp.stats\nAlice /hp toggle\nBob /hp toggle";

	@Test
	public void anotherModeTogglesOnAndOffWithoutTheInventory() throws Exception {
		start("Mode: ARENA", "Cooldown: 0");
		String out = run("join Alice hubpvp.toggle", "Alice /hp toggle", "Alice /hp toggle", "Alice inv");
		assertTrue(out.contains("PvP mode on."));
		assertTrue(out.contains("PvP mode off."));
		assertTrue(out.endsWith("Alice holds slot 0:\n"));
	}

	@Test
	public void reloadGivesEveryToggledPlayerTheInventoryBack() throws Exception {
		start();
		run(TWO_FIGHTERS.split("\n"));
		String out = run("join Carol hubpvp.reload", "Carol /hp reload", "Alice inv", "Bob inv");
		assertTrue(out.contains("Alice" + TOGGLER_ONLY));
		assertTrue(out.contains("Bob" + TOGGLER_ONLY));
	}
}
