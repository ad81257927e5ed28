// Stand-in for MPAndroidChart 2.x's LineDataSet (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> {
    private Integer circleColor;
    private float circleSize = 4f;
    private boolean drawCircleHole = true;
    private boolean drawCubic;
    private float cubicIntensity = 0.2f;
    private DashPathEffect dash;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** The circle colour; the line colour until one is set. */
    public int getCircleColor() {
        // Falls back to the line colour, unlike MPAndroidChart 2.x, which keeps a list of circle
        // colours that starts with a fixed light blue.
        return circleColor == null ? getColor() : circleColor;
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCubic(boolean enabled) {
        drawCubic = enabled;
    }

    public boolean isDrawCubicEnabled() {
        return drawCubic;
    }

    public void setCubicIntensity(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        dash = null;
    }

    public DashPathEffect getDashPathEffect() {
        return dash;
    }
}
