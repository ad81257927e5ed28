// Stand-in for MPAndroidChart 2.x's LineChart (written from how the torveria wrappers call it).
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }
}
