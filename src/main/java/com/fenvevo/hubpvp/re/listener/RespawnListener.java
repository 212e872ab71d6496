/*
 * After a toggled player respawns, it either gives back the inventory saved when the mode was
 * turned on or hands out the toggler again, then takes the player out of the mode.
 */
package com.fenvevo.hubpvp.re.listener;

import com.fenvevo.hubpvp.re.core.HubPvPre;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener implements Listener{

	
	private HubPvPre hp;
	
	private boolean RespawnRestore;
	
	private final String MODE;
	
	public RespawnListener(HubPvPre hp, String MODE) {
		this.hp=hp;
		this.MODE = MODE;
		// Item-restore-on-respawn is read once at construction.
		this.RespawnRestore=hp.getConfig().getBoolean("Item-restore-on-respawn");
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		if(hp.mm.toggled.contains(e.getPlayer())) {
			// Needs a saved inventory, which only addPlayer stores, and only in LOBBY mode.
			if(hp.mm.invs.containsKey(e.getPlayer())) {
				Player player=e.getPlayer();
				
				if(RespawnRestore) {
					player.getInventory().setContents(hp.mm.invs.get(player));
				}else {
					if(MODE.equals("LOBBY") && hp.getConfig().getBoolean("Toggler.Enabled")) {
						hp.createdItems.setToggler(player);
					}
				}
				
				// Clears the same three entries removePlayer clears but sends no untoggle message,
				// so a death ends the mode without a message.
				hp.mm.invs.remove(player);
				hp.mm.toggled.remove(player);
				hp.mm.cd.remove(player);	
			}
		}
	}
}
