/*
 * Exposes one static facade over the plugin's stats and mode managers: create stores the plugin
 * and builds the instance only once, and getInstance returns it, or null before create has run.
 */
package com.fenvevo.hubpvp.re.api;

import com.fenvevo.hubpvp.re.core.HubPvPre;

import org.bukkit.entity.Player;

public class RhppAPI {

	private static HubPvPre hp;
	private static RhppAPI api;
	
	public RhppAPI(HubPvPre hp) {
		this.hp = hp;
	}
	
	public static void create(HubPvPre hp) {
		if(api==null) {
			api = new RhppAPI(hp);
		}
	}
	
	public static RhppAPI getInstance() {
		if(api!=null) {
			return api;
		}else {
			return null;
		}
	}
	
	public int[] getStats(Player player) {
		// Index 0 holds deaths and index 1 holds kills.
		int[] stats = new int[2];
		stats[0]= hp.sm.getDeaths(player);
		stats[1]= hp.sm.getKills(player);
		return stats;
	}
	
	public void setStats(Player player, String stat, int increment) {
		if(stat.equalsIgnoreCase("Kills")) {
			hp.sm.setKills(player, increment);
		}else if(stat.equalsIgnoreCase("Deaths")){
			hp.sm.setDeaths(player, increment);
		}
	}
	
	public boolean getToggled(Player player) {
		return hp.mm.toggled.contains(player);
	}
	
	public void setToggled(Player player) {
		hp.mm.addPlayer(player);
	}
	
	public int getCooldown(Player player) {
		// Expects cd to already hold an expiry time in milliseconds for this player.
		long time = hp.mm.cd.get(player);
		long timeRemaining = time-System.currentTimeMillis();
		// Integer division truncates toward zero: 12,500 ms left gives 12, and 500 ms past expiry
		// gives 0.
		int remaining = (int) (timeRemaining/1000);
		return remaining;
	}
	
	public void setCooldown(Player player, int duration) {
		long old = hp.mm.cd.get(player);
		hp.mm.cd.remove(player);
		// Extends the stored expiry by whole seconds; duration*1000 is computed as an int, so
		// durations above 2,147,483 seconds overflow before being added.
		long newD = old + (duration*1000);
		hp.mm.cd.put(player, newD);
	}
}
