// Stand-in for MPAndroidChart 2.x's Entry (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

/** One value at an x index. */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
