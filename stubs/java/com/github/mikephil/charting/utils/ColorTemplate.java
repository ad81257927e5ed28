// Stand-in for MPAndroidChart 2.x's ColorTemplate (written from how the torveria wrappers use it).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** Five light colours for data sets. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 230, 150), Color.rgb(250, 250, 160), Color.rgb(250, 210, 150),
            Color.rgb(150, 210, 240), Color.rgb(250, 160, 170)
    };
}
