// Stand-in for Bukkit's org.bukkit.Location: where a player stands; the stand-in world has no places.
package org.bukkit;

/**
 * Holds no world or coordinates, unlike Bukkit's Location.
 */
public class Location {
}
