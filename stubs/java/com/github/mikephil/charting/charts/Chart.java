// Stand-in for MPAndroidChart 2.x's Chart (written from how the torveria wrappers call it): keeps the data and settings it is given and draws them plainly.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.List;

/**
 * A chart view: the data, legend, description and marker it is given, drawn plainly. A tap selects the value under
 * it (as does highlightValue), which the OnChartValueSelectedListener hears and the marker shows.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    private final Legend legend = new Legend();
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private float descriptionTextSize = 9f;
    private PointF descriptionPosition;
    private MarkerView markerView;
    private boolean drawMarkerViews = true;
    private boolean highlightEnabled = true;
    private Highlight[] highlights;
    private OnChartValueSelectedListener selectionListener;
    protected OnChartGestureListener gestureListener;
    private boolean scrollParent = true;
    private int savedImageBackgroundColor = Color.WHITE;
    protected float phaseX = 1f, phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the data is drawn, worked out on each draw. */
    protected final RectF content = new RectF();
    protected float legendLeft, legendRight, legendBottom;
    private final GestureDetector detector;

    public Chart(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (gestureListener != null)
                    gestureListener.onChartSingleTapped(e);
                if (highlightEnabled && data != null && data.getDataSetCount() > 0) {
                    layout();
                    // A second tap on the already selected value selects it again here; in
                    // MPAndroidChart such a tap clears the selection.
                    select(getHighlightByTouchPoint(e.getX(), e.getY()));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null)
                    gestureListener.onChartDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureListener != null)
                    gestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (gestureListener != null)
                    gestureListener.onChartFling(e1, e2, velocityX, velocityY);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                onDrag(e2, distanceX, distanceY);
                return true;
            }
        });
    }

    // ---- data and settings

    public void setData(T data) {
        this.data = data;
        highlights = null;
        legend.computeLegend(data);
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Forgets the data: the chart shows that it has none. */
    public void clearValues() {
        setData(null);
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    public void setDescriptionTextSize(float size) {
        descriptionTextSize = size;
    }

    /** Puts the description's right end at (x, y), in pixels. */
    public void setDescriptionPosition(float x, float y) {
        descriptionPosition = new PointF(x, y);
    }

    public void setMarkerView(MarkerView v) {
        markerView = v;
        v.setChartView(this);
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    public void setDrawMarkerViews(boolean enabled) {
        drawMarkerViews = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        gestureListener = l;
    }

    /** Lets the parent scroll on a drag over the chart, or not. */
    public void disableScroll() {
        scrollParent = false;
    }

    public void enableScroll() {
        scrollParent = true;
    }

    /** The background colour of the pictures getChartBitmap, saveToGallery and saveToPath make. */
    public void setSavedImageBackgroundColor(int color) {
        savedImageBackgroundColor = color;
    }

    // ---- selection

    /** Shows these values as selected (null: none) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlights;
    }

    /** Selects the value at xIndex in data set dataSetIndex, as a tap on it does, telling the listener. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        select(new Highlight(xIndex, dataSetIndex));
    }

    private void select(Highlight h) {
        Entry e = h == null ? null : getEntry(h);
        highlights = e == null ? null : new Highlight[]{h};
        invalidate();
        if (selectionListener == null)
            return;
        if (e == null)
            selectionListener.onNothingSelected();
        else
            selectionListener.onValueSelected(e, h.getDataSetIndex(), h);
    }

    /** The entry a highlight points at, or null. */
    public Entry getEntry(Highlight h) {
        DataSet<? extends Entry> set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(h.getXIndex());
    }

    /** The value under the point (x, y), or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the entry of data set dataSetIndex is drawn (the marker's anchor). */
    protected abstract PointF getPosition(int dataSetIndex, Entry e);

    /** A drag over the chart (distances as the GestureDetector gives them). */
    protected abstract void onDrag(MotionEvent e, float distanceX, float distanceY);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollParent && getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    // ---- animation

    public void animateX(int durationMillis) {
        animate(durationMillis, true, false);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, false, true);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animate(durationMillisX, true, false);
        animate(durationMillisY, false, true);
    }

    private void animate(int ms, final boolean x, final boolean y) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(ms);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (Float) animation.getAnimatedValue();
                if (x)
                    phaseX = v;
                if (y)
                    phaseY = v;
                invalidate();
            }
        });
        a.start();
    }

    // ---- pictures

    /** The chart drawn on its saved-image background colour. */
    public Bitmap getChartBitmap() {
        Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(savedImageBackgroundColor);
        draw(c);
        return b;
    }

    /** Saves the chart as a JPEG in the pictures folder (DCIM); false if it could not be written. */
    public boolean saveToGallery(String fileName, int quality) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Only writes the file; the library's saveToGallery also registers the picture with the
        // MediaStore so gallery apps list it.
        return save(new File(dir, fileName.endsWith(".jpg") ? fileName : fileName + ".jpg"), Bitmap.CompressFormat.JPEG, quality);
    }

    /** Saves the chart as title.png in the folder pathOnSD of the external storage; false if it could not be written. */
    public boolean saveToPath(String title, String pathOnSD) {
        File dir = new File(Environment.getExternalStorageDirectory(), pathOnSD);
        return save(new File(dir, title + ".png"), Bitmap.CompressFormat.PNG, 100);
    }

    private boolean save(File f, Bitmap.CompressFormat format, int quality) {
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            return getChartBitmap().compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    // ---- drawing

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            textPaint.setTextSize(dp(12));
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The text and colour are fixed here; the library has setNoDataText to change this
            // message.
            canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        layout();
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        if (markerView != null && drawMarkerViews && highlights != null) {
            for (Highlight h : highlights) {
                Entry e = getEntry(h);
                if (e == null)
                    continue;
                PointF p = getPosition(h.getDataSetIndex(), e);
                markerView.refreshContent(e, h);
                markerView.draw(canvas, p.x, p.y);
            }
        }
    }

    private void layout() {
        drawLegend(null);
        layoutContent();
    }

    /** Works out the content area (and what goes with it) from the view's size and the legend's room. */
    protected abstract void layoutContent();

    /** Draws the data, axes and values. */
    protected abstract void drawChart(Canvas c);

    private void drawDescription(Canvas c) {
        if (description.isEmpty())
            return;
        textPaint.setTextSize(dp(descriptionTextSize));
        textPaint.setColor(descriptionColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        if (descriptionPosition != null)
            c.drawText(description, descriptionPosition.x, descriptionPosition.y, textPaint);
        else
            c.drawText(description, getWidth() - dp(10), getHeight() - legendBottom - dp(4), textPaint);
    }

    /** With a null canvas only works out the room the legend takes (legendLeft/Right/Bottom); else draws it. */
    private void drawLegend(Canvas c) {
        legendLeft = legendRight = legendBottom = 0;
        List<String> labels = legend.getLabels();
        List<Integer> colors = legend.getColors();
        int n = Math.min(labels.size(), colors.size());
        if (!legend.isEnabled() || n == 0)
            return;
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize()), gap = dp(4), off = dp(5);
        float xSpace = dp(legend.getXEntrySpace()), ySpace = dp(legend.getYEntrySpace());
        float rowH = Math.max(form, textPaint.getFontSpacing());
        float[] w = new float[n];
        float maxW = 0;
        for (int i = 0; i < n; i++) {
            w[i] = form + (labels.get(i) == null ? 0 : gap + textPaint.measureText(labels.get(i)));
            maxW = Math.max(maxW, w[i]);
        }
        String pos = legend.getPosition().name();
        if (pos.startsWith("BELOW")) {
            float avail = getWidth() - 2 * off;
            int rows = 1;
            float x = 0;
            for (int i = 0; i < n; i++) {
                if (x > 0 && x + w[i] > avail) {
                    rows++;
                    x = 0;
                }
                x += w[i] + xSpace;
            }
            legendBottom = rows * (rowH + ySpace) + dp(legend.getYOffset());
            if (c == null)
                return;
            float y = getHeight() - legendBottom;
            int start = 0;
            while (start < n) {
                int end = start;
                float rowW = 0;
                while (end < n && (end == start || rowW + w[end] <= avail))
                    rowW += w[end++] + xSpace;
                rowW -= xSpace;
                x = pos.endsWith("LEFT") ? off : pos.endsWith("RIGHT") ? getWidth() - off - rowW : (getWidth() - rowW) / 2;
                for (int i = start; i < end; i++) {
                    drawLegendEntry(c, x, y, rowH, form, gap, colors.get(i), labels.get(i));
                    x += w[i] + xSpace;
                }
                y += rowH + ySpace;
                start = end;
            }
            return;
        }
        boolean center = pos.equals("PIECHART_CENTER");
        boolean inside = center || pos.endsWith("INSIDE");
        if (!inside && pos.startsWith("RIGHT"))
            legendRight = maxW + 2 * off;
        if (!inside && pos.startsWith("LEFT"))
            legendLeft = maxW + 2 * off;
        if (c == null)
            return;
        float colH = n * (rowH + ySpace);
        float x = center ? (getWidth() - maxW) / 2 : pos.startsWith("RIGHT") ? getWidth() - off - maxW : off;
        float y = center || pos.contains("CENTER") ? (getHeight() - colH) / 2 : off + dp(legend.getYOffset());
        for (int i = 0; i < n; i++) {
            drawLegendEntry(c, x, y, rowH, form, gap, colors.get(i), labels.get(i));
            y += rowH + ySpace;
        }
    }

    private void drawLegendEntry(Canvas c, float x, float y, float rowH, float form, float gap, int color, String label) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        float mid = y + rowH / 2;
        switch (legend.getForm()) {
            case CIRCLE:
                c.drawCircle(x + form / 2, mid, form / 2, paint);
                break;
            case LINE:
                paint.setStrokeWidth(dp(2));
                c.drawLine(x, mid, x + form, mid, paint);
                break;
            default:
                c.drawRect(x, mid - form / 2, x + form, mid + form / 2, paint);
        }
        if (label != null)
            c.drawText(label, x + form + gap, mid - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    /** Draws a value's text centred at (x, y) as its data set says. */
    protected void drawValue(Canvas c, DataSet<? extends Entry> set, float value, float x, float y) {
        ValueFormatter f = set.getValueFormatter();
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTypeface(set.getValueTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Without a formatter this stub always uses up to two decimals; the library's default
        // formatter picks its number of decimals from the data's value range.
        c.drawText(f != null ? f.getFormattedValue(value) : new DecimalFormat("#,##0.##").format(value), x, y, textPaint);
        textPaint.setTypeface(null);
    }
}
