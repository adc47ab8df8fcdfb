// Stand-in for the server API: a handful of materials.
package org.bukkit;

public enum Material {
	/**
	 * Only these materials exist here, so any other name gives null.
	 */
	AIR, STONE, PISTON, DIAMOND, MELON, PUMPKIN, SUGAR_CANE, CACTUS;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
