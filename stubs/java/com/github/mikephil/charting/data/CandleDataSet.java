// Stand-in for MPAndroidChart 2.x's CandleDataSet (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

public class CandleDataSet extends LineScatterCandleRadarDataSet<CandleEntry> {
    private Integer shadowColor, decreasingColor, increasingColor;
    private float shadowWidth = 1.5f;
    private float bodySpace = 0.1f;
    private Paint.Style decreasingStyle = Paint.Style.FILL, increasingStyle = Paint.Style.STROKE;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    /** The colour of the high-low line; the set's colour until one is set. */
    public int getShadowColor() {
        return shadowColor == null ? getColor() : shadowColor;
    }

    public void setShadowWidth(float width) {
        shadowWidth = width;
    }

    public float getShadowWidth() {
        return shadowWidth;
    }

    public void setDecreasingColor(int color) {
        decreasingColor = color;
    }

    public int getDecreasingColor() {
        return decreasingColor == null ? getColor() : decreasingColor;
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    public int getIncreasingColor() {
        return increasingColor == null ? getColor() : increasingColor;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        decreasingStyle = style;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return decreasingStyle;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        increasingStyle = style;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return increasingStyle;
    }

    /** The share (0 to 0.45) of each x slot left empty on each side of a candle body. */
    public void setBodySpace(float space) {
        bodySpace = Math.max(0f, Math.min(0.45f, space));
    }

    public float getBodySpace() {
        return bodySpace;
    }
}
