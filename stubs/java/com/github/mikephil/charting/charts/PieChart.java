// Stand-in for MPAndroidChart 2.x's PieChart (written from how the torveria wrappers call it).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/** The entries of the first data set as slices of a circle, with a hole and a centre text. */
public class PieChart extends PieRadarChartBase<PieData> {
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, centerTextColor = Color.BLACK;
    private int transparentCircleAlpha = 100;
    private boolean holeTransparent, drawHole = true, drawCenterText = true, drawSliceText = true;
    private boolean drawRoundedSlices, usePercentValues, centerTextWordWrap;
    private String centerText = "";
    private float centerTextSizePx = -1f, holeRadius = 50f, transparentCircleRadius = 55f, centerTextRadiusPercent = 100f;

    public PieChart(Context context) {
        super(context);
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Leaves the hole see-through instead of filled with the hole colour. */
    public void setHoleColorTransparent(boolean enabled) {
        holeTransparent = enabled;
    }

    public boolean isHoleTransparent() {
        return holeTransparent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
    }

    public String getCenterText() {
        return centerText;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return drawCenterText;
    }

    /** The centre text size in dp. */
    public void setCenterTextSize(float size) {
        centerTextSizePx = dp(size);
    }

    public void setCenterTextSizePixels(float size) {
        centerTextSizePx = size;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** The hole's radius in percent of the pie's. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** The radius, in percent of the pie's, of the half-transparent ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Writes each slice's x label on it. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public boolean isDrawSliceTextEnabled() {
        return drawSliceText;
    }

    public boolean isDrawRoundedSlicesEnabled() {
        return drawRoundedSlices;
    }

    /** Writes each slice's share of the whole (in percent) instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setCenterTextWordWrapEnabled(boolean enabled) {
        centerTextWordWrap = enabled;
    }

    public boolean isCenterTextWordWrapEnabled() {
        return centerTextWordWrap;
    }

    /** How much of the hole's width, in percent, the wrapped centre text may take. */
    public void setCenterTextRadiusPercent(float percent) {
        centerTextRadiusPercent = percent;
    }

    public float getCenterTextRadiusPercent() {
        return centerTextRadiusPercent;
    }

    // ---- geometry

    private PieDataSet set() {
        return data.getDataSetByIndex(0);
    }

    private float total() {
        float t = 0;
        for (Entry e : set().getYVals())
            t += Math.abs(e.getVal());
        return t == 0 ? 1 : t;
    }

    private float radius() {
        return Math.max(0, Math.min(content.width(), content.height()) / 2 - dp(set().getSelectionShift()));
    }

    /** The start angle and sweep of slice i. */
    private float[] slice(int i) {
        float total = total(), angle = rotationAngle;
        List<Entry> entries = set().getYVals();
        for (int k = 0; k < i; k++)
            angle += Math.abs(entries.get(k).getVal()) / total * 360f * phaseY;
        return new float[]{angle, Math.abs(entries.get(i).getVal()) / total * 360f * phaseY};
    }

    /** Where a slice's text goes: halfway across the ring (or 70% out without a hole). */
    private PointF textPoint(int i) {
        float[] s = slice(i);
        float r = radius(), d = drawHole ? r * (1 + holeRadius / 100f) / 2 : r * 0.7f;
        double a = Math.toRadians(s[0] + s[1] / 2);
        return new PointF(content.centerX() + (float) Math.cos(a) * d, content.centerY() + (float) Math.sin(a) * d);
    }

    @Override
    protected PointF getPosition(int dataSetIndex, Entry e) {
        return textPoint(set().getYVals().indexOf(e));
    }

    /** The slice under the point, if the point is on the ring. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float d = (float) Math.hypot(x - content.centerX(), y - content.centerY()), r = radius();
        if (d > r + dp(set().getSelectionShift()) || (drawHole && d < r * holeRadius / 100f))
            return null;
        float a = angleOf(x, y);
        List<Entry> entries = set().getYVals();
        for (int i = 0; i < entries.size(); i++) {
            float[] s = slice(i);
            if ((a - s[0] + 720f) % 360f < s[1])
                return new Highlight(entries.get(i).getXIndex(), 0);
        }
        return null;
    }

    // ---- drawing

    @Override
    protected void drawChart(Canvas c) {
        PieDataSet set = set();
        List<Entry> entries = set.getYVals();
        float r = radius(), cx = content.centerX(), cy = content.centerY(), total = total();
        Highlight[] highs = getHighlighted();
        int layer = c.saveLayer(null, null);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float[] s = slice(i);
            float shift = 0;
            if (highs != null)
                for (Highlight h : highs)
                    if (h.getXIndex() == entries.get(i).getXIndex())
                        shift = dp(set.getSelectionShift());
            double mid = Math.toRadians(s[0] + s[1] / 2);
            float dx = (float) Math.cos(mid) * shift, dy = (float) Math.sin(mid) * shift;
            paint.setColor(set.getColor(i));
            float gap = Math.min(set.getSliceSpace(), s[1]);
            c.drawArc(new RectF(cx - r + dx, cy - r + dy, cx + r + dx, cy + r + dy), s[0] + gap / 2, s[1] - gap, true, paint);
        }
        if (drawHole) {
            if (holeTransparent) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                c.drawCircle(cx, cy, r * holeRadius / 100f, paint);
                paint.setXfermode(null);
            } else {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                c.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
                paint.setColor(holeColor);
                c.drawCircle(cx, cy, r * holeRadius / 100f, paint);
            }
        }
        c.restoreToCount(layer);
        for (int i = 0; i < entries.size(); i++) {
            PointF p = textPoint(i);
            float val = entries.get(i).getVal();
            int x = entries.get(i).getXIndex();
            boolean label = drawSliceText && x < data.getXVals().size() && data.getXVals().get(x) != null;
            if (set.isDrawValuesEnabled())
                drawValue(c, set, usePercentValues ? val / total * 100f : val, p.x, label ? p.y : p.y + dp(set.getValueTextSize()) / 2);
            if (label) {
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                c.drawText(data.getXVals().get(x), p.x, p.y + textPaint.getFontSpacing(), textPaint);
            }
        }
        if (drawCenterText && !centerText.isEmpty()) {
            TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            tp.setColor(centerTextColor);
            tp.setTextSize(centerTextSizePx > 0 ? centerTextSizePx : dp(12));
            float w = 0;
            if (centerTextWordWrap)
                w = 2 * r * (drawHole ? holeRadius / 100f : 1f) * centerTextRadiusPercent / 100f;
            else
                for (String line : centerText.split("\n"))
                    w = Math.max(w, tp.measureText(line));
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), tp, Math.max(1, (int) Math.ceil(w)))
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            c.save();
            c.translate(cx - layout.getWidth() / 2f, cy - layout.getHeight() / 2f);
            layout.draw(c);
            c.restore();
        }
    }
}
