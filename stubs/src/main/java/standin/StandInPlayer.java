// Stand-in for a player on the Bukkit server: permissions, inventory, health and damage; what it is sent is printed as [Name] text.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
	private final String name;
	private final List<String> permissions;
	private final boolean playedBefore;
	final StandInInventory inventory = new StandInInventory();
	boolean online = true;
	int held;
	double health = 20;
	double lastDamage;
	EntityDamageEvent lastDamageCause;
	Player killer;

	StandInPlayer(String name, List<String> permissions, boolean playedBefore) {
		this.name = name;
		this.permissions = permissions;
		this.playedBefore = playedBefore;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only the listed permissions count; Bukkit also grants operators and permissions whose
		// default is true.
		return permissions.contains(permission);
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		ItemStack item = inventory.contents[held];
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	@Override
	public double getLastDamage() {
		return lastDamage;
	}

	@Override
	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}
}
