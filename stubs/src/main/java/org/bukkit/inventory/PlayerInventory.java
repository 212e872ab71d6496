// Stand-in for Bukkit's PlayerInventory: the calls the plug-in makes on a player's inventory.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
	void setArmorContents(ItemStack[] items);

	void setItem(int index, ItemStack item);

	void setContents(ItemStack[] items);

	ItemStack[] getContents();

	void clear();

	boolean contains(ItemStack item);

	HashMap<Integer, ItemStack> removeItem(ItemStack... items);
}
