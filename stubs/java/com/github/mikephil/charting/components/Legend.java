// Stand-in for MPAndroidChart 2.x's Legend (written from how the torveria wrappers call it).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The legend's labels and colours: taken from the chart's data (a data set with one colour gives its label, a
 * data set with several colours gives one entry per colour with the x label), or the custom ones if given.
 */
public class Legend extends ComponentBase {
    public enum LegendPosition {
        RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, RIGHT_OF_CHART_INSIDE, LEFT_OF_CHART, LEFT_OF_CHART_CENTER,
        LEFT_OF_CHART_INSIDE, BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER, PIECHART_CENTER
    }

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f, xEntrySpace = 6f, yEntrySpace = 0f;
    private final List<Integer> colors = new ArrayList<Integer>();
    private final List<String> labels = new ArrayList<String>();
    private int[] customColors;
    private String[] customLabels;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    /** Colours and labels shown instead of the data's; null for either keeps the data's. */
    public void setCustom(int[] colors, String[] labels) {
        customColors = colors;
        customLabels = labels;
    }

    /** Takes the labels and colours from the chart's data (called by the chart when it gets data). */
    public void computeLegend(ChartData<?> data) {
        colors.clear();
        labels.clear();
        if (data == null)
            return;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            List<Integer> c = set.getColors();
            if (c.size() > 1) {
                for (int i = 0; i < c.size() && i < set.getEntryCount(); i++) {
                    int x = set.getYVals().get(i).getXIndex();
                    colors.add(c.get(i));
                    labels.add(x < data.getXVals().size() ? data.getXVals().get(x) : null);
                }
            } else {
                colors.add(set.getColor());
                labels.add(set.getLabel());
            }
        }
    }

    public List<Integer> getColors() {
        List<Integer> out = new ArrayList<Integer>();
        if (customColors != null && customLabels != null) {
            for (int c : customColors)
                out.add(c);
            return out;
        }
        return colors;
    }

    public List<String> getLabels() {
        if (customColors != null && customLabels != null) {
            List<String> out = new ArrayList<String>();
            for (String s : customLabels)
                out.add(s);
            return out;
        }
        return labels;
    }
}
