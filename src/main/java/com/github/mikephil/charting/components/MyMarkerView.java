/*
 * Turns a highlighted entry into marker text. refreshContent writes either one formatted value or
 * a five-line candle summary into tvContent. The two offsets shift the view left by half its width
 * and up by its full height, so its bottom centre sits on the point.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MyValueFormatter;

import torveria.candleStickChartWrapper;

/**
 * The chart wrappers' marker: shows the selected entry's value, with the set number of digits, in the
 * TextView tvContent of its layout (custom_marker_view_1 to 4), centred above the value. A candle shows its date (the
 * chart's x label), open, high, low and close, each after the candle chart wrapper's marker text.
 */
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;
    private final MyValueFormatter formatter = new MyValueFormatter();

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout must contain a tvContent view, or every refresh fails on a null view.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public void setNumberOfDigits(int digits) {
        // The new digit count applies from the next refresh on, to all five candle values alike.
        formatter.setNumberOfDigits(digits);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry c = (CandleEntry) e;
            // The date is the chart data's x label at the entry's x index.
            tvContent.setText(candleStickChartWrapper.datetext + ": " + getChartView().getData().getXVals().get(e.getXIndex())
                    + "\n" + candleStickChartWrapper.opentext + ": " + formatter.getFormattedValue(c.getOpen())
                    + "\n" + candleStickChartWrapper.hightext + ": " + formatter.getFormattedValue(c.getHigh())
                    + "\n" + candleStickChartWrapper.lowtext + ": " + formatter.getFormattedValue(c.getLow())
                    + "\n" + candleStickChartWrapper.closetext + ": " + formatter.getFormattedValue(c.getClose()));
        } else
            tvContent.setText(formatter.getFormattedValue(e.getVal()));
    }

    @Override
    public int getXOffset() {
        // For a 120-pixel-wide marker this returns -60.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        return -getHeight();
    }
}
