/*
 * Governs damage between players and the entities around them. Between two toggled players the
 * damage is scaled and the victim is told, while a hit involving anyone outside the toggled list
 * is cancelled with a message to the attacker. Separately, hitting with the toggler item, or a
 * toggled player hitting any non-player entity, can be blocked. The lastDamagers map is shared: it
 * is filled here and cleared by QuitListener.
 */
package com.fenvevo.hubpvp.re.listener;

import com.fenvevo.hubpvp.re.core.CustomConfiguration;
import com.fenvevo.hubpvp.re.core.HubPvPre;

import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class FightListener implements Listener{

	/**
	 * Maps a damaged player's name to the name of the player who last hurt them, filled only when
	 * damage messages are on and the hit went through.
	 */
	public HashMap<String, String> lastDamagers;
	
	
	private HubPvPre hp;
	private FileConfiguration config;
	private CustomConfiguration messages;
	
	/**
	 * Both values are read once at construction, so a config reload does not change them for this
	 * listener.
	 */
	private boolean Damagemsg;
	private double mod;
	
	public FightListener(HubPvPre hp) {
		this.hp=hp;
		this.config=hp.getConfig();
		this.messages=hp.getMessages();
		
		this.Damagemsg=config.getBoolean("DamageMessage.Enabled");
		this.mod=config.getDouble("Damage-mod");
		
		lastDamagers=new HashMap<String, String>();
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if(e.getEntity() instanceof Player) {
			if(e.getDamager() instanceof Player) {
				Player damager = (Player) e.getDamager();
				Player damaged = (Player) e.getEntity();
				
				if(hp.mm.toggled.contains(damager) && hp.mm.toggled.contains(damaged)) {
					
					// Adds a share of the hit on top of the base damage: with mod 0.5 a hit of 4
					// becomes 4 + 4 × 0.5 = 6; a mod of 0 leaves the damage unchanged.
					e.setDamage(e.getDamage() + (e.getDamage() * mod));
					
					if(Damagemsg) {
						// Checked one tick later, once the event's cancellation state is final
						new BukkitRunnable() {

							@Override
							public void run() {
								// Skips the record and the message when something cancelled the
								// hit, so lastDamagers only holds hits that landed.
								if(e.isCancelled()) {
									return;
								}
								
								lastDamagers.put(damaged.getName(), damager.getName());
								damaged.sendMessage(hp.setMessage(config.getString("DamageMessage.Message"), damaged));
							}
						}.runTaskLater(hp, 1L);
						
					}
					
				}else {
					// Neither player is toggled, so the attacker gets the "not toggled" message
					// about themselves.
					if(!hp.mm.toggled.contains(damager) && !hp.mm.toggled.contains(damaged)) {
						damager.sendMessage(hp.setMessage(messages.getConfig().getString("mode-not-toggled-player"), damager));
						e.setCancelled(true);
					}else {
						// Exactly one side is toggled: the message says whether the attacker or
						// the target is the one outside the mode.
						if(!hp.mm.toggled.contains(damager)) {
							damager.sendMessage(hp.setMessage(messages.getConfig().getString("mode-not-toggled-player"), damager));
						}else {
							damager.sendMessage(hp.setMessage(messages.getConfig().getString("mode-not-toggled-target"), damager));
						}
						
						e.setCancelled(true);
					}
					
				}
				
			}
		}
		
		// Runs for every attacker who is a player, including hits already handled above, so the
		// toggler check also applies between toggled players.
		if(e.getDamager() instanceof Player) {
			Player player = (Player) e.getDamager();
			if(player.getItemInHand().equals(hp.createdItems.getToggler())) {
				player.sendMessage(hp.setMessage(hp.getMessages().getConfig().getString("no-interact-with-toggler"), player));
				e.setCancelled(true);
			}
			if(!(e.getEntity() instanceof Player)) {
				if(hp.mm.toggled.contains(e.getDamager())) {
					if(!hp.getConfig().getBoolean("Allow-Interact-Entities")) {
						e.getDamager().sendMessage(hp.setMessage(hp.getMessages().getConfig().getString("no-interact-in-mode"), (Player)e.getDamager()));
						// Only reached when Allow-Interact-Entities is false, so this always
						// cancels.
						e.setCancelled(!hp.getConfig().getBoolean("Allow-Interact-Entities"));
					}
				}
			}
		}
		
	}
}
