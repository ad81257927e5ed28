/*
 * Wraps a bar chart for B4A and builds its single data set from settings collected in advance.
 * Most setters only store a value in a field. setBarData then reads the bar labels, values and
 * colors, plus the axis styling, marker choice and animation flags, and hands one BarDataSet to
 * the chart. The three arrays are parallel: index i gives bar i its label, value and color.
 * Because ba and eventName are static, every instance shares the values from the most recent
 * _initialize.
 */
package torveria;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MyMarkerView;
import com.github.mikephil.charting.components.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

@BA.Author("John Roe")
@BA.ShortName("BarChart")

public class barChartWrapper extends ViewWrapper<BarChart> implements Common.DesignerCustomView {
    private ComponentBase cb;

    /**
     * Per-bar arrays set by setBarColors, setLegendText and setChartData; setBarData reads entries
     * 0 through its argument, so each array needs at least that argument plus one entries.
     */
    private int[] barcolors;
    private String[] legendtext;
    private float[] chartdata;
    /**
     * Style fields from here on are only stored by their setters and reach the chart on the next
     * setBarData call.
     */
    private int valcolor = Color.RED;
    private float valtextsize = 12;
    private String legendtitle = "";
    private Legend l;
    private float shapesize = 5;

    private float mXaxisTextSize = 12;
    private int mXaxisTextColor = Color.BLUE;
    private boolean mXaxisGridLines = true;
    private boolean mXaxisLine = true;
    /**
     * Compared case-sensitively in setBarData against TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE and
     * BOTTOM_INSIDE; any other text leaves the axis position unchanged.
     */
    private String mXaxisLabelPosition = "BOTTOM";

    private float mYaxisTextSize = 15;
    private int mYaxisTextColor = Color.BLUE;
    private boolean mYaxisGridLines = true;

    /**
     * Selects the marker layout in setBarData: 1 to 4 pick the matching layout, values above 4 or
     * below 0 fall back to layout 4, and 0 sets no marker.
     */
    private int markertouse = 4;
    private boolean leftlabels = true;
    private boolean rightlabels = true;

    /**
     * Each flag that is true makes setBarData start its own animation lasting animationtime; by
     * default only the Y animation is on, with a duration of 0.
     */
    private boolean xanimate = false;
    private boolean yanimate = true;
    private boolean xyanimate = false;
    private int animationtime = 0;

    /**
     * Boxed so that null means no bound was given, and setBarData then leaves that bound of both Y
     * axes alone; no setter restores null.
     */
    private Float mYaxisMaxValue = null;
    private Float mYaxisMinValue = null;

    private int NoOfMarkerDigits = 0;

    public static boolean usepercentval = true;

    private BarChart cv;
    private Typeface tf;

    /**
     * Static but assigned through this in _initialize, so a second chart overwrites them for all
     * instances; setBarData reads ba here to build marker views.
     */
    static public BA ba;
    static public String eventName;

    @Override
    public void Initialize(final BA ba, String eventName) {
        _initialize(ba, null, eventName);
    }

    @Override
    public void _initialize(final BA ba, Object activityClass, String eventName) {
        // Lower-cased with the BA.cul locale so the stored prefix does not depend on the caller's
        // casing.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        cv = new BarChart(ba.context);
        setObject(cv);
    }

    /**
     * The BALayout.LayoutParams created here are the ones the position and size accessors below
     * cast and change.
     */
    public void AddToParent(ViewGroup parent, int left, int top, int width, int height) {
        parent.addView(cv, new BALayout.LayoutParams(left, top, width, height));
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // The placeholder's parent and bounds are read before base.RemoveView, since after removal
        // it has no parent to read.
        AddToParent((ViewGroup) base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
    }

    /**
     * Position and size setters change the stored params in place and request a new layout from
     * the parent; they throw if the chart was not first added with AddToParent or
     * DesignerCreateView.
     */
    @Override
    public void setLeft(int left) {
        ((BALayout.LayoutParams) cv.getLayoutParams()).left = left;
        cv.getParent().requestLayout();
    }

    @Override
    public int getLeft() {
        return ((BALayout.LayoutParams) cv.getLayoutParams()).left;
    }

    @Override
    public void setTop(int top) {
        ((BALayout.LayoutParams) cv.getLayoutParams()).top = top;
        cv.getParent().requestLayout();
    }

    @Override
    public int getTop() {
        return ((BALayout.LayoutParams) cv.getLayoutParams()).top;
    }

    @Override
    public void setWidth(int width) {
        ((BALayout.LayoutParams) cv.getLayoutParams()).width = width;
        cv.getParent().requestLayout();
    }

    @Override
    public int getWidth() {
        return ((BALayout.LayoutParams) cv.getLayoutParams()).width;
    }

    @Override
    public void setHeight(int height) {
        ((BALayout.LayoutParams) cv.getLayoutParams()).height = height;
        cv.getParent().requestLayout();
    }

    @Override
    public int getHeight() {
        return ((BALayout.LayoutParams) cv.getLayoutParams()).height;
    }

    /**
     * Only stores the flag; the animation starts on the next setBarData.
     */
    public void setXAnimate(boolean b) {
        xanimate = b;
    }

    public void setYAnimate(boolean b) {
        yanimate = b;
    }

    public void setXYAnimate(boolean b) {
        xyanimate = b;
    }

    /**
     * Shared duration for the three animation kinds; animateXY uses it for both X and Y.
     */
    public void setChartAnimationTime(int t) {
        animationtime = t;
    }

    /**
     * Rebuilds the chart from the stored fields. a is the index of the last bar, not the count:
     * with a = 2, entries 0, 1 and 2 of legendtext, chartdata and barcolors become three bars, and
     * a = -1 gives an empty chart. A null array, or one with fewer than a + 1 entries, makes this
     * throw.
     */
    public void setBarData(int a) {
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < a + 1; i++) {
            xVals.add(legendtext[i]);
            }
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < a + 1; i++) {
            // Each entry pairs its value with bar index i, which ties it to the label at the same
            // position in xVals.
            yVals1.add(new BarEntry(chartdata[i], i));
            }

        // For markertouse 7 only the check above 4 matches, so layout 4 is used; for 0 none of
        // these lines match and this call sets no marker view.
        if (markertouse == 4) {MyMarkerView mv = new MyMarkerView(barChartWrapper.ba.context, R.layout.custom_marker_view_4); mv.setNumberOfDigits(NoOfMarkerDigits);this.cv.setMarkerView(mv);}
        if (markertouse == 3) {MyMarkerView mv = new MyMarkerView(barChartWrapper.ba.context, R.layout.custom_marker_view_3); mv.setNumberOfDigits(NoOfMarkerDigits);this.cv.setMarkerView(mv);}
        if (markertouse == 2) {MyMarkerView mv = new MyMarkerView(barChartWrapper.ba.context, R.layout.custom_marker_view_2); mv.setNumberOfDigits(NoOfMarkerDigits);this.cv.setMarkerView(mv);}
        if (markertouse == 1) {MyMarkerView mv = new MyMarkerView(barChartWrapper.ba.context, R.layout.custom_marker_view_1); mv.setNumberOfDigits(NoOfMarkerDigits);this.cv.setMarkerView(mv);}

        if (markertouse > 4) {MyMarkerView mv = new MyMarkerView(barChartWrapper.ba.context, R.layout.custom_marker_view_4); mv.setNumberOfDigits(NoOfMarkerDigits);this.cv.setMarkerView(mv);}
        if (markertouse < 0) {MyMarkerView mv = new MyMarkerView(barChartWrapper.ba.context, R.layout.custom_marker_view_4); mv.setNumberOfDigits(NoOfMarkerDigits);this.cv.setMarkerView(mv);}

        BarDataSet set1 = new BarDataSet(yVals1, legendtitle);
        set1.setBarSpacePercent(35f);

        XAxis xAxis = this.cv.getXAxis();
        xAxis.setTextSize(mXaxisTextSize);
        xAxis.setTextColor(mXaxisTextColor);
        xAxis.setDrawGridLines(mXaxisGridLines);
        xAxis.setDrawAxisLine(mXaxisLine);
        if ("TOP".equals(mXaxisLabelPosition)) {xAxis.setPosition(XAxis.XAxisPosition.TOP);}
        if ("BOTTOM".equals(mXaxisLabelPosition)) {xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);}
        if ("BOTH_SIDED".equals(mXaxisLabelPosition)) {xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);}
        if ("TOP_INSIDE".equals(mXaxisLabelPosition)) {xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);}
        if ("BOTTOM_INSIDE".equals(mXaxisLabelPosition)) {xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);}



        YAxis yAxisleft = this.cv.getAxisLeft();
        yAxisleft.setTextSize(mYaxisTextSize);
        yAxisleft.setTextColor(mYaxisTextColor);
        if (mYaxisMaxValue != null) {yAxisleft.setAxisMaxValue(mYaxisMaxValue);}
        if (mYaxisMinValue != null) {yAxisleft.setAxisMinValue(mYaxisMinValue);}
        yAxisleft.setDrawGridLines(mYaxisGridLines);
        // leftlabels is passed to setEnabled for the whole left axis object, not only for its
        // labels.
        yAxisleft.setEnabled(leftlabels);


        YAxis yAxisright = this.cv.getAxisRight();
        yAxisright.setTextSize(mYaxisTextSize);
        yAxisright.setTextColor(mYaxisTextColor);
        yAxisright.setEnabled(rightlabels);
        // The right axis takes the left axis's text size, color and bounds; grid lines are set
        // only on the left axis.
        if (mYaxisMaxValue != null) {yAxisright.setAxisMaxValue(mYaxisMaxValue);}
        if (mYaxisMinValue != null) {yAxisright.setAxisMinValue(mYaxisMinValue);}

        //Animation
        if (xyanimate == true) {
            cv.animateXY(animationtime, animationtime);
        }
        if (xanimate == true) {
            cv.animateX(animationtime);
        }
        if (yanimate == true) {
            cv.animateY(animationtime);
        }

        // one color per bar
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // barcolors[i] colors bar i, so this array also needs a + 1 entries.
        for (int i = 0; i < a + 1; i++) {colors.add(barcolors[i]);}
        set1.setColors(colors);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1); // add the datasets

        // Joins the x labels with the single data set; the value text size, color and typeface
        // apply to every value label in it.
        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(valtextsize);
        data.setValueTextColor(valcolor);
        data.setValueTypeface(tf);

        // set data
        cv.setData(data);
        cv.invalidate();
    }

    /**
     * Setters from here forward straight to the chart and invalidate it, so they take effect at
     * once, unlike the stored styling that waits for setBarData.
     */
    public void setDrawBarShadow(boolean b) {this.cv.setDrawBarShadow(b);this.cv.invalidate();}

    public void setDrawValueAboveBar(boolean b) {this.cv.setDrawValueAboveBar(b);this.cv.invalidate();}

    public void setMaxVisibleValueCount(int i) {this.cv.setMaxVisibleValueCount(i);this.cv.invalidate();}

    public void setPinchZoom(boolean b) {this.cv.setPinchZoom(b);this.cv.invalidate();}

    /**
     * Stores the legend in l, which setTheLegendColor and setTheLegendTextSize use, so this must
     * run before them. Position and form names match case-sensitively, and an unknown name leaves
     * that setting as it was. The current shapesize is applied here with fixed entry spacing of 0
     * and 10.
     */
    public void setTheLegendPositionAndForm(String pos, String form) {
        l = cv.getLegend();
        if ("RIGHT_OF_CHART".equals(pos)) {l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);}
        if ("RIGHT_OF_CHART_CENTER".equals(pos)) {l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);}
        if ("RIGHT_OF_CHART_INSIDE".equals(pos)) {l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);}
        if ("LEFT_OF_CHART".equals(pos)) {l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);}
        if ("LEFT_OF_CHART_CENTER".equals(pos)) {l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);}
        if ("LEFT_OF_CHART_INSIDE".equals(pos)) {l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_INSIDE);}
        if ("BELOW_CHART_LEFT".equals(pos)) {l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);}
        if ("BELOW_CHART_RIGHT".equals(pos)) {l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);}
        if ("BELOW_CHART_CENTER".equals(pos)) {l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);}
        if ("SQUARE".equals(form)) {l.setForm(Legend.LegendForm.SQUARE);}
        if ("CIRCLE".equals(form)) {l.setForm(Legend.LegendForm.CIRCLE);}
        if ("LINE".equals(form)) {l.setForm(Legend.LegendForm.LINE);}

        l.setFormSize(shapesize);
        l.setXEntrySpace(0);
        l.setYEntrySpace(10);
    }

    /**
     * Only stores the size; the legend picks it up the next time setTheLegendPositionAndForm runs.
     */
    public void setLegendShapeSize(float s) {
        shapesize = s;
        this.cv.invalidate();
    }

    /**
     * Throws if called before setTheLegendPositionAndForm has assigned l.
     */
    public void setTheLegendColor(int color) {
        this.l.setTextColor(color);
    }

    public void setTheLegendTextSize(float size) {
        this.l.setTextSize(size);
    }

    public void setChartDescription(String d) {
        this.cv.setDescription(d);
        this.cv.invalidate();
    }

    public void setChartDescriptionColor(int d) {
        this.cv.setDescriptionColor(d);
        this.cv.invalidate();
    }

    public void setChartDescriptionTextSize(float size) {
        this.cv.setDescriptionTextSize(size);
        this.cv.invalidate();
    }

    /**
     * The array reference itself is kept, so changes made to it before the next setBarData show up
     * in the chart.
     */
    public void setBarColors(int[] a) {
        this.barcolors = a;
    }

    public void setLegendText(String[] a) {
        this.legendtext = a;
    }

    public void setChartData(float[] a) {
        this.chartdata = a;
    }

    public void setValueTextColor(int color) {
        valcolor = color;
    }

    /**
     * The int is widened to the float field that setBarData passes to setValueTextSize.
     */
    public void setValueTextSize(int size) {
        valtextsize = size;
    }

    public void setLegendTitle(String s) {
        legendtitle = s;
    }

    public void clearValues() {
        this.cv.clearValues();
        this.cv.invalidate();
    }

    public void setDrawHighlightArrow(boolean b) {
        this.cv.setDrawHighlightArrow(b);
        this.cv.invalidate();
    }

    public void setGridBackgroundColor(int color) {
        this.cv.setGridBackgroundColor(color);
        this.cv.invalidate();
    }

    public void setDragEnabled(boolean b) {
        this.cv.setDragEnabled(b);
        this.cv.invalidate();
    }

    public void setScaleEnabled(boolean b) {
        this.cv.setScaleEnabled(b);
        this.cv.invalidate();
    }

    public void setScaleXEnabled(boolean b) {
        this.cv.setScaleXEnabled(b);
        this.cv.invalidate();
    }

    public void setScaleYEnabled(boolean b) {
        this.cv.setScaleYEnabled(b);
        this.cv.invalidate();
    }

    public void setDoubleTapToZoomEnabled(boolean b) {
        this.cv.setDoubleTapToZoomEnabled(b);
        this.cv.invalidate();
    }

    public void setDrawGridBackground(boolean b) {
        this.cv.setDrawGridBackground(b);
        this.cv.invalidate();
    }

    public void setDrawBorders(boolean b) {
        this.cv.setDrawBorders(b);
        this.cv.invalidate();
    }

    public void setBorderWidth(float a) {
        this.cv.setBorderWidth(a);
        this.cv.invalidate();
    }

    public void setBorderColor(int a) {
        this.cv.setBorderColor(a);
        this.cv.invalidate();
    }

    public void setDescriptionPosition(float a, float b) {
        this.cv.setDescriptionPosition(a, b);
        this.cv.invalidate();
    }

    public void disableScroll() {
        this.cv.disableScroll();
        this.cv.invalidate();
    }

    public void enableScroll() {
        this.cv.enableScroll();
        this.cv.invalidate();
    }

    public void setXaxisTextSize(float size) {
        this.mXaxisTextSize = size;
    }

    public void setXaxisTextColor(int color) {
        this.mXaxisTextColor = color;
    }

    public void setDrawXaxisGridLines(boolean b) {this.mXaxisGridLines = b;}

    public void setDrawAxisLine(boolean b) {this.mXaxisLine = b;}

    public void setXaxisLabelPosition(String a) {this.mXaxisLabelPosition = a;}

    public void setYaxisTextSize(float size) {
        this.mYaxisTextSize = size;
    }

    public void setYaxisTextColor(int color) {
        this.mYaxisTextColor = color;
    }

    public void setDrawYaxisGridLines(boolean b) {
        this.mYaxisGridLines = b;
    }

    /**
     * setBarData passes this to setEnabled for the left Y axis, so false hides that whole axis.
     */
    public void setShowYaxisLeftLabels(boolean b) {
        this.leftlabels = b;
    }

    public void setShowYaxisRightLabels(boolean b) {
        this.rightlabels = b;
    }

    public void setMarkerToUse(int i) {
        this.markertouse = i;
    }

    /**
     * Once set, the bound applies to both Y axes on every later setBarData.
     */
    public void setYAxisMinValue(float a) {
        this.mYaxisMinValue = a;
    }

    public void setYAxisMaxValue(float a) {
        this.mYaxisMaxValue = a;
    }

    public void saveToGallery(String fileName, int quality) {
        this.cv.saveToGallery(fileName, quality);
    }

    public void saveToPath(String title, String pathOnSD) {
        this.cv.saveToPath(title, pathOnSD);
    }

    public Bitmap getChartBitmap() {
        Bitmap bitmap = this.cv.getChartBitmap();
        CanvasWrapper.BitmapWrapper bitmap2 = new CanvasWrapper.BitmapWrapper();
        bitmap2.setObject(bitmap);
        return bitmap;
    }

    public void setSavedImageBackgroundColor(int value) {
        this.cv.setSavedImageBackgroundColor(value);
    }

    /**
     * setBarData reads this for each marker view it creates, so set it before calling setBarData.
     */
    public void setNoOfMarkerDigits(int i) {this.NoOfMarkerDigits = i;}

}
