// Stand-in for MPAndroidChart 2.x's RadarChart (written from how the torveria wrappers call it).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/** Each data set as a polygon over a web of one spoke per x label. */
public class RadarChart extends PieRadarChartBase<RadarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private boolean drawWeb = true;
    private int webColor = Color.rgb(122, 122, 122), webColorInner = Color.rgb(122, 122, 122), webAlpha = 150;
    private float webLineWidth = 1.5f, webLineWidthInner = 0.75f;
    private float[] range = {0, 1};

    public RadarChart(Context context) {
        super(context);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setDrawWeb(boolean enabled) {
        drawWeb = enabled;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    // ---- geometry

    @Override
    protected void layoutContent() {
        super.layoutContent();
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (RadarDataSet set : data.getDataSets())
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        range = min == Float.MAX_VALUE ? yAxis.range(0, 0) : yAxis.range(min, max);
    }

    private float radius() {
        return Math.max(0, Math.min(content.width(), content.height()) / 2 - dp(xAxis.getTextSize()) * 2);
    }

    private float sliceAngle() {
        return 360f / Math.max(1, data.getXValCount());
    }

    private PointF point(int xIndex, float val) {
        double a = Math.toRadians(rotationAngle + xIndex * sliceAngle());
        float d = Math.max(0, (val - range[0]) / (range[1] - range[0])) * radius();
        return new PointF(content.centerX() + (float) Math.cos(a) * d, content.centerY() + (float) Math.sin(a) * d);
    }

    @Override
    protected PointF getPosition(int dataSetIndex, Entry e) {
        return point(e.getXIndex(), e.getVal());
    }

    /** The spoke nearest the touch, and of the data sets with a value there the one drawn nearest the touch. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        int n = data.getXValCount();
        if (n == 0 || Math.hypot(x - content.centerX(), y - content.centerY()) > radius() + dp(10))
            return null;
        int xIndex = Math.round(((angleOf(x, y) - rotationAngle + 720f) % 360f) / sliceAngle()) % n;
        Highlight best = null;
        double bestD = Double.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            Entry e = data.getDataSetByIndex(i).getEntryForXIndex(xIndex);
            if (e == null)
                continue;
            PointF p = point(xIndex, e.getVal());
            double d = Math.hypot(p.x - x, p.y - y);
            if (d < bestD) {
                bestD = d;
                best = new Highlight(xIndex, i);
            }
        }
        return best;
    }

    // ---- drawing

    @Override
    protected void drawChart(Canvas c) {
        int n = data.getXValCount();
        float[] rings = yAxis.labels(range);
        if (drawWeb) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(webColor);
            paint.setAlpha(webAlpha);
            paint.setStrokeWidth(dp(webLineWidth));
            for (int i = 0; i < n; i++) {
                PointF p = point(i, range[1]);
                c.drawLine(content.centerX(), content.centerY(), p.x, p.y, paint);
            }
            paint.setColor(webColorInner);
            paint.setAlpha(webAlpha);
            paint.setStrokeWidth(dp(webLineWidthInner));
            for (float v : rings) {
                for (int i = 0; i < n; i++) {
                    PointF a = point(i, v), b = point((i + 1) % n, v);
                    c.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            }
            paint.setAlpha(255);
        }
        if (yAxis.isEnabled()) {
            textPaint.setTextSize(dp(yAxis.getTextSize()));
            textPaint.setColor(yAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (float v : rings) {
                PointF p = point(0, v);
                c.drawText(yAxis.getFormattedLabel(v), p.x + dp(2), p.y, textPaint);
            }
        }
        if (xAxis.isEnabled()) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            List<String> xVals = data.getXVals();
            float out = range[1] + (range[1] - range[0]) * dp(xAxis.getTextSize()) / Math.max(1, radius());
            for (int i = 0; i < xVals.size(); i++) {
                PointF p = point(i, out);
                if (xVals.get(i) != null)
                    c.drawText(xVals.get(i), p.x, p.y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
        for (RadarDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry e : set.getYVals()) {
                PointF p = point(e.getXIndex(), range[0] + (e.getVal() - range[0]) * phaseY);
                if (path.isEmpty())
                    path.moveTo(p.x, p.y);
                else
                    path.lineTo(p.x, p.y);
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                // The fill alpha is fixed at 85 in this stub, while MPAndroidChart takes it from
                // the data set's own fill alpha, which starts at 85 but can be changed.
                paint.setAlpha(85);
                c.drawPath(path, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            c.drawPath(path, paint);
            if (set.isDrawValuesEnabled())
                for (Entry e : set.getYVals()) {
                    PointF p = point(e.getXIndex(), e.getVal());
                    drawValue(c, set, e.getVal(), p.x, p.y - dp(5));
                }
        }
        Highlight[] highs = getHighlighted();
        if (highs != null)
            for (Highlight h : highs) {
                Entry e = getEntry(h);
                RadarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
                if (e == null)
                    continue;
                PointF p = point(e.getXIndex(), e.getVal());
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getHighLightColor());
                paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
                c.drawCircle(p.x, p.y, dp(5), paint);
            }
    }
}
