// Stand-in for MPAndroidChart 2.x's PieDataSet (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** The gap between slices, in degrees. */
    public void setSliceSpace(float degrees) {
        // Stored unclamped, unlike MPAndroidChart 2.x, which keeps the gap within 0–45 degrees.
        sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far a selected slice stands out, in dp. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
