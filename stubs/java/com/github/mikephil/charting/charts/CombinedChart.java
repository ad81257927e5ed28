// Stand-in for MPAndroidChart 2.x's CombinedChart (written from how the torveria wrappers call it).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** Bars and lines in one chart, drawn in the draw order given (bars first, then lines, until one is given). */
public class CombinedChart extends BarLineChartBase<CombinedData> {
    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};

    public CombinedChart(Context context) {
        super(context);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0)
            drawOrder = order;
    }

    @Override
    protected void drawData(Canvas c) {
        for (DrawOrder o : drawOrder) {
            // Only bar and line data are drawn here, and BUBBLE, CANDLE and SCATTER in the order
            // draw nothing, unlike MPAndroidChart's CombinedChart, which also draws bubble, candle
            // and scatter data.
            ChartData<?> part = o == DrawOrder.BAR ? data.getBarData() : o == DrawOrder.LINE ? data.getLineData() : null;
            if (part != null)
                for (DataSet<? extends Entry> set : part.getDataSets())
                    drawSet(c, set);
        }
    }
}
