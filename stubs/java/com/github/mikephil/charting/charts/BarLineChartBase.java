// Stand-in for MPAndroidChart 2.x's BarLineChartBase (written from how the torveria wrappers call it): axes, grid, and the plain drawing of bars, lines, points and candles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleDataSet;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineScatterCandleRadarDataSet;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/** A chart with an x axis of labelled places and a left and a right value axis. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private int maxVisibleCount = 100;
    private boolean pinchZoom, dragEnabled = true, scaleXEnabled = true, scaleYEnabled = true, doubleTapToZoom = true;
    private boolean drawGridBackground = true, drawBorders;
    private int gridBackgroundColor = Color.rgb(240, 240, 240), borderColor = Color.BLACK;
    private float borderWidth = 1f;
    protected boolean drawBarShadow, drawValueAboveBar = true, drawHighlightArrow;
    private boolean valuesShown;
    private float[] leftRange = {0, 1}, rightRange = {0, 1};
    private float slot = 1, xLabelW;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Values are written only while the chart has at most this many entries. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** Draws a grey full-height shadow behind each bar (bar and combined charts). */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** A drag reports a translation to the gesture listener when dragging is on (the chart does not zoom, so nothing moves). */
    @Override
    protected void onDrag(MotionEvent e, float distanceX, float distanceY) {
        // MPAndroidChart pans on a drag once zoomed, and zooms on pinch or double tap; this stub
        // never zooms or pans, so the pinch, scale and double-tap flags are only stored and read
        // back.
        if (dragEnabled && gestureListener != null)
            gestureListener.onChartTranslate(e, -distanceX, -distanceY);
    }

    // ---- geometry

    private static float low(Entry e) {
        return e instanceof CandleEntry ? ((CandleEntry) e).getLow() : e.getVal();
    }

    private static float high(Entry e) {
        return e instanceof CandleEntry ? ((CandleEntry) e).getHigh() : e.getVal();
    }

    /** Works out the value ranges of both axes (each from the data sets that use it, or from all). */
    private void computeRanges() {
        for (YAxis.AxisDependency dep : YAxis.AxisDependency.values()) {
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
            for (int pass = 0; pass < 2 && min == Float.MAX_VALUE; pass++)
                for (DataSet<? extends Entry> set : data.getDataSets())
                    if (pass == 1 || set.getAxisDependency() == dep)
                        for (Entry e : set.getYVals()) {
                            min = Math.min(min, low(e));
                            max = Math.max(max, high(e));
                        }
            if (min == Float.MAX_VALUE)
                min = max = 0;
            if (dep == YAxis.AxisDependency.LEFT)
                leftRange = axisLeft.range(min, max);
            else
                rightRange = axisRight.range(min, max);
        }
        slot = content.width() / Math.max(1, data.getXValCount());
    }

    protected float xPix(float xIndex) {
        return content.left + (xIndex + 0.5f) * slot;
    }

    protected float yPix(DataSet<? extends Entry> set, float v) {
        float[] r = rangeOf(set);
        return yPix(r, r[0] + (v - r[0]) * phaseY);
    }

    private float yPix(float[] r, float v) {
        return content.bottom - (v - r[0]) / (r[1] - r[0]) * content.height();
    }

    /** The bar data when the chart has bars. */
    private BarData barData() {
        return data instanceof BarData ? (BarData) data : data instanceof CombinedData ? ((CombinedData) data).getBarData() : null;
    }

    /** The rectangle of a bar: bars of several data sets stand side by side in their x place. */
    private RectF barRect(BarDataSet set, Entry e) {
        BarData bd = barData();
        int count = bd == null ? 1 : Math.max(1, bd.getDataSetCount());
        int k = bd == null ? 0 : Math.max(0, bd.getDataSets().indexOf(set));
        float groupW = slot * (1 - set.getBarSpacePercent() / 100f);
        float left = content.left + e.getXIndex() * slot + (slot - groupW) / 2 + k * groupW / count;
        float base = baseline(set);
        float top = yPix(set, e.getVal());
        return new RectF(left, Math.min(top, base), left + groupW / count, Math.max(top, base));
    }

    /** Where the set's bars and fills start: at 0, or the axis end nearest to it. */
    private float baseline(DataSet<? extends Entry> set) {
        return yPix(set, Math.max(rangeOf(set)[0], Math.min(0f, rangeOf(set)[1])));
    }

    private float[] rangeOf(DataSet<? extends Entry> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightRange : leftRange;
    }

    @Override
    protected PointF getPosition(int dataSetIndex, Entry e) {
        DataSet<? extends Entry> set = data.getDataSetByIndex(dataSetIndex);
        if (set instanceof BarDataSet) {
            RectF r = barRect((BarDataSet) set, e);
            return new PointF(r.centerX(), e.getVal() >= 0 ? r.top : r.bottom);
        }
        return new PointF(xPix(e.getXIndex()), yPix(set, e.getVal()));
    }

    /** The x place under the touch, and of the data sets with a value there the one drawn nearest the touch. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!content.contains(x, y))
            return null;
        int xIndex = (int) ((x - content.left) / slot);
        Highlight best = null;
        float bestD = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            Entry e = data.getDataSetByIndex(i).getEntryForXIndex(xIndex);
            if (e == null)
                continue;
            PointF p = getPosition(i, e);
            float d = Math.abs(p.y - y) + Math.abs(p.x - x);
            if (d < bestD) {
                bestD = d;
                best = new Highlight(xIndex, i);
            }
        }
        return best;
    }

    // ---- drawing

    @Override
    protected void layoutContent() {
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        xLabelW = 0;
        for (String s : data.getXVals())
            xLabelW = Math.max(xLabelW, s == null ? 0 : textPaint.measureText(s));
        double a = Math.toRadians(xAxis.getXaxisTextAngle());
        float xLabelH = !xAxis.isEnabled() ? 0 : (float) (Math.abs(Math.sin(a)) * xLabelW + Math.abs(Math.cos(a)) * textPaint.getFontSpacing()) + dp(4);
        XAxis.XAxisPosition xp = xAxis.getPosition();
        boolean top = xp == XAxis.XAxisPosition.TOP || xp == XAxis.XAxisPosition.BOTH_SIDED;
        boolean bottom = xp == XAxis.XAxisPosition.BOTTOM || xp == XAxis.XAxisPosition.BOTH_SIDED;
        content.set(legendLeft, dp(10) + (top ? xLabelH : 0), getWidth() - legendRight, getHeight() - legendBottom - dp(10) - (bottom ? xLabelH : 0));
        computeRanges();
        float leftW = axisWidth(axisLeft, leftRange), rightW = axisWidth(axisRight, rightRange);
        content.left += leftW;
        content.right -= rightW;
        computeRanges();
    }

    @Override
    protected void drawChart(Canvas c) {
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            c.drawRect(content, paint);
        }
        drawYAxis(c, axisLeft, leftRange, true);
        drawYAxis(c, axisRight, rightRange, false);
        drawXAxis(c, data.getXVals());
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(dp(borderWidth));
            c.drawRect(content, paint);
        }
        c.save();
        c.clipRect(content.left, content.top - dp(10), content.right, content.bottom);
        valuesShown = drawValues();
        drawData(c);
        drawHighlights(c);
        c.restore();
    }

    private float axisWidth(YAxis axis, float[] range) {
        if (!axis.isEnabled())
            return dp(10);
        textPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0;
        for (float v : axis.labels(range))
            w = Math.max(w, textPaint.measureText(axis.getFormattedLabel(v)));
        return w + dp(8);
    }

    private void drawYAxis(Canvas c, YAxis axis, float[] range, boolean left) {
        if (axis.isDrawGridLinesEnabled() && axis.isEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getGridColor());
            // A fixed 0.5dp width here; the library draws grid lines with the width set on the
            // axis.
            paint.setStrokeWidth(dp(0.5f));
            paint.setPathEffect(axis.getGridDashPathEffect());
            for (float v : axis.labels(range)) {
                float y = yPix(range, v);
                c.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setPathEffect(null);
        }
        if (!axis.isEnabled())
            return;
        if (axis.isDrawAxisLineEnabled()) {
            // Always grey and 1dp here; the library draws the axis line in the colour and width
            // set on the axis.
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1));
            float x = left ? content.left : content.right;
            c.drawLine(x, content.top, x, content.bottom, paint);
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : axis.labels(range)) {
            float x = left ? content.left - dp(4) : content.right + dp(4);
            float y = yPix(range, v) - (textPaint.ascent() + textPaint.descent()) / 2;
            c.save();
            c.rotate(axis.getYaxisTextAngle(), x, y);
            c.drawText(axis.getFormattedLabel(v), x, y, textPaint);
            c.restore();
        }
    }

    private void drawXAxis(Canvas c, List<String> xVals) {
        if (!xAxis.isEnabled())
            return;
        int n = data.getXValCount();
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(dp(0.5f));
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            for (int i = 0; i < n; i++)
                c.drawLine(xPix(i), content.top, xPix(i), content.bottom, paint);
            paint.setPathEffect(null);
        }
        XAxis.XAxisPosition p = xAxis.getPosition();
        if (xAxis.isDrawAxisLineEnabled()) {
            // Same fixed grey and width as the y axis lines, whatever colour and width the x axis
            // was given.
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1));
            if (p != XAxis.XAxisPosition.TOP && p != XAxis.XAxisPosition.TOP_INSIDE)
                c.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            if (p != XAxis.XAxisPosition.BOTTOM && p != XAxis.XAxisPosition.BOTTOM_INSIDE)
                c.drawLine(content.left, content.top, content.right, content.top, paint);
        }
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        int step = xAxis.getLabelsToSkip() >= 0 ? xAxis.getLabelsToSkip() + 1
                : Math.max(1, (int) Math.ceil((xLabelW + xAxis.getSpaceBetweenLabels() * textPaint.measureText("w")) / slot));
        float h = textPaint.getFontSpacing();
        for (int i = 0; i < xVals.size(); i += step) {
            if (xVals.get(i) == null)
                continue;
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED)
                xLabel(c, xVals.get(i), xPix(i), content.bottom + dp(2) + h);
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED)
                xLabel(c, xVals.get(i), xPix(i), content.top - dp(4));
            if (p == XAxis.XAxisPosition.BOTTOM_INSIDE)
                xLabel(c, xVals.get(i), xPix(i), content.bottom - dp(4));
            if (p == XAxis.XAxisPosition.TOP_INSIDE)
                xLabel(c, xVals.get(i), xPix(i), content.top + dp(2) + h);
        }
    }

    private void xLabel(Canvas c, String s, float x, float y) {
        c.save();
        c.rotate(xAxis.getXaxisTextAngle(), x, y);
        c.drawText(s, x, y, textPaint);
        c.restore();
    }

    /** Values are written only while the chart holds at most the max visible count of entries. */
    private boolean drawValues() {
        int count = 0;
        for (DataSet<? extends Entry> set : data.getDataSets())
            count += set.getEntryCount();
        return count <= maxVisibleCount;
    }

    /** Draws every data set as its kind says; the combined chart draws them in its order. */
    protected void drawData(Canvas c) {
        for (int i = 0; i < data.getDataSetCount(); i++)
            drawSet(c, data.getDataSetByIndex(i));
    }

    protected void drawSet(Canvas c, DataSet<? extends Entry> set) {
        if (set instanceof BarDataSet)
            drawBars(c, (BarDataSet) set);
        else if (set instanceof LineDataSet)
            drawLine(c, (LineDataSet) set);
        else if (set instanceof ScatterDataSet)
            drawScatter(c, (ScatterDataSet) set);
        else if (set instanceof CandleDataSet)
            drawCandles(c, (CandleDataSet) set);
    }

    private boolean shown(Entry e) {
        return e.getXIndex() < data.getXValCount() * phaseX;
    }

    private void drawBars(Canvas c, BarDataSet set) {
        paint.setStyle(Paint.Style.FILL);
        List<BarEntry> entries = set.getYVals();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (!shown(e))
                continue;
            RectF r = barRect(set, e);
            if (drawBarShadow) {
                // A fixed grey here; the library's BarDataSet carries its own bar shadow colour.
                paint.setColor(Color.rgb(215, 215, 215));
                c.drawRect(r.left, content.top, r.right, content.bottom, paint);
            }
            paint.setColor(set.getColor(i));
            c.drawRect(r, paint);
            if (set.isDrawValuesEnabled() && valuesShown) {
                boolean up = e.getVal() >= 0;
                float textH = dp(set.getValueTextSize()) + dp(2);
                float y = drawValueAboveBar ? (up ? r.top - dp(4) : r.bottom + textH) : (up ? r.top + textH : r.bottom - dp(4));
                drawValue(c, set, e.getVal(), r.centerX(), y);
            }
        }
    }

    private void drawLine(Canvas c, LineDataSet set) {
        Path path = new Path();
        PointF prev = null, first = null;
        for (Entry e : set.getYVals()) {
            if (!shown(e))
                continue;
            PointF p = new PointF(xPix(e.getXIndex()), yPix(set, e.getVal()));
            if (prev == null) {
                path.moveTo(p.x, p.y);
                first = p;
            } else if (set.isDrawCubicEnabled()) {
                float d = (p.x - prev.x) * set.getCubicIntensity();
                path.cubicTo(prev.x + d, prev.y, p.x - d, p.y, p.x, p.y);
            } else
                path.lineTo(p.x, p.y);
            prev = p;
        }
        if (prev == null)
            return;
        if (set.isDrawFilledEnabled()) {
            float base = baseline(set);
            Path fill = new Path(path);
            fill.lineTo(prev.x, base);
            fill.lineTo(first.x, base);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            // A fixed alpha here; the library takes it from the line data set's fill alpha
            // setting.
            paint.setAlpha(85);
            c.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setPathEffect(set.getDashPathEffect());
        c.drawPath(path, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getYVals()) {
            if (!shown(e))
                continue;
            float x = xPix(e.getXIndex()), y = yPix(set, e.getVal());
            paint.setColor(set.getCircleColor());
            c.drawCircle(x, y, dp(set.getCircleSize()), paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                c.drawCircle(x, y, dp(set.getCircleSize()) / 2, paint);
            }
            if (set.isDrawValuesEnabled() && valuesShown)
                drawValue(c, set, e.getVal(), x, y - dp(set.getCircleSize()) - dp(4));
        }
    }

    private void drawScatter(Canvas c, ScatterDataSet set) {
        float s = dp(set.getScatterShapeSize()) / 2;
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(1.5f));
        for (Entry e : set.getYVals()) {
            if (!shown(e))
                continue;
            float x = xPix(e.getXIndex()), y = yPix(set, e.getVal());
            paint.setStyle(Paint.Style.FILL);
            switch (set.getScatterShape()) {
                case CIRCLE:
                    c.drawCircle(x, y, s, paint);
                    break;
                case TRIANGLE:
                    Path t = new Path();
                    t.moveTo(x, y - s);
                    t.lineTo(x + s, y + s);
                    t.lineTo(x - s, y + s);
                    t.close();
                    c.drawPath(t, paint);
                    break;
                case CROSS:
                    paint.setStyle(Paint.Style.STROKE);
                    c.drawLine(x - s, y, x + s, y, paint);
                    c.drawLine(x, y - s, x, y + s, paint);
                    break;
                default:
                    c.drawRect(x - s, y - s, x + s, y + s, paint);
            }
            if (set.isDrawValuesEnabled() && valuesShown)
                drawValue(c, set, e.getVal(), x, y - s - dp(4));
        }
    }

    private void drawCandles(Canvas c, CandleDataSet set) {
        for (CandleEntry e : set.getYVals()) {
            if (!shown(e))
                continue;
            float x = xPix(e.getXIndex());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getShadowColor());
            paint.setStrokeWidth(dp(set.getShadowWidth()));
            c.drawLine(x, yPix(set, e.getHigh()), x, yPix(set, e.getLow()), paint);
            float half = slot * (0.5f - set.getBodySpace());
            float open = yPix(set, e.getOpen()), close = yPix(set, e.getClose());
            boolean up = e.getClose() > e.getOpen();
            paint.setColor(up ? set.getIncreasingColor() : e.getClose() < e.getOpen() ? set.getDecreasingColor() : set.getShadowColor());
            paint.setStyle(up ? set.getIncreasingPaintStyle() : set.getDecreasingPaintStyle());
            paint.setStrokeWidth(dp(1));
            c.drawRect(x - half, Math.min(open, close), x + half, Math.max(open, close) + (open == close ? dp(1) : 0), paint);
            if (set.isDrawValuesEnabled() && valuesShown)
                drawValue(c, set, e.getVal(), x, yPix(set, e.getHigh()) - dp(4));
        }
    }

    private void drawHighlights(Canvas c) {
        Highlight[] highs = getHighlighted();
        if (highs == null)
            return;
        for (Highlight h : highs) {
            DataSet<? extends Entry> set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = getEntry(h);
            if (e == null || !(set instanceof BarLineScatterCandleDataSet))
                continue;
            paint.setColor(((BarLineScatterCandleDataSet<?>) set).getHighLightColor());
            PointF p = getPosition(h.getDataSetIndex(), e);
            if (set instanceof BarDataSet) {
                paint.setStyle(Paint.Style.FILL);
                // A fixed alpha here; the library uses the bar data set's highlight alpha.
                paint.setAlpha(120);
                c.drawRect(barRect((BarDataSet) set, e), paint);
                paint.setAlpha(255);
                if (drawHighlightArrow) {
                    Path arrow = new Path();
                    arrow.moveTo(p.x, p.y - dp(2));
                    arrow.lineTo(p.x - dp(5), p.y - dp(10));
                    arrow.lineTo(p.x + dp(5), p.y - dp(10));
                    arrow.close();
                    c.drawPath(arrow, paint);
                }
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(set instanceof LineScatterCandleRadarDataSet ? ((LineScatterCandleRadarDataSet<?>) set).getHighlightLineWidth() : 1f));
                c.drawLine(p.x, content.top, p.x, content.bottom, paint);
                c.drawLine(content.left, p.y, content.right, p.y, paint);
            }
        }
    }
}
