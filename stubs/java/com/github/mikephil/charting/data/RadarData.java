// Stand-in for MPAndroidChart 2.x's RadarData (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarData extends ChartData<RadarDataSet> {
    public RadarData(List<String> xVals, List<RadarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
