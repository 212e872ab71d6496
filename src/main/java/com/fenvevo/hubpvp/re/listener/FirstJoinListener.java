/*
 * On every join it creates zeroed kill and death entries for a player who has none and saves the
 * data file. In LOBBY mode with the toggler enabled, it also hands the player the toggler item
 * each time they join.
 */
package com.fenvevo.hubpvp.re.listener;

import com.fenvevo.hubpvp.re.core.CustomConfiguration;
import com.fenvevo.hubpvp.re.core.HubPvPre;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class FirstJoinListener implements Listener{
	
	
	private HubPvPre hp;
	
	/**
	 * Server mode string; only "LOBBY" changes behaviour here.
	 */
	private final String MODE;
	
	private FileConfiguration config;
	private CustomConfiguration data;
	
	public FirstJoinListener(HubPvPre hp, String MODE) {
		this.hp = hp;
		this.MODE = MODE;
		this.config=hp.getConfig();
		this.data=hp.getData();
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		// A returning player without a section keyed by their UUID is also initialised, so data
		// lost from the file is rebuilt at zero.
		if(!player.hasPlayedBefore() || data.getConfig().getConfigurationSection(player.getUniqueId().toString())==null) {
			
			data.getConfig().set(player.getUniqueId().toString()+".Kills", 0);
			data.getConfig().set(player.getUniqueId().toString()+".Deaths", 0);
			
			// Saves right away; if saving fails the trace is printed and the entries stay in
			// memory only.
			try {
				data.saveConfig();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
			System.out.println(ChatColor.GREEN + "Data created for " + player.getName());
			
		}
		
		// Not limited to first joins: each join in LOBBY mode gives the toggler again.
		if(MODE.equals("LOBBY") && config.getBoolean("Toggler.Enabled")) {
			hp.createdItems.setToggler(player);
		}
		
	}
}
