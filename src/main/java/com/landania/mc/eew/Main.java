/*
 * Plugin entry point that creates the event socket on enable, closes it on disable, and rotates
 * through the numbered servers so each reconnect targets the next one.
 */
package com.landania.mc.eew;

import java.net.URISyntaxException;
import java.util.Random;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static JavaPlugin instance;
    static Socket s;
    final static int countServers = 3;

    @Override
    public void onEnable() {

        instance = this;

        create();

        getLogger().info("LandaniaEEW を読み込みました。");
    }

    @Override
    public void onDisable() {
        s.disconnect();
        getLogger().info("LandaniaEEW を終了しました。");
    }

    /**
     * Starts at a random server from 1 to countServers; changeServer wraps past the end, e.g. 3
     * goes back to 1.
     */
    static int serverId = new Random().nextInt(countServers) + 1;

    public static void create() {
        try {
            s = new Socket(serverId);
            s.main();
        } catch (URISyntaxException e) {
            M.say("起動に失敗しました。");
        }

        changeServer();
    }

    static void changeServer(){
        if(++serverId > countServers){
            serverId = 1;
        }
    }
}
