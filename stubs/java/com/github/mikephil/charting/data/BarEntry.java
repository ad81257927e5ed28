// Stand-in for MPAndroidChart 2.x's BarEntry (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
