// Stand-in for MPAndroidChart 2.x's ValueFormatter (written from how the torveria wrappers and MyValueFormatter use it).
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
