/*
 * Cleans up after a player who leaves: any penalty check runs, the player is taken out of the mode
 * and their lastDamagers entry is dropped.
 */
package com.fenvevo.hubpvp.re.listener;

import com.fenvevo.hubpvp.re.core.HubPvPre;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

	private HubPvPre hp;

	public QuitListener(HubPvPre hp) {
		this.hp=hp;
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player player=e.getPlayer();
		// Must come before the player is removed from the toggled list, because penalties returns
		// early for a player not in it.
		hp.pm.penalties(player);
		
		if(hp.mm.toggled.contains(player)) {
			// Leaving in LOBBY mode restores the inventory saved when the mode was turned on.
			hp.mm.removePlayer(player);
		}
		
		// Only the player's own key is removed; entries naming them as the damager stay.
		if(hp.getFightListener().lastDamagers.containsKey(player.getName())) {
			hp.getFightListener().lastDamagers.remove(player.getName());
		}
	}
}
