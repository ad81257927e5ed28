// Stand-in for MPAndroidChart 2.x's LineRadarDataSet (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends LineScatterCandleRadarDataSet<T> {
    private boolean drawFilled;
    private int fillColor = Color.rgb(100, 160, 220);
    private float lineWidth = 1.5f;

    public LineRadarDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setLineWidth(float width) {
        // Stored as given, unlike MPAndroidChart, which clamps the width to 0.2–10 and converts it
        // from dp to pixels.
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
