/*
 * Runs the plug-in against the stub EEWServer over a real socket.io connection. Before each test a
 * fresh server starts on one shared free port, the console is cleared, the plug-in is enabled, and
 * the test waits for the login line; after each test the plug-in is disabled and the server
 * stopped. Tests push events with server.send and poll the console or socket state through Stage.
 */
package com.landania.mc.eew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import example.eew.EEWServer;

class SocketTest {

    static int port;
    EEWServer server;

    @BeforeAll
    static void address() throws IOException {
        // Port 0 lets the system pick a free port; the socket is closed at once so that EEWServer
        // can bind the port, and every test reuses it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("eew.server", "http://localhost:" + port);
    }

    @BeforeEach
    void enable() throws InterruptedException {
        server = new EEWServer(port);
        server.start();
        Stage.clear();
        new Main().onEnable();
        Stage.await("サーバーにログインしました。");
    }

    @AfterEach
    void disable() {
        Main.instance.onDisable();
        server.stop();
    }

    @Test
    void logsInWithNameAndVersion() {
        assertTrue(Stage.console().contains("接続しました。[Server"));
        assertTrue(Stage.console().contains("サーバーにログインしました。LandaniaEEW 1.0"));
    }

    @Test
    void eewIsBroadcastAndHeardUnlessTestOrBad() throws InterruptedException {
        // Fields are split on spaces: A has place TEST, B differs from D only in its final field,
        // true, and C has the non-numeric index x, which is expected to log Get EEW Error.
        server.send("eew A 1 50 TEST 5.0 1 false 13:00:01 10km false");
        server.send("eew B 1 50 宮城県沖 5.0 1 false 13:00:02 10km true");
        server.send("eew C x 50 宮城県沖 5.0 1 false 13:00:03 10km false");
        server.send("eew D 1 50 宮城県沖 5.0 1 false 13:00:04 10km false");
        Stage.await("【緊急地震速報(予報)】第1報(初報) 13:00:04\n 震源地：宮城県沖 深さ：10km マグニチュード：5.0 最大震度：5弱");
        Stage.await("Steve hears random.successful_hit");
        assertFalse(Stage.console().contains("13:00:01"));
        assertFalse(Stage.console().contains("13:00:02"));
        assertTrue(Stage.console().contains("Get EEW Error"));
    }

    @Test
    void infoOnceThenSokuhoAndQuake() throws InterruptedException {
        server.send("info お知らせ");
        server.send("info お知らせ");
        server.send("sokuho 速報");
        server.send("quake 震度速報");
        Stage.await("[LandaniaEEW] 震度速報");
        assertTrue(Stage.console().contains("[LandaniaEEW] 速報"));
        // Limit -1 keeps trailing empty pieces, so pieces minus one counts matches even at the end
        // of the text: "a X b X" gives 3 pieces, which is 2 matches.
        assertEquals(1, Stage.console().split("\\[LandaniaEEW\\] お知らせ", -1).length - 1);
    }

    @Test
    void keepAliveCutsADuplicateOrASilentServerThread() throws InterruptedException {
        Socket first = Main.s;
        Main.create();
        Stage.await("重複接続を切断しました。");
        Stage.await(() -> !first.socket.connected());

        Stage.clear();
        // Zero makes the current socket look long silent, so the next event is expected to cut it
        // without a reconnect.
        Main.s.lastKA = 0;
        server.send("sokuho 速報");
        Stage.await("重複接続を切断しました。");
        Stage.await(() -> !Main.s.socket.connected());
        // Gives a reconnect half a second to show up before the test asserts that none happened.
        Thread.sleep(500);
        assertFalse(Stage.console().contains("再接続します。"));
        assertFalse(first.socket.connected());
    }

    @Test
    void reconnectsWhenTheServerComesBack() throws InterruptedException {
        Socket dropped = Main.s;
        Stage.clear();
        server.stop();
        // The same port is bound again, which the stub's reuseAddress setting allows.
        server = new EEWServer(port);
        server.start();
        Stage.await("再接続します。");
        Stage.await("サーバーにログインしました。");

        // the dropped socket's keep-alive task stops at its next run, a period at most
        dropped.lastKA = 0;
        Thread.sleep(10500);
        assertEquals(0, dropped.lastKA);
    }

    @Test
    void disableDisconnects() throws InterruptedException {
        Main.instance.onDisable();
        Stage.await(() -> !Main.s.socket.connected() && server.getAllClients().isEmpty());
    }
}
