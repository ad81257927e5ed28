// Stand-in for MPAndroidChart 2.x's BubbleEntry (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {
    private final float size;

    public BubbleEntry(int xIndex, float val, float size) {
        super(val, xIndex);
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}
