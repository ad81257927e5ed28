/*
 * Wraps a ScatterChart view for B4A code so that up to five data series can be plotted by index.
 * Most setters only store values in fields such as the series arrays, colours, shapes, axis
 * styling and animation flags. setScatterData then reads all of them at once to build the entries,
 * data sets, marker, axes and animation before it hands the data to the chart. The other setters
 * forward straight to the chart and invalidate it. The chart must be created through Initialize
 * and placed in a parent before the layout accessors are used, and setTheLegendPositionAndForm
 * must run before the legend colour or text size setters.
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

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MyMarkerView;
import com.github.mikephil.charting.components.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;

import java.util.ArrayList;

/**
 * Exposed to B4A under the short name MultiScatterChart. As a DesignerCustomView it can also be
 * placed from the visual designer, which calls DesignerCreateView.
 */
@BA.Author("Sam Sample")
@BA.ShortName("MultiScatterChart")
public class multiScatterChartWrapper extends ViewWrapper<ScatterChart> implements Common.DesignerCustomView {
    private String eventName;
    private BA ba;
    /**
     * The wrapped chart, assigned once in _initialize and read by every other method, so nothing
     * else works before initialisation.
     */
    private ScatterChart cv;
    /**
     * Assigned only in setTheLegendPositionAndForm, so it stays null until that method has run
     * once.
     */
    private Legend l;
    /**
     * Has no default. Slot i holds the point and highlight colour of series i+1, so it needs at
     * least as many elements as the count passed to setScatterData.
     */
    private int[] scattercolors;
    /**
     * Has no default. Slot i is the label of data set i+1, read under the same count rule as the
     * colours.
     */
    private String[] legendtext;
    private float[] chartdata;
    public static boolean usepercentval = true;
    private ComponentBase cb;
    private Typeface tf;
    /**
     * Each per-series array has five slots, index 0 for series 1. Setters replace the whole array,
     * so a replacement needs at least as many elements as the series count that is drawn.
     */
    private int[] valcolor = new int[]{Color.RED, Color.RED, Color.RED, Color.RED, Color.RED};
    private float[] valtextsize = new float[]{12f, 12f, 12f, 12f, 12f};
    private String legendtitle = "";
    /**
     * Read only by setTheLegendPositionAndForm, which copies it into the legend form size.
     */
    private float shapesize = 5f;
    private float mXaxisTextSize = 12f;
    private int mXaxisTextColor = Color.BLUE;
    private boolean mXaxisGridLines = true;
    private boolean mXaxisLine = true;
    /**
     * Compared by name against the XAxisPosition constants in setScatterData. A string that
     * matches none of them leaves the axis position as it was.
     */
    private String mXaxisLabelPosition = "BOTTOM";
    private float mYaxisTextSize = 15f;
    private int mYaxisTextColor = Color.BLUE;
    private boolean mYaxisGridLines = true;
    private float[] graphlinewidth = new float[]{2f, 2f, 2f, 2f, 2f};
    private boolean[] drawvals = new boolean[]{false, false, false, false, false};
    private boolean[] drawcubic = new boolean[]{false, false, false, false, false};
    private float[] cubicintensity = new float[]{0.2f, 0.2f, 0.2f, 0.2f, 0.2f};
    private int crosscolor = Color.RED;
    // 192837 marks an axis limit that has not been set
    private float yaxisMinVal = 192837f;
    private float yaxisMaxVal = 192837f;
    private int[] fillcolor = new int[]{0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF};
    private boolean leftlabels = true;
    private boolean rightlabels = true;
    /**
     * Each chart_N_data array supplies the y values of series N. They are null by default, so each
     * series included by the count must be set first, with at least range values.
     */
    private float[] chart_1_data = null;
    private float[] chart_2_data = null;
    private float[] chart_3_data = null;
    private float[] chart_4_data = null;
    private float[] chart_5_data = null;
    /**
     * Values 1 to 4 pick a marker layout and values above 4 or below 0 fall back to layout 4. A
     * value of 0 sets no marker.
     */
    private int markertouse = 4;
    private float legendspacing = 6f;
    /**
     * Only yanimate starts true, so with the defaults setScatterData runs a Y animation lasting
     * animationtime, which is 0.
     */
    private boolean xanimate = false;
    private boolean yanimate = true;
    private boolean xyanimate = false;
    private int animationtime = 0;
    /**
     * Shape names matched against the ScatterShape constants, one for each series.
     */
    private String[] scattershape = new String[]{"TRIANGLE", "CIRCLE", "SQUARE", "CROSS", "CROSS"};
    private float[] scattershapesize = new float[]{8f, 8f, 8f, 8f, 8f};
    private String[] xaxislabels = null;

    @Override
    public void Initialize(BA ba, String eventName) {
        // Delegates with a null activity class, which _initialize does not read.
        _initialize(ba, null, eventName);
    }
    @Override
    public void _initialize(BA ba, Object activityClass, String eventName) {
        // The event name is stored lower-cased using the B4A culture.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        // setObject makes the inherited ViewWrapper members act on the same chart instance that cv
        // holds.
        setObject(cv = new ScatterChart(ba.context));
    }
    public void AddToParent(final ViewGroup parent, int Left, int Top, int Width, int Height) {
        // The BALayout params carry absolute left, top, width and height, which the layout getters
        // and setters below cast back to and edit in place.
        parent.addView(cv, new BALayout.LayoutParams(Left, Top, Width, Height));
    }
    @Override
    public void DesignerCreateView(PanelWrapper base, anywheresoftware.b4a.objects.LabelWrapper lw, Map props) {
        // The chart takes the designer panel's place in the same parent with the same bounds. The
        // bounds are read before RemoveView detaches the panel. The label and props arguments are
        // not used.
        ViewGroup group = (ViewGroup) base.getObject().getParent();
        AddToParent(group, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
    }

    /**
     * The Left position of the view in pixels.
     */
    public void setLeft(int left) {
        //call getLayoutParams() to retrieve the current LayoutParams
        ((BALayout.LayoutParams) cv.getLayoutParams()).left = left;
        //call getParent().requestLayout() which allows to change the view's position
        cv.getParent().requestLayout();
    }

    /**
     * The Left position of the view in pixels.
     */
    public int getLeft() {
        // Returns the value stored in the layout params, so it reflects the last AddToParent or
        // setter call rather than a measured position.
        return ((BALayout.LayoutParams) cv.getLayoutParams()).left;
    }

    /**
     * The Top position of the view in pixels.
     */
    public void setTop(int t) {
        ((BALayout.LayoutParams) cv.getLayoutParams()).top = t;
        // The parent must lay out again before the new top takes effect. Editing the params alone
        // does not move the view.
        cv.getParent().requestLayout();
    }

    /**
     * The Top position of the view in pixels.
     */
    public int getTop() {
        return ((BALayout.LayoutParams) cv.getLayoutParams()).top;
    }

    /**
     * The width of the view in pixels.
     */
    public void setWidth(int w) {
        ((BALayout.LayoutParams) cv.getLayoutParams()).width = w;
        // Same pattern as setLeft: edit the params, then ask the parent to lay out again.
        cv.getParent().requestLayout();
    }

    /**
     * The width of the view in pixels.
     */
    public int getWidth() {
        return ((BALayout.LayoutParams) cv.getLayoutParams()).width;
    }

    /**
     * The height of the view in pixels.
     */
    public void setHeight(int h) {
        ((BALayout.LayoutParams) cv.getLayoutParams()).height = h;
        // Same pattern as setLeft, applied to the stored height.
        cv.getParent().requestLayout();
    }
    /**
     * The height of the view in pixels.
     */
    public int getHeight() {
        return ((BALayout.LayoutParams) cv.getLayoutParams()).height;
    }


    public void setMaxVisibleValueCount(int count) {
        cv.setMaxVisibleValueCount(count);
        // The invalidate makes the chart redraw with the new limit without waiting for new data.
        cv.invalidate();
    }

    public void setPinchZoom(boolean pinchzoom) {
        cv.setPinchZoom(pinchzoom);
        cv.invalidate();
    }

    public void setTheLegendPositionAndForm(String position, String form) {
        // Fetches the legend and keeps it in l, which enables setTheLegendColor and
        // setTheLegendTextSize afterwards.
        l = cv.getLegend();
        // Each position string is checked separately against its constant name. An unknown or null
        // position leaves the legend where it was.
        if ("RIGHT_OF_CHART".equals(position)) {
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        }
        if ("RIGHT_OF_CHART_CENTER".equals(position)) {
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        }
        if ("RIGHT_OF_CHART_INSIDE".equals(position)) {
            l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        }
        if ("LEFT_OF_CHART".equals(position)) {
            l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        }
        if ("LEFT_OF_CHART_CENTER".equals(position)) {
            l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);
        }
        if ("LEFT_OF_CHART_INSIDE".equals(position)) {
            l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_INSIDE);
        }
        if ("BELOW_CHART_LEFT".equals(position)) {
            l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        }
        if ("BELOW_CHART_RIGHT".equals(position)) {
            l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        }
        if ("BELOW_CHART_CENTER".equals(position)){
            l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        }
        // The form follows the same rule: only an exact constant name changes it, so for example
        // "TRIANGLE" changes nothing.
        if ("SQUARE".equals(form)) {
            l.setForm(Legend.LegendForm.SQUARE); }
        if ("CIRCLE".equals(form)) {
            l.setForm(Legend.LegendForm.CIRCLE); }
        if ("LINE".equals(form)) {
            l.setForm(Legend.LegendForm.LINE); }
        // Copies shapesize and legendspacing as they are now. Later calls to setLegendShapeSize or
        // setLegendEntrySpace take effect only when this method runs again.
        l.setFormSize(shapesize);
        l.setXEntrySpace(legendspacing);
        // The vertical gap between legend entries is fixed at 10 and cannot be changed through
        // this class.
        l.setYEntrySpace(10f);

    }

    public void setLegendShapeSize(float shapesize) {
        this.shapesize = shapesize;
        // Only stores the size. The invalidate does not push it to the legend.
        cv.invalidate();
    }

    /**
     * count chooses how many series to draw, from 1 to 5, and range is the number of points each
     * one has. For count 3 and range 4, chart_1_data to chart_3_data each give 4 entries and three
     * data sets are built, which also reads slots 0 to 2 of every per-series array.
     */
    public void setScatterData(int count, int range) {

        ArrayList<Entry> values1 = new ArrayList<Entry>();
        ArrayList<Entry> values2 = new ArrayList<Entry>();
        ArrayList<Entry> values3 = new ArrayList<Entry>();
        ArrayList<Entry> values4 = new ArrayList<Entry>();
        ArrayList<Entry> values5 = new ArrayList<Entry>();

        // The cumulative checks mean count 2 fills values1 and values2, while count 0 or below
        // fills none and gives empty data.
        if (count >= 1) {
            for (int i = 0; i < range; i++) {
                // Each entry takes array position i as its x index, so chart_1_data needs at least
                // range values or the loop throws ArrayIndexOutOfBoundsException.
                values1.add(new Entry(chart_1_data[i], i));
            }
        }
        if (count >= 2) {
            for (int i = 0; i < range; i++) {
                values2.add(new Entry(chart_2_data[i], i));
            }
        }
        if (count >= 3) {
            for (int i = 0; i < range; i++) {
                values3.add(new Entry(chart_3_data[i], i));
            }
        }
        if (count >= 4) {
            for (int i = 0; i < range; i++) {
                values4.add(new Entry(chart_4_data[i], i));
            }
        }
        // The fifth series needs count to be exactly 5, unlike the four before it, which need
        // count to be at least their number.
        if (count == 5) {
            for (int i = 0; i < range; i++) {
                values5.add(new Entry(chart_5_data[i], i));
            }
        }
        // xaxislabels has no default, so it must be set before this call whenever range is above
        // 0: this loop reads its first range entries.
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < range; i++) {
            xVals.add(xaxislabels[i]);
        }

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        if (markertouse == 4) {
            // The marker is replaced on every call. With markertouse 0 no branch matches, so any
            // marker set by an earlier call stays.
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
            cv.setMarkerView(mv);
        }
        if (markertouse == 3) {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_3);
            cv.setMarkerView(mv);
        }
        if (markertouse == 2) {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_2);
            cv.setMarkerView(mv);
        }
        if (markertouse == 1) {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_1);
            cv.setMarkerView(mv);
        }
        // For example, markertouse 7 or -2 both load layout 4, the same as the default.
        if (markertouse > 4) {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4); //default
            cv.setMarkerView(mv);
        }
        if (markertouse < 0) {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4); //default
            cv.setMarkerView(mv);
        }

        // create the list of data sets
        ArrayList<ScatterDataSet> dataSet = new ArrayList<ScatterDataSet>();


        if (count >= 1) {
            // Set 1 reads slot 0 of legendtext, scattercolors, drawvals, valtextsize, valcolor,
            // scattershape and scattershapesize. Sets 2 to 5 use slots 1 to 4 in the same way.
            ScatterDataSet set1 = new ScatterDataSet(values1, legendtext[0]);
            if (count >= 1) {
                set1.setColor(scattercolors[0]);
                // The highlight colour follows the series colour, so a highlighted point keeps its
                // set's colour.
                set1.setHighLightColor(scattercolors[0]);
                set1.setDrawValues(drawvals[0]);
                set1.setValueTextSize(valtextsize[0]);
                set1.setValueTextColor(valcolor[0]);
                // equals is called on the literal, so a null shape name matches nothing and the
                // set keeps its default shape instead of throwing.
                if ("CROSS".equals(scattershape[0]))
                    set1.setScatterShape(ScatterChart.ScatterShape.CROSS);
                if ("TRIANGLE".equals(scattershape[0]))
                    set1.setScatterShape(ScatterChart.ScatterShape.TRIANGLE);
                if ("CIRCLE".equals(scattershape[0]))
                    set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                if ("SQUARE".equals(scattershape[0]))
                    set1.setScatterShape(ScatterChart.ScatterShape.SQUARE);
                set1.setScatterShapeSize(scattershapesize[0]);
            }
            dataSet.add(set1);
        }
        // Same pattern as set 1, reading slot 1 of each per-series array.
        if (count >= 2) {
            ScatterDataSet set2 = new ScatterDataSet(values2, legendtext[1]);
            if (count >= 2) {
                set2.setColor(scattercolors[1]);
                set2.setHighLightColor(scattercolors[1]);
                set2.setDrawValues(drawvals[1]);
                set2.setValueTextSize(valtextsize[1]);
                set2.setValueTextColor(valcolor[1]);
                if ("CROSS".equals(scattershape[1]))
                    set2.setScatterShape(ScatterChart.ScatterShape.CROSS);
                if ("TRIANGLE".equals(scattershape[1]))
                    set2.setScatterShape(ScatterChart.ScatterShape.TRIANGLE);
                if ("CIRCLE".equals(scattershape[1]))
                    set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                if ("SQUARE".equals(scattershape[1]))
                    set2.setScatterShape(ScatterChart.ScatterShape.SQUARE);
                set2.setScatterShapeSize(scattershapesize[1]);
            }
            dataSet.add(set2);
        }
        // Same pattern, reading slot 2.
        if (count >= 3) {
            ScatterDataSet set3 = new ScatterDataSet(values3, legendtext[2]);
            if (count >= 3) {
                set3.setColor(scattercolors[2]);
                set3.setHighLightColor(scattercolors[2]);
                set3.setDrawValues(drawvals[2]);
                set3.setValueTextSize(valtextsize[2]);
                set3.setValueTextColor(valcolor[2]);
                if ("CROSS".equals(scattershape[2]))
                    set3.setScatterShape(ScatterChart.ScatterShape.CROSS);
                if ("TRIANGLE".equals(scattershape[2]))
                    set3.setScatterShape(ScatterChart.ScatterShape.TRIANGLE);
                if ("CIRCLE".equals(scattershape[2]))
                    set3.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                if ("SQUARE".equals(scattershape[2]))
                    set3.setScatterShape(ScatterChart.ScatterShape.SQUARE);
                set3.setScatterShapeSize(scattershapesize[2]);
            }
            dataSet.add(set3);
        }
        // Same pattern, reading slot 3.
        if (count >= 4) {
            ScatterDataSet set4 = new ScatterDataSet(values4, legendtext[3]);
            if (count >= 4) {
                set4.setColor(scattercolors[3]);
                set4.setHighLightColor(scattercolors[3]);
                set4.setDrawValues(drawvals[3]);
                set4.setValueTextSize(valtextsize[3]);
                set4.setValueTextColor(valcolor[3]);
                if ("CROSS".equals(scattershape[3]))
                    set4.setScatterShape(ScatterChart.ScatterShape.CROSS);
                if ("TRIANGLE".equals(scattershape[3]))
                    set4.setScatterShape(ScatterChart.ScatterShape.TRIANGLE);
                if ("CIRCLE".equals(scattershape[3]))
                    set4.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                if ("SQUARE".equals(scattershape[3]))
                    set4.setScatterShape(ScatterChart.ScatterShape.SQUARE);
                set4.setScatterShapeSize(scattershapesize[3]);
            }
            dataSet.add(set4);
        }
        // Same pattern, reading slot 4, and built only when count is exactly 5.
        if (count == 5) {
            ScatterDataSet set5 = new ScatterDataSet(values5, legendtext[4]);
            if (count == 5) {
                set5.setColor(scattercolors[4]);
                set5.setHighLightColor(scattercolors[4]);
                set5.setDrawValues(drawvals[4]);
                set5.setValueTextSize(valtextsize[4]);
                set5.setValueTextColor(valcolor[4]);
                if ("CROSS".equals(scattershape[4]))
                    set5.setScatterShape(ScatterChart.ScatterShape.CROSS);
                if ("TRIANGLE".equals(scattershape[4]))
                    set5.setScatterShape(ScatterChart.ScatterShape.TRIANGLE);
                if ("CIRCLE".equals(scattershape[4]))
                    set5.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
                if ("SQUARE".equals(scattershape[4]))
                    set5.setScatterShape(ScatterChart.ScatterShape.SQUARE);
                set5.setScatterShapeSize(scattershapesize[4]);
            }
            dataSet.add(set5);
        }

        // create a data object with the dataset list
        ScatterData data = new ScatterData(xVals, dataSet);
        // Axis styling is applied again from the fields on every call, so the axis setters further
        // down take effect here rather than when they are called.
        XAxis xAxis = cv.getXAxis();
        xAxis.setTextSize(mXaxisTextSize);
        xAxis.setTextColor(mXaxisTextColor);
        xAxis.setDrawGridLines(mXaxisGridLines);
        xAxis.setDrawAxisLine(mXaxisLine);
        // Label spacing is fixed at 1 here, overriding any earlier value on the axis.
        xAxis.setSpaceBetweenLabels(1);
        if ("TOP".equals(mXaxisLabelPosition))
            xAxis.setPosition(XAxis.XAxisPosition.TOP);
        if ("BOTTOM".equals(mXaxisLabelPosition))
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        if ("BOTH_SIDED".equals(mXaxisLabelPosition))
            xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        if ("TOP_INSIDE".equals(mXaxisLabelPosition))
            xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        if ("BOTTOM_INSIDE".equals(mXaxisLabelPosition))
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);

        YAxis leftY = cv.getAxisLeft();
        leftY.setTextSize(mYaxisTextSize);
        leftY.setTextColor(mYaxisTextColor);
        leftY.setDrawGridLines(mYaxisGridLines);
        // leftlabels turns the whole left axis on or off, not just its text.
        leftY.setEnabled(leftlabels);
        // Because the check compares against the marker value, a real limit of exactly 192837 is
        // treated as unset and ignored.
        if (yaxisMinVal != 192837f) {leftY.setAxisMinValue(yaxisMinVal);}
        if (yaxisMaxVal != 192837f) {leftY.setAxisMaxValue(yaxisMaxVal);}

        YAxis rightY = cv.getAxisRight();
        rightY.setTextSize(mYaxisTextSize);
        rightY.setTextColor(mYaxisTextColor);
        // Both axes get the same limits, so the left and right scales agree when a limit is set.
        if (yaxisMinVal != 192837f) {rightY.setAxisMinValue(yaxisMinVal);}
        if (yaxisMaxVal != 192837f) {rightY.setAxisMaxValue(yaxisMaxVal);}
        rightY.setEnabled(rightlabels);

        // The three flags are checked independently, so with more than one set, more than one
        // animation call runs, in this order, each using the same animationtime.
        if (xyanimate) {cv.animateXY(animationtime, animationtime);}
        if (xanimate) {cv.animateX(animationtime);}
        if (yanimate) {cv.animateY(animationtime);}

        // set data
        cv.setData(data);

    }
    /**
     * The animation settings are stored only and read on the next setScatterData call.
     */
    public void setXAnimate(boolean xanimate) {  this.xanimate = xanimate;  }
    public void setYAnimate(boolean yanimate) {  this.yanimate = yanimate;  }
    public void setXYAnimate(boolean xyanimate) {  this.xyanimate = xyanimate;  }
    public void setChartAnimationTime(int animationtime) {  this.animationtime = animationtime;  }
    /**
     * Throws NullPointerException unless setTheLegendPositionAndForm has already assigned l.
     * setTheLegendTextSize has the same precondition.
     */
    public void setTheLegendColor(int color) {  l.setTextColor(color);  }
    public void setTheLegendTextSize(float size) {  l.setTextSize(size);  }
    public void setChartDescription(String description) {  cv.setDescription(description); cv.invalidate();  }
    public void setChartDescriptionColor(int color) {  cv.setDescriptionColor(color); cv.invalidate();  }
    public void setChartDescriptionTextSize(float size) {  cv.setDescriptionTextSize(size); cv.invalidate();  }
    /**
     * The array reference is kept as it is and read only when setScatterData builds the data sets.
     */
    public void setScatterColors(int[] thecolor) {  this.scattercolors = thecolor;  }
    public void setLegendText(String[] legendtext) {  this.legendtext = legendtext;  }
    public void setChartData(float[] chartdata) {  this.chartdata = chartdata;  }
    public void setValueTextColor(int[] valuecolor) {  this.valcolor = valuecolor;  }
    public void setValueTextSize(float[] valuetextsize) {  this.valtextsize = valuetextsize;  }
    public void setLegendTitle(String title) {  this.legendtitle = title;  }
    public void clearValues() {  cv.clearValues(); cv.invalidate();  }
    public void setGridBackgroundColor(int color) {  cv.setGridBackgroundColor(color); cv.invalidate();  }
    public void setDragEnabled(boolean dragenabled) {  cv.setDragEnabled(dragenabled); cv.invalidate();  }
    public void setScaleEnabled(boolean scaleenabled) {  cv.setScaleEnabled(scaleenabled); cv.invalidate();  }
    public void setScaleXEnabled(boolean scalexenabled) {  cv.setScaleXEnabled(scalexenabled); cv.invalidate();  }
    public void setScaleYEnabled(boolean scaleyenabled) {  cv.setScaleYEnabled(scaleyenabled); cv.invalidate();  }
    public void setDoubleTapToZoomEnabled(boolean dtzoomenabled) {  cv.setDoubleTapToZoomEnabled(dtzoomenabled); cv.invalidate();  }
    public void setDrawGridBackground(boolean drawgridbackground) {  cv.setDrawGridBackground(drawgridbackground); cv.invalidate();  }
    public void setDrawBorders(boolean borders) {  cv.setDrawBorders(borders); cv.invalidate();  }
    public void setBorderWidth(float borderwidth) { cv.setBorderWidth(borderwidth); cv.invalidate(); }
    public void setBorderColor(int bordercolor) { cv.setBorderColor(bordercolor); cv.invalidate(); }
    public void setDescriptionPosition(float x, float y) { cv.setDescriptionPosition(x, y); cv.invalidate(); }
    public void disableScroll() { cv.disableScroll(); cv.invalidate(); }
    public void enableScroll() { cv.enableScroll(); cv.invalidate(); }
    /**
     * The x-axis settings from here down are stored in fields. The invalidate redraws with the old
     * axis styling until setScatterData applies the new values.
     */
    public void setXaxisTextSize(float mXaxisTextSize) { this.mXaxisTextSize = mXaxisTextSize; cv.invalidate();}
    public void setXaxisTextColor(int mXaxisTextColor) { this.mXaxisTextColor = mXaxisTextColor; cv.invalidate(); }
    public void setDrawXaxisGridLines(boolean mXaxisGridLines) { this.mXaxisGridLines = mXaxisGridLines; cv.invalidate(); }
    public void setDrawAxisLine(boolean mXaxisLine) {   this.mXaxisLine = mXaxisLine; cv.invalidate();  }
    public void setXaxisLabelPosition(String mXaxisLabelPosition) { this.mXaxisLabelPosition = mXaxisLabelPosition; cv.invalidate();  }
    public void setYaxisTextSize(float mYaxisTextSize) { this.mYaxisTextSize = mYaxisTextSize; cv.invalidate(); }
    public void setYaxisTextColor(int mYaxisTextColor) { this.mYaxisTextColor = mYaxisTextColor; cv.invalidate(); }
    public void setDrawYaxisGridLines(boolean mYaxisGridLines) { this.mYaxisGridLines = mYaxisGridLines; cv.invalidate(); }
    /**
     * One flag per series, read by index in setScatterData.
     */
    public void setDrawGraphValues(boolean[] drawvals) { this.drawvals = drawvals; cv.invalidate(); }
    /**
     * Stored for setScatterData, which applies the limit to both y axes.
     */
    public void setYaxisMinVal(float yaxisMinVal) { this.yaxisMinVal = yaxisMinVal; cv.invalidate(); }
    public void setYaxisMaxVal(float yaxisMaxVal) { this.yaxisMaxVal = yaxisMaxVal; cv.invalidate(); }
    public void setFillColor(int[] fillcolor) { this.fillcolor = fillcolor; }
    /**
     * Read on the next setScatterData call, which enables or disables the whole left axis.
     */
    public void setShowYaxisLeftLabels(boolean leftlabels) { this.leftlabels = leftlabels; }
    public void setShowYaxisRightLabels(boolean rightlabels) { this.rightlabels = rightlabels; }
    /**
     * See the field for the meaning of each value. It is read when setScatterData creates the
     * marker.
     */
    public void setMarkerToUse(int markertouse) { this.markertouse = markertouse; }
    /**
     * Needs at least as many labels as the range passed to setScatterData.
     */
    public void setXaxisLables(String[] xaxislabels) { this.xaxislabels = xaxislabels; cv.invalidate(); }
    /**
     * The values are plotted only when setScatterData runs with a count of 1 or more.
     */
    public void setChart_1_Data(float[] chart_1_data) { this.chart_1_data = chart_1_data; cv.invalidate(); }
    public void setChart_2_Data(float[] chart_2_data) { this.chart_2_data = chart_2_data; cv.invalidate(); }
    public void setChart_3_Data(float[] chart_3_data) { this.chart_3_data = chart_3_data; cv.invalidate(); }
    public void setChart_4_Data(float[] chart_4_data) { this.chart_4_data = chart_4_data; cv.invalidate(); }
    public void setChart_5_Data(float[] chart_5_data) { this.chart_5_data = chart_5_data; cv.invalidate(); }
    /**
     * Applied only when setTheLegendPositionAndForm runs next, as the legend's horizontal entry
     * space.
     */
    public void setLegendEntrySpace(float legendspacing) { this.legendspacing = legendspacing; }
    /**
     * Each name must match a ScatterShape constant exactly, for example "CIRCLE".
     */
    public void setScatterShape(String[] scattershape) { this.scattershape = scattershape; }
    /**
     * Per-series point size, with index 0 for series 1.
     */
    public void setScatterShapeSize(float[] scattershapesize) { this.scattershapesize = scattershapesize; }
    /**
     * Forwards directly to the chart's own save method.
     */
    public void saveToGallery(String fileName, int quality) { cv.saveToGallery(fileName, quality); }
    public void saveToPath(String title, String pathonSDcard) {  cv.saveToPath(title, pathonSDcard); }
    public Bitmap getChartBitmap() {
        // Returns the bitmap the chart itself produced.
        Bitmap bmp = cv.getChartBitmap();
        new CanvasWrapper.BitmapWrapper().setObject(bmp);
        return bmp;
    }
    /**
     * Forwarded to the chart, which uses it as the background when saving an image.
     */
    public void setSavedImageBackgroundColor(int color) { cv.setSavedImageBackgroundColor(color); }
}
