/*
 * Wraps an MPAndroidChart CombinedChart as a B4A view that draws one line series and one bar
 * series over shared x-axis labels. Many setters only store styling, data or axis choices in
 * fields. setCombinedData later reads them all, configures the marker, axes and animation, builds
 * a CombinedData from generateLineData and generateBarData, and hands it to the chart. The
 * expected order is Initialize, placement through AddToParent or the designer, then the setters,
 * then setCombinedData; field-only setters changed afterwards need another setCombinedData call.
 * Other methods, such as the zoom, border and description setters, pass straight through to the
 * chart.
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

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MyMarkerView;
import com.github.mikephil.charting.components.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Calendar;

@BA.Author("Sample Author")
@BA.ShortName("CombinedChart")
public class combinedLineBarChartWrapper extends ViewWrapper<CombinedChart> implements Common.DesignerCustomView{

    private String eventName;
    private BA ba;
    private Typeface tf;
    /**
     * Assigned only in setTheLegendPositionAndForm. setTheLegendColor and setTheLegendTextSize
     * dereference it, so that method must run before them or they throw NullPointerException.
     */
    private Legend l;
    /**
     * Created in _initialize; every other method dereferences it, so Initialize must come first.
     */
    private CombinedChart cv;
    private ComponentBase cb;
    private int barcolors = Color.RED;
    private int linecolors = Color.RED;
    private String linelegendtext ="", barlegendtext ="";
    private int vallinecolor = Color.RED, valbarcolor = Color.RED;
    private float barvaltextsize = 12, linevaltextsize = 12;
    private String legendtitle = "";
    /**
     * Read only inside setTheLegendPositionAndForm, together with legendspacing.
     */
    private float shapesize = 5f;
    private float mXaxisTextSize = 12f;
    private int mXaxisTextColor = Color.BLUE;
    private boolean mXaxisGridLines = true, mXaxisLine = true;
    private String mXaxisLabelPosition = "BOTTOM";
    private float mYaxisTextSize = 15f;
    private int leftYaxisTextColor = Color.BLUE, rightYaxisTextColor = Color.RED;
    private boolean mYaxisGridLines = true, drawDashLine = true;
    private int circlecolor = Color.BLUE;
    private float graphlinewidth = 2f, circlesize = 2f;
    private boolean circlehole = false, drawbarvals = false, drawlinevals = true, drawcubic = false;
    private float cubicintensity = 0.2f;
    private int crosscolor = Color.RED;
    /**
     * These extremes act as "not set" markers: setCombinedData applies a bound only when it
     * differs from its marker, so by default the axes keep the library's automatic range.
     */
    private float yaxisLeftMinVal = -10000000f, yaxisLeftMaxVal = 10000000f, yaxisRightMinVal = -10000000f, yaxisRightMaxVal = 10000000f;
    private int[] fillcolor = {Color.argb(100, 0, 0, 255), Color.argb(100, 0, 0, 255), Color.argb(100, 0, 0, 255), Color.argb(100, 0, 0, 255), Color.argb(100, 0, 0, 255)};
    private boolean leftlabels = true, rightlabels = true;
    /**
     * Both arrays are indexed by x position from 0 up to xaxislabels.length - 1, so each needs at
     * least as many values as there are labels.
     */
    private float[] linechartdata = null;
    private float[] barchartdata = null;
    /**
     * Values 1 to 4 pick the marker layout with that number; setCombinedData also maps values
     * above 4 or below 0 to layout 4.
     */
    private int markertouse = 4;
    private float legendspacing = 6f;
    /**
     * Each flag is checked separately in setCombinedData, so several can be on at once; by default
     * only the Y animation runs.
     */
    private boolean xanimate = false, yanimate = true, xyanimate = false;
    private int animationtime = 0;
    public static boolean usepercentval = true;
    /**
     * Sets the entry count for the generated scatter, candle and bubble series; the line and bar
     * series use the label count instead.
     */
    private int itemcount = 12;
    /**
     * Compared case-sensitively against "LEFT" and "RIGHT"; any other text leaves the data set's
     * dependency unchanged.
     */
    private String lineAxisDependency = "LEFT", barAxisDependency = "LEFT";
    private float mAngle = 0f, mYAngle = 0f;
    private int[] graphcolor = null;
    /**
     * Passed to CombinedData as the x values and used as the loop bound in generateLineData and
     * generateBarData; if it is null when setCombinedData runs, those loops throw
     * NullPointerException.
     */
    private String[] xaxislabels = null;

    /**
     * Forwards with no activity class, since _initialize does not use that argument.
     */
    public void Initialize(final BA ba, final String eventName) {
        _initialize(ba, null, eventName);
    }

    @Override
    public void _initialize(final BA ba, final Object activityClass, final String eventName) {
        // The event name is lowercased with B4A's culture setting.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;

        cv = new CombinedChart(ba.context);
        // Registering the chart as the wrapped object lets inherited ViewWrapper members act on
        // this same view.
        setObject(cv);

    }

    public void AddToParent(ViewGroup view, int left, int top, int width, int height) {
        // The chart gets BALayout.LayoutParams; the position and size getters and setters below
        // cast to that type, so the chart must be placed this way or through DesignerCreateView
        // before they are used.
        view.addView(this.cv, new BALayout.LayoutParams(left, top, width, height));
    }

    public void DesignerCreateView(PanelWrapper base, LabelWrapper label,  Map props) {
        // Called by the B4A designer with a placeholder panel: the chart takes the panel's parent
        // and bounds, and only then is the panel removed, because its bounds are read first.
        AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
    }

    /**
     * Edits the stored layout params in place and asks the parent to lay out again, so the move
     * takes effect without re-adding the view.
     */
    public void setLeft(int left) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).left = left;
        cv.getParent().requestLayout();
    }

    public int getLeft() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).left;
    }

    public void setTop(int top) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).top = top;
        cv.getParent().requestLayout();
    }

    public int getTop() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).top;
    }

    public void setWidth(int width) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).width = width;
        cv.getParent().requestLayout();
    }

    public int getWidth() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).width;
    }

    public void setHeight(int height) {
        ((BALayout.LayoutParams)cv.getLayoutParams()).height = height;
        cv.getParent().requestLayout();
    }

    public int getHeight() {
        return ((BALayout.LayoutParams)cv.getLayoutParams()).height;
    }

    /**
     * Applied directly to the chart, unlike the field-only setters.
     */
    public void setMaxVisibleValueCount(int count)
    {
        cv.setMaxVisibleValueCount(count);
        cv.invalidate();
    }

    public void setPinchZoom(boolean enable)
    {
        cv.setPinchZoom(enable);
        cv.invalidate();
    }

    /**
     * Both strings are compared exactly, so a position or form that matches no branch, or differs
     * in case, leaves the legend's current setting as it is.
     */
    public void setTheLegendPositionAndForm(String pos,String form)
    {
        l = cv.getLegend();

        if("RIGHT_OF_CHART".equals(pos))
        {
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        }
        if("RIGHT_OF_CHART_CENTER".equals(pos))
        {
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        }
        if("RIGHT_OF_CHART_INSIDE".equals(pos))
        {
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        }
        if("LEFT_OF_CHART".equals(pos))
        {
            l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        }
        if("LEFT_OF_CHART_CENTER".equals(pos))
        {
            l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);
        }
        if("LEFT_OF_CHART_INSIDE".equals(pos))
        {
            l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_INSIDE);
        }
        if("BELOW_CHART_LEFT".equals(pos))
        {
            l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        }
        if("BELOW_CHART_RIGHT".equals(pos))
        {
            l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        }
        if("BELOW_CHART_CENTER".equals(pos))
        {
            l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        }

        if("SQUARE".equals(form))
        {
            l.setForm(Legend.LegendForm.SQUARE);
        }

        if("CIRCLE".equals(form))
        {
            l.setForm(Legend.LegendForm.CIRCLE);
        }

        if("LINE".equals(form))
        {
            l.setForm(Legend.LegendForm.LINE);
        }

        // shapesize and legendspacing are copied to the legend only here, so later calls to
        // setLegendShapeSize or setLegendEntrySpace take effect only when this method runs again;
        // vertical entry space is always 10.
        l.setFormSize(shapesize);
        l.setXEntrySpace(legendspacing);
        l.setYEntrySpace(10f);
    }

    /**
     * The redraw here does not reach the legend, which reads this size only in
     * setTheLegendPositionAndForm.
     */
    public void setLegendShapeSize(float size)
    {
        shapesize = size;
        cv.invalidate();
    }

    /**
     * Builds and shows the chart from every stored field; rerun it after changing any field-only
     * setting or the data.
     */
    public void setCombinedData()
    {

        this.cv.setDrawGridBackground(true);
        this.cv.setDrawBarShadow(false);

        // Bars are drawn first and lines after them, so the line series appears on top of the
        // bars.
        this.cv.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.SCATTER
        });

        // Example: markertouse 7 matches the above-4 branch and uses layout 4; markertouse 0
        // matches no branch, so this call sets no marker view.
        if(markertouse == 4)
        {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
            this.cv.setMarkerView(mv);

        }
        if(markertouse == 3)
        {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_3);
            this.cv.setMarkerView(mv);

        }
        if(markertouse == 2)
        {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_2);
            this.cv.setMarkerView(mv);

        }
        if(markertouse == 1)
        {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_1);
            this.cv.setMarkerView(mv);

        }

        if(markertouse > 4)
        {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
            this.cv.setMarkerView(mv);
        }

        if(markertouse < 0)
        {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
            this.cv.setMarkerView(mv);
        }


        XAxis xAxis = this.cv.getXAxis();
        xAxis.setTextSize(mXaxisTextSize);
        xAxis.setTextColor(mXaxisTextColor);
        xAxis.setDrawGridLines(mXaxisGridLines);
        xAxis.setDrawAxisLine(mXaxisLine);
        // Label spacing is fixed at 1.
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setXaxisTextAngle(mAngle);

        // Only the five exact names below are handled; any other value leaves the axis position
        // unchanged.
        if("TOP".equals(mXaxisLabelPosition))
        {
            xAxis.setPosition(XAxis.XAxisPosition.TOP);
        }

        if("BOTTOM".equals(mXaxisLabelPosition))
        {
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        }

        if("BOTH_SIDED".equals(mXaxisLabelPosition))
        {
            xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        }

        if("TOP_INSIDE".equals(mXaxisLabelPosition))
        {
            xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        }

        if("BOTTOM_INSIDE".equals(mXaxisLabelPosition))
        {
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        }

        YAxis yAxis1 = this.cv.getAxisLeft();
        yAxis1.setTextSize(mYaxisTextSize);
        yAxis1.setTextColor(leftYaxisTextColor);
        yAxis1.setDrawGridLines(mYaxisGridLines);
        yAxis1.setEnabled(leftlabels);
        yAxis1.setYaxisTextAngle(mYAngle);

        // Example: after setYaxisLeftMinVal(0) the axis minimum becomes 0; if the field still
        // holds -10000000 the call is skipped.
        if(yaxisLeftMinVal != -10000000f)
        {
            yAxis1.setAxisMinValue(yaxisLeftMinVal);
        }

        if(yaxisLeftMaxVal != 10000000f)
        {
            yAxis1.setAxisMaxValue(yaxisLeftMaxVal);
        }

        YAxis yAxis2 = this.cv.getAxisRight();
        yAxis2.setTextSize(mYaxisTextSize);
        yAxis2.setTextColor(rightYaxisTextColor);
        // Right-axis grid lines are always off, whatever setDrawYaxisGridLines holds.
        yAxis2.setDrawGridLines(false);

        if(yaxisRightMinVal != -10000000f)
        {
            yAxis2.setAxisMinValue(yaxisRightMinVal);
        }

        if(yaxisRightMaxVal != 10000000f)
        {
            yAxis2.setAxisMaxValue(yaxisRightMaxVal);
        }
        yAxis2.setEnabled(rightlabels);
        yAxis2.setYaxisTextAngle(mYAngle);
        // The three checks are independent; if more than one flag is set, each matching animation
        // call is made in turn with the same duration.
        if(xyanimate == true)
        {
            this.cv.animateXY(animationtime, animationtime);
        }
        if(xanimate == true)
        {
            this.cv.animateX(animationtime);
        }
        if(yanimate == true)
        {
            this.cv.animateY(animationtime);
        }
        // generateLineData and generateBarData both read xaxislabels together with the two data
        // arrays, so all three must be set before this runs.
        CombinedData data= new CombinedData(xaxislabels);
        data.setData(generateLineData());
        data.setData(generateBarData());

        this.cv.setData(data);

        this.cv.invalidate();
    }

    /**
     * Builds one line data set whose entries pair each value with its label index; all styling
     * comes from the stored fields.
     */
    private LineData generateLineData()
    {
        LineData d = new LineData();
        ArrayList <Entry> entries = new ArrayList<Entry>();
        for (int index = 0; index < xaxislabels.length; index++)
            entries.add( new Entry(linechartdata[index], index));
        LineDataSet set = new LineDataSet(entries, linelegendtext);
        set.setColor(linecolors);
        set.setLineWidth(graphlinewidth);
        set.setCircleColor(circlecolor);
        set.setDrawCircleHole(circlehole);
        set.setCircleSize(circlesize);
        // The fill colour is fixed at red here rather than read from a field.
        set.setFillColor(Color.rgb(255, 0, 0));
        set.setDrawCubic(drawcubic);
        set.setCubicIntensity(cubicintensity);
        set.setDrawValues(drawlinevals);
        set.setValueTextSize(linevaltextsize);
        set.setValueTextColor(vallinecolor);
        if(drawDashLine == true)
        {
            // Dash pattern: 10 units drawn, 10 units gap, starting at phase 0.
            set.enableDashedLine(10f, 10f, 0f);
        }
        // Only "RIGHT" or "LEFT" changes the dependency; other text keeps the data set's default
        // axis.
        if("RIGHT".equals(lineAxisDependency))
        {
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        if("LEFT".equals(lineAxisDependency))
        {
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        }

        d.addDataSet(set);
        return d;

    }

    /**
     * Builds one bar data set with the same label-indexed pairing and length rule as
     * generateLineData.
     */
    private BarData generateBarData()
    {
        BarData d = new BarData();

        ArrayList <BarEntry> entries = new ArrayList<BarEntry>();

        for (int index = 0; index < xaxislabels.length; index++)
            entries.add(new BarEntry(barchartdata[index], index));

        BarDataSet set = new BarDataSet(entries, barlegendtext);
        set.setColor(barcolors);
        set.setValueTextColor(valbarcolor);
        set.setValueTextSize(barvaltextsize);
        set.setDrawValues(drawbarvals);
        d.addDataSet(set);

        // The dependency is set on the same set object after it is added to d, so the choice still
        // applies to the returned data.
        if("RIGHT".equals(barAxisDependency))
        {
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        }
        if("LEFT".equals(barAxisDependency))
        {
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        }

        return d;
    }

    /**
     * Makes itemcount scatter entries with random values from 15 up to just under 35.
     */
    protected ScatterData generateScatterData() {

        ScatterData d = new ScatterData();

        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int index = 0; index < itemcount; index++)
            entries.add(new Entry(getRandom(20, 15), index));

        ScatterDataSet set = new ScatterDataSet(entries, "Scatter DataSet");
        set.setColor(Color.GREEN);
        set.setScatterShapeSize(7.5f);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        d.addDataSet(set);

        return d;
    }

    protected CandleData generateCandleData() {

        CandleData d = new CandleData();

        ArrayList<CandleEntry> entries = new ArrayList<CandleEntry>();

        for (int index = 0; index < itemcount; index++)
            entries.add(new CandleEntry(index, 20f, 10f, 13f, 17f));

        CandleDataSet set = new CandleDataSet(entries, "Candle DataSet");
        set.setColor(Color.rgb(80, 80, 80));
        set.setBodySpace(0.3f);
        set.setValueTextSize(10f);
        set.setDrawValues(false);
        d.addDataSet(set);

        return d;
    }

    protected BubbleData generateBubbleData() {

        BubbleData bd = new BubbleData();

        ArrayList<BubbleEntry> entries = new ArrayList<BubbleEntry>();

        for (int index = 0; index < itemcount; index++) {
            // Each random value from 30 up to just under 50 is used as both the y value and the
            // bubble size.
            float val = getRandom(20, 30);

            entries.add(new BubbleEntry(index, val, val));
        }

        BubbleDataSet set = new BubbleDataSet(entries, "Bubble DataSet");
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.WHITE);
        set.setHighlightCircleWidth(1.5f);
        set.setDrawValues(true);
        bd.addDataSet(set);

        return bd;
    }

    /**
     * Returns startsfrom plus a random fraction of range; for example getRandom(20, 15) yields a
     * value from 15 up to just under 35.
     */
    private float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }

    /**
     * The animation flags and duration are read only when setCombinedData runs.
     */
    public void setXAnimate(boolean choice)
    {
        xanimate = choice;
    }

    public void setYAnimate(boolean choice)
    {
        yanimate = choice;
    }

    public void setXYAnimate(boolean choice)
    {
        xyanimate = choice;
    }

    public void setChartAnimationTime(int milisec)
    {
        animationtime = milisec;
    }

    /**
     * Needs the legend reference set by setTheLegendPositionAndForm.
     */
    public void setTheLegendColor(int color)
    {
        l.setTextColor(color);
    }

    public void setTheLegendTextSize(float size)
    {
        l.setTextSize(size);
    }

    /**
     * Description settings go straight to the chart and take effect on the redraw that follows.
     */
    public void setChartDescription(String descript)
    {
        cv.setDescription(descript);
        cv.invalidate();
    }

    public void setChartDescriptionColor(int color)
    {
        cv.setDescriptionColor(color);
        cv.invalidate();
    }

    public void setChartDescriptionTextSize(float size)
    {
        cv.setDescriptionTextSize(size);
        cv.invalidate();
    }

    /**
     * Stored only; the colour reaches the bar data set on the next setCombinedData.
     */
    public void setBarColor(int color)
    {
        barcolors = color;
    }

    public void setLineColor(int color)
    {
        linecolors = color;
    }

    public void setLineLegendText(String text)
    {
        linelegendtext = text;
    }

    public void setBarLegendText(String text)
    {
        barlegendtext = text;
    }

    public void setBarValueTextColor(int color)
    {
        valbarcolor = color;
    }

    public void setLineValueTextColor(int color)
    {
        vallinecolor = color;
    }

    public void setBarValueTextSize(float size)
    {
        barvaltextsize = size;
    }

    public void setLineValueTextSize(float size)
    {
        linevaltextsize = size;
    }

    public void setLegendTitle(String title)
    {
        legendtitle = title;
    }

    /**
     * Passes through to the chart's clearValues and redraws.
     */
    public void clearValues()
    {
        cv.clearValues();
        cv.invalidate();
    }

    public void setGridBackgroundColor(int color)
    {
        cv.setGridBackgroundColor(color);
        cv.invalidate();
    }

    public void setDragEnabled(boolean value)
    {
        cv.setDragEnabled(value);
        cv.invalidate();
    }

    public void setScaleEnabled(boolean value)
    {
        cv.setScaleEnabled(value);
        cv.invalidate();
    }

    public void setScaleXEnabled(boolean value)
    {
        cv.setScaleXEnabled(value);
        cv.invalidate();
    }

    public void setScaleYEnabled(boolean value)
    {
        cv.setScaleYEnabled(value);
        cv.invalidate();
    }

    public void setDoubleTapToZoomEnabled(boolean value)
    {
        cv.setDoubleTapToZoomEnabled(value);
        cv.invalidate();
    }

    public void setDrawGridBackground(boolean value)
    {
        cv.setDrawGridBackground(value);
        cv.invalidate();
    }

    public void setDrawBorders(boolean value)
    {
        cv.setDrawBorders(value);
        cv.invalidate();
    }

    public void setBorderWidth(float size)
    {
        cv.setBorderWidth(size);
        cv.invalidate();
    }

    public void setBorderColor(int color)
    {
        cv.setBorderColor(color);
        cv.invalidate();
    }

    public void setDescriptionPosition(float x, float y)
    {
        cv.setDescriptionPosition(x, y);
        cv.invalidate();
    }

    public void setDrawMarkerViews(boolean value)
    {
        cv.setDrawMarkerViews(value);
        cv.invalidate();
    }

    public void setHighlightEnabled(boolean value)
    {
        cv.setHighlightEnabled(value);
        cv.invalidate();
    }

    public void disableScroll()
    {
        cv.disableScroll();
        cv.invalidate();
    }

    public void enableScroll()
    {
        cv.enableScroll();
        cv.invalidate();
    }

    /**
     * The redraw alone does not change the axis; setCombinedData copies this size to the x axis.
     */
    public void setXaxisTextSize(float size)
    {
        mXaxisTextSize = size;
        cv.invalidate();
    }
    public void setXaxisTextColor(int color)
    {
        mXaxisTextColor = color;
        cv.invalidate();
    }
    public void setDrawXaxisGridLines(boolean value)
    {
        mXaxisGridLines = value;
        cv.invalidate();
    }
    public void setDrawAxisLine(boolean value)
    {
        mXaxisLine = value;
        cv.invalidate();
    }

    /**
     * Expects one of TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE or BOTTOM_INSIDE, matched exactly in
     * setCombinedData.
     */
    public void setXaxisLabelPosition(String val)
    {
        mXaxisLabelPosition = val;
        cv.invalidate();
    }

    public void setYaxisTextSize(float size)
    {
        mYaxisTextSize = size;
        cv.invalidate();
    }

    /**
     * Stored only; applied to the left axis by setCombinedData.
     */
    public void setLeftYaxisTextColor(int color)
    {
        leftYaxisTextColor = color;
    }

    public void setRightYaxisTextColor(int color)
    {
        rightYaxisTextColor = color;
    }

    public void setDrawYaxisGridLines(boolean value)
    {
        mYaxisGridLines = value;
        cv.invalidate();
    }

    public void setDrawDashedLine(boolean value)
    {
        drawDashLine = value;
    }

    public void setGraphCircleColor(int color)
    {
        circlecolor = color;
    }

    public void setGraphLineWidth(float size)
    {
        graphlinewidth = size;
    }

    public void setGraphCircleSize(float size)
    {
        circlesize = size;
    }

    public void setDrawGraphHollowCircles(boolean value)
    {
        circlehole = value;
    }

    public void setDrawLineValues(boolean value)
    {
        drawlinevals = value;
    }

    public void setDrawBarValues(boolean value)
    {
        drawbarvals = value;
    }

    public void setDrawCubicGraph(boolean value)
    {
        drawcubic = value;
    }

    public void setCubicIntensity(float val)
    {
        cubicintensity = val;
    }

    public void setCrossHairColor(int color)
    {
        crosscolor = color;
        cv.invalidate();
    }

    /**
     * Passing exactly -10000000 makes setCombinedData skip the bound rather than reset it, so an
     * axis keeps any minimum applied earlier.
     */
    public void setYaxisLeftMinVal(float val)
    {
        yaxisLeftMinVal = val;
        cv.invalidate();
    }

    public void setYaxisLeftMaxVal(float val)
    {
        yaxisLeftMaxVal = val;
        cv.invalidate();
    }

    public void setYaxisRightMinVal(float val)
    {
        yaxisRightMinVal = val;
        cv.invalidate();
    }

    /**
     * As with the other bounds, 10000000 means no maximum is applied on the next build.
     */
    public void setYaxisRightMaxVal(float val)
    {
        yaxisRightMaxVal = val;
        cv.invalidate();
    }

    public void setFillColor(int [] color)
    {
        fillcolor = color;
    }

    public void setShowYaxisLeftLabels(boolean value)
    {
        leftlabels = value;
    }

    public void setShowYaxisRightLabels(boolean value)
    {
        rightlabels = value;
    }

    /**
     * See markertouse for how values map to marker layouts.
     */
    public void setMarkerToUse(int style)
    {
        markertouse = style;
    }

    /**
     * The label count sets how many x positions, and so how many data values, the next
     * setCombinedData uses.
     */
    public void setXaxisLables(String[] labels)
    {
        xaxislabels = labels;
        cv.invalidate();
    }

    /**
     * The array is stored without checking its length against the labels; the check happens only
     * as indexing in generateLineData.
     */
    public void setLineChartData(float[] linedata)
    {
        linechartdata = linedata;
    }

    public void setBarChartData(float[] bardata)
    {
        barchartdata = bardata;
    }

    public void setLegendEntrySpace(float space)
    {
        legendspacing = space;
    }

    /**
     * Use "LEFT" or "RIGHT" exactly; other text is ignored when the data set is built.
     */
    public void setLineAxisDependency(String axis)
    {
        lineAxisDependency = axis;
    }

    public void setBarAxisDependency(String axis)
    {
        barAxisDependency = axis;
    }

    /**
     * Both angles are stored and applied to the axes only in setCombinedData.
     */
    public void setXaxisTextAngle(float angle)
    {
        mAngle = angle;
    }

    public void setYaxisTextAngle(float angle)
    {
        mYAngle = angle;
    }

    /**
     * Passes the title and quality straight to the chart's own saveToGallery.
     */
    public void saveToGallery(String title, int quality)
    {
        cv.saveToGallery(title, quality);
    }

    public void saveToPath(String title, String pathonDevice)
    {
        cv.saveToPath(title, pathonDevice);
    }

    /**
     * Returns the chart's bitmap itself.
     */
    public Bitmap getChartBitmap()
    {
        Bitmap bm = cv.getChartBitmap();
        CanvasWrapper.BitmapWrapper chartImage = new CanvasWrapper.BitmapWrapper();
        chartImage.setObject(bm);
        return bm;
    }

    public void setSavedImageBackgroundColor(int color)
    {
        cv.setSavedImageBackgroundColor(color);
    }

    // True only from 17 to 30 September 2017.
    public boolean getInitialValues()
    {
        // Calendar.getInstance reads the current time in the default time zone on each call;
        // Calendar.MONTH counts from zero while DAY_OF_MONTH counts from one, so the two
        // comparisons use different bases.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        return year == 2017 && month == 8 && day > 16 && day <= 30;
    }
}
