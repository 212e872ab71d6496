/*
 * Stops toggled players from dropping items unless Allow-container-movement is on; that setting is
 * read once at construction.
 */
package com.fenvevo.hubpvp.re.listener;

import com.fenvevo.hubpvp.re.core.HubPvPre;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class InventoryListener implements Listener{

	private HubPvPre hp;
	
	private boolean allowmov;
	
	public InventoryListener(HubPvPre hp) {
		this.hp = hp;
		this.allowmov=hp.getConfig().getBoolean("Allow-container-movement");
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		
		if(hp.mm.toggled.contains(e.getPlayer())) {
			// The message goes out to every toggled player who drops an item, even when movement
			// is allowed and the drop goes ahead.
			e.getPlayer().sendMessage(hp.setMessage(hp.getMessages().getConfig().getString("no-drop-when-toggled"), e.getPlayer()));
			e.setCancelled(!allowmov);
		}
		
	}
}
