// Stand-in for a Minecraft server running Bukkit: loads one plug-in jar, puts the players named after it
// online, calls onEnable, and on a line "stop" (or the end of its input) calls onDisable and exits.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        for (int i = 1; i < args.length; i++) {
            Bukkit.getServer().getOnlinePlayers().add(new Player(args[i]));
        }

        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        // Called with no onLoad first, unlike Bukkit.
        plugin.onEnable();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
        }
        plugin.onDisable();
        System.exit(0);
    }
}
