// Stand-in for MPAndroidChart 2.x's BubbleDataSet (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import java.util.List;

public class BubbleDataSet extends BarLineScatterCandleDataSet<BubbleEntry> {
    private float highlightCircleWidth = 2.5f;

    public BubbleDataSet(List<BubbleEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setHighlightCircleWidth(float width) {
        highlightCircleWidth = width;
    }

    public float getHighlightCircleWidth() {
        return highlightCircleWidth;
    }
}
