// Stand-in for MPAndroidChart 2.x's ChartData (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The x labels and the data sets of a chart; the value settings given here go to every data set. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<String> xVals;
    private final List<T> dataSets;

    public ChartData() {
        this(new ArrayList<String>(), new ArrayList<T>());
    }

    public ChartData(String[] xVals) {
        this(xVals == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(xVals)), new ArrayList<T>());
    }

    public ChartData(List<String> xVals, T dataSet) {
        this(xVals, new ArrayList<T>());
        dataSets.add(dataSet);
    }

    /**
     * Unlike the library, this takes any number of entries per set, where the library throws
     * IllegalArgumentException when a set has more entries than there are x labels.
     */
    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public void addDataSet(T set) {
        if (set != null)
            dataSets.add(set);
    }

    /** How many x places the chart has: the labels, or more if an entry lies beyond them. */
    public int getXValCount() {
        // Grows past the label count when an entry lies beyond the labels, while the library's
        // count is the number of x labels alone.
        int n = xVals.size();
        for (T set : dataSets)
            for (Entry e : set.getYVals())
                n = Math.max(n, e.getXIndex() + 1);
        return n;
    }

    public void setValueFormatter(ValueFormatter f) {
        for (T set : dataSets)
            set.setValueFormatter(f);
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets)
            set.setValueTextSize(size);
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets)
            set.setValueTextColor(color);
    }

    public void setValueTypeface(Typeface tf) {
        for (T set : dataSets)
            set.setValueTypeface(tf);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets)
            set.setDrawValues(enabled);
    }
}
