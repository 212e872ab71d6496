/*
 * Takes RhppAPI from its singleton once the server is up and checks that it reads and changes one
 * player's kills, deaths, PvP mode and cooldown.
 */
package com.fenvevo.hubpvp.re;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvevo.hubpvp.re.api.RhppAPI;

import org.bukkit.entity.Player;
import org.junit.Test;

/** In a JVM of its own: RhppAPI keeps the first plug-in it is created for. */
public class RhppAPITest extends ServerTest {

	@Test
	public void apiReadsAndChangesStatsModeAndCooldown() throws Exception {
		start();
		run("join Alice hubpvp.toggle");
		Player alice = player("Alice");
		RhppAPI api = RhppAPI.getInstance();
		api.setStats(alice, "Kills", 2);
		api.setStats(alice, "Deaths", 1);
		// getStats gives deaths first, then kills, so 1 death and 2 kills read as {1, 2}.
		assertArrayEquals(new int[] {1, 2}, api.getStats(alice));
		assertFalse(api.getToggled(alice));
		api.setToggled(alice);
		assertTrue(api.getToggled(alice));
		api.setCooldown(alice, 10);
		// The value read back is more than the 10 that was set.
		assertTrue(api.getCooldown(alice) > 10);
	}
}
