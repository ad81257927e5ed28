// Stand-in for MPAndroidChart 2.x's Highlight (written from how the torveria wrappers call it).
package com.github.mikephil.charting.highlight;

/** The selected value: its x index and the index of its data set. */
public class Highlight {
    private final int xIndex;
    private final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
