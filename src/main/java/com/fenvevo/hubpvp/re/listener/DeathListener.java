/*
 * Handles a player's death while that player is in the toggled list: it picks a configured death
 * message by whether a killer is set, updates kill and death counts and clears the drops.
 */
package com.fenvevo.hubpvp.re.listener;

import com.fenvevo.hubpvp.re.core.HubPvPre;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener{

	private HubPvPre hp;
	private FileConfiguration config;
	
	/**
	 * Reads the configuration once here, so later changes to it only take effect for a listener
	 * built after them.
	 */
	public DeathListener(HubPvPre hp) {
		this.hp=hp;
		this.config=hp.getConfig();
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player player=e.getEntity();
		Player killer=player.getKiller();
			// Deaths of players outside the toggled list are left untouched, so their message and
			// drops stay as the server makes them.
			if(hp.mm.toggled.contains(player)) {
				if(killer instanceof Player && killer != null) {
					// The message is replaced only when the feature is enabled and the key exists;
					// otherwise the server's default death message stays.
					if(config.getBoolean("DeathMessage.Enabled") && (config.getString("DeathMessage.Message-Damage-to-Death") != null)) {
						e.setDeathMessage(hp.setMessage(config.getString("DeathMessage.Message-Damage-to-Death"), player));
					}
					
					hp.sm.setKills(killer, 1);
				}else{
					if(config.getBoolean("DeathMessage.Enabled") && (config.getString("DeathMessage.Message-not-from-Fights") != null)) {
						e.setDeathMessage(hp.setMessage(config.getString("DeathMessage.Message-not-from-Fights"), player));
					}
				}
				
				// Counted for every toggled death, with or without a killer; clearing the drops
				// keeps items handed out for the mode from landing on the ground.
				hp.sm.setDeaths(player, 1);
				e.getDrops().clear();
			}
	}
}
