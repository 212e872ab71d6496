/*
 * Turns right-clicks with the toggler into mode changes in LOBBY mode and keeps toggled players
 * from using blocks unless Allow-Interact is set.
 */
package com.fenvevo.hubpvp.re.listener;

import com.fenvevo.hubpvp.re.core.HubPvPre;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ModeToggleListener implements Listener{
	
	private HubPvPre hp;
	
	private final String MODE;
	
	public ModeToggleListener(HubPvPre hp, String MODE) {
		this.hp = hp;
		this.MODE=MODE;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if(MODE.equals("LOBBY")) {
			Player player=e.getPlayer();
			Action action=e.getAction();
			// The held item has to equal the toggler exactly; any other use of it is cancelled, so
			// it never acts as a normal item.
			if(player.getItemInHand().equals(hp.createdItems.getToggler())) {
				// Only right-clicking the air switches the mode; clicking a block with the toggler
				// does nothing apart from being cancelled.
				if(action.equals(Action.RIGHT_CLICK_AIR)) {
					hp.mm.modeChange(player);
				}
				e.setCancelled(true);
			}
		}
		
		if(hp.mm.toggled.contains(e.getPlayer())) {
			Action action=e.getAction();
			if(action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.LEFT_CLICK_BLOCK)) {
				if(!hp.getConfig().getBoolean("Allow-Interact")) {
					e.getPlayer().sendMessage(hp.setMessage(hp.getMessages().getConfig().getString("no-interact-in-mode"), e.getPlayer()));
					// Reached only when Allow-Interact is false, so this always cancels.
					e.setCancelled(!hp.getConfig().getBoolean("Allow-Interact"));
				}
				
			}
		}
	}

}
