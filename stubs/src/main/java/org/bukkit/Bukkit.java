// Stand-in for Bukkit's org.bukkit.Bukkit: the one server, and chat broadcasts printed on the console.
package org.bukkit;

public final class Bukkit {

    private static final Server server = new Server();

    public static Server getServer() {
        return server;
    }

    /**
     * Prints only to standard output and returns nothing, unlike Bukkit, which sends to every
     * player and returns the count.
     */
    public static void broadcastMessage(String message) {
        System.out.println(message);
    }
}
