// Stand-in for Bukkit's Material: the items the shipped files use, found by their legacy numeric id.
package org.bukkit;

public enum Material {
	AIR(0), DIAMOND_SWORD(276), IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309), BLAZE_ROD(369);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
