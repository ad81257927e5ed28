// Stand-in for MPAndroidChart 2.x's CandleData (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleData extends ChartData<CandleDataSet> {
    public CandleData() {
    }

    public CandleData(List<String> xVals, CandleDataSet dataSet) {
        super(xVals, dataSet);
    }
}
