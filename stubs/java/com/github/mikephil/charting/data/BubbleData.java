// Stand-in for MPAndroidChart 2.x's BubbleData (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

public class BubbleData extends ChartData<BubbleDataSet> {
    public BubbleData() {
    }
}
