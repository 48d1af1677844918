// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin: the base of a plug-in, described by the
// plugin.yml that its class's loader holds.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getName());
    }

    public PluginDescriptionFile getDescription() {
        // Rereads plugin.yml each call; Bukkit keeps one copy.
        return new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    }

    public Server getServer() {
        return Bukkit.getServer();
    }
}
