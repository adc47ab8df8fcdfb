// Stand-in for the server API: a place in the world.
package org.bukkit;

/**
 * Whole-number coordinates and no world, unlike Bukkit's double-based Location.
 */
public record Location(int x, int y, int z) {
}
