// Stand-in for MPAndroidChart 2.x's PercentFormatter (written from how the torveria wrappers use it).
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/** Shows a value with one decimal and a percent sign. */
public class PercentFormatter implements ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
