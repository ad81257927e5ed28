// Stand-in for MPAndroidChart 2.x's BarLineScatterCandleDataSet (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class BarLineScatterCandleDataSet<T extends Entry> extends DataSet<T> {
    private int highLightColor = Color.rgb(255, 187, 115);

    public BarLineScatterCandleDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }
}
