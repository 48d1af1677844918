// Stand-in for Bukkit's org.bukkit.Server: its online players, its port and its scheduler.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final List<Player> players = new ArrayList<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public List<Player> getOnlinePlayers() {
        return players;
    }

    /**
     * Always 25565, unlike Bukkit, which gives the configured port.
     */
    public int getPort() {
        return 25565;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
