// Stand-in for MPAndroidChart 2.x's ScatterDataSet (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;

import java.util.List;

public class ScatterDataSet extends LineScatterCandleRadarDataSet<Entry> {
    private ScatterChart.ScatterShape shape = ScatterChart.ScatterShape.SQUARE;
    private float shapeSize = 10f;

    public ScatterDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        this.shape = shape;
    }

    public ScatterChart.ScatterShape getScatterShape() {
        return shape;
    }

    public void setScatterShapeSize(float size) {
        // Kept raw, unlike MPAndroidChart, which converts the size from dp to pixels.
        shapeSize = size;
    }

    public float getScatterShapeSize() {
        return shapeSize;
    }
}
