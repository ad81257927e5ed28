// Stand-in for MPAndroidChart 2.x's YAxis (written from how the torveria wrappers call it).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;

/** A value axis: its range is the data's, unless a minimum or maximum was given. */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private Float customMin, customMax;
    private boolean startAtZero = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private ValueFormatter valueFormatter;
    private float textAngle;

    public void setAxisMinValue(float min) {
        customMin = min;
    }

    public void setAxisMaxValue(float max) {
        customMax = max;
    }

    public Float getAxisMaxValue() {
        return customMax;
    }

    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    /** How many labels the axis shows (2 to 25); force draws exactly that many. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    /** The label text for a value: the formatter's, or the value with up to two decimals. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : new DecimalFormat("#,##0.##").format(value);
    }

    /** Turns the labels by this many degrees. */
    public void setYaxisTextAngle(float degrees) {
        textAngle = degrees;
    }

    public float getYaxisTextAngle() {
        return textAngle;
    }

    /** The axis range {min, max} for data from dataMin to dataMax: the given limits, else the data's with a little room, widened to whole label steps. */
    public float[] range(float dataMin, float dataMax) {
        // The library pads the data range by spaceTop and spaceBottom, 10 percent each by default,
        // and does not round the ends to label steps as this stub does.
        float min = customMin != null ? customMin : startAtZero ? Math.min(0f, dataMin) : dataMin;
        float max = customMax != null ? customMax : startAtZero ? Math.max(0f, dataMax) : dataMax;
        if (max <= min)
            max = min + 1f;
        float room = (max - min) * 0.05f, step = step(min, max);
        if (customMin == null)
            min = (float) Math.floor((min < 0 ? min - room : min) / step) * step;
        if (customMax == null)
            max = (float) Math.ceil((max > 0 ? max + room : max) / step) * step;
        return new float[]{min, max};
    }

    /** A round step (1, 2 or 5 times a power of ten) giving about the label count over min to max. */
    private float step(float min, float max) {
        double raw = (max - min) / (labelCount - 1), p = Math.pow(10, Math.floor(Math.log10(raw))), f = raw / p;
        return (float) ((f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * p);
    }

    /** The values that get a label over the range {min, max}: round steps, or exactly the label count when forced. */
    public float[] labels(float[] range) {
        float step = forceLabels ? (range[1] - range[0]) / (labelCount - 1) : step(range[0], range[1]);
        float first = forceLabels ? range[0] : (float) Math.ceil(range[0] / step) * step;
        int n = (int) Math.floor((range[1] - first) / step + 1e-3) + 1;
        float[] out = new float[Math.max(0, n)];
        for (int i = 0; i < out.length; i++)
            out[i] = first + i * step;
        return out;
    }
}
