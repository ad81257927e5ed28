// Stand-in for MPAndroidChart 2.x's MarkerView (written from how MyMarkerView and the torveria wrappers use it).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** A view drawn by the chart over the selected value: its layout is inflated into it. */
public abstract class MarkerView extends RelativeLayout {
    private Chart<?> chart;

    public MarkerView(Context context, int layoutResource) {
        // Only inflates here; the library also measures and lays out the inflated view in its
        // constructor, while this stub does that on every draw.
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The chart that draws this marker (Chart.setMarkerView sets it). */
    public void setChartView(Chart<?> chart) {
        this.chart = chart;
    }

    public Chart<?> getChartView() {
        return chart;
    }

    /** Fills the views for the selected entry before the marker is drawn. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Where the marker's left edge sits from the value's point, in pixels. */
    public abstract int getXOffset();

    /** Where the marker's top edge sits from the value's point, in pixels. */
    public abstract int getYOffset();

    /** Lays the marker out at its wanted size and draws it with its offsets from the point (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.save();
        canvas.translate(x + getXOffset(), y + getYOffset());
        draw(canvas);
        canvas.restore();
    }
}
