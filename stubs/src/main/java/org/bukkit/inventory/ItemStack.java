// Stand-in for Bukkit's ItemStack: one item of a material with its meta; equal items have the same material and meta.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta = new Meta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public void addItemFlags(ItemFlag... flags) {
		meta.addItemFlags(flags);
	}

	public ItemMeta getItemMeta() {
		// Returns the live meta, so edits apply at once; Bukkit returns a copy that needs
		// setItemMeta.
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && type == ((ItemStack) other).type && meta.equals(((ItemStack) other).meta);
	}

	@Override
	public int hashCode() {
		return type.hashCode() * 31 + meta.hashCode();
	}

	@Override
	public String toString() {
		return type + "(" + meta + ")";
	}

	private static class Meta implements ItemMeta {
		private String name;
		private List<String> lore;
		private final Map<Enchantment, Integer> enchantments = new HashMap<>();
		private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

		@Override
		public void setDisplayName(String name) {
			this.name = name;
		}

		@Override
		public void setLore(List<String> lore) {
			this.lore = lore;
		}

		@Override
		public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
			// The restriction flag is ignored: any level is stored.
			return !Integer.valueOf(level).equals(enchantments.put(enchantment, level));
		}

		@Override
		public void addItemFlags(ItemFlag... flags) {
			this.flags.addAll(Arrays.asList(flags));
		}

		private List<Object> state() {
			return Arrays.asList(name, lore, enchantments, flags);
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof Meta && state().equals(((Meta) other).state());
		}

		@Override
		public int hashCode() {
			return state().hashCode();
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
