/*
 * Runs configured console commands against a toggled player whose last damage came from another
 * toggled player; QuitListener calls it when a player leaves. The enabled flag and the command
 * list are read once at construction.
 */
package com.fenvevo.hubpvp.re.managers;

import com.fenvevo.hubpvp.re.core.HubPvPre;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PenaltyManager{
	
	private HubPvPre hp;
	
	private FileConfiguration penalty;
	
	private boolean enabled;
	private List<String> commands;
	
	private ConsoleCommandSender console;
	
	public PenaltyManager(HubPvPre hp) {
		this.hp=hp;
		this.penalty=hp.getPenalty().getConfig();
		
		this.enabled=penalty.getBoolean("Enabled");
		this.commands=penalty.getStringList("Commands");
		
		this.console=hp.getServer().getConsoleSender();
	}
	
	public void penalties(Player player) {
		// Returns early when penalties are disabled or the player is not in the mode.
		if(!enabled || !hp.mm.toggled.contains(player)) {
			return;
		}else if(player.getLastDamageCause() instanceof EntityDamageByEntityEvent && ((EntityDamageByEntityEvent) player.getLastDamageCause()).getDamager() instanceof Player){
			Player damager=(Player) ((EntityDamageByEntityEvent) player.getLastDamageCause()).getDamager();
			// The attacker must also be toggled, so a hit from someone outside the mode brings no
			// penalty.
			if(hp.mm.toggled.contains(damager)) {
				for(String cmd : commands) {
					// Each command has PlaceholderAPI placeholders filled for the leaving player,
					// then runs as the console.
					hp.getServer().dispatchCommand(console, PlaceholderAPI.setPlaceholders(player, cmd));
				}
				return;
			}
		}
	}
}
