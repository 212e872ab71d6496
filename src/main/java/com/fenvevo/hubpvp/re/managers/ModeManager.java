/*
 * Tracks which players are in the fight mode and switches them in and out. toggled is the
 * membership list the listeners check, invs keeps each player's inventory from before the switch,
 * and cd holds when the cooldown ends. modeChange decides between addPlayer and removePlayer, and
 * both listeners and respawn handling change these public collections directly, so every path has
 * to keep the three in step.
 */
package com.fenvevo.hubpvp.re.managers;

import com.fenvevo.hubpvp.re.core.CustomConfiguration;
import com.fenvevo.hubpvp.re.core.HubPvPre;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ModeManager {

	private HubPvPre hp;
	
	public ArrayList<Player> toggled;
	public HashMap<Player, ItemStack[]> invs;
	/**
	 * Cooldown end time in milliseconds. Having an entry here is what modeChange treats as
	 * "currently toggled".
	 */
	public HashMap<Player, Long> cd;
	
	private CustomConfiguration message;
	private FileConfiguration config;
	
	private final String mode;
	
	public ModeManager(HubPvPre hp, String mode) {
		this.hp=hp;
		this.mode=mode;
		this.config=hp.getConfig();
		this.message=hp.getMessages();
		
		toggled = new ArrayList<Player>();
		invs = new HashMap<Player, ItemStack[]>();
		cd = new HashMap<Player, Long>();
	}
	

	public void modeChange(Player player) {
		if(player.hasPermission(config.getString("Permission.Toggle"))){
			if(cd.containsKey(player)) {
				// Turning the mode off is blocked until the cooldown passes; turning it on has no
				// cooldown check.
				if(cd.get(player) > System.currentTimeMillis()) {
					player.sendMessage(hp.setMessage(message.getConfig().getString("in-Cooldown"), player));
				}else {
					removePlayer(player);
				}
			}else{
				addPlayer(player);
			}
		}else {
			player.sendMessage(hp.setMessage(message.getConfig().getString("Invalid-perm"), player));
		}
	}
	
	public void removePlayer(Player player) {
		if(mode.equals("LOBBY")) {
			// Puts back the contents saved by addPlayer; outside LOBBY mode no inventory was
			// saved, so nothing is restored.
			player.getInventory().setContents(invs.get(player));
		}
		invs.remove(player);
		toggled.remove(player);
		cd.remove(player);
		
		player.sendMessage(hp.setMessage(message.getConfig().getString("mode-Untoggle"), player));
	}
	
	public void addPlayer(Player player) {
		if(mode.equals("LOBBY")) {
			// Saves the contents before any clearing so removePlayer or a respawn can put them
			// back.
			invs.put(player, player.getInventory().getContents());
			
			if(config.getBoolean("Fight-Items-enabled")) {
				player.getInventory().clear();
				
				hp.createdItems.setItems(player);
			}else {
				// Without fight items the player keeps their inventory and only loses the toggler.
				if(player.getInventory().contains(hp.createdItems.getToggler())) {
					player.getInventory().removeItem(hp.createdItems.getToggler());
				}
			}
		}
		
		// The cooldown is given in seconds: with Cooldown 30 the player cannot leave the mode
		// until now + 30000 ms.
		cd.put(player, System.currentTimeMillis() + (config.getInt("Cooldown") * 1000));
		
		toggled.add(player);
		player.sendMessage(hp.setMessage(message.getConfig().getString("mode-Toggle"), player));
	}
	
	
}
