// Stand-in for MPAndroidChart 2.x's CombinedData (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

/** Line data and bar data over the same x labels; its data sets are theirs, in the order they were given. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;

    public CombinedData(String[] xVals) {
        super(xVals);
    }

    public void setData(LineData data) {
        if (lineData != null)
            getDataSets().removeAll(lineData.getDataSets());
        lineData = data;
        if (data != null)
            getDataSets().addAll(data.getDataSets());
    }

    public void setData(BarData data) {
        if (barData != null)
            getDataSets().removeAll(barData.getDataSets());
        barData = data;
        if (data != null)
            getDataSets().addAll(data.getDataSets());
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }
}
