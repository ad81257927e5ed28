// Stand-in for MPAndroidChart 2.x's LineScatterCandleRadarDataSet (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineScatterCandleRadarDataSet<T extends Entry> extends BarLineScatterCandleDataSet<T> {
    private float highlightLineWidth = 1f;

    public LineScatterCandleRadarDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    public void setHighlightLineWidth(float width) {
        // Kept raw, unlike MPAndroidChart, which converts this width from dp to pixels.
        highlightLineWidth = width;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }
}
