// Stand-in for Bukkit's Player: the calls the plug-in makes on a player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, OfflinePlayer {
	String getName();

	UUID getUniqueId();

	boolean hasPlayedBefore();

	boolean hasPermission(String name);

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	Player getKiller();

	double getLastDamage();

	EntityDamageEvent getLastDamageCause();
}
