// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler: sync tasks on one server thread,
// a tick every 50 ms, delay and period in ticks.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final ScheduledExecutorService serverThread = Executors.newSingleThreadScheduledExecutor(task -> new Thread(task, "Server thread"));

    public ScheduledFuture<?> scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        return serverThread.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
    }
}
