// Stand-in for MPAndroidChart 2.x's ScatterChart (written from how the torveria wrappers call it).
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.ScatterData;

public class ScatterChart extends BarLineChartBase<ScatterData> {
    public enum ScatterShape {
        CROSS, TRIANGLE, CIRCLE, SQUARE
    }

    public ScatterChart(Context context) {
        super(context);
    }
}
