// Stand-in for Bukkit's Enchantment: the enchantments the shipped files use, found by name.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL, DURABILITY, PROTECTION_ENVIRONMENTAL;

	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : values()) {
			if (enchantment.name().equals(name)) {
				return enchantment;
			}
		}
		return null;
	}
}
