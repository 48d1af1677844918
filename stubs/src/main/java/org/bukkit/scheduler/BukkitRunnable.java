// Stand-in for Bukkit's org.bukkit.scheduler.BukkitRunnable: a sync task that can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private volatile int task;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        task = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
    }

    /**
     * If never scheduled, this cancels nothing; Bukkit throws IllegalStateException.
     */
    public void cancel() {
        Bukkit.getServer().getScheduler().cancelTask(task);
    }
}
