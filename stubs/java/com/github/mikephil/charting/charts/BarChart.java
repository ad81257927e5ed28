// Stand-in for MPAndroidChart 2.x's BarChart (written from how the torveria wrappers call it).
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    /** Writes values above the bars (true) or inside their tops (false). */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Draws an arrow over the selected bar. */
    public void setDrawHighlightArrow(boolean enabled) {
        drawHighlightArrow = enabled;
    }
}
