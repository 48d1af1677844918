/*
 * Wraps a socket.io client connected to one numbered event server. main() registers the handlers,
 * connects, and starts a keep-alive watcher thread and a scheduler task; each handler first checks
 * liveness. Parsed earthquake reports go to Format.eew. On a disconnect or connect error, the
 * instance disables itself and asks Main to build a fresh socket. The static gid marks the newest
 * instance so that older watchers stop.
 */
package com.landania.mc.eew;

import io.socket.client.IO;
import io.socket.emitter.Emitter;

import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.scheduler.BukkitScheduler;

public class Socket {

    final int serverId;
    /**
     * Cleared by disconnect(); once false, the handlers, the watcher and the repeating task stop
     * acting, so replaced sockets do not trigger further reconnects.
     */
    boolean reConnect = true;

    /**
     * Refreshed by the repeating main-thread task; checkKA(0) fails once this is more than 30
     * seconds old.
     */
    long lastKA = System.currentTimeMillis();
    io.socket.client.Socket socket;
    static String infoLog = "";
    /**
     * Set to the newest instance's id in the constructor; CheckKA compares against it to end the
     * watchers of superseded sockets.
     */
    static long gid;
    long id = System.currentTimeMillis();
    int task;

    public Socket(int serverId) throws URISyntaxException {
        gid = id;

        this.serverId = serverId;

        IO.Options opts = new IO.Options();

        opts.forceNew = true;
        // Built-in reconnection is off; the disconnect and connect_error handlers rebuild the
        // connection through Main.create instead.
        opts.reconnection = false;

        // The eew.server system property overrides the URL built from the server number.
        socket = IO.socket(System.getProperty("eew.server", "http://" + serverId + ".eew.server.example:13000"), opts);

    }

    public void disconnect() {
        reConnect = false;
        if (socket != null && socket.connected()) {
            socket.disconnect();
        }
    }

    public void main() {

        Config.format();

        socket.on("info", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {

                if (checkKA()) {
                    // Logs info only when it differs from the last one seen by any instance, since
                    // infoLog is static.
                    if (!infoLog.equals(objects[0].toString())) {
                        M.say("データ受信 [Server" + serverId + "]\n" + objects[0]);
                        infoLog = objects[0].toString();
                    }
                }
            }
        });

        socket.on("eew", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {

                if (!checkKA()) {
                    return;
                }

                // Reports need ten fields: id, index, intensity code, center, magnitude, keiho,
                // last flag, time, depth, and a flag that suppresses the report outside debug
                // mode.
                if (objects.length < 10) {
                    return;
                }

                try {
                    // skip flagged messages unless debugging
                    if (!Config.debug) {
                        if (Boolean.parseBoolean(objects[9].toString())) {
                            return;
                        }
                    }

                    String id = objects[0].toString();
                    int index = Integer.parseInt(objects[1].toString());
                    int maxInt = Integer.parseInt(objects[2].toString());
                    String center = objects[3].toString();

                    if (!Config.debug && center.equals("TEST")) {
                        return;
                    }

                    double mag = Double.parseDouble(objects[4].toString());
                    int keiho = Integer.parseInt(objects[5].toString());
                    boolean last = Boolean.parseBoolean(objects[6].toString());
                    String time = objects[7].toString();
                    String depth = objects[8].toString();

                    M.say("EEW受信 [Server" + serverId + "]");
                    M.say(id + " " + index + " " + maxInt + " " + center + " " + mag + " " + keiho + " " + last + " " + time + " " + depth);

                    Format.eew(id, index, maxInt, center, mag, keiho, last, time, depth);


                } catch (Exception e) {
                    // Any parse failure or exception raised while formatting is logged, and the
                    // report is dropped.
                    M.say("Get EEW Error");
                }
            }
        });

        socket.on("sokuho", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                if (checkKA()) {
                    M.say(objects[0]);
                }
            }
        });

        socket.on("quake", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                if (checkKA()) {
                    M.say(objects[0]);
                }
            }
        });

        socket.on("KA", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                try {
                    // A value of 1 forces a disconnect, 0 runs the timeout check, and any other
                    // value does nothing.
                    checkKA(Integer.parseInt(objects[0].toString()));
                } catch (Exception e) {
                    M.say("Get KA Error");
                }
            }
        });

        socket.on("login", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                M.say("サーバーにログインしました。" + objects[0]);
            }
        });

        socket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {

                if (!reConnect) {
                    return;
                }

                M.say("接続しました。[Server" + serverId + "]");


                try {
                    String os = System.getProperty("os.name").toLowerCase();

                    PluginDescriptionFile description = Main.instance.getDescription();

                    int port = Bukkit.getServer().getPort();

                    InetAddress addr = InetAddress.getLocalHost();

                    String ip = addr.getHostAddress();
                    String host = addr.getHostName();
                    // Sends the platform, plugin descriptor fields, local address, host name and
                    // game port as login data.
                    socket.emit("login", os, description.getVersion(), description.getMain(), description.getAuthors(), description.getWebsite(), description.getName(), ip, port, host);
                } catch (UnknownHostException e) {
                    M.say("Send Login Error");
                }

            }
        });

        socket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {

                if (!reConnect) {
                    return;
                }


                M.say("ネットワークが切断されました。[Server" + serverId + "]");

                M.say("再接続します。[Server" + serverId + "]");
                // Disabling first stops this instance's handlers and tasks before Main.create
                // starts a replacement on the next server number.
                disconnect();
                Main.create();
            }
        });

        socket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {

                if (!reConnect) {
                    return;
                }


                M.say("接続に失敗しました。[Server" + serverId + "]");
                M.say("再接続します。");

                disconnect();
                Main.create();
            }
        });
        socket.connect();

        // Started after connect; it exits on its own once checkKA fails or this instance is
        // superseded.
        new CheckKA(this).start();

        BukkitScheduler scheduler = Main.instance.getServer().getScheduler();
        task = scheduler.scheduleSyncRepeatingTask(Main.instance, new Runnable() {
            int count = 0;

            @Override
            public void run() {
                if (!reConnect) {
                    scheduler.cancelTask(task);
                    return;
                }
                lastKA = System.currentTimeMillis();
                // The task period is 200 ticks, about ten seconds at 20 ticks per second, so
                // lastKA refreshes that often and a KA ping goes out on every tenth run.
                if (count++ % 10 == 0) {
                    socket.emit("KA");
                }
            }
        }, 0l, 200l);


    }

    public boolean checkKA() {
        return checkKA(0);
    }

    public boolean checkKA(int type) {
        // Operator precedence groups this as (type 0 and stale) or type 1; a failure disconnects
        // and returns false, which makes callers drop the event.
        if (type == 0 && ((System.currentTimeMillis() - lastKA) > 30 * 1000) || type == 1) {
            disconnect();
            M.say("重複接続を切断しました。");
            return false;
        }
        return true;
    }


}
