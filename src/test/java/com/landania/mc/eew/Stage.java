/*
 * Serves both test classes: it captures everything printed to System.out as UTF-8 and offers
 * polling waits that fail with the whole console as their message.
 */
package com.landania.mc.eew;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.function.BooleanSupplier;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

// The stand-in server with one player online, and its console captured.
class Stage {

    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    static {
        try {
            // The redirect is set once per JVM, when the class first loads; autoflush makes each
            // println visible to console() at once.
            System.setOut(new PrintStream(console, true, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Bukkit.getServer().getOnlinePlayers().add(new Player("Steve"));
    }

    static String console() {
        try {
            return console.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static void clear() {
        // Drops the captured text but keeps the redirect.
        console.reset();
    }

    static void await(String text) throws InterruptedException {
        await(() -> console().contains(text));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times, 100 ms apart, so about 10 s before the final check.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), console());
    }
}
