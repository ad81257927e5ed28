/*
 * Wraps a candlestick chart view so a B4A program can create it in code or from the designer,
 * style it and feed it price data. Almost every setter only records a value in a field.
 * setCandleData later reads those fields to build the marker, the data set, both axes and the
 * animation, and then hands the data to the chart. So labels, the four price arrays and the
 * styling must be set before setCandleData runs. The legend setters additionally need
 * setTheLegendPositionAndForm to have run first, because only that method fetches the legend.
 */
package torveria;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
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

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MyMarkerView;
import com.github.mikephil.charting.components.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.ArrayList;

@BA.Author("Alex Sample")
@BA.ShortName("CandleStickChart")
public class candleStickChartWrapper extends ViewWrapper<CandleStickChart> implements Common.DesignerCustomView {
	/**
	 * Passes a null activity class, which _initialize ignores, so both entry points build the
	 * chart the same way.
	 */
	@Override
	public void Initialize(final BA ba, final String eventName) {
		_initialize(ba, null, eventName);
	}

	private CandleStickChart cv;
	private Typeface tf;
	private BA ba;
	private Legend l;
	private String eventName;

	private float[] chartdata; 
	private int valcolor = Color.RED;
	private float valtextsize = 12f;
	private String legendtext;
	private String legendtitle = "";
	private ComponentBase cb;
	private float shapesize = 5;
	private float mXaxisTextSize = 12f;
	private int mXaxisTextColor = Color.BLUE;
	private boolean mXaxisGridLines = true;
	private boolean mXaxisLine = true;
	private String mXaxisLabelPosition = "BOTTOM";

	private float mYaxisTextSize = 15f;
	private int mYaxisTextColor = Color.BLUE;
	private boolean mYaxisGridLines = true;
	private boolean drawvals = false;
	// 192837 marks an axis limit that has not been set
	private float yaxisMinVal = 192837;
	private float yaxisMaxVal = 192837;
	/**
	 * Static, so every chart instance shares one label array; setting labels on one chart changes
	 * them for all others before their next setCandleData.
	 */
	public static String[] xaxislabels;
	private int[] fillcolor = new int[] {0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF};
	private boolean leftlabels = true;
	private boolean rightlabels = true;
	private float[] high_data = null;
	private float[] low_data = null;
	private float[] open_data = null;
	private float[] close_data = null;
	private int markertouse = 4;
	private float legendspacing = 6f;
	private boolean xanimate = false;
	private boolean yanimate = true;
	private boolean xyanimate = false;
	private int animationtime = 0;
	private int decreasingcolor = Color.RED;
	private int increasingcolor = Color.GREEN;
	private float shadowwidth = 2f;
	private int shadowcolor = Color.WHITE;
	private float[] currentvalue = null;
	private int[] legendcustomcolor = null;
	private String[] legendcustomtext = null;
	private int NoOfMarkerDigits = 0;
	/**
	 * These marker captions and usepercentval are static, so a change made through any instance
	 * applies to every instance.
	 */
	public static String opentext = "Open";
	public static String closetext = "Close";
	public static String hightext = "High";
	public static String lowtext = "Low";
	public static String datetext = "Date";
	public static boolean usepercentval = true;

	@Override
	public void _initialize(final BA ba, final Object activityClass, final String eventName) {
		// The event name is stored lower-cased with the B4A culture so later lookups do not depend
		// on how the caller capitalised it.
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;
		// The chart is created here and registered as the wrapped object; every other method
		// dereferences cv, so this must run first.
		setObject(cv = new CandleStickChart(this.ba.context));
	}

	/**
	 * Attaching with BALayout.LayoutParams is what lets the position and size getters and setters
	 * below cast the chart's layout params.
	 */
	public void AddToParent(ViewGroup parent, int left, int top, int width, int height) {
		parent.addView(cv, new BALayout.LayoutParams(left, top, width, height));
	}

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		// Puts the chart into the designer panel's parent at the panel's exact bounds, then
		// removes the placeholder panel so only the chart remains.
		AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();
	}

	/**
	 * The bound getters and setters cast to BALayout.LayoutParams, so the chart must have been
	 * added through AddToParent or DesignerCreateView; each setter asks the parent to lay out
	 * again so the new bound takes effect.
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
	 * setCandleData always ends by setting this count to 60, so a value set here only lasts until
	 * the next data load.
	 */
	public void setMaxVisibleValueCount(int c) {
	cv.setMaxVisibleValueCount(c);
	cv.invalidate();	
	}
	
	public void setPinchZoom(boolean b) {
		cv.setPinchZoom(b);
		cv.invalidate();	
	}

	/**
	 * Also fetches the legend into l, which the legend text colour and size setters need. A
	 * position or form string that matches none of the listed names leaves that setting unchanged.
	 */
	public void setTheLegendPositionAndForm(String position,String form) {
		l = cv.getLegend();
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
		if ("BELOW_CHART_CENTER".equals(position)) {
			l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
		}
		if ("SQUARE".equals(form)) {
			l.setForm(Legend.LegendForm.SQUARE);
		}
		if ("CIRCLE".equals(form)) {
			l.setForm(Legend.LegendForm.CIRCLE);
		}
		if ("LINE".equals(form)) {
			l.setForm(Legend.LegendForm.LINE);
		}
		// Shape size, spacing and the custom colours and texts are read at call time, so their
		// setters must run before this method to be reflected.
		l.setFormSize(shapesize);
		l.setXEntrySpace(legendspacing);
		l.setCustom(legendcustomcolor, legendcustomtext);
		l.setYEntrySpace(10f);
	}
	
	/**
	 * The invalidate alone does not resize the legend shapes; shapesize reaches the legend only
	 * when setTheLegendPositionAndForm runs again.
	 */
	public void setLegendShapeSize(float d) {
		shapesize = d;
		cv.invalidate();	
	}




	/**
	 * Builds and shows the chart from the stored fields. xaxislabels and all four price arrays
	 * must hold at least count items; for example, count 5 with a 4-item low array throws
	 * ArrayIndexOutOfBoundsException at low_data[4]. A count of zero gives an empty data set.
	 */
	public void setCandleData(final int count) {
 		
	
		final ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			
			xVals.add(xaxislabels[i]);
		}
		// Picks a marker layout from markertouse: 1, 2 and 3 get their own layout, while 4,
		// anything above 4 and any negative value get layout 4. A value of 0 matches no branch, so
		// no marker is set and any marker set earlier stays.
		if (markertouse == 4) {
			MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
			mv.setNumberOfDigits(NoOfMarkerDigits);
			
			cv.setMarkerView(mv);
		}
		if (markertouse == 3) {
			MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_3);
			mv.setNumberOfDigits(NoOfMarkerDigits);
			
			cv.setMarkerView(mv);
		}
		if (markertouse == 2) {
			MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_2);
			mv.setNumberOfDigits(NoOfMarkerDigits);
			
			cv.setMarkerView(mv);
		}
		if (markertouse == 1) {
			MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_1);
			mv.setNumberOfDigits(NoOfMarkerDigits);
			
			cv.setMarkerView(mv);
		}
		if (markertouse > 4) {
			MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
			mv.setNumberOfDigits(NoOfMarkerDigits);
			
			cv.setMarkerView(mv);
		}
		if (markertouse < 0) {
			MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
			mv.setNumberOfDigits(NoOfMarkerDigits);
			
			cv.setMarkerView(mv);
		}
		
		
		// Each candle's x position is its index i, so entry i lines up with label xaxislabels[i].
		ArrayList<CandleEntry> values = new ArrayList<CandleEntry>();

		for (int i = 0; i < count; i++) {
			values.add(new CandleEntry(i, high_data[i], low_data[i], open_data[i], close_data[i]));
		}

		
		// legendtext is never assigned in this class, so the data set is built with a null label.
		// Falling candles are drawn as outlines and rising ones filled, using the stored colours.
		CandleDataSet set1 = new CandleDataSet(values, legendtext);
		set1.setAxisDependency(YAxis.AxisDependency.LEFT);
		set1.setShadowColor(shadowcolor);
		set1.setShadowWidth(shadowwidth);
		set1.setDecreasingColor(decreasingcolor);
		set1.setDecreasingPaintStyle(Paint.Style.STROKE);
		set1.setIncreasingColor(increasingcolor);
		set1.setIncreasingPaintStyle(Paint.Style.FILL);
		set1.setDrawValues(drawvals);
		set1.setValueTextColor(valcolor);
		set1.setValueTextSize(valtextsize);
	 		
		// Labels and entries are paired only by index, which is why both loops above run to the
		// same count.
		CandleData data = new CandleData(xVals, set1);
		
		
		// Applies the stored X axis settings. If mXaxisLabelPosition matches none of the five
		// names below, the axis keeps whatever position it already had.
		XAxis xs = cv.getXAxis();
		xs.setTextSize(mXaxisTextSize);
		xs.setTextColor(mXaxisTextColor);
		xs.setDrawGridLines(mXaxisGridLines);
		xs.setDrawAxisLine(mXaxisLine);
		xs.setSpaceBetweenLabels(2);
		
	// Position the X Axis Label
		 if ("TOP".equals(mXaxisLabelPosition))	{xs.setPosition(XAxis.XAxisPosition.TOP);	}
 		 if ("BOTTOM".equals(mXaxisLabelPosition))	{xs.setPosition(XAxis.XAxisPosition.BOTTOM);	}
		 if ("BOTH_SIDED".equals(mXaxisLabelPosition))	{xs.setPosition(XAxis.XAxisPosition.BOTH_SIDED);	}
 		 if ("TOP_INSIDE".equals(mXaxisLabelPosition))	{xs.setPosition(XAxis.XAxisPosition.TOP_INSIDE);	}
 		 if ("BOTTOM_INSIDE".equals(mXaxisLabelPosition))	{xs.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);	}
		
		YAxis leftAxis = cv.getAxisLeft();
		leftAxis.setTextSize(mYaxisTextSize);
		leftAxis.setTextColor(mYaxisTextColor);
		leftAxis.setDrawGridLines(mYaxisGridLines);
		leftAxis.setEnabled(leftlabels);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setStartAtZero(false);
		// 192837 means the limit was never set, so with min 10 and max left unset only the minimum
		// is applied. Passing exactly 192837 as a real limit is therefore ignored.
		if (yaxisMinVal != 192837) {
			leftAxis.setAxisMinValue(yaxisMinVal);
			 
		}
		if (yaxisMaxVal != 192837) {			
			leftAxis.setAxisMaxValue(yaxisMaxVal);
		}
		
		// The right axis gets the same text style and limits as the left axis but keeps its own
		// grid line setting.
		YAxis rightAxis = cv.getAxisRight();
		rightAxis.setTextSize(mYaxisTextSize);
		rightAxis.setTextColor(mYaxisTextColor);
		if (yaxisMinVal != 192837) {
			rightAxis.setAxisMinValue(yaxisMinVal);
		}
		if (yaxisMaxVal != 192837) {			
			rightAxis.setAxisMaxValue(yaxisMaxVal);
		}
		rightAxis.setEnabled(rightlabels);
		rightAxis.setStartAtZero(false);
		
 // Chart Animations
		
		if (xyanimate){cv.animateXY(animationtime,animationtime);}
		// Each set flag starts its own animation, all using animationtime. With the defaults only
		// the Y animation runs, and with a time of 0.
		if (xanimate){cv.animateX(animationtime);}
		if (yanimate){cv.animateY(animationtime);}
 						
		cv.setData(data);
		// Overrides any count set earlier through setMaxVisibleValueCount.
		cv.setMaxVisibleValueCount(60);
		cv.invalidate();
		

	}

	private int[] getColors(int size) {
		int[] nf = new int[size];
		for (int i = 0; i < size; i++) {
			nf[i] = barcolors[i];
		}
		return nf;
	}

	/**
	 * The animation flags and time are read only by setCandleData, so they affect the next data
	 * load and not the chart already shown.
	 */
	public void setXAnimate(boolean s) {
		xanimate = s;
	}

	public void setYAnimate(boolean s) {
		yanimate = s;
	}

	public void setXYAnimate(boolean s) {
		xyanimate = s;
	}

	public void setChartAnimationTime(int s) {
		animationtime = s;
	}

	/**
	 * Requires setTheLegendPositionAndForm to have run first; before that l is null and this call
	 * throws NullPointerException. The same holds for setTheLegendTextSize.
	 */
	public void setTheLegendTextColor(int i) {  
		l.setTextColor(i);
	
	}

	public void setTheLegendTextSize(float f) {
		l.setTextSize(f);
	}

	




	private int[] barcolors;	
	public void setChartDescription(String s) {
		cv.setDescription(s);
		cv.invalidate();
	}
	public void setChartDescriptionColor(int s) {	
		cv.setDescriptionColor(s);
		cv.invalidate();	
	}
	public void setChartDescriptionTextSize(float s) {	
		cv.setDescriptionTextSize(s);
		cv.invalidate();	
	}


 

	public void setChartData(float[] s) {
		chartdata = s;
	}
	public void setValueTextColor(int i) {
		valcolor = i;
	}

	public void setValueTextSize(float f) {
		valtextsize = f;
	}

	public void clearValues() {
		cv.clearValues();
		cv.invalidate();
	}

	public void setGridBackgroundColor(int i) {
		cv.setGridBackgroundColor(i);
		cv.invalidate();
	}

	public void setDragEnabled(boolean b) {
		cv.setDragEnabled(b);
		cv.invalidate();
	}

	public void setScaleEnabled(boolean b) {
		cv.setScaleEnabled(b);
		cv.invalidate();
	}

	public void setScaleXEnabled(boolean b) {
		cv.setScaleXEnabled(b);
		cv.invalidate();
	}

	public void setScaleYEnabled(boolean b) {
		cv.setScaleYEnabled(b);
		cv.invalidate();
	}

	public void setDoubleTapToZoomEnabled(boolean b) {
		cv.setDoubleTapToZoomEnabled(b);
		cv.invalidate();
	}

	public void setDrawGridBackground(boolean b) {
		cv.setDrawGridBackground(b);
		cv.invalidate();
	}

	public void setDrawBorders(boolean b) {
		cv.setDrawBorders(b);
		cv.invalidate();
	}

	public void setBorderWidth(float f) {
		cv.setBorderWidth(f);
		cv.invalidate();
	}

	public void setBorderColor(int i) {
		cv.setBorderColor(i);
		cv.invalidate();
	}

	public void setDescriptionPosition(float x, float y) {
		cv.setDescriptionPosition(x, y);
		cv.invalidate();
	}


	public void disableScroll() {
		cv.disableScroll();
		cv.invalidate();
	}

	public void enableScroll() {
		cv.enableScroll();
		cv.invalidate();
	}


	/**
	 * This and the axis setters below only store the value; the redraw uses the old axis settings
	 * until setCandleData copies the new ones to the axes.
	 */
	public void setXaxisTextSize(float x) {
		mXaxisTextSize = x;
		cv.invalidate();	
	}
	public void setXaxisTextColor(int x)  {
		mXaxisTextColor = x;
		cv.invalidate();	
	}
	public void	 setDrawXaxisGridLines(boolean x) {
		mXaxisGridLines = x;
		cv.invalidate();	
	}
	public void  setDrawAxisLine(boolean x) {
		mXaxisLine = x;
		cv.invalidate();			
	}
	public void	setXaxisLabelPosition(String s) {
		mXaxisLabelPosition = s;
		cv.invalidate();		
	}

	public void	setYaxisTextSize(float y) {
		mYaxisTextSize = y;
		cv.invalidate();		
	}
	public void	setYaxisTextColor(int y) {
		mYaxisTextColor = y;
		cv.invalidate();		
	}
	public void	setDrawYaxisGridLines(boolean y) {
		mYaxisGridLines = y;
		cv.invalidate();		
	}
	/**
	 * Setting 192837 here resets the limit to "not set", because setCandleData compares against
	 * that value.
	 */
	public void setYaxisMinVal(float y) {
		yaxisMinVal = y;
		cv.invalidate();		
	}
	public void setYaxisMaxVal(float y) {
		yaxisMaxVal = y;
		cv.invalidate();		
	}
	public void setFillColor(int[] x) {
		fillcolor = x;
	}
	/**
	 * Both label switches are applied through setEnabled on their axis during the next
	 * setCandleData.
	 */
	public void setShowYaxisLeftLabels(boolean left) {
		leftlabels = left;
	}	
	public void setShowYaxisRightLabels(boolean right) {
		rightlabels = right;
	}
	/**
	 * See setCandleData for how values map to layouts; 0 leaves the current marker in place.
	 */
	public void setMarkerToUse(int mrk) {
		markertouse = mrk;
	}
	
	/**
	 * Writes the shared static label array, so its length must cover the count later passed to
	 * setCandleData on any instance.
	 */
	public void setXaxisLables(String[] label) {
		xaxislabels = label;
		cv.invalidate();		
	}
	
		
    /**
     * The four price arrays are kept by reference and read by index in setCandleData; they must
     * all be at least as long as the count passed there.
     */
    public void setChart_High_Data(float[] data) {
    	high_data = data;
    	cv.invalidate();		
    }
    public void setChart_Low_Data(float[] data) {
    	low_data = data;
    	cv.invalidate();		
    }
    public void setChart_Open_Data(float[] data) {
    	open_data = data;
    	cv.invalidate();		
    }
    public void setChart_Close_Data(float[] data) {
    	close_data = data;
    	cv.invalidate();		
    }
	/**
	 * Colours, shadow width and shadow colour take effect on the next setCandleData, which copies
	 * them into a fresh data set.
	 */
	public void setDecreasingColor(int color) {
		decreasingcolor = color;
	}
	public void setIncreasingColor(int color) {
		increasingcolor = color;
	}	
	public void setShadowWidth(float width) {
		shadowwidth = width;
	}
	public void setShadowColor(int color) {
		shadowcolor = color;
	}
	public void setCurrentValue(float[] values) {
		currentvalue = values;
	}
	
	/**
	 * Value text visibility, colour and size are likewise copied to the data set only when
	 * setCandleData runs.
	 */
	public void setDrawValues(boolean draw) {
		drawvals = draw;
	}
	public void setLegendCustomColor(int[] colors) {
		legendcustomcolor = colors;
	}
	public void setLegendCustomText(String[] texts) {
		legendcustomtext = texts;
	}

	public void saveToGallery(String fileName, int quality) {
		cv.saveToGallery(fileName, quality);
	}
	public void saveToPath(String title, String pathOnSD) {
		cv.saveToPath(title, pathOnSD);
	}
	
	public Bitmap getChartBitmap() {
		Bitmap bmp = cv.getChartBitmap();
		CanvasWrapper.BitmapWrapper out = new CanvasWrapper.BitmapWrapper();
		out.setObject(bmp);
		return bmp;
	}
	public void setSavedImageBackgroundColor(int i) {
		cv.setSavedImageBackgroundColor(i);
	}
	
	/**
	 * Passed to whichever marker view setCandleData creates, so it applies from the next data
	 * load.
	 */
	public void setNoOfMarkerDigits(int c) {
		NoOfMarkerDigits = c;
	}
	
	/**
	 * Writes a static caption, so it replaces the Open text for every chart instance.
	 */
	public void setMarkerOpenText(String s) {
		opentext = s;
	}

	public void setMarkerCloseText(String s) {
		closetext = s;
	}
	
	public void setMarkerHighText(String s) {
		hightext = s;
	}
	
	public void setMarkerLowText(String s) {
		lowtext = s;
	}
	
	public void setMarkerDateText(String s) {
		datetext = s;
	}
	
}
