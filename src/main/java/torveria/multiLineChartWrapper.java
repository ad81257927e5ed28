/*
 * Wraps an MPAndroidChart LineChart as a B4A view that draws up to ten lines from plain arrays.
 * Most setters only store a value in a field, often a per-line array whose index i belongs to line
 * i+1. None of those values reach the chart until setLineData reads every field, builds one
 * LineDataSet per line, sets up the X axis and both Y axes, starts the chosen animations and
 * finally hands the LineData to the chart. Other setters pass straight through to the chart or its
 * legend and redraw at once. Initialize or _initialize must run before any other call, and touched
 * points come back through a B4A event named from the lowercased event prefix.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MyMarkerView;
import com.github.mikephil.charting.components.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MyValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Exposed to B4A under the short name MultiLineChart. It also serves as a designer custom view and
 * as the chart's own value-selected listener, so touches on points arrive in onValueSelected.
 */
@BA.Author("Jordan Example")
@BA.ShortName("MultiLineChart")
@BA.Version(1.18f)
public class multiLineChartWrapper extends ViewWrapper<LineChart>
		implements Common.DesignerCustomView, OnChartValueSelectedListener {
	/**
	 * Context used to raise events and to build marker views; set by _initialize.
	 */
	private BA ba;
	/**
	 * Lowercased in _initialize, so onValueSelected always looks up the sub as the lowercase
	 * prefix followed by _value_selected.
	 */
	private String eventName;
	/**
	 * The wrapped chart, created in _initialize and registered as the ViewWrapper object; nearly
	 * every method dereferences it, so none may run before initialization.
	 */
	private LineChart cv;
	private ComponentBase cb;
	/**
	 * Assigned only by setTheLegendPositionAndForm, and by setLineData while legend colours follow
	 * line colours. The legend setters that use it directly (visibility, colour, text size, entry
	 * spacing) need one of those calls to run first, or they dereference null.
	 */
	private Legend l;
	private float[] chartdata;
	private String[] legendtext;
	/**
	 * Per-line settings array, like the ones below: entry i configures line i+1, and setLineData
	 * reads entries 0 to lineCount-1. A replacement array shorter than the line count therefore
	 * throws there. The defaults hold ten entries each.
	 */
	private int[] linecolors = { Color.BLUE, Color.RED, Color.GREEN, Color.YELLOW, Color.CYAN, Color.BLUE, 
			Color.RED, Color.GREEN,	Color.YELLOW, Color.CYAN };
	private int[] valcolor = { Color.RED, Color.RED, Color.RED, Color.RED, Color.RED, Color.RED, 
		Color.RED, Color.RED, Color.RED, Color.RED };
	private float[] valtextsize = { 12, 12, 12, 12, 12, 12, 12, 12, 12, 12 };
	private Typeface tf;
    private String legendtitle = "";
    private float shapesize=5f;
    private float mXaxisTextSize=12f;
    private int mXaxisTextColor = Color.BLUE;
    private boolean mXaxisGridLines = true;
    private boolean mXaxisLine = true;
    private String mXaxisLabelPosition = "BOTTOM";
    private float mYaxisTextSize = 15f;
    private int mYaxisLeftTextColor = Color.BLUE;
    private int mYaxisRightTextColor = Color.BLUE;
    private boolean mYaxisLeftGridLines = true;
    private boolean mYaxisRightGridLines = true;
    /**
     * Every data set first gets a 10-on, 10-off dash; a false entry here removes that dash again
     * after the set is added.
     */
    private boolean[] drawDashLine={ true, true, true, true, true, true, true, true, true, true };
    private int[] circlecolor={ Color.BLUE,Color.BLUE,Color.BLUE,Color.BLUE,Color.BLUE,Color.BLUE,Color.BLUE,Color.BLUE,Color.BLUE,Color.BLUE };
    private float[] graphlinewidth = { 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f };
    private float[] circlesize = { 2f, 2f, 2f, 2f, 2f, 2f,2f,2f,2f,2f };
    private boolean[] circlehole = { false, false, false, false, false, false, false, false, false, false };
    private boolean[] drawvals = { false, false, false, false, false, false, false, false, false, false };
    private boolean[] drawcubic= { false, false, false, false, false, false, false, false, false, false };
    private float[] cubicintensity = { 0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f };
    /**
     * When false, each set's highlight colour becomes 0, which as an Android ARGB int is fully
     * transparent, and neither crosshaircolor nor highlightLineWidth is applied.
     */
    private boolean showcrosshair=true;
    /**
     * The four axis bounds start at 192837, and setLineData passes a bound to the axis only when
     * it differs from that value. Storing exactly 192837 therefore has the same effect as never
     * calling the setter.
     */
    private float yaxisLeftMinVal = 192837;
    private float yaxisLeftMaxVal = 192837;
    private float yaxisRightMinVal = 192837;
    private float yaxisRightMaxVal = 192837;
	private boolean[] drawfilled = { false, false, false, false, false, false, false, false, false, false };
	private int[] fillcolor = { 0x640000ff, 0x640000ff, 0x640000ff, 0x640000ff, 0x640000ff, 0x640000ff,
			0x640000ff, 0x640000ff, 0x640000ff, 0x640000ff };
	private boolean leftlabels = true;
	private boolean rightlabels = true;
	/**
	 * Digit counts given to each line's MyValueFormatter for the value labels drawn at its points.
	 */
	private int[] displayvaluedigits = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	private float[] chart_1_data = null;
	private float[] chart_2_data = null;
	private float[] chart_3_data = null;
	private float[] chart_4_data = null;
	private float[] chart_5_data = null;
	private float[] chart_6_data = null;
	private float[] chart_7_data = null;
	private float[] chart_8_data = null;
	private float[] chart_9_data = null;
	private float[] chart_10_data = null;
	/**
	 * Marker layout choice, read by setLineData only while displayMarker is true.
	 */
	private int markertouse = 4;
	private float legendxspacing = 6f;
	private float legendyspacing = 10f;
	/**
	 * Animation flags tested independently in setLineData, so several can be on at once; Y
	 * animation starts enabled while animationtime starts at 0.
	 */
	private boolean xanimate = false;
	private boolean yanimate = true;
	private boolean xyanimate = false;
	private int animationtime = 0;
	private float mAngle = 0f;
	private float mYAngle = 0f;
	/**
	 * Only the exact strings RIGHT and LEFT change a line's axis; anything else leaves the data
	 * set on its own default dependency.
	 */
	private String[] lineAxisDependency = { "LEFT", "LEFT", "LEFT", "LEFT", "LEFT", "LEFT", "LEFT", "LEFT","LEFT","LEFT" };
	private int verticalgridcolor = Color.GRAY;
	private int horizontalgridcolorleft = Color.GRAY;
	private int horizontalgridcolorright = Color.GRAY;
	private int[] crosshaircolor = { Color.BLUE,Color.BLUE,Color.BLUE,Color.BLUE,Color.BLUE,
			Color.BLUE,Color.BLUE,Color.BLUE,Color.BLUE,Color.BLUE };
	/**
	 * X axis labels. setLineData copies the first pointCount of them, so they must be set before
	 * that call.
	 */
	private String[]xaxislabels = null;
	private boolean drawrightgriddashed = false;
	private boolean drawleftgriddashed = false;
	/**
	 * A count of 0 skips setLabelCount, leaving the axis with whatever label count it already had.
	 */
	private int yaxisLeftLabelCount=0;
	private int yaxisRightLabelCount=0;
	/**
	 * A value of 0 skips setLabelsToSkip altogether.
	 */
	private int mXaxisLabelsToSkip = 0;
	private DecimalFormat mFormat0 = new DecimalFormat("###,###,###,##0");
	private DecimalFormat mFormat1 = new DecimalFormat("###,###,###,##0.0");
	private DecimalFormat mFormat2 = new DecimalFormat("###,###,###,##0.00");
	private DecimalFormat mFormat3 = new DecimalFormat("###,###,###,##0.000");
	private DecimalFormat mFormat4 = new DecimalFormat("###,###,###,##0.0000");
	/**
	 * When true, zero-valued points are left out of each line while the remaining points keep
	 * their original X positions.
	 */
	private boolean ignoreZero =false;
	/**
	 * Markers are created only while this is true. setLineData never removes a marker, so turning
	 * this off later leaves an existing one on the chart.
	 */
	private boolean displayMarker = false;
	private float highlightLineWidth = 0.5f;
	private int NoOfMarkerDigits=0;
	/**
	 * When true, setLineData replaces the legend with custom entries built from linecolors and
	 * legendtext.
	 */
	private boolean LegendTextColorsToMatchLineColors = false;
	private boolean yaxisLeftStartAtZero = false;
	private boolean yaxisRightStartAtZero = false;
	/**
	 * Decimal digit counts for the formatters that setLineData builds for the Y axis labels.
	 */
	private int YaxisLeftNumberOfDigits = 1;
	private int YaxisRightNumberOfDigits = 1;
	public static boolean usepercentval = true;
	
	/**
	 * Convenience entry point that passes no activity class; the chart is created exactly as in
	 * _initialize.
	 */
	public void Initialize(BA ba, String EventName) {
		_initialize(ba, null, EventName);
	}

	/**
	 * Creates the chart on the BA context, makes it this wrapper's object and subscribes this
	 * wrapper to value selection. Each call builds a fresh chart and replaces cv, so a second call
	 * drops the link to the earlier chart.
	 */
	public void _initialize(final BA ba, Object activityClass, final String EventName) {
		this.eventName = EventName.toLowerCase(BA.cul);
		this.ba = ba;
		cv = new LineChart(ba.context);
		setObject(cv);
		cv.setOnChartValueSelectedListener(this);
	}

	/**
	 * Places the chart in parent with absolute BALayout bounds; the position and size accessors
	 * below depend on these BALayout.LayoutParams.
	 */
	public void AddToParent(ViewGroup parent, int Left, int Top, int Width, int Height) {
		parent.addView(cv, new BALayout.LayoutParams(Left, Top, Width, Height));
	}

	/**
	 * Used when the view comes from the designer. The chart takes over the parent and bounds of
	 * the placeholder panel, and then the placeholder is removed. cv must already exist, so
	 * _initialize has to run before this.
	 */
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		ViewGroup parent = (ViewGroup) base.getObject().getParent();
		AddToParent(parent, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();
	}

	/**
	 * The bounds setters change the BALayout.LayoutParams in place and ask the parent to lay out
	 * again. The cast holds only when the chart was added through AddToParent or
	 * DesignerCreateView, and the chart must have a parent.
	 */
	public void setLeft(int Left) {
		((BALayout.LayoutParams) cv.getLayoutParams()).left = Left;
		cv.getParent().requestLayout();
	}

	/**
	 * The getters return the stored layout values, not the measured size on screen.
	 */
	public int getLeft() {
		return ((BALayout.LayoutParams) cv.getLayoutParams()).left;
	}


	public void setTop(int Top) {
		((BALayout.LayoutParams) cv.getLayoutParams()).top = Top;
		cv.getParent().requestLayout();
	}
	
	public int getTop() {
		return ((BALayout.LayoutParams) cv.getLayoutParams()).top;
	}
	
	public void setWidth(int Width) {
		((BALayout.LayoutParams) cv.getLayoutParams()).width = Width;
		cv.getParent().requestLayout();
	}
	
	public int getWidth() {
		return ((BALayout.LayoutParams) cv.getLayoutParams()).width;
	}

	public void setHeight(int Height) {
		((BALayout.LayoutParams) cv.getLayoutParams()).height = Height;
		cv.getParent().requestLayout();
	}

	public int getHeight() {
		return ((BALayout.LayoutParams) cv.getLayoutParams()).height;
	}

	/**
	 * Goes straight to the chart, which redraws at once.
	 */
	public void setMaxVisibleValueCount(int c){
		cv.setMaxVisibleValueCount(c);
		cv.invalidate();
	}
	
	public void setPinchZoom(boolean b){
		cv.setPinchZoom(b);
		cv.invalidate();
	}

	/**
	 * Each recognised string is tested on its own, so an unknown or null position or form leaves
	 * the current one unchanged. Also assigns l, which the other legend setters need. The stored
	 * shapesize is applied last, so setLegendShapeSize must run before this to have any effect.
	 */
	public void setTheLegendPositionAndForm(String position, String form){
		l = cv.getLegend();
		if ("RIGHT_OF_CHART".equals(position))
			{
			l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
			}
		if ("RIGHT_OF_CHART_CENTER".equals(position))
			{
			l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
			}
		if ("RIGHT_OF_CHART_INSIDE".equals(position))
			{
			l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
			}
		if ("LEFT_OF_CHART".equals(position))
			{
			l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
			}
		if ("LEFT_OF_CHART_CENTER".equals(position))
			{
			l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);
			}
		if ("LEFT_OF_CHART_INSIDE".equals(position))
			{
			l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_INSIDE);
			}
		if ("BELOW_CHART_LEFT".equals(position))
			{
			l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
			}
		if ("BELOW_CHART_RIGHT".equals(position))
			{
			l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
			}
		if ("BELOW_CHART_CENTER".equals(position))
			{
			l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
			}
		if ("SQUARE".equals(form))
			{l.setForm(Legend.LegendForm.SQUARE);
			}
		if ("CIRCLE".equals(form))
			{l.setForm(Legend.LegendForm.CIRCLE);
			}
		if ("LINE".equals(form))
			{l.setForm(Legend.LegendForm.LINE);
			}
		l.setFormSize(shapesize);
	}
	
	/**
	 * Only stores the size. The legend receives it the next time setTheLegendPositionAndForm runs,
	 * so the invalidate redraws the old shape size.
	 */
	public void setLegendShapeSize(float s){
		shapesize = s;
		cv.invalidate();
	}

	/**
	 * Needs l to be assigned first, by setTheLegendPositionAndForm or by setLineData with matching
	 * legend colours.
	 */
	public void setLegendVisible(boolean b){
		l.setEnabled(b);
		cv.invalidate();
	}
	
	/**
	 * Stored only; takes effect on the next setLineData.
	 */
	public void setIgnoreZero(boolean b){
		ignoreZero = b;
	}
	
	public void setDisplayMarker(boolean b){
		displayMarker = b;
	}

	/**
	 * Builds the whole chart from the stored settings. lineCount is the number of lines to draw and
	 * pointCount the number of points per line. For every line up to lineCount, the matching chart_N_data
	 * array, xaxislabels, legendtext and each per-line settings array must hold enough elements,
	 * or an ArrayIndexOutOfBoundsException is thrown. With lineCount of 0 or less the chart gets labels
	 * but no lines. Above 10, only the first nine lines are built, because the tenth line is
	 * guarded by lineCount==10.
	 */
	public void setLineData(int lineCount, int pointCount) {
		// When legend colours should follow the lines, the legend is replaced by a custom one
		// built from the first lineCount line colours and legend texts. This also assigns l. A lineCount
		// outside 1 to 10 matches no case, and the legend keeps its previous entries.
		if (LegendTextColorsToMatchLineColors){
			l = cv.getLegend();			
		if(lineCount==1) {l.setCustom(new int[] {linecolors[0]}, new String[] {legendtext[0]});}
		if(lineCount==2) {l.setCustom(new int[] {linecolors[0], linecolors[1]}, new String[] {legendtext[0], legendtext[1]});}
		if(lineCount==3) {l.setCustom(new int[] {linecolors[0], linecolors[1], linecolors[2]}, new String[] {legendtext[0], legendtext[1], legendtext[2]});}
		if(lineCount==4) {l.setCustom(new int[] {linecolors[0], linecolors[1], linecolors[2], linecolors[3]}, new String[] {legendtext[0], legendtext[1], legendtext[2], legendtext[3]});}
		if(lineCount==5) {l.setCustom(new int[] {linecolors[0], linecolors[1], linecolors[2], linecolors[3],linecolors[4] }, new String[] {legendtext[0], legendtext[1], legendtext[2], legendtext[3], legendtext[4]});}
		if(lineCount==6) {l.setCustom(new int[] {linecolors[0], linecolors[1], linecolors[2], linecolors[3],linecolors[4],linecolors[5] }, new String[] {legendtext[0], legendtext[1], legendtext[2], legendtext[3], legendtext[4], legendtext[5]});}
		if(lineCount==7) {l.setCustom(new int[] {linecolors[0], linecolors[1], linecolors[2], linecolors[3],linecolors[4],linecolors[5],linecolors[6] }, new String[] {legendtext[0], legendtext[1], legendtext[2], legendtext[3], legendtext[4], legendtext[5], legendtext[6]});}
		if(lineCount==8) {l.setCustom(new int[] {linecolors[0], linecolors[1], linecolors[2], linecolors[3],linecolors[4],linecolors[5],linecolors[6],linecolors[7] }, new String[] {legendtext[0], legendtext[1], legendtext[2], legendtext[3], legendtext[4], legendtext[5], legendtext[6], legendtext[7]});}
		if(lineCount==9) {l.setCustom(new int[] {linecolors[0], linecolors[1], linecolors[2], linecolors[3],linecolors[4],linecolors[5],linecolors[6],linecolors[7],linecolors[8] }, new String[] {legendtext[0], legendtext[1], legendtext[2], legendtext[3], legendtext[4], legendtext[5], legendtext[6], legendtext[7], legendtext[8]});}
		if(lineCount==10) {l.setCustom(new int[] {linecolors[0], linecolors[1], linecolors[2], linecolors[3],linecolors[4],linecolors[5],linecolors[6],linecolors[7],linecolors[8],linecolors[9] }, new String[] {legendtext[0], legendtext[1], legendtext[2], legendtext[3], legendtext[4], legendtext[5], legendtext[6], legendtext[7], legendtext[8], legendtext[9]});}

		}
		
		// One entry list per possible line. Lists for lines beyond lineCount stay empty and are
		// never used.
		ArrayList<Entry> yvals1 = new ArrayList<Entry>();
		ArrayList<Entry> yvals2 = new ArrayList<Entry>();
		ArrayList<Entry> yvals3 = new ArrayList<Entry>();
		ArrayList<Entry> yvals4 = new ArrayList<Entry>();
		ArrayList<Entry> yvals5 = new ArrayList<Entry>();
		ArrayList<Entry> yvals6 = new ArrayList<Entry>();
		ArrayList<Entry> yvals7 = new ArrayList<Entry>();
		ArrayList<Entry> yvals8 = new ArrayList<Entry>();
		ArrayList<Entry> yvals9 = new ArrayList<Entry>();
        ArrayList<Entry> yvals10 = new ArrayList<Entry>();

	// Each block below fills one list from its data array. Without ignoreZero, point i becomes an
	// entry at X index i. With ignoreZero, k advances on every point, zero or not, so a skipped
	// zero leaves a gap and later points do not shift left. For example, data {3, 0, 5} gives
	// entries 3 at index 0 and 5 at index 2.
	if (lineCount>=1){
		if (ignoreZero){
		int k =0;
		// The loop is bounded by pointCount, not by the array length, so a null array or one
		// shorter than pointCount throws here.
		for(int i =0; i<pointCount; i++){
			if (chart_1_data[i] != 0){
				yvals1.add(new Entry(chart_1_data[i], k));
			}
			k+=1;
		}
		}else{
		for(int i =0; i<pointCount; i++){
		yvals1.add(new Entry(chart_1_data[i], i));	
		}
		}	
		}
	if(lineCount>=2){
		if (ignoreZero){
		int k =0;
		for(int i =0; i<pointCount; i++){
			if (chart_2_data[i] != 0){
				yvals2.add(new Entry(chart_2_data[i], k));
			}
			k+=1;
		}
		}else{
		for(int i =0; i<pointCount; i++){
		yvals2.add(new Entry(chart_2_data[i], i));	
		}
		}	
		}
        if(lineCount>=3){
    		if (ignoreZero){
    		int k =0;
    		for(int i =0; i<pointCount; i++){
    			if (chart_3_data[i] != 0){
    				yvals3.add(new Entry(chart_3_data[i], k));
    			}
    			k+=1;
    		}
    		}else{
    		for(int i =0; i<pointCount; i++){
    		yvals3.add(new Entry(chart_3_data[i], i));	
    		}
    		}	
        	}
        if(lineCount>=4){
    		if (ignoreZero){
    		int k =0;
    		for(int i =0; i<pointCount; i++){
    			if (chart_4_data[i] != 0){
    				yvals4.add(new Entry(chart_4_data[i], k));
    			}
    			k+=1;
    		}
    		}else{
    		for(int i =0; i<pointCount; i++){
    		yvals4.add(new Entry(chart_4_data[i], i));	
    		}
    		}	
        	}
        if(lineCount>=5){
    		if (ignoreZero){
    		int k =0;
    		for(int i =0; i<pointCount; i++){
    			if (chart_5_data[i] != 0){
    				yvals5.add(new Entry(chart_5_data[i], k));
    			}
    			k+=1;
    		}
    		}else{
    		for(int i =0; i<pointCount; i++){
    		yvals5.add(new Entry(chart_5_data[i], i));	
    		}
    		}	
        	}
        if(lineCount>=6){
    		if (ignoreZero){
    		int k =0;
    		for(int i =0; i<pointCount; i++){
    			if (chart_6_data[i] != 0){
    				yvals6.add(new Entry(chart_6_data[i], k));
    			}
    			k+=1;
    		}
    		}else{
    		for(int i =0; i<pointCount; i++){
    		yvals6.add(new Entry(chart_6_data[i], i));	
    		}
    		}	
        	}
        if(lineCount>=7){
    		if (ignoreZero){
    		int k =0;
    		for(int i =0; i<pointCount; i++){
    			if (chart_7_data[i] != 0){
    				yvals7.add(new Entry(chart_7_data[i], k));
    			}
    			k+=1;
    		}
    		}else{
    		for(int i =0; i<pointCount; i++){
    		yvals7.add(new Entry(chart_7_data[i], i));	
    		}
    		}	
        	}
        if(lineCount>=8){
    		if (ignoreZero){
    		int k =0;
    		for(int i =0; i<pointCount; i++){
    			if (chart_8_data[i] != 0){
    				yvals8.add(new Entry(chart_8_data[i], k));
    			}
    			k+=1;
    		}
    		}else{
    		for(int i =0; i<pointCount; i++){
    		yvals8.add(new Entry(chart_8_data[i], i));	
    		}
    		}	
        	}
        if(lineCount>=9){
    		if (ignoreZero){
    		int k =0;
    		for(int i =0; i<pointCount; i++){
    			if (chart_9_data[i] != 0){
    				yvals9.add(new Entry(chart_9_data[i], k));
    			}
    			k+=1;
    		}
    		}else{
    		for(int i =0; i<pointCount; i++){
    		yvals9.add(new Entry(chart_9_data[i], i));	
    		}
    		}	
        	}
        if(lineCount==10){
    		if (ignoreZero){
    		int k =0;
    		for(int i =0; i<pointCount; i++){
    			if (chart_10_data[i] != 0){
    				yvals10.add(new Entry(chart_10_data[i], k));
    			}
    			k+=1;
    		}
    		}else{
    		for(int i =0; i<pointCount; i++){
    		yvals10.add(new Entry(chart_10_data[i], i));	
    		}
    		}	
        	}

		// Labels are copied one per point, so xaxislabels needs at least pointCount entries even
		// when every line is empty.
		ArrayList<String> xVals = new ArrayList<String>();

		for (int i = 0; i < pointCount; i++) {

			xVals.add(xaxislabels[i]);
		}
		// While displayMarker is on, every call makes a new marker view that shows values with
		// NoOfMarkerDigits digits.
		if (displayMarker){
		// Values 1 to 4 each pick their own marker layout.
		if (markertouse==4){
		    MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
		    mv.setNumberOfDigits(NoOfMarkerDigits);
		    cv.setMarkerView(mv);
		}
		if (markertouse==3){
		    MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_3);
		    mv.setNumberOfDigits(NoOfMarkerDigits);
		    cv.setMarkerView(mv);
		}
		if (markertouse==2){
		    MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_2);
		    mv.setNumberOfDigits(NoOfMarkerDigits);
		    cv.setMarkerView(mv);
		}
		if (markertouse==1){
		    MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_1);
		    mv.setNumberOfDigits(NoOfMarkerDigits);
		    cv.setMarkerView(mv);
		}
		    // Values above 4 and below 0 fall back to the layout used for 4. A value of 0 matches
		    // none of these tests, so no marker is set and any earlier one stays.
		    if (markertouse>4){
			    MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
			    mv.setNumberOfDigits(NoOfMarkerDigits);
			    cv.setMarkerView(mv);
			}
		    if (markertouse<0){
			    MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
			    mv.setNumberOfDigits(NoOfMarkerDigits);
			    cv.setMarkerView(mv);
			}
		}
		

		// Sets are added in line order, so line n always sits at index n-1 of dataSets. The
		// dashed-line removal after each add depends on that index.
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

		if (lineCount>=1) {
			// Each line's legend text becomes its data set label, so legendtext needs at least
			// lineCount entries even when the custom legend is off.
			LineDataSet set1 = new LineDataSet(yvals1, legendtext[0]);
			if (lineCount>=1){
				// The dash is turned on here for every line and removed after the add when
				// drawDashLine is false for this line.
				set1.enableDashedLine(10f, 10f, 0f);
				set1.setColor(linecolors[0]);
				set1.setDrawFilled(drawfilled[0]);
				// The fill colour is applied only while filling is on for this line.
				if (drawfilled[0]){
				set1.setFillColor(fillcolor[0]);
				}
				set1.setLineWidth(graphlinewidth[0]);
				// With the crosshair off, the highlight colour becomes 0, and neither the per-line
				// crosshair colour nor highlightLineWidth is used.
				if (showcrosshair==false){
					set1.setHighLightColor(0);
				}
				else{
				set1.setHighLightColor(crosshaircolor[0]);
				set1.setHighlightLineWidth(highlightLineWidth);
				}
				set1.setDrawValues(drawvals[0]);
				// Value label size and colour are set even when drawvals keeps the labels hidden.
				set1.setValueTextSize(valtextsize[0]);
				set1.setValueTextColor(valcolor[0]);
				set1.setCircleColor(circlecolor[0]);
				set1.setCircleSize(circlesize[0]);
				set1.setDrawCircleHole(circlehole[0]);	
				// Each line gets its own formatter, so its value labels can use a digit count
				// different from the other lines.
				MyValueFormatter mvf = new MyValueFormatter();
				mvf.setNumberOfDigits(displayvaluedigits[0]);
				set1.setValueFormatter(mvf);
				// Cubic drawing and its intensity are set only when enabled, so a false entry
				// leaves the set's own smoothing settings untouched.
				if(drawcubic[0]){
				set1.setDrawCubic(drawcubic[0]);
				set1.setCubicIntensity(cubicintensity[0]);
				}
			}
			// Only one of these two tests can match; an unmatched entry keeps the set's default
			// axis.
			if ("RIGHT".equals(lineAxisDependency[0])){
			set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
			}
			if ("LEFT".equals(lineAxisDependency[0])){
			set1.setAxisDependency(YAxis.AxisDependency.LEFT);
			}
			dataSets.add(set1);
			if (drawDashLine[0]==false){
				dataSets.get(0).disableDashedLine();
			}
		}
		
		if (lineCount >=2) {
			LineDataSet set2 = new LineDataSet(yvals2, legendtext[1]);
			if (lineCount>=2){
				set2.enableDashedLine(10f, 10f, 0f);
				set2.setColor(linecolors[1]);
				set2.setDrawFilled(drawfilled[1]);
				if (drawfilled[1]){
				set2.setFillColor(fillcolor[1]);
				}
				set2.setLineWidth(graphlinewidth[1]);
				if (showcrosshair==false){
					set2.setHighLightColor(0);
				}
				else{
				set2.setHighLightColor(crosshaircolor[1]);
				set2.setHighlightLineWidth(highlightLineWidth);
				}
				set2.setDrawValues(drawvals[1]);
				set2.setValueTextSize(valtextsize[1]);
				set2.setValueTextColor(valcolor[1]);
				set2.setCircleColor(circlecolor[1]);
				set2.setCircleSize(circlesize[1]);
				set2.setDrawCircleHole(circlehole[1]);
				MyValueFormatter mvf = new MyValueFormatter();
				mvf.setNumberOfDigits(displayvaluedigits[1]);
				set2.setValueFormatter(mvf);
				if(drawcubic[1]){
				set2.setDrawCubic(drawcubic[1]);
				set2.setCubicIntensity(cubicintensity[1]);
				}
			}
			if ("RIGHT".equals(lineAxisDependency[1])){
			set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
			}
			if ("LEFT".equals(lineAxisDependency[1])){
			set2.setAxisDependency(YAxis.AxisDependency.LEFT);
			}
			dataSets.add(set2);
			if (drawDashLine[1]==false){
			dataSets.get(1).disableDashedLine();
			}
		}

		if (lineCount >= 3) {
			LineDataSet set3 = new LineDataSet(yvals3, legendtext[2]);
			if (lineCount>=3) {
				set3.enableDashedLine(10f, 10f, 0f);
				set3.setColor(linecolors[2]);
				set3.setDrawFilled(drawfilled[2]);
				if (drawfilled[2]){
				set3.setFillColor(fillcolor[2]);
				}
				set3.setLineWidth(graphlinewidth[2]);
				if (showcrosshair==false){
					set3.setHighLightColor(0);
				}
				else{
				set3.setHighLightColor(crosshaircolor[2]);
				set3.setHighlightLineWidth(highlightLineWidth);
				}
				set3.setDrawValues(drawvals[2]);
				set3.setValueTextSize(valtextsize[2]);
				set3.setValueTextColor(valcolor[2]);
				set3.setCircleColor(circlecolor[2]);
				set3.setCircleSize(circlesize[2]);
				set3.setDrawCircleHole(circlehole[2]);
				MyValueFormatter mvf = new MyValueFormatter();
				mvf.setNumberOfDigits(displayvaluedigits[2]);
				set3.setValueFormatter(mvf);
				if(drawcubic[2]){
				set3.setDrawCubic(drawcubic[2]);
				set3.setCubicIntensity(cubicintensity[2]);
				}
			}
			if ("RIGHT".equals(lineAxisDependency[2])){
			set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
			}
			if ("LEFT".equals(lineAxisDependency[2])){
			set3.setAxisDependency(YAxis.AxisDependency.LEFT);
			}
			dataSets.add(set3);
			if (drawDashLine[2]==false){
			dataSets.get(2).disableDashedLine();
			}
		}

			if (lineCount >= 4) {
				LineDataSet set4 = new LineDataSet(yvals4, legendtext[3]);
				if (lineCount>=4){
					set4.enableDashedLine(10f, 10f, 0f);
					set4.setColor(linecolors[3]);
					set4.setDrawFilled(drawfilled[3]);
					if (drawfilled[3]){
					set4.setFillColor(fillcolor[3]);
					}
					set4.setLineWidth(graphlinewidth[3]);
					if (showcrosshair==false){
						set4.setHighLightColor(0);
					}
					else{
					set4.setHighLightColor(crosshaircolor[3]);
					set4.setHighlightLineWidth(highlightLineWidth);
					}
					set4.setDrawValues(drawvals[3]);
					set4.setValueTextSize(valtextsize[3]);
					set4.setValueTextColor(valcolor[3]);
					set4.setCircleColor(circlecolor[3]);
					set4.setCircleSize(circlesize[3]);
					set4.setDrawCircleHole(circlehole[3]);
					MyValueFormatter mvf = new MyValueFormatter();
					mvf.setNumberOfDigits(displayvaluedigits[3]);
					set4.setValueFormatter(mvf);
					if(drawcubic[3]){
					set4.setDrawCubic(drawcubic[3]);
					set4.setCubicIntensity(cubicintensity[3]);
					}
				}
				if ("RIGHT".equals(lineAxisDependency[3])){
				set4.setAxisDependency(YAxis.AxisDependency.RIGHT);
				}
				if ("LEFT".equals(lineAxisDependency[3])){
				set4.setAxisDependency(YAxis.AxisDependency.LEFT);
				}
				dataSets.add(set4);
				if (drawDashLine[3]==false){
				dataSets.get(3).disableDashedLine();
				}
			}
		
				if (lineCount >= 5) {
					LineDataSet set5 = new LineDataSet(yvals5, legendtext[4]);
					if (lineCount>=5){
						set5.enableDashedLine(10f, 10f, 0f);
						set5.setColor(linecolors[4]);
						set5.setDrawFilled(drawfilled[4]);
						if (drawfilled[4]){
						set5.setFillColor(fillcolor[4]);
						}
						set5.setLineWidth(graphlinewidth[4]);
						if (showcrosshair==false){
							set5.setHighLightColor(0);
						}
						else{
						set5.setHighLightColor(crosshaircolor[4]);
						set5.setHighlightLineWidth(highlightLineWidth);
						}
						set5.setDrawValues(drawvals[4]);	
						set5.setValueTextSize(valtextsize[4]);
						set5.setValueTextColor(valcolor[4]);
						set5.setCircleColor(circlecolor[4]);
						set5.setCircleSize(circlesize[4]);
						set5.setDrawCircleHole(circlehole[4]);
						MyValueFormatter mvf = new MyValueFormatter();
						mvf.setNumberOfDigits(displayvaluedigits[4]);
						set5.setValueFormatter(mvf);
						if(drawcubic[4]){
						set5.setDrawCubic(drawcubic[4]);
						set5.setCubicIntensity(cubicintensity[4]);
						}
					}
					if ("RIGHT".equals(lineAxisDependency[4])){
					set5.setAxisDependency(YAxis.AxisDependency.RIGHT);
					}
					if ("LEFT".equals(lineAxisDependency[4])){
					set5.setAxisDependency(YAxis.AxisDependency.LEFT);
					}
					dataSets.add(set5);
					if (drawDashLine[4]==false){
					dataSets.get(4).disableDashedLine();
					}
			}
				
					if(lineCount >=6) {
						LineDataSet set6 = new LineDataSet(yvals6, legendtext[5]);
						if (lineCount>=6){
							set6.enableDashedLine(10f, 10f, 0f);
							set6.setColor(linecolors[5]);
							set6.setDrawFilled(drawfilled[5]);
							if (drawfilled[5]){
							set6.setFillColor(fillcolor[5]);
							}
							set6.setLineWidth(graphlinewidth[5]);
							if (showcrosshair==false){
								set6.setHighLightColor(0);
							}
							else{
							set6.setHighLightColor(crosshaircolor[5]);
							set6.setHighlightLineWidth(highlightLineWidth);
							}
							set6.setDrawValues(drawvals[5]);	
							set6.setValueTextSize(valtextsize[5]);
							set6.setValueTextColor(valcolor[5]);
							set6.setCircleColor(circlecolor[5]);
							set6.setCircleSize(circlesize[5]);
							set6.setDrawCircleHole(circlehole[5]);
							MyValueFormatter mvf = new MyValueFormatter();
							mvf.setNumberOfDigits(displayvaluedigits[5]);
							set6.setValueFormatter(mvf);
							if(drawcubic[5]){
							set6.setDrawCubic(drawcubic[5]);
							set6.setCubicIntensity(cubicintensity[5]);
							}
					}
						if ("RIGHT".equals(lineAxisDependency[5])){
						set6.setAxisDependency(YAxis.AxisDependency.RIGHT);
						}
						if ("LEFT".equals(lineAxisDependency[5])){
						set6.setAxisDependency(YAxis.AxisDependency.LEFT);
						}
					dataSets.add(set6);
					if (drawDashLine[5]==false){
					dataSets.get(5).disableDashedLine();
					}
				}
					
						if(lineCount>=7) {
							LineDataSet set7 = new LineDataSet(yvals7, legendtext[6]);
							if (lineCount>=7){
								set7.enableDashedLine(10f, 10f, 0f);
								set7.setColor(linecolors[6]);
								set7.setDrawFilled(drawfilled[6]);
								if (drawfilled[6]){
								set7.setFillColor(fillcolor[6]);
								}
								set7.setLineWidth(graphlinewidth[6]);
								if (showcrosshair==false){
									set7.setHighLightColor(0);
								}
								else{
								set7.setHighLightColor(crosshaircolor[6]);
								set7.setHighlightLineWidth(highlightLineWidth);
								}
								set7.setDrawValues(drawvals[6]);	
								set7.setValueTextSize(valtextsize[6]);
								set7.setValueTextColor(valcolor[6]);
								set7.setCircleColor(circlecolor[6]);
								set7.setCircleSize(circlesize[6]);
								set7.setDrawCircleHole(circlehole[6]);
								MyValueFormatter mvf = new MyValueFormatter();
								mvf.setNumberOfDigits(displayvaluedigits[6]);
								set7.setValueFormatter(mvf);
								if(drawcubic[6]){
								set7.setDrawCubic(drawcubic[6]);
								set7.setCubicIntensity(cubicintensity[6]);
								}
						}
							if ("RIGHT".equals(lineAxisDependency[6])){
							set7.setAxisDependency(YAxis.AxisDependency.RIGHT);
							}
						    if ("LEFT".equals(lineAxisDependency[6])){
							set7.setAxisDependency(YAxis.AxisDependency.LEFT);
							}
						    dataSets.add(set7);
						    if (drawDashLine[6]==false){
							dataSets.get(6).disableDashedLine();
							}
					}
					
							if(lineCount>=8) {
								LineDataSet set8 = new LineDataSet(yvals8, legendtext[7]);
								if (lineCount>=8){
									set8.enableDashedLine(10f, 10f, 0f);
									set8.setColor(linecolors[7]);
									set8.setDrawFilled(drawfilled[7]);
									if (drawfilled[7]){
									set8.setFillColor(fillcolor[7]);
									}
									set8.setLineWidth(graphlinewidth[7]);
									if (showcrosshair==false){
										set8.setHighLightColor(0);
									}
									else{
									set8.setHighLightColor(crosshaircolor[7]);
									set8.setHighlightLineWidth(highlightLineWidth);
									}
									set8.setDrawValues(drawvals[7]);	
									set8.setValueTextSize(valtextsize[7]);
									set8.setValueTextColor(valcolor[7]);
									set8.setCircleColor(circlecolor[7]);
									set8.setCircleSize(circlesize[7]);
									set8.setDrawCircleHole(circlehole[7]);
									MyValueFormatter mvf = new MyValueFormatter();
									mvf.setNumberOfDigits(displayvaluedigits[7]);
									set8.setValueFormatter(mvf);
									if(drawcubic[7]){
									set8.setDrawCubic(drawcubic[7]);
									set8.setCubicIntensity(cubicintensity[7]);
									}
							}
								if ("RIGHT".equals(lineAxisDependency[7])){
								set8.setAxisDependency(YAxis.AxisDependency.RIGHT);
								}
							    if ("LEFT".equals(lineAxisDependency[7])){
								set8.setAxisDependency(YAxis.AxisDependency.LEFT);
								}
							    dataSets.add(set8);
							    if (drawDashLine[7]==false){
								dataSets.get(7).disableDashedLine();
								}
						}
						
									if(lineCount>=9) {
										LineDataSet set9 = new LineDataSet(yvals9, legendtext[8]);
										if (lineCount>=9){
											set9.enableDashedLine(10f, 10f, 0f);
											set9.setColor(linecolors[8]);
											set9.setDrawFilled(drawfilled[8]);
											if (drawfilled[8]){
											set9.setFillColor(fillcolor[8]);
											}
											set9.setLineWidth(graphlinewidth[8]);
											if (showcrosshair==false){
												set9.setHighLightColor(0);
											}
											else{
											set9.setHighLightColor(crosshaircolor[8]);
											set9.setHighlightLineWidth(highlightLineWidth);
											}
											set9.setDrawValues(drawvals[8]);	
											set9.setValueTextSize(valtextsize[8]);
											set9.setValueTextColor(valcolor[8]);
											set9.setCircleColor(circlecolor[8]);
											set9.setCircleSize(circlesize[8]);
											set9.setDrawCircleHole(circlehole[8]);
											MyValueFormatter mvf = new MyValueFormatter();
											mvf.setNumberOfDigits(displayvaluedigits[8]);
											set9.setValueFormatter(mvf);
											if(drawcubic[8]){
											set9.setDrawCubic(drawcubic[8]);
											set9.setCubicIntensity(cubicintensity[8]);
											}
								}
										if ("RIGHT".equals(lineAxisDependency[8])){
										set9.setAxisDependency(YAxis.AxisDependency.RIGHT);
										}
									    if ("LEFT".equals(lineAxisDependency[8])){
										set9.setAxisDependency(YAxis.AxisDependency.LEFT);
										}
									    dataSets.add(set9);
									    if (drawDashLine[8]==false){
										dataSets.get(8).disableDashedLine();
										}
						}
										
										if(lineCount==10) {
											LineDataSet set10 = new LineDataSet(yvals10, legendtext[9]);
											if (lineCount==10){
												set10.enableDashedLine(10f, 10f, 0f);
												set10.setColor(linecolors[9]);
												set10.setDrawFilled(drawfilled[9]);
												if (drawfilled[9]){
												set10.setFillColor(fillcolor[9]);
												}
												set10.setLineWidth(graphlinewidth[9]);
												if (showcrosshair==false){
													set10.setHighLightColor(0);
												}
												else{
												set10.setHighLightColor(crosshaircolor[9]);
												set10.setHighlightLineWidth(highlightLineWidth);
												}
												set10.setDrawValues(drawvals[9]);	
												set10.setValueTextSize(valtextsize[9]);
												set10.setValueTextColor(valcolor[9]);
												set10.setCircleColor(circlecolor[9]);
												set10.setCircleSize(circlesize[9]);
												set10.setDrawCircleHole(circlehole[9]);
												MyValueFormatter mvf = new MyValueFormatter();
												mvf.setNumberOfDigits(displayvaluedigits[9]);
												set10.setValueFormatter(mvf);
												if(drawcubic[9]){
												set10.setDrawCubic(drawcubic[9]);
												set10.setCubicIntensity(cubicintensity[9]);
												}
									}
											if ("RIGHT".equals(lineAxisDependency[9])){
											set10.setAxisDependency(YAxis.AxisDependency.RIGHT);
											}
										    if ("LEFT".equals(lineAxisDependency[9])){
											set10.setAxisDependency(YAxis.AxisDependency.LEFT);
											}
										    dataSets.add(set10);
										    if (drawDashLine[9]==false){
											dataSets.get(9).disableDashedLine();
											}
							}	
		

		// The X labels set the number of slots, and each data set's entries point into those slots
		// by index.
		LineData data = new LineData(xVals, dataSets);
		
		// The axis objects belong to the chart, so settings made on an earlier call stay unless
		// they are overwritten here. The branches below that skip a setter leave those older
		// values in place.
		XAxis xAxis = cv.getXAxis();
		xAxis.setTextSize(mXaxisTextSize);
		xAxis.setTextColor(mXaxisTextColor);
		xAxis.setDrawGridLines(mXaxisGridLines);
		xAxis.setDrawAxisLine(mXaxisLine);
		// The spacing between labels is fixed at 1; no setter changes it.
		xAxis.setSpaceBetweenLabels(1); 
		xAxis.setXaxisTextAngle(mAngle);
		xAxis.setGridColor(verticalgridcolor);
		if (mXaxisLabelsToSkip !=0){
			xAxis.setLabelsToSkip(mXaxisLabelsToSkip);
		}
		// Matching is case-sensitive, and an unmatched string keeps the current position. A null
		// position throws here, because equals is called on the field.
		if (mXaxisLabelPosition.equals("TOP")){
			xAxis.setPosition(XAxis.XAxisPosition.TOP);
		}
		if (mXaxisLabelPosition.equals("BOTTOM")){
			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		}		
		if (mXaxisLabelPosition.equals("BOTH_SIDED")){
			xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
		}
		if (mXaxisLabelPosition.equals("TOP_INSIDE")){
			xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
		}
		if (mXaxisLabelPosition.equals("BOTTOM_INSIDE")){
			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
		}
		// Left and right axes share one text size and one label angle but have their own colours,
		// grid settings, bounds, label counts and digit counts.
		YAxis leftAxis = cv.getAxisLeft();
		leftAxis.setTextSize(mYaxisTextSize);
		leftAxis.setTextColor(mYaxisLeftTextColor);
		leftAxis.setDrawGridLines(mYaxisLeftGridLines);
		// Only true changes anything: false does not turn off a dash enabled by an earlier call.
		if (drawleftgriddashed){
		leftAxis.enableGridDashedLine(10f, 10f, 0f);
		}
		leftAxis.setGridColor(horizontalgridcolorleft);
		// leftlabels switches the whole left axis on or off through setEnabled, not only its
		// labels.
		leftAxis.setEnabled(leftlabels);
		leftAxis.setYaxisTextAngle(mYAngle);
		// For example, after setYaxisLeftMinVal(0) the axis minimum is set to 0. While the field
		// still holds 192837, no minimum is passed.
		if (yaxisLeftMinVal!=192837){
		leftAxis.setAxisMinValue(yaxisLeftMinVal);
		}
		if (yaxisLeftMaxVal!=192837){
		leftAxis.setAxisMaxValue(yaxisLeftMaxVal);
		}
		if (yaxisLeftLabelCount!=0){leftAxis.setLabelCount(yaxisLeftLabelCount, true);}
		// A new formatter on each call carries the current left digit count into the axis labels.
		MyValueFormatter mvf1 = new MyValueFormatter();
		mvf1.setNumberOfDigits(YaxisLeftNumberOfDigits);
		leftAxis.setValueFormatter(mvf1);
		leftAxis.setStartAtZero(yaxisLeftStartAtZero);
		
		YAxis rightAxis = cv.getAxisRight();
		rightAxis.setTextSize(mYaxisTextSize);
		rightAxis.setTextColor(mYaxisRightTextColor);
		rightAxis.setDrawGridLines(mYaxisRightGridLines);
		if (drawrightgriddashed){
		rightAxis.enableGridDashedLine(10f, 10f, 0f);
		}
		rightAxis.setGridColor(horizontalgridcolorright);
		// rightlabels switches the whole right axis on or off, like leftlabels on the left.
		rightAxis.setEnabled(rightlabels);
		rightAxis.setYaxisTextAngle(mYAngle);
		if (yaxisRightMinVal!=192837){
		rightAxis.setAxisMinValue(yaxisRightMinVal);
		}
		if (yaxisRightMaxVal!=192837){
		rightAxis.setAxisMaxValue(yaxisRightMaxVal);
		}
		if (yaxisRightLabelCount!=0){rightAxis.setLabelCount(yaxisRightLabelCount, true);}
		rightAxis.setStartAtZero(yaxisRightStartAtZero);
		MyValueFormatter mvf2 = new MyValueFormatter();
		mvf2.setNumberOfDigits(YaxisRightNumberOfDigits);
		rightAxis.setValueFormatter(mvf2);
	
		// Each true flag starts its own animation call with animationtime as the duration; the
		// flags do not exclude one another.
		if (xyanimate){
			cv.animateXY(animationtime, animationtime);
		}
		if (xanimate){
			cv.animateX(animationtime);
		}
		if (yanimate){
			cv.animateY(animationtime);
		}

		// The data is attached only after the marker, the legend, every data set and both axes
		// have been set up.
		cv.setData(data);

	}
	
	/**
	 * Applied to each line's highlight only while the crosshair is shown.
	 */
	public void setHighlightLineWidth(float f){
		highlightLineWidth = f;
	}
	
	/**
	 * Replaces the per-line array, which is read only when setLineData runs with the crosshair on.
	 */
	public void setCrossHairColor(int[] colors){
		crosshaircolor=colors;
	}

	/**
	 * Entry i is the value-label digit count for line i+1.
	 */
	public void setGraphValueDigits(int[] digits){
		displayvaluedigits = digits;
	}
		
	/**
	 * Used by the marker view that setLineData creates next.
	 */
	public void setNoOfMarkerDigits(int i){
		NoOfMarkerDigits = i;
	}
	
	/**
	 * Takes effect in setLineData, which then also assigns l.
	 */
	public void setLegendTextColorsToMatchLineColors(boolean b){
		LegendTextColorsToMatchLineColors = b;
	}
	
	/**
	 * Passed to setStartAtZero on the left axis by the next setLineData.
	 */
	public void setYaxisLeftStartAtZero(boolean b){
		yaxisLeftStartAtZero = b;
	}
	
	public void setYaxisRightStartAtZero(boolean b){
		yaxisRightStartAtZero = b;
	}
	
	/**
	 * The animation flags and the duration are read when setLineData runs, so they must be set
	 * before that call.
	 */
	public void setXAnimate(boolean b){
		xanimate = b;
	}
	
	public void setYAnimate(boolean b){
		yanimate = b;
	}
	
	public void setXYAnimate(boolean b){
		xyanimate = b;
	}
	
	public void setChartAnimationTime(int i){
		animationtime=i;
	}
	
	/**
	 * Applies directly to the legend held in l, so one of the calls that assign l must run first;
	 * the same holds for the text size below.
	 */
	public void setTheLegendColor(int i){
		l.setTextColor(i);
	}
	
	public void setTheLegendTextSize(float size){
		l.setTextSize(size);
	}
	
	/**
	 * The description setters go straight to the chart and redraw it.
	 */
	public void setChartDescription(String s){
		cv.setDescription(s);
		cv.invalidate();
	}
	
	public void setChartDescriptionColor(int i){
		cv.setDescriptionColor(i);
		cv.invalidate();
	}
	
	public void setChartDescriptionTextSize(float f){
		cv.setDescriptionTextSize(f);
		cv.invalidate();
	}
	
	/**
	 * Also provides the custom legend colours when LegendTextColorsToMatchLineColors is on.
	 */
	public void setLineColors(int[] lc){
	linecolors = lc;	
	}
	
	/**
	 * Used as the data set labels and, with matching legend colours, as the custom legend text.
	 */
	public void setLegendText(String[] lt){
		legendtext = lt;	
	}
	
	private void setChartData(float[] cd){
		chartdata = cd;	
	}
	
	/**
	 * Entry i colours the value labels of line i+1.
	 */
	public void setValueTextColor(int[] c){
		valcolor = c;	
	}
	
	public void setValueTextSize(float[] s){
		valtextsize = s;	
	}
	
	private void setLegendTitle(String lt){
		legendtitle=lt;
	}

	/**
	 * Clears the chart's values directly. The stored arrays are kept, so the next setLineData
	 * rebuilds the same lines.
	 */
	public void clearValues(){
		cv.clearValues();
		cv.invalidate();
	}
    
	/**
	 * This setter and the gesture, border and scroll setters below go straight to the chart and
	 * take effect at once.
	 */
	public void setGridBackgroundColor(int i) {
		cv.setGridBackgroundColor(i);
		cv.invalidate();
	}
	
	public void setDragEnabled(boolean b){
		cv.setDragEnabled(b);
		cv.invalidate();
	}
	
	public void setScaleEnabled(boolean b){
		cv.setScaleEnabled(b);
		cv.invalidate();
	}

	public void setScaleXEnabled(boolean b){
		cv.setScaleXEnabled(b);
		cv.invalidate();
	}
	
	public void setScaleYEnabled(boolean b){
		cv.setScaleYEnabled(b);
		cv.invalidate();
	}
	
	public void setDoubleTapToZoomEnabled(boolean b){
		cv.setDoubleTapToZoomEnabled(b);
		cv.invalidate();
	}
	
	public void setDrawGridBackground(boolean b){
		cv.setDrawGridBackground(b);
		cv.invalidate();
	}
	
	public void setDrawBorders(boolean b){
		cv.setDrawBorders(b);
		cv.invalidate();
	}
	
	public void setBorderWidth(float f){
		cv.setBorderWidth(f);
		cv.invalidate();
	}
	 
	public void setBorderColor(int i){
		cv.setBorderColor(i);
		cv.invalidate();
	}
	
	public void setDescriptionPosition(float x, float y){
		cv.setDescriptionPosition(x, y);
		cv.invalidate();
	}
	
	public void disableScroll(){
		cv.disableScroll();
		cv.invalidate();
	}
	
	public void enableScroll(){
		cv.enableScroll();
		cv.invalidate();
	}
	
	/**
	 * The axis setters from here on only store the value. The invalidate redraws with the old axis
	 * settings, and the new value reaches the axis on the next setLineData.
	 */
	public void setXaxisTextSize(float value){
	    mXaxisTextSize= value;
	    cv.invalidate();
	}
	
	public void setXaxisTextColor(int color){
	    mXaxisTextColor= color;
	    cv.invalidate();
	}
	
	public void setDrawXaxisGridLines(boolean value){
	    mXaxisGridLines = value;
	    cv.invalidate();
	}
	
	public void setDrawAxisLine(boolean value){
	    mXaxisLine =value;
	    cv.invalidate();
	}
	
	/**
	 * Accepts TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE or BOTTOM_INSIDE exactly; must not be null,
	 * since setLineData calls equals on it.
	 */
	public void setXaxisLabelPosition(String value){
	    mXaxisLabelPosition =value;
	    cv.invalidate();
	}
	
    /**
     * One text size shared by both Y axes.
     */
    public void setYaxisTextSize(float value){
	    mYaxisTextSize= value;
	    cv.invalidate();
	}
	    
	public void setYaxisLeftTextColor(int color){
	    mYaxisLeftTextColor= color;
	    cv.invalidate();
	}
	
	public void setYaxisRightTextColor(int color){
	    mYaxisRightTextColor= color;
	    cv.invalidate();
	}
	
	public void setDrawYaxisLeftGridLines(boolean value){
	    mYaxisLeftGridLines = value;
	    cv.invalidate();
	}
	
	public void setDrawYaxisRightGridLines(boolean value){
	    mYaxisRightGridLines = value;
	    cv.invalidate();
	}
	
	/**
	 * Entry i keeps or removes the dash of line i+1 on the next setLineData.
	 */
	public void setDrawDashedLine(boolean[] dashLine){
		drawDashLine=dashLine;
		cv.invalidate();
	}
	
	public void setGraphCircleColor(int[] c){
		circlecolor=c;
		cv.invalidate();
	}
	
	public void setGraphLineWidth(float[] widths){
		graphlinewidth = widths;
		cv.invalidate();
	}
	
	public void setGraphCircleSize(float[] s){
		circlesize=s;
		cv.invalidate();
	}
	
	public void setDrawGraphHollowCircles(boolean[] b){
		circlehole=b;
		cv.invalidate();
	}
	
	/**
	 * Entry i turns on value labels for line i+1; their size, colour and digit count come from
	 * valtextsize, valcolor and displayvaluedigits at the same index.
	 */
	public void setDrawGraphValues(boolean[] c){
		drawvals = c;
	}
	
	public void setDrawCubicGraph(boolean[] d){
		drawcubic = d;
		cv.invalidate();
	}
	
	/**
	 * Used only for lines whose drawcubic entry is true.
	 */
	public void setCubicIntensity(float[] ci){
		cubicintensity = ci;
		cv.invalidate();
	}
	
	public void setShowCrossHair(boolean crossHair){
		showcrosshair=crossHair;
	}
	
	/**
	 * Stored only. The bound is applied on the next setLineData unless it equals the initial
	 * 192837.
	 */
	public void setYaxisLeftMinVal(float min){
		yaxisLeftMinVal = min;
		cv.invalidate();
	}
	
	public void setYaxisLeftMaxVal(float max){
		yaxisLeftMaxVal = max;
		cv.invalidate();
	}
	
	public void setYaxisRightMinVal(float min){
		yaxisRightMinVal = min;
		cv.invalidate();
	}
	
	public void setYaxisRightMaxVal(float max){
		yaxisRightMaxVal = max;
		cv.invalidate();
	}
   
	/**
	 * Entry i fills the area of line i+1, which then takes its colour from fillcolor at the same
	 * index.
	 */
	public void setDrawFilled(boolean[] b){
		drawfilled = b;
	}
	
	public void setFillColor(int[] colors){
		fillcolor = colors;	
	}
   
	/**
	 * False disables the whole left axis on the next setLineData.
	 */
	public void setShowYaxisLeftLabels(boolean b){
		leftlabels = b;
	}
	
	public void setShowYaxisRightLabels(boolean b){
		rightlabels = b;
	}
	/**
	 * Stored only; setLineData reads it while displayMarker is true.
	 */
	public void setMarkerToUse(int marker){
		markertouse = marker;
		}
	
    /**
     * Holds one label per point. setLineData reads the first pointCount entries, so a null or shorter
     * array throws there.
     */
    public void setXaxisLables(String[] data){
    xaxislabels = data;
    cv.invalidate();
	}
	
    /**
     * Data is read only in setLineData, which needs at least pointCount values here when this line is
     * drawn.
     */
    public void setChart_1_Data(float[] data){
	chart_1_data = data;
	cv.invalidate();
	}
    
    public void setChart_2_Data(float[] data){
	chart_2_data = data;
	cv.invalidate();
	}
    
    public void setChart_3_Data(float[] data){
	chart_3_data = data;
	cv.invalidate();
	}
    
    public void setChart_4_Data(float[] data){
	chart_4_data = data;
	cv.invalidate();
	}
    
    public void setChart_5_Data(float[] data){
	chart_5_data = data;
	cv.invalidate();
	}
    
    public void setChart_6_Data(float[] data){
	chart_6_data = data;
	cv.invalidate();
	}
    
    public void setChart_7_Data(float[] data){
    chart_7_data = data;
	cv.invalidate();
	}
    
    public void setChart_8_Data(float[] data){
	chart_8_data = data;
	cv.invalidate();
	}
    
    public void setChart_9_Data(float[] data){
	chart_9_data = data;
	cv.invalidate();
	}
    
    public void setChart_10_Data(float[] data){
	chart_10_data = data;
	cv.invalidate();
	}
    
    /**
     * Passed directly to the legend, so l must already be assigned; the Y spacing setter below has
     * the same need.
     */
    public void setLegendXEntrySpace(float value){
    
    l.setXEntrySpace(value);
    }
    
	public void setLegendYEntrySpace(float value){
    
	l.setYEntrySpace(value);
    }
	
    /**
     * Stored only; the next setLineData applies it to the X axis labels.
     */
    public void setXaxisTextAngle(float angle){
    	mAngle = angle;
    }
	
    /**
     * One label angle applied to both Y axes.
     */
    public void setYaxisTextAngle(float angle){
    	mYAngle = angle;
    }
    
	/**
	 * Entry i must be exactly RIGHT or LEFT to set the axis of line i+1.
	 */
	public void setYaxisDependancy(String[] dep){
		lineAxisDependency= dep;
	}
   
	/**
	 * Colour of the vertical grid lines, which setLineData sets on the X axis.
	 */
	public void setVerticalGridColor(int i){
		verticalgridcolor = i;
	}
	
	/**
	 * The left and right horizontal grid colours are applied to their Y axes in setLineData.
	 */
	public void setHorizontalGridColorLeft(int i){
		horizontalgridcolorleft = i;
	}
	
	public void setHorizontalGridColorRight(int i){
		horizontalgridcolorright = i;
	}
	
	
	/**
	 * Only true has an effect, since setLineData never turns a grid dash off.
	 */
	public void setDrawLeftGridDashed(boolean b){
		drawleftgriddashed =b;
	}
	
	public void setDrawRightGridDashed(boolean b){
		drawrightgriddashed = b;
	}
	
	/**
	 * 0 leaves the axis label count unchanged; see setLineData.
	 */
	public void setYaxisLeftLabelCount(int i){
		yaxisLeftLabelCount = i;		
	}
	
	public void setYaxisRightLabelCount(int i){
		yaxisRightLabelCount = i;		
	}
	
	public void setXaxisLabelsToSkip(int j){
		mXaxisLabelsToSkip = j;
	}
	
	/**
	 * Digit count for the left axis formatter, which setLineData creates anew on each call.
	 */
	public void setYaxisLeftNumberOfDigits(int i){
		YaxisLeftNumberOfDigits =i;		
	}
	
	public void setYaxisRightNumberOfDigits(int i){
		YaxisRightNumberOfDigits =i;		
	}
	
	/**
	 * The save calls go straight to the chart with the given arguments.
	 */
	public void saveToGallery(String filename, int quality) {
		cv.saveToGallery(filename, quality);
	}

	public void saveToPath(String filename, String path) {
		cv.saveToPath(filename, path);
	}

	/**
	 * Returns the bitmap that the chart produces.
	 */
	public Bitmap getChartBitmap() {
		Bitmap bitmap = cv.getChartBitmap();
		CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
		bmp.setObject(bitmap);
		return bitmap;
	}
	
	/**
	 * Background colour used when the chart is saved as an image.
	 */
	public void setSavedImageBackgroundColor(int i) {
		cv.setSavedImageBackgroundColor(i);
	}
	
	
	/**
	 * Raises the B4A event only when a matching sub exists, and passes the entry's X index and
	 * value. With event prefix Chart1, for example, the sub must be named chart1_value_selected.
	 */
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		if (!ba.subExists(eventName + "_value_selected")) {
			return;
		}

		// The chart view is the event sender; the event is raised through
		// raiseEventFromDifferentThread.
		ba.raiseEventFromDifferentThread(
			this.getObject(), 
			null, 
			0, 
			eventName + "_value_selected", 
			true, 
			new Object[] {e.getXIndex(), e.getVal()});
	}

	/**
	 * Clearing a selection raises no event.
	 */
	@Override
	public void onNothingSelected() {
	}

}
