// Stand-in for Bukkit's org.bukkit.scheduler.BukkitRunnable: a sync task that can cancel itself.
package org.bukkit.scheduler;

import java.util.concurrent.ScheduledFuture;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private volatile ScheduledFuture<?> task;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        task = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
    }

    public void cancel() {
        task.cancel(false);
    }
}
