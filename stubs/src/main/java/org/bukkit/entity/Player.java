// Stand-in for Bukkit's org.bukkit.entity.Player: a named player who hears sounds on the console.
package org.bukkit.entity;

import org.bukkit.Location;

public class Player {

    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public Location getLocation() {
        return new Location();
    }

    /**
     * Only prints, unlike Bukkit, which plays the sound to the client.
     */
    public void playSound(Location location, String sound, float volume, float pitch) {
        System.out.println(name + " hears " + sound);
    }
}
