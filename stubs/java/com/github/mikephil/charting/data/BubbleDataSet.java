// Stand-in for MPAndroidChart 2.x's BubbleDataSet (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import java.util.List;

public class BubbleDataSet extends BarLineScatterCandleDataSet<BubbleEntry> {
    public BubbleDataSet(List<BubbleEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setHighlightCircleWidth(float width) {
    }
}
