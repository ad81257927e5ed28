// Stand-in for MPAndroidChart 2.x's CandleStickChart (written from how the torveria wrappers call it).
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.CandleData;

public class CandleStickChart extends BarLineChartBase<CandleData> {
    public CandleStickChart(Context context) {
        super(context);
    }
}
