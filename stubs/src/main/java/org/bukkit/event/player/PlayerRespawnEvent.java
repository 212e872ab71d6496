// Stand-in for Bukkit's PlayerRespawnEvent: a dead player respawns.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
	public PlayerRespawnEvent(Player who) {
		super(who);
	}
}
