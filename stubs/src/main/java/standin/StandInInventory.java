// Stand-in for a player's inventory on the Bukkit server: slots 0-35, then boots, leggings, chestplate and helmet in 36-39.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
	final ItemStack[] contents = new ItemStack[40];

	@Override
	public void setArmorContents(ItemStack[] items) {
		System.arraycopy(items, 0, contents, 36, 4);
	}

	@Override
	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}

	@Override
	public void setContents(ItemStack[] items) {
		// A shorter array throws here; Bukkit accepts it and clears the remaining slots.
		System.arraycopy(items, 0, contents, 0, contents.length);
	}

	@Override
	public ItemStack[] getContents() {
		return contents.clone();
	}

	@Override
	public void clear() {
		Arrays.fill(contents, null);
	}

	@Override
	public boolean contains(ItemStack item) {
		// Unlike Bukkit, a null item matches any empty slot.
		return Arrays.asList(contents).contains(item);
	}

	@Override
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> notRemoved = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int slot = Arrays.asList(contents).indexOf(items[i]);
			if (slot < 0) {
				notRemoved.put(i, items[i]);
			} else {
				contents[slot] = null;
			}
		}
		return notRemoved;
	}
}
