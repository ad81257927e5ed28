package com.github.mikephil.charting.components;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MyValueFormatter;

/**
 * The chart wrappers' marker: shows the selected entry's value, with the set number of digits, in the
 * TextView tvContent of its layout (custom_marker_view_1 to 4), centred above the value.
 */
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;
    private final MyValueFormatter formatter = new MyValueFormatter();

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public void setNumberOfDigits(int digits) {
        formatter.setNumberOfDigits(digits);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(formatter.getFormattedValue(e.getVal()));
    }

    @Override
    public int getXOffset() {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        return -getHeight();
    }
}
