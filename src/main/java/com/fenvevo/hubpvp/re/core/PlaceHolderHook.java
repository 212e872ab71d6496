/*
 * Registers with PlaceholderAPI under the identifier hpp, so a placeholder such as %hpp_kill% is
 * answered by onPlaceholderRequest using the part after "hpp_". Values come from the stats
 * manager, the mode manager's cooldown and toggled state, the fight listener's last-damager map,
 * and the player itself. persist keeps the expansion registered across PlaceholderAPI reloads.
 */
package com.fenvevo.hubpvp.re.core;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlaceHolderHook extends PlaceholderExpansion{

	private HubPvPre hp;
	
	public PlaceHolderHook(HubPvPre hp) {
		this.hp = hp;
	}
	
	@Override
	public String getAuthor() {
		return hp.getDescription().getAuthors().toString();
	}

	@Override
	public String getIdentifier() {
		return "hpp";
	}

	@Override
	public String getVersion() {
		return hp.getDescription().getVersion();
	}
	
	@Override
	public String onPlaceholderRequest(Player player, String identifier) {
		// With no player, every identifier resolves to an empty string.
		if(player==null) {
			return "";
		}
    	if(identifier.equals("death")) {
    		return Integer.toString(hp.sm.getDeaths(player));
    	}else if(identifier.equals("kill")) {
    		return Integer.toString(hp.sm.getKills(player));
    	}else if(identifier.equals("damager")) {
    		return getDamagerName(player);
    	}else if(identifier.equals("player")) {
    		return player.getName();
    	}else if(identifier.equals("killer")) {
    		return (player.getKiller() instanceof Player) ? player.getKiller().getName() : "";
    	}else if(identifier.equals("damage")) {
    		return Double.toString(player.getLastDamage());
    	}else if(identifier.equals("cooldown")) {
    		long time = hp.mm.cd.get(player);
    		long timeRemaining = time-System.currentTimeMillis();
    		// Uses the same truncating seconds conversion as the API: 12,500 ms left reads as 12.
    		int remaining = (int) (timeRemaining/1000);
    		return Integer.toString(remaining);
    	}else if(identifier.equals("toggled")) {
    		return (hp.mm.toggled.contains(player)) ? "Yes" : "No";
    	}
    	// Null tells PlaceholderAPI that the identifier is not one this expansion handles.
    	return null;
    }

	@Override
	public boolean persist() {
		return true;
	}
	
	@Override
	public boolean canRegister() {
		return true;
	}
	
	private String getDamagerName(Player player) {
		// Returns "no one" when the player has no recorded damage cause, or has no entry in
		// lastDamagers, which is keyed by player name.
		EntityDamageEvent e = player.getLastDamageCause();
		if(e==null) {
			return "no one";
		}else {
			if(hp.getFightListener().lastDamagers.containsKey(player.getName())) {
				return hp.getFightListener().lastDamagers.get(player.getName());
			}else {
				return "no one";
			}
		}
	}
}
