// Stand-in for MPAndroidChart 2.x's BubbleEntry (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {
    public BubbleEntry(int xIndex, float val, float size) {
        super(val, xIndex);
    }
}
