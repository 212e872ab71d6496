/*
 * Reads and adds to kill and death counts stored under each player's UUID in the data file, saving
 * the file after every change.
 */
package com.fenvevo.hubpvp.re.managers;

import com.fenvevo.hubpvp.re.core.HubPvPre;

import java.io.IOException;

import org.bukkit.entity.Player;

/**
 * Manages the player's stats: kills and deaths.
 */
public class StatsManager {

	private HubPvPre hp;
	
	public StatsManager(HubPvPre hp) {
		this.hp=hp;
	}
	
	public int getKills(Player player) {
	
		// The key is "<uuid>.Kills"; a missing value reads as 0.
		return hp.data.getConfig().getInt(player.getUniqueId().toString()+".Kills");
	}
	
	public int getDeaths(Player player) {
		
		return hp.data.getConfig().getInt(player.getUniqueId().toString()+".Deaths");
	}
	
	/**
	 * Adds increment to the stored count rather than replacing it: 3 kills plus increment 1 stores
	 * 4.
	 */
	public void setKills(Player player, int increment) {
		hp.data.getConfig().set(player.getUniqueId().toString()+".Kills", hp.data.getConfig().getInt(player.getUniqueId().toString()+".Kills")+increment);
		try {
			// Saved after each change; if saving fails the trace is printed and the new count
			// stays in memory only.
			hp.data.saveConfig();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setDeaths(Player player, int increment) {
		
		// Same read, add and save steps as setKills, under "<uuid>.Deaths".
		hp.data.getConfig().set(player.getUniqueId().toString()+".Deaths", hp.data.getConfig().getInt(player.getUniqueId().toString()+".Deaths")+increment);
		try {
			hp.data.saveConfig();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
