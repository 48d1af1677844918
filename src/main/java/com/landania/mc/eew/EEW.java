/*
 * Tracks the latest report for one earthquake id alongside the previous values, so callers can ask
 * which fields changed in the most recent set() call and when it arrived.
 */
package com.landania.mc.eew;

import java.util.Objects;

public class EEW {

    private int index = 0;
    private int maxInt = 0;
    private String center = null;
    private double mag = 0;

    private int index_old = 0;
    private int maxInt_old = 0;
    private String center_old = null;
    private double mag_old = 0;

    private long lastUpdate = System.currentTimeMillis();

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    /**
     * Shifts the current values into the _old fields before overwriting, so every change check
     * compares against the immediately preceding report.
     */
    public void set(String id, int index, int maxInt, String center, double mag) {
        this.index_old = this.index;
        this.maxInt_old = this.maxInt;
        this.center_old = this.center;
        this.mag_old = this.mag;

        this.index = index;
        this.maxInt = maxInt;
        this.center = center;
        this.mag = mag;
        this.lastUpdate = System.currentTimeMillis();
    }

    public boolean isChangeIndex() {
        // Only a higher index counts, so a repeated or out-of-order report (e.g. index 3 after 4)
        // reads as unchanged.
        if (this.index > this.index_old) {
            return true;
        }
        return false;
    }

    public boolean isChangeMaxInt() {
        if (this.maxInt != this.maxInt_old) {
            return true;
        }
        return false;
    }

    public boolean isChangeCenter() {
        if (!Objects.equals(this.center, this.center_old)) {
            return true;
        }
        return false;
    }

    public boolean isChangeMag() {
        if (this.mag != this.mag_old) {
            return true;
        }
        return false;
    }

    public boolean canDelete() {
        // True once an hour (3,600,000 ms) has passed since the last set() or since construction.
        if ((System.currentTimeMillis() - this.lastUpdate) > (60 * 60 * 1000)) {
            return true;
        }
        return false;
    }

}
