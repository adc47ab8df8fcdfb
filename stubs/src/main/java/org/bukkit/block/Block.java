// Stand-in for the server API: a block of a type at a place.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private Material type;
	private final Location location;

	public Block(Material type, Location location) {
		this.type = type;
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Drops no items here, unlike Bukkit, which drops the block's items.
	 */
	public boolean breakNaturally() {
		if (type == Material.AIR) return false;
		type = Material.AIR;
		return true;
	}
}
