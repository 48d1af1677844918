/*
 * Turns one parsed report into a chat broadcast. It records the report per id and drops it unless
 * the index advanced, the magnitude and intensity thresholds pass, and some configured change
 * occurred. It then fills the template and plays a short sound to every online player.
 */
package com.landania.mc.eew;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Format {
    /**
     * One EEW per report id, so successive reports for the same quake are compared with each
     * other.
     */
    private static HashMap<String, EEW> log = new HashMap<>();

    public static void eew(String id, int index, int maxInt, String center, double mag, int keiho, boolean last, String time, String depth) {

        if (!log.containsKey(id)) {
            log.put(id, new EEW());
        }

        EEW eew = log.get(id);
        eew.set(id, index, maxInt, center, mag);

        M.say(eew.isChangeIndex());

        if (!eew.isChangeIndex()) {
            return;
        }


        // With andOr true, a report is dropped only if both values fall below their thresholds;
        // otherwise either one falling short drops it, e.g. maxInt below the threshold with mag
        // above it.
        if (Config.andOr) {
            if (Config.maxInt > maxInt && Config.mag > mag) {
                return;
            }
        } else {
            if (Config.maxInt > maxInt || Config.mag > mag) {
                return;
            }
        }


        // Since changeIndex defaults to true, any report reaching here passes unless that flag is
        // cleared.
        boolean change = Config.changeIndex;

        change |= Config.changeCenter && eew.isChangeCenter();
        change |= Config.changeMaxInt && eew.isChangeMaxInt();
        change |= Config.changeMag && eew.isChangeMag();


        if (!change) {
            return;
        }

        boolean keihoTF;

        // keiho 3 is dropped, 2 selects the warning template, and any other value selects the
        // forecast one.
        if (keiho == 3) {
            return;
        } else if (keiho == 2) {
            keihoTF = true;
        } else {
            keihoTF = false;
        }


        String send = Config.getFormat(keihoTF, mag, maxInt, last, index);

        // %maxInt 最大震度
        // %mag マグニチュード
        // %center 震央地名
        // %index 通過数

        send = send.replaceAll("%maxInt", M.maxInt2str(maxInt));
        send = send.replaceAll("%mag", mag + "");
        send = send.replaceAll("%center", center);
        send = send.replaceAll("%index", index + "");
        send = send.replaceAll("%time", time);
        send = send.replaceAll("%depth", depth);

        Bukkit.broadcastMessage(send);

        int lv = 1;
        long rtime = 2;

        if (lv > 15) {
            rtime = 1;
        }


        new BukkitRunnable() {
            int i = 0;

            @Override
            public void run() {

                if (i++ < lv) {
                    for (Player p : Bukkit.getServer().getOnlinePlayers()) {
                        p.playSound(p.getLocation(), "random.successful_hit", 1.0F, 1.0F);
                    }
                    return;
                }
                cancel();
            }

        }.runTaskTimer(Main.instance, 0, rtime);

    }
}
