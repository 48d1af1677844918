/*
 * Drives Format.eew directly, without a socket, and checks the console both for the expected
 * heading and body lines and for calls that print nothing. The console is never cleared between
 * tests, so each test uses its own event ids and timestamps and asserts only on those.
 */
package com.landania.mc.eew;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// the first test hears the only sound played so far
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FormatTest {

    @BeforeAll
    static void enable() {
        // Touching Stage first loads it, which captures System.out and puts Steve online before
        // anything is printed.
        Stage.clear();
        Config.format();
        Main.instance = new Main();
    }

    @Test
    @Order(1)
    void firstForecastIsBroadcastAndHeard() throws InterruptedException {
        Format.eew("X", 1, 55, "千葉県北西部", 5.4, 1, false, "09:00:00", "10km");
        // Intensity 55 is expected to print as 5強, and keiho 1 as 予報.
        assertTrue(Stage.console().contains("【緊急地震速報(予報)】第1報(初報) 09:00:00\n 震源地：千葉県北西部 深さ：10km マグニチュード：5.4 最大震度：5強\n"));
        Stage.await("Steve hears random.successful_hit");
    }

    @Test
    void headingFollowsKeihoIndexAndLast() {
        Format.eew("Y", 2, 40, "茨城県南部", 4.1, 1, false, "10:00:02", "50km");
        // Report 3 with keiho 2 and the last flag true expects 警報 and 最終報, while report 2 expects
        // 続報.
        Format.eew("Y", 3, 50, "茨城県南部", 4.8, 2, true, "10:00:03", "50km");
        assertTrue(Stage.console().contains("【緊急地震速報(予報)】第2報(続報) 10:00:02\n"));
        assertTrue(Stage.console().contains("【緊急地震速報(警報)】第3報(最終報) 10:00:03\n 震源地：茨城県南部 深さ：50km マグニチュード：4.8 最大震度：5弱"));
    }

    @Test
    void keiho3OrTheSameIndexIsNotBroadcast() {
        Format.eew("Z", 1, 40, "十勝沖", 6.0, 3, false, "11:00:01", "30km");
        Format.eew("W", 2, 40, "十勝沖", 6.0, 1, false, "11:00:02", "30km");
        // This call has the same id W and index 2 as the line above, so only the 11:00:02 call is
        // expected to print.
        Format.eew("W", 2, 40, "十勝沖", 6.0, 1, false, "11:00:03", "30km");
        assertFalse(Stage.console().contains("11:00:01"));
        assertTrue(Stage.console().contains("11:00:02"));
        assertFalse(Stage.console().contains("11:00:03"));
    }

    @Test
    void thresholdsNeedBothOrEither() {
        Config.maxInt = 50;
        Config.mag = 6.0;
        try {
            Format.eew("V", 1, 40, "紀伊水道", 5.0, 1, false, "12:00:01", "40km");
            // With andOr true, either threshold suffices: U passes on intensity 55 even though
            // magnitude 5.0 is under 6.0, while V fails both.
            Format.eew("U", 1, 55, "紀伊水道", 5.0, 1, false, "12:00:02", "40km");
            Config.andOr = false;
            // With andOr false, both are needed: T fails on magnitude, and S with 6.5 passes.
            Format.eew("T", 1, 55, "紀伊水道", 5.0, 1, false, "12:00:03", "40km");
            Format.eew("S", 1, 55, "紀伊水道", 6.5, 1, false, "12:00:04", "40km");
        } finally {
            // Restoring the thresholds keeps the later tests, which broadcast intensity 40 and
            // magnitude 4.1, from being filtered.
            Config.maxInt = 0;
            Config.mag = 0.0;
            Config.andOr = true;
        }
        assertFalse(Stage.console().contains("12:00:01"));
        assertTrue(Stage.console().contains("12:00:02"));
        assertFalse(Stage.console().contains("12:00:03"));
        assertTrue(Stage.console().contains("12:00:04"));
    }
}
