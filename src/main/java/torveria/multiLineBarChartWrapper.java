/*
 * Wraps a CombinedChart as a B4A view that draws one bar series and up to ten line series over a
 * shared x axis. Callers run Initialize, which creates the chart, and place it with AddToParent or
 * the designer. They then call the setters and finally DrawCharts. Some setters change the chart
 * or one of its axes at once. Others only store a field that DrawCharts, generateLineData1 to
 * generateLineData10 or generateBarData1 read when the data is rebuilt, so their effect appears
 * only on the next DrawCharts call. DrawCharts merges the first numberoflinecharts line datasets
 * into one LineData, optionally adds the bar data, and gives both to the chart inside a
 * CombinedData that carries the x axis labels.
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
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.MyMarkerView;
import com.github.mikephil.charting.components.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.MyValueFormatter;

import java.util.ArrayList;

/*
 * Multi Line Bar Chart wrapper for the MPAndroid library.
 * An instance of the chart cannot be changed to add or subtract line chart
 * datasets dynamically.
 */
@BA.Author("Sample Author")
@BA.ShortName("MultiLineBarChart")
public class multiLineBarChartWrapper extends ViewWrapper<CombinedChart> implements Common.DesignerCustomView {
	
	public static boolean usepercentval = true;
	
	/**
	 * Holds the event name lowercased with BA.cul, as set by _initialize.
	 */
	private String eventName;
	private BA ba;
	/**
	 * The chart every method here acts on. It is created in _initialize and stays null until then,
	 * so every setter that touches cv needs Initialize to have run first.
	 */
	private CombinedChart cv;
	
	/**
	 * Axis references are fetched again from cv by each setter before use, so these fields only
	 * cache the chart's own axis objects.
	 */
	XAxis xAxis;
	YAxis leftAxis;
	 YAxis rightAxis;
	 /**
	  * Legend reference, assigned only by setTheLegendPositionAndForm and setLegendEntrySpace.
	  * setTheLegendTextSize and setTheLegendTextColor use it without fetching it, so one of those
	  * two methods must be called before them.
	  */
	 private Legend l;
	 private ComponentBase cb;	 
	 
	 private Typeface tf;
	
	/**
	 * Used by generateBarData1 both as the bar fill color and as the bar highlight color.
	 */
	private int barcolors = 0x640000FF;
	private int linecolors[] = {0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF};
	private int vallinecolor[] = {0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF,0x640000FF};
	private int valbarcolor = 0x640000FF;
	
	/**
	 * Stays null until setLineLegendText is called. It must hold a label for every line that
	 * DrawCharts draws, because line k reads index k-1.
	 */
	private String linelegendtext[];
	
	private String barlegendtext;

	private float barvaltextsize = 12f;
	private float linevaltextsize = 12f;
	
	private String legendtitle = "";
	
	/**
	 * Read only by setTheLegendPositionAndForm, which passes it to the legend's form size.
	 */
	private float shapesize = 5f;
	
	//x axis variables
	private float mXaxisTextSize = 12f;
	private int mXaxisTextColor = Color.BLUE;
	private boolean mXaxisLine = true;
	private String mXaxisLabelPosition = "BOTTOM";
	
	//y axis variables
	private float mYaxisTextSize = 15f;
	private int leftYaxisTextColor = Color.BLUE;
	private int rightYaxisTextColor = Color.RED;
	
	private boolean mYaxisGridLines = true;
	/**
	 * DrawCharts passes these flags to the left and right axes. Both start false, so horizontal
	 * grid lines stay off unless the setters turn them on.
	 */
	private boolean mYaxisLeftGridLines = false;
private boolean mYaxisRightGridLines = false;
	/**
	 * Per-line flags. Each array setter below replaces the whole array, so a replacement needs an
	 * entry for every line in use, at indexes 0 to numberoflinecharts-1.
	 */
	private boolean drawDashLine[] = {false,false,false,false,false,false,false,false,false,false};
	
	private int circlecolor[] = {0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF};
	private float graphlinewidth[] = {2f,2f,2f,2f,2f,2f,2f,2f,2f,2f};
	
	private float circlesize[] = {4f,4f,4f,4f,4f,4f,4f,4f,4f,4f};
	private boolean circlehole[] = {false,false,false,false,false,false,false,false,false,false};
	private boolean drawbarvals = false;
	
	private boolean drawlinevals[] = {true,true,true,true,true,true,true,true,true,true};
	
	private boolean drawcubic[] = {false,false,false,false,false,false,false,false,false,false};
	/**
	 * Applied only to lines whose drawcubic entry is true.
	 */
	private float cubicintensity[] = {0.2f,0.2f,0.2f,0.2f,0.2f,0.2f,0.2f,0.2f,0.2f,0.2f};
	
private int crosscolor = Color.RED;
	
	/**
	 * Starts at the value that DrawCharts treats as unset. While the field holds it, no minimum is
	 * forced on either axis. yaxisMaxVal works the same way for the maximum.
	 */
	private float yaxisMinVal = 192837f;

	private float yaxisMaxVal = 192837f;
	private boolean drawfilled[] = {false,false,false,false,false,false,false,false,false,false};
	private int fillcolor[] = {0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF, 0x640000FF};
	
	// data for each series; every array needs at least itemcount values
	private float line_1_data[] = null;
	private float line_2_data[] = null;
	private float line_3_data[] = null;
	private float line_4_data[] = null;
	private float line_5_data[] = null;
	private float line_6_data[] = null;
	private float line_7_data[] = null;
	private float line_8_data[] = null;
	private float line_9_data[] = null;
	private float line_10_data[] = null;

	/**
	 * Read only when drawbarchart is true. Like the line arrays, it needs at least itemcount
	 * values.
	 */
	private float bar_data[] = null;
	/**
	 * Remembers the last marker choice made through setMarkerToUse.
	 */
	private int markertouse = 4;
	
	/**
	 * The animation flags are checked independently in DrawCharts, so several animations can be
	 * started in one call. By default only the y animation runs, with a duration of 0.
	 */
	private boolean xanimate = false;
	private boolean yanimate = true;
	private boolean xyanimate = false;
	private int animationtime = 0;
	
	/**
	 * Number of entries built per series. No method in this class changes it, so every data array
	 * is read at indexes 0 to 11.
	 */
	private int itemcount = 12;
	
	/**
	 * Both fields are matched case-sensitively against "RIGHT" and "LEFT". Any other string leaves
	 * a dataset's axis dependency as the library set it. lineAxisDependency applies to all line
	 * datasets together.
	 */
	private String lineAxisDependency = "LEFT";
	private String barAxisDependency = "LEFT";
	
	private float mAngle = 0f;
	
	private int numberoflinecharts = 1;
	private boolean drawbarchart = true;
	
	private int numberofentries = 5;
	
	/**
	 * Passed to the CombinedData constructor in DrawCharts. It stays null until setXaxisLables is
	 * called.
	 */
	private String xaxislabels[] = null;
		
	/**
	 * When a flag is true, DrawCharts switches that axis's grid to a dashed pattern.
	 */
	private boolean drawrightgriddashed = false;
	private boolean drawleftgriddashed = false;
	
	private int verticalgridcolor = Color.GRAY;
	private int horizontalgridcolorleft = Color.GRAY;
	private int horizontalgridcolorright = Color.GRAY;
	
	/**
	 * Applied to both y axes as their text angle in DrawCharts.
	 */
	private float mYAngle = 0f;
	
	

	@Override
	public void Initialize(final BA ba, String eventName) {
		// Delegates to _initialize with a null activity class, so both entry points create the
		// chart the same way.
		_initialize(ba, null, eventName);
	}

	@Override
	public void _initialize(BA ba, Object activityClass, String eventName) {		
		// The event name is stored lowercased with BA.cul. The activityClass argument is not used,
		// and Initialize passes null.
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;
		// Registers the new chart as this wrapper's view, so ViewWrapper methods act on the same
		// object held in cv.
		setObject(cv = new CombinedChart(ba.context));
	}
	
	/**
     * Adds the View to the given parent at the given position
     */
    public void AddToParent(ViewGroup parent, int Left, int Top, int Width, int Height)
    {
        // Adds the chart with BALayout.LayoutParams. The position and size getters and setters
        // below cast to that type, so the chart must be placed through this method or
        // DesignerCreateView.
        parent.addView(cv, new BALayout.LayoutParams(Left, Top, Width, Height));
    }
	
	//##ignore
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // Puts the chart into the designer panel's parent at the panel's position and size, then
        // removes the panel so only the chart stays. Only the panel's bounds are used here.
        AddToParent((ViewGroup) base.getObject().getParent(), base.getLeft(), base.getTop(),
                base.getWidth(), base.getHeight());
        base.RemoveView();
    }

	    
	    /**
	     * Each position or size setter edits the BALayout.LayoutParams in place and then asks the
	     * parent to lay out again; without requestLayout the new value would not be applied. Each
	     * matching getter reads the same params.
	     */
	    @Override
		public void setLeft(int left) {
			((BALayout.LayoutParams)cv.getLayoutParams()).left = left;
			cv.getParent().requestLayout();
			
		}

	    
	    @Override
		public int getLeft() {
			return ((BALayout.LayoutParams)cv.getLayoutParams()).left;
		}
	    	    
	    
	    /**
	     * Same pattern as setLeft, for the top edge.
	     */
	    @Override
		public void setTop(int top) {
			((BALayout.LayoutParams)cv.getLayoutParams()).top = top;
	    	cv.getParent().requestLayout();
			
		}

	    
	    @Override
		public int getTop() {
			return ((BALayout.LayoutParams)cv.getLayoutParams()).top;
		}
	    	    
	    
	    /**
	     * Same pattern as setLeft, for the width.
	     */
	    @Override
		public void setWidth(int width) {
			((BALayout.LayoutParams)cv.getLayoutParams()).width = width;
	    	cv.getParent().requestLayout();
			
		}

	    
	    @Override
		public int getWidth() {
			return ((BALayout.LayoutParams)cv.getLayoutParams()).width;
		}
	    
	    	    
	    /**
	     * Same pattern as setLeft, for the height.
	     */
	    @Override
		public void setHeight(int height) {
			((BALayout.LayoutParams)cv.getLayoutParams()).height = height;
	    	cv.getParent().requestLayout();
			
		}

	    
	    @Override
		public int getHeight() {
			return ((BALayout.LayoutParams)cv.getLayoutParams()).height;
		}
	    
	  /**
	   * Rebuilds everything from the stored fields: axis styling and bounds, animations, line and
	   * bar data, then redraws. Style setters that only store a value take effect here, so call
	   * them before this method. A second call replaces the chart's data with a new CombinedData
	   * built from the current fields.
	   */
	  public void DrawCharts(){
				  	  
		  
		cv.setDrawGridBackground(false);
	  	cv.setDrawBarShadow(false);

		// Bars are drawn first so the lines are painted over them.
		cv.setDrawOrder(new DrawOrder[] {DrawOrder.BAR, DrawOrder.LINE});

		

		rightAxis = cv.getAxisRight();
		// The grid flag, dashed style, grid color and text angle are copied from stored fields
		// each time DrawCharts runs.
		rightAxis.setDrawGridLines(mYaxisRightGridLines);
		if(drawrightgriddashed){
		// Dash pattern of 10 units drawn, 10 units gap and 0 phase. The same pattern is used for
		// the left grid and for dashed lines.
		rightAxis.enableGridDashedLine(10f, 10f, 0f);
		}
		rightAxis.setGridColor(horizontalgridcolorright);
		rightAxis.setYaxisTextAngle(mYAngle);
		// A bound is forced only when its field differs from the unset value, and the same bounds
		// go to both axes. After setYaxisMaxVal(100f), for example, both y axes end at 100 and
		// their minimums stay automatic.
		if (yaxisMinVal != 192837f) {rightAxis.setAxisMinValue(yaxisMinVal);}
		if (yaxisMaxVal != 192837f) {rightAxis.setAxisMaxValue(yaxisMaxVal);}
		

				
		leftAxis = cv.getAxisLeft();
		leftAxis.setDrawGridLines(mYaxisLeftGridLines);
		if(drawleftgriddashed){
			leftAxis.enableGridDashedLine(10f, 10f, 0f);
			}
		leftAxis.setGridColor(horizontalgridcolorleft);
		leftAxis.setYaxisTextAngle(mYAngle);
		if (yaxisMinVal != 192837f) {leftAxis.setAxisMinValue(yaxisMinVal);}
		if (yaxisMaxVal != 192837f) {leftAxis.setAxisMaxValue(yaxisMaxVal);}
        
		
		// perform animation
		if (xyanimate) {
			// animationtime is used for both directions here and for the single-axis animations
			// below.
			cv.animateXY(animationtime, animationtime);
		} 
		if (xanimate) {
			cv.animateX(animationtime);
		}
		if (yanimate) {
			cv.animateY(animationtime);
		}
				
		
		// The labels become the x values shared by every series, with entry index i placed at
		// label i.
		CombinedData mcd = new CombinedData(xaxislabels);
		
		LineData lineData1 = null;
		if(numberoflinecharts >=1){
		
		 lineData1 = generateLineData1();
		}
		
		
		if(numberoflinecharts >=2){
			// Each generateLineDataN returns a LineData that holds one dataset. Only that dataset
			// at index 0 is kept, and its wrapper is not reused.
			lineData1.addDataSet(generateLineData2().getDataSetByIndex(0));			
		}
		if(numberoflinecharts >=3){
			lineData1.addDataSet(generateLineData3().getDataSetByIndex(0));			
		}
		if(numberoflinecharts >=4){
			lineData1.addDataSet(generateLineData4().getDataSetByIndex(0));			
		}
		if(numberoflinecharts >=5){
			lineData1.addDataSet(generateLineData5().getDataSetByIndex(0));			
		}
		if(numberoflinecharts >=6){
			lineData1.addDataSet(generateLineData6().getDataSetByIndex(0));			
		}
		if(numberoflinecharts >=7){
			lineData1.addDataSet(generateLineData7().getDataSetByIndex(0));			
		}
		if(numberoflinecharts >=8){
			lineData1.addDataSet(generateLineData8().getDataSetByIndex(0));			
		}
		if(numberoflinecharts >=9){
			lineData1.addDataSet(generateLineData9().getDataSetByIndex(0));			
		}
		if(numberoflinecharts ==10){
			lineData1.addDataSet(generateLineData10().getDataSetByIndex(0));			
		}
		

		// Line data is always set. The bar data is added to the same CombinedData when
		// drawbarchart is true.
		mcd.setData(lineData1);
		
		if(drawbarchart){
		mcd.setData(generateBarData1());
		}
		
		
		
		// Giving the data to the chart and then invalidating makes the new datasets and axis
		// settings show on the next draw.
		cv.setData(mcd);
		
		
		cv.invalidate();
	}
	  
	  
	  private LineData generateLineData1() {
			
			LineData d = new LineData();
			

			ArrayList<Entry> entries = new ArrayList<Entry>();
			

			// The x position of each entry is its loop index, so value i lines up with x label i.
			for (int index = 0; index < itemcount; index++){
				entries.add(new Entry(line_1_data[index], index));
			}
			
			
			// The legend label comes from linelegendtext[0]. The array must be set before
			// DrawCharts.
			LineDataSet set = new LineDataSet(entries, linelegendtext[0]);
			 set.setColor(linecolors[0]);
		        set.setLineWidth(graphlinewidth[0]);
		        set.setDrawValues(drawlinevals[0]);
		        set.setValueTextSize(linevaltextsize);
		        set.setValueTextColor(vallinecolor[0]);
		        set.setHighLightColor(linecolors[0]);
		        
		        // Two separate checks: "RIGHT" or "LEFT" picks the axis, and any other value sets
		        // nothing.
		        if("RIGHT".equals(lineAxisDependency)){
		        set.setAxisDependency(AxisDependency.RIGHT);
		        }
		        if("LEFT".equals(lineAxisDependency)){
		        	set.setAxisDependency(AxisDependency.LEFT);
		        }
		        // setDrawCubic receives true here because it sits inside the check. The intensity
		        // is set only for curved lines.
		        if(drawcubic[0]){
		        set.setDrawCubic(drawcubic[0]);
		        set.setCubicIntensity(cubicintensity[0]);
		        }
		        set.setDrawCircleHole(circlehole[0]);
		        set.setCircleSize(circlesize[0]);
		        set.setCircleColor(circlecolor[0]);
		        if(drawDashLine[0]){
		        set.enableDashedLine(10f, 10f, 0f);
		        }
		        
		        // Only this generator sets a value formatter. The LineData it returns is the one
		        // DrawCharts keeps and adds the other datasets to.
		        d.setValueFormatter(new MyValueFormatter());
			    d.addDataSet(set);
			    
			
			return d;
		}
	  
	  
	  private LineData generateLineData2() {
		
		LineData d = new LineData();
		

		ArrayList<Entry> entries = new ArrayList<Entry>();
		

		for (int index = 0; index < itemcount; index++){
			entries.add(new Entry(line_2_data[index], index));
		}
		
		
		LineDataSet set = new LineDataSet(entries, linelegendtext[1]);
		 set.setColor(linecolors[1]);
	        set.setLineWidth(graphlinewidth[1]);
	        set.setDrawValues(drawlinevals[1]);
	        set.setValueTextSize(linevaltextsize);
	        set.setValueTextColor(vallinecolor[1]);
	        set.setHighLightColor(linecolors[1]);
	        
	        if("RIGHT".equals(lineAxisDependency)){
	        set.setAxisDependency(AxisDependency.RIGHT);
	        }
	        if("LEFT".equals(lineAxisDependency)){
	        	set.setAxisDependency(AxisDependency.LEFT);
	        }
	        if(drawcubic[1]){
	        set.setDrawCubic(drawcubic[1]);
	        set.setCubicIntensity(cubicintensity[1]);
	        }
	        set.setDrawCircleHole(circlehole[1]);
	        set.setCircleSize(circlesize[1]);
	        set.setCircleColor(circlecolor[1]);
	        if(drawDashLine[1]){
	        set.enableDashedLine(10f, 10f, 0f);
	        }
        
	        
		    d.addDataSet(set);
		    
		
		return d;
	}
	  
	  private LineData generateLineData3() {
			
			LineData d = new LineData();
			

			ArrayList<Entry> entries = new ArrayList<Entry>();
			

			for (int index = 0; index < itemcount; index++){
				entries.add(new Entry(line_3_data[index], index));
			}
			
			
			LineDataSet set = new LineDataSet(entries, linelegendtext[2]);
			 set.setColor(linecolors[2]);
		        set.setLineWidth(graphlinewidth[2]);
		        set.setDrawValues(drawlinevals[2]);
		        set.setValueTextSize(linevaltextsize);
		        set.setValueTextColor(vallinecolor[2]);
		        set.setHighLightColor(linecolors[2]);
		        
		        if("RIGHT".equals(lineAxisDependency)){
		        set.setAxisDependency(AxisDependency.RIGHT);
		        }
		        if("LEFT".equals(lineAxisDependency)){
		        	set.setAxisDependency(AxisDependency.LEFT);
		        }
		        if(drawcubic[2]){
		        set.setDrawCubic(drawcubic[2]);
		        set.setCubicIntensity(cubicintensity[2]);
		        }
		        set.setDrawCircleHole(circlehole[2]);
		        set.setCircleSize(circlesize[2]);
		        set.setCircleColor(circlecolor[2]);
		        if(drawDashLine[2]){
		        set.enableDashedLine(10f, 10f, 0f);
		        }
	        
		        
			    d.addDataSet(set);
			    
			
			return d;
		}
	  
	  private LineData generateLineData4() {
			
			LineData d = new LineData();
			

			ArrayList<Entry> entries = new ArrayList<Entry>();
			

			for (int index = 0; index < itemcount; index++){
				entries.add(new Entry(line_4_data[index], index));
			}
			
			
			LineDataSet set = new LineDataSet(entries, linelegendtext[3]);
			 set.setColor(linecolors[3]);
		        set.setLineWidth(graphlinewidth[3]);
		        set.setDrawValues(drawlinevals[3]);
		        set.setValueTextSize(linevaltextsize);
		        set.setValueTextColor(vallinecolor[3]);
		        set.setHighLightColor(linecolors[3]);
		        
		        if("RIGHT".equals(lineAxisDependency)){
		        set.setAxisDependency(AxisDependency.RIGHT);
		        }
		        if("LEFT".equals(lineAxisDependency)){
		        	set.setAxisDependency(AxisDependency.LEFT);
		        }
		        if(drawcubic[3]){
		        set.setDrawCubic(drawcubic[3]);
		        set.setCubicIntensity(cubicintensity[3]);
		        }
		        set.setDrawCircleHole(circlehole[3]);
		        set.setCircleSize(circlesize[3]);
		        set.setCircleColor(circlecolor[3]);
		        if(drawDashLine[3]){
		        set.enableDashedLine(10f, 10f, 0f);
		        }
	        
		        
			    d.addDataSet(set);
			    
			
			return d;
		}
	  private LineData generateLineData5() {
			
			LineData d = new LineData();
			

			ArrayList<Entry> entries = new ArrayList<Entry>();
			

			for (int index = 0; index < itemcount; index++){
				entries.add(new Entry(line_5_data[index], index));
			}
			
			
			LineDataSet set = new LineDataSet(entries, linelegendtext[4]);
			 set.setColor(linecolors[4]);
		        set.setLineWidth(graphlinewidth[4]);
		        set.setDrawValues(drawlinevals[4]);
		        set.setValueTextSize(linevaltextsize);
		        set.setValueTextColor(vallinecolor[4]);
		        set.setHighLightColor(linecolors[4]);
		        
		        if("RIGHT".equals(lineAxisDependency)){
		        set.setAxisDependency(AxisDependency.RIGHT);
		        }
		        if("LEFT".equals(lineAxisDependency)){
		        	set.setAxisDependency(AxisDependency.LEFT);
		        }
		        if(drawcubic[4]){
		        set.setDrawCubic(drawcubic[4]);
		        set.setCubicIntensity(cubicintensity[4]);
		        }
		        set.setDrawCircleHole(circlehole[4]);
		        set.setCircleSize(circlesize[4]);
		        set.setCircleColor(circlecolor[4]);
		        if(drawDashLine[4]){
			        set.enableDashedLine(10f, 10f, 0f);
			        }
	        
		        
			    d.addDataSet(set);
			    
			
			return d;
		}
	  
	  private LineData generateLineData6() {
			
			LineData d = new LineData();
			

			ArrayList<Entry> entries = new ArrayList<Entry>();
			

			for (int index = 0; index < itemcount; index++){
				entries.add(new Entry(line_6_data[index], index));
			}
			
			
			LineDataSet set = new LineDataSet(entries, linelegendtext[5]);
			 set.setColor(linecolors[5]);
		        set.setLineWidth(graphlinewidth[5]);
		        set.setDrawValues(drawlinevals[5]);
		        set.setValueTextSize(linevaltextsize);
		        set.setValueTextColor(vallinecolor[5]);
		        set.setHighLightColor(linecolors[5]);
		        
		        if("RIGHT".equals(lineAxisDependency)){
		        set.setAxisDependency(AxisDependency.RIGHT);
		        }
		        if("LEFT".equals(lineAxisDependency)){
		        	set.setAxisDependency(AxisDependency.LEFT);
		        }
		        if(drawcubic[5]){
		        set.setDrawCubic(drawcubic[5]);
		        set.setCubicIntensity(cubicintensity[5]);		        		        
		        }
		        set.setDrawCircleHole(circlehole[5]);
		        set.setCircleSize(circlesize[5]);
		        set.setCircleColor(circlecolor[5]);
		        if(drawDashLine[5]){
			        set.enableDashedLine(10f, 10f, 0f);
			        }
	        
		        
			    d.addDataSet(set);
			    
			
			return d;
		}
	  private LineData generateLineData7() {
			
			LineData d = new LineData();
			

			ArrayList<Entry> entries = new ArrayList<Entry>();
			

			for (int index = 0; index < itemcount; index++){
				entries.add(new Entry(line_7_data[index], index));
			}
			
			
			LineDataSet set = new LineDataSet(entries, linelegendtext[6]);
			 set.setColor(linecolors[6]);
		        set.setLineWidth(graphlinewidth[6]);
		        set.setDrawValues(drawlinevals[6]);
		        set.setValueTextSize(linevaltextsize);
		        set.setValueTextColor(vallinecolor[6]);
		        set.setHighLightColor(linecolors[6]);
		        
		        if("RIGHT".equals(lineAxisDependency)){
		        set.setAxisDependency(AxisDependency.RIGHT);
		        }
		        if("LEFT".equals(lineAxisDependency)){
		        	set.setAxisDependency(AxisDependency.LEFT);
		        }
		        if(drawcubic[6]){
		        set.setDrawCubic(drawcubic[6]);
		        set.setCubicIntensity(cubicintensity[6]);
		        }
		        set.setDrawCircleHole(circlehole[6]);
		        set.setCircleSize(circlesize[6]);
		        set.setCircleColor(circlecolor[6]);
		        if(drawDashLine[6]){
			        set.enableDashedLine(10f, 10f, 0f);
			        }
	        
		        
			    d.addDataSet(set);
			    
			
			return d;
		}
	  
	  private LineData generateLineData8() {
			
			LineData d = new LineData();
			

			ArrayList<Entry> entries = new ArrayList<Entry>();
			

			for (int index = 0; index < itemcount; index++){
				entries.add(new Entry(line_8_data[index], index));
			}
			
			
			LineDataSet set = new LineDataSet(entries, linelegendtext[7]);
			 set.setColor(linecolors[7]);
		        set.setLineWidth(graphlinewidth[7]);
		        set.setDrawValues(drawlinevals[7]);
		        set.setValueTextSize(linevaltextsize);
		        set.setValueTextColor(vallinecolor[7]);
		        set.setHighLightColor(linecolors[7]);
		        
		        if("RIGHT".equals(lineAxisDependency)){
		        set.setAxisDependency(AxisDependency.RIGHT);
		        }
		        if("LEFT".equals(lineAxisDependency)){
		        	set.setAxisDependency(AxisDependency.LEFT);
		        }
		        if(drawcubic[7]){
		        set.setDrawCubic(drawcubic[7]);
		        set.setCubicIntensity(cubicintensity[7]);
		        }
		        set.setDrawCircleHole(circlehole[7]);
		        set.setCircleSize(circlesize[7]);
		        set.setCircleColor(circlecolor[7]);
		        if(drawDashLine[7]){
			        set.enableDashedLine(10f, 10f, 0f);
			        }
	        
		        
			    d.addDataSet(set);
			    
			
			return d;
		}
	  private LineData generateLineData9() {
			
			LineData d = new LineData();
			

			ArrayList<Entry> entries = new ArrayList<Entry>();
			

			for (int index = 0; index < itemcount; index++){
				entries.add(new Entry(line_9_data[index], index));
			}
			
			
			LineDataSet set = new LineDataSet(entries, linelegendtext[8]);
			 set.setColor(linecolors[8]);
		        set.setLineWidth(graphlinewidth[8]);
		        set.setDrawValues(drawlinevals[8]);
		        set.setValueTextSize(linevaltextsize);
		        set.setValueTextColor(vallinecolor[8]);
		        set.setHighLightColor(linecolors[8]);
		        
		        if("RIGHT".equals(lineAxisDependency)){
		        set.setAxisDependency(AxisDependency.RIGHT);
		        }
		        if("LEFT".equals(lineAxisDependency)){
		        	set.setAxisDependency(AxisDependency.LEFT);
		        }
		        if(drawcubic[8]){
		        set.setDrawCubic(drawcubic[8]);
		        set.setCubicIntensity(cubicintensity[8]);
		        }
		        set.setDrawCircleHole(circlehole[8]);
		        set.setCircleSize(circlesize[8]);
		        set.setCircleColor(circlecolor[8]);
		        if(drawDashLine[8]){
			        set.enableDashedLine(10f, 10f, 0f);
			        }
	        
		        
			    d.addDataSet(set);
			    
			
			return d;
		}
	  
	  private LineData generateLineData10() {
			
			LineData d = new LineData();
			

			ArrayList<Entry> entries = new ArrayList<Entry>();
			

			for (int index = 0; index < itemcount; index++){
				entries.add(new Entry(line_10_data[index], index));
			}
			
			
			LineDataSet set = new LineDataSet(entries, linelegendtext[9]);
			 set.setColor(linecolors[9]);
		        set.setLineWidth(graphlinewidth[9]);
		        set.setDrawValues(drawlinevals[9]);
		        set.setValueTextSize(linevaltextsize);
		        set.setValueTextColor(vallinecolor[9]);
		        set.setHighLightColor(linecolors[9]);
		        
		        if("RIGHT".equals(lineAxisDependency)){
		        set.setAxisDependency(AxisDependency.RIGHT);
		        }
		        if("LEFT".equals(lineAxisDependency)){
		        	set.setAxisDependency(AxisDependency.LEFT);
		        }
		        if(drawcubic[9]){
		        set.setDrawCubic(drawcubic[9]);
		        set.setCubicIntensity(cubicintensity[9]);
		        }
		        set.setDrawCircleHole(circlehole[9]);
		        set.setCircleSize(circlesize[9]);
		        set.setCircleColor(circlecolor[9]);
		        if(drawDashLine[9]){
			        set.enableDashedLine(10f, 10f, 0f);
			        }
	        
		        
			    d.addDataSet(set);
			    
			
			return d;
		}
	  
	  /**
	   * Builds the single bar dataset from bar_data, with the same x indexes as the lines, so bar
	   * i and the line points at i share a label.
	   */
	  private BarData generateBarData1() {

		  BarData d = new BarData();

		  ArrayList<BarEntry> entries = new ArrayList<BarEntry>();

		  for (int index = 0; index < itemcount; index++) {
		  entries.add(new BarEntry(bar_data[index], index));
		  }

		  BarDataSet set = new BarDataSet(entries, barlegendtext);
		  set.setColor(barcolors);
		  set.setValueTextColor(valbarcolor);
		  set.setValueTextSize(barvaltextsize);
		  set.setHighLightColor(barcolors);
		  set.setDrawValues(drawbarvals);

		  
		  // The dataset is added before its axis dependency is set. Because d holds a reference to
		  // the same set object, the dependency set afterwards still applies.
		  d.addDataSet(set);

		  if("RIGHT".equals(barAxisDependency)){
		        set.setAxisDependency(AxisDependency.RIGHT);
		  }
		  if("LEFT".equals(barAxisDependency)){
			  set.setAxisDependency(AxisDependency.LEFT);
			  }
		  return d;
		}
	  
	  /**
	   * Builds a bar dataset of random values with a red fill and the same text and highlight
	   * settings as generateBarData1.
	   */
	  private BarData generateBarData2() {

		  BarData d = new BarData();

		  ArrayList<BarEntry> entries = new ArrayList<BarEntry>();

		  for (int index = 0; index < itemcount; index++) {
		  entries.add(new BarEntry(getRandom(40, 20), index));
		  }

		  BarDataSet set = new BarDataSet(entries, barlegendtext);
		  set.setColor(Color.RED);
		  set.setValueTextColor(valbarcolor);
		  set.setValueTextSize(barvaltextsize);
		  set.setHighLightColor(barcolors);
		  set.setDrawValues(drawbarvals);
		  
		  d.addDataSet(set);

		  if("RIGHT".equals(barAxisDependency)){
		        set.setAxisDependency(AxisDependency.RIGHT);
		  }
		  if("LEFT".equals(barAxisDependency)){
			  set.setAxisDependency(AxisDependency.LEFT);
			  }
		  return d;
		  
		}
	  
	  
	  /**
	   * Returns a value from startsfrom up to but not including startsfrom + range. For example,
	   * getRandom(40, 20) gives values from 20 to below 60.
	   */
	  private float getRandom(float range, float startsfrom) {
			return (float) (Math.random() * range) + startsfrom;
		}
	  
	  
	  
	  /**
	   * Fetches the legend and stores it in l, which lets the legend text setters work afterwards.
	   * Position and form are matched case-sensitively against the enum names, and an unknown
	   * string leaves that property unchanged. The form size is taken from shapesize at call time.
	   */
	  public void setTheLegendPositionAndForm(String position, String form){
	  	      
		  
	      l = cv.getLegend();
	      
	      
			  if("RIGHT_OF_CHART".equals(position)){
				  l.setPosition(LegendPosition.RIGHT_OF_CHART);
			  }
			  
			  if("RIGHT_OF_CHART_CENTER".equals(position)){
				  l.setPosition(LegendPosition.RIGHT_OF_CHART_CENTER);
			  }
			  
			  if("RIGHT_OF_CHART_INSIDE".equals(position)){
				  l.setPosition(LegendPosition.RIGHT_OF_CHART_INSIDE);
			  }
			  if("LEFT_OF_CHART".equals(position)){
				  l.setPosition(LegendPosition.LEFT_OF_CHART);
			  }
			  if("LEFT_OF_CHART_CENTER".equals(position)){
				  l.setPosition(LegendPosition.LEFT_OF_CHART_CENTER);
			  }
			  if("LEFT_OF_CHART_INSIDE".equals(position)){
				  l.setPosition(LegendPosition.LEFT_OF_CHART_INSIDE);
			  }
			  if("BELOW_CHART_LEFT".equals(position)){
				  l.setPosition(LegendPosition.BELOW_CHART_LEFT);
			  }
			  if("BELOW_CHART_RIGHT".equals(position)){
				  l.setPosition(LegendPosition.BELOW_CHART_RIGHT);
			  }
			  if("BELOW_CHART_CENTER".equals(position)){
				  l.setPosition(LegendPosition.BELOW_CHART_CENTER);
			  }
			  
			  if("SQUARE".equals(form)){
				  l.setForm(LegendForm.SQUARE);
			  }
			  if("CIRCLE".equals(form)){
				  l.setForm(LegendForm.CIRCLE);
			  }
			  if("LINE".equals(form)){
				  l.setForm(LegendForm.LINE);
			  }
			  
			  l.setFormSize(shapesize);//Sets the size of the legend form shapes.
			  l.setYEntrySpace(10f);//Set the vertical space between the legend entries in dp. Only applies for vertical legends.
		
	  }
	  
	  /**
	   * Only stores the size. It reaches the legend the next time setTheLegendPositionAndForm
	   * runs, so call this method before that one.
	   */
	  public void setLegendShapeSize(float size){
		  
		  this.shapesize = size;
		  cv.invalidate();
		  
	  }
	  
	  /**
	   * Uses l directly, so setTheLegendPositionAndForm or setLegendEntrySpace must have run
	   * first.
	   */
	  public void setTheLegendTextSize(float size){
	  	  
		   l.setTextSize(size);
		   
	  }
	
	  /**
	   * Description setters apply straight to the chart and redraw. They do not need DrawCharts.
	   */
	  public void setChartDescription(String description){
		  
		  cv.setDescription(description);
		  cv.invalidate();
		  
		  
		  
	  }
	  
	  public void setChartDescriptionColor(int color){
		  
		  cv.setDescriptionColor(color);
		  cv.invalidate();
		  
		  
		  
	  }
	  
	  public void setChartDescriptionTextSize(float size){
		  
		  cv.setDescriptionTextSize(size);
		  cv.invalidate();
		  
		  
		  
	  }
	  
	  
	  /**
	   * Passes the count to the chart, which uses it to decide whether value labels are drawn.
	   */
	  public void setMaxVisibleValueCount(int count){
		  
		  
		  
		  cv.setMaxVisibleValueCount(count);
		  cv.invalidate();
		  
		  
		  
	  }
	  
	  public void setPinchZoom(boolean b){
		  
		  cv.setPinchZoom(b);
		  cv.invalidate();
		  
	  }
	  
	  /**
	   * Only stores the count. DrawCharts uses it to decide how many line arrays, legend texts and
	   * style entries are read, so each of these needs at least this many entries.
	   */
	  public void setNumberOfLineCharts(int numberofcharts){
		  
		  numberoflinecharts = numberofcharts;
		  
	  }
	  
	  
	  /**
	   * Applies the angle to the x axis at once.
	   */
	  public void setXaxisTextAngle(float angle){
		  
		  xAxis = cv.getXAxis();
		  
		  xAxis.setXaxisTextAngle(angle);
		  
	  }
	  
	  /**
	   * Stored for generateBarData1. Expects "LEFT" or "RIGHT" and takes effect at the next
	   * DrawCharts.
	   */
	  public void setBarAxisDependency(String position) {
		  
		  barAxisDependency = position;
		  		  
	  }
	  
	  /**
	   * Stored for all line generators. The one value applies to every line dataset at the next
	   * DrawCharts.
	   */
	  public void setLineAxisDependency(String position) {
		  
		  lineAxisDependency  = position;
		  		  
	  }       	
	  
	  /**
	   * Also stores the legend in l, which lets the legend text setters work after it.
	   */
	  public void setLegendEntrySpace(float px) {
		  
		  l = cv.getLegend();
		  
		  l.setXEntrySpace(px);
		  
	  }
	  
	  /**
	   * Keeps a reference to the caller's array without copying it, so changes to that array
	   * before DrawCharts are picked up. It needs at least itemcount values.
	   */
	  public void setBar_Data(float[] bdata){
		  
		  
		  //the line charts share the x axis values of the bar chart
		  bar_data = bdata;
		  
		  
	  }
	  
	  public void setLine_1_Data(float[] ldata){
		  
		  
		  
		  line_1_data = ldata;
		  
	  }
	  public void setLine_2_Data(float[] ldata){
		  
		  
		  
		  line_2_data = ldata;
		  
	  }public void setLine_3_Data(float[] ldata){
		  
		  
		  
		  line_3_data = ldata;
		  
	  }public void setLine_4_Data(float[] ldata){
		  
		  
		  
		  line_4_data = ldata;
		  
	  }public void setLine_5_Data(float[] ldata){
		  
		  
		  
		  line_5_data = ldata;
		  
	  }public void setLine_6_Data(float[] ldata){
		  
		  
		  
		  line_6_data = ldata;
		  
	  }public void setLine_7_Data(float[] ldata){
		  
		  
		  
		  line_7_data = ldata;
		  
	  }public void setLine_8_Data(float[] ldata){
		  
		  
		  
		  line_8_data = ldata;
		  
	  }public void setLine_9_Data(float[] ldata){
		  
		  
		  
		  line_9_data = ldata;
		  
	  }public void setLine_10_Data(float[] ldata){
		  
		  
		  
		  line_10_data = ldata;
		  
	  }
	  
/**
 * Stored and used only when DrawCharts builds the CombinedData. The invalidate here does not
 * change the labels already on the chart.
 */
public void setXaxisLables(String[] labels){
		  
		  
		  xaxislabels = labels;
		  cv.invalidate();
		  
	  }
	  
	  /**
	   * Values 1 to 4 pick the marker layout with the same number. Any value above 4 or below 0
	   * falls back to layout 4. For example, 7 gives layout 4, while 0 matches no branch and
	   * leaves the current marker in place.
	   */
	  public void setMarkerToUse(int markertype){
 	    
 		 markertouse =  markertype;	 
 	    
 	    if(markertouse == 4){
 					    	
 			 MyMarkerView mv = new MyMarkerView(ba.context,R.layout.custom_marker_view_4);
 	    	 
 	          // Set the marker to the chart
 	          cv.setMarkerView(mv);  
 	          
 	      }
 	  
 	 if(markertouse == 3){
			    	
			 MyMarkerView mv = new MyMarkerView(ba.context,R.layout.custom_marker_view_3);
	    	 
	          // Set the marker to the chart
	          cv.setMarkerView(mv);  
	          
	      }
		 
 	 if(markertouse == 2){
			    	
			 MyMarkerView mv = new MyMarkerView(ba.context,R.layout.custom_marker_view_2);
	    	 
	          // Set the marker to the chart
	          cv.setMarkerView(mv);  
	          
	      }
 	 
	 if(markertouse == 1){
			    	
			 MyMarkerView mv = new MyMarkerView(ba.context,R.layout.custom_marker_view_1);
	    	 
	          // Set the marker to the chart
	          cv.setMarkerView(mv);  
	          
	      }
	 
	 // Falls back to the layout 4 marker for values above the supported range.
	 if (markertouse >4){
		 
		 MyMarkerView mv = new MyMarkerView(ba.context,R.layout.custom_marker_view_4);
   	 
         // Set the marker to the chart
         cv.setMarkerView(mv); 
		 
	 }
	 
	 if(markertouse < 0){
		 
		 MyMarkerView mv = new MyMarkerView(ba.context,R.layout.custom_marker_view_4);
	    	 
	          // Set the marker to the chart
	          cv.setMarkerView(mv); 
		 
	 }
 		  
 	  }
	  
	  /**
	   * Turns the whole right axis on or off at once, not just its labels.
	   */
	  public void setShowYaxisRightLabels(boolean show){
		  
		  rightAxis = cv.getAxisRight();
		  rightAxis.setEnabled(show);
		  
	  }
	  
	  /**
	   * Turns the whole left axis on or off at once.
	   */
	  public void setShowYaxisLeftLabels(boolean show){
		  
		  
		  leftAxis = cv.getAxisLeft();
		  leftAxis.setEnabled(show);
		  
		  
	  }
	  
	  /**
	   * Stored only. DrawCharts applies it to both y axes, so the invalidate alone does not move
	   * the bound.
	   */
	  public void setYaxisMaxVal(float value){
		  
		  yaxisMaxVal = value;		  
		  cv.invalidate();
	  }
	  
	  public void setYaxisMinVal(float value){
		  
		  yaxisMinVal = value;		  
		  cv.invalidate();
	  }
	  
	  /**
	   * Replaces the whole per-line array. Entry k-1 applies to line k at the next DrawCharts.
	   */
	  public void setCubicIntensity(float[] intensity){
		  
		  cubicintensity = intensity;
		  
	  }
	  
	  public void setDrawCubicGraph(boolean[] draw){
		  
		  drawcubic = draw;
		  
	  }
	  
	 /**
	  * Applies to the bar dataset at the next DrawCharts.
	  */
	 public void setDrawBarValues(boolean draw){
		  
		 drawbarvals  = draw;
		  
	 } 
	 
	 /**
	  * Per-line array with one flag per line, read at the next DrawCharts like the other array
	  * setters below.
	  */
	 public void setDrawLineValues(boolean[] draw){
		  
		 drawlinevals  = draw;
		  
	 } 
	 
	 public void setDrawGraphHollowCircles(boolean[] hollow){
		  
		 circlehole = hollow;
		  
	 } 
	 
	 public void setGraphCircleSize(float[] size){
		  
		 circlesize = size;
		  
	 } 
	 
	 public void setGraphCircleColor(int[] color){
		  
		 circlecolor = color;
		  
	 } 
	 
	 public void setGraphLineWidth(float[] width){
		  
		 graphlinewidth = width;
		  
	 } 
	 
	 public void setDrawDashedLine(boolean[] draw){
		  
		 drawDashLine = draw;
		  
	 } 
	 
	 /**
	  * Axis text color and size setters apply to the axis at once.
	  */
	 public void setRightYaxisTextColor(int color){
		  
		 rightAxis = cv.getAxisRight();
		 rightAxis.setTextColor(color);
		  
	 }
	 
	 public void setLeftYaxisTextColor(int color){
		  
		 leftAxis = cv.getAxisLeft();
		 leftAxis.setTextColor(color);
		  
	 }
	 
	 public void setLeftYaxisTextSize(float size){
		  
		 leftAxis = cv.getAxisLeft();
		 leftAxis.setTextSize(size);
		  
	 }
	 
	 public void setRightYaxisTextSize(float size){
		  
		 rightAxis = cv.getAxisRight();
		 rightAxis.setTextSize(size);
		  
	 }
	 
	 /**
	  * Matches the position case-sensitively against the XAxisPosition names. An unknown string
	  * leaves the x axis position unchanged.
	  */
	 public void setXaxisLabelPosition(String pos){
	  	  
		 xAxis = cv.getXAxis();
		 
		 if("TOP".equals(pos)){
			 
			 xAxis.setPosition(XAxisPosition.TOP);
			 
		 }
		 
		 if("BOTTOM".equals(pos)){
			 
			 xAxis.setPosition(XAxisPosition.BOTTOM);
			 
		 }
		 
		 if("BOTH_SIDED".equals(pos)){
			 
			 xAxis.setPosition(XAxisPosition.BOTH_SIDED);
			 
		 }
		 
		 if("TOP_INSIDE".equals(pos)){
			 
			 xAxis.setPosition(XAxisPosition.TOP_INSIDE);
			 
		 }
		 
		 if("BOTTOM_INSIDE".equals(pos)){
			 
			 xAxis.setPosition(XAxisPosition.BOTTOM_INSIDE);
			 
		 }
		 
		  
	 }
	 
	 public void setDrawAxisLine(boolean draw){
		  
		  mXaxisLine = draw;
		  cv.invalidate();
		  
	 }
	 
	 /**
	  * X axis grid, text color and text size setters apply at once to the chart's x axis.
	  */
	 public void setDrawXaxisGridLines(boolean draw){
		  
		  xAxis = cv.getXAxis();
		  xAxis.setDrawGridLines(draw);
		  		  
	 }
	 
	 public void setXaxisTextColor(int color){
		  
		  xAxis = cv.getXAxis();
		  xAxis.setTextColor(color);
		  		  
	 }
	 
	 public void setXaxisTextSize(float size){
		  
		  xAxis = cv.getXAxis();
		  xAxis.setTextSize(size);
		  		  
	 }
	 
	 
	 /**
	  * Both scroll methods pass straight to the chart and redraw.
	  */
	 public void enableScroll(){
		  
		  cv.enableScroll();
		  cv.invalidate();
		  
	 }
	 
	 public void disableScroll(){
		  
		  cv.disableScroll();
		  cv.invalidate();
		  
	 }
	 
	  public void setDrawMarkerViews(boolean draw){
		  
		  cv.setDrawMarkerViews(draw);
		  cv.invalidate();
		  
	 }
	 
	  public void setDescriptionPosition(float x, float y){
		  
		  cv.setDescriptionPosition(x, y);
		  cv.invalidate();
		  
	 }
	  
	  public void setDrawBorders(boolean draw){
		  
		  cv.setDrawBorders(draw);
		  cv.invalidate();
		  
	 }
	  
	  public void setBorderWidth(float width){
		  
		  cv.setBorderWidth(width);
		  cv.invalidate();
			  
	 }
	  
	  public void setBorderColor(int color){
		  
		  cv.setBorderColor(color);
		  cv.invalidate();
		  
	 }
	  
	  /**
	   * Passes to the chart's clearValues and redraws. The stored data arrays are kept, so the
	   * next DrawCharts builds the data again.
	   */
	  public void clearValues(){
		  
		  cv.clearValues();
		  cv.invalidate();
		  
	 }
	  
	  /**
	   * Sets the background color of the whole chart view.
	   */
	  public void setGridBackgroundColor(int color){
		  
		  cv.setBackgroundColor(color);
		  cv.invalidate();
		  
	 }
	  
		 /**
		  * Gesture setters pass straight to the chart.
		  */
		 public void setDragEnabled(boolean enabled){
			  
			  cv.setDragEnabled(enabled); 
			  cv.invalidate();
			  
		 }
		 
		 public void setScaleEnabled(boolean enabled){
			  
			  cv.setScaleEnabled(enabled); 
			  cv.invalidate();
			  
		 }
		 
		 public void setScaleXEnabled(boolean enabled){
			  
			  cv.setScaleXEnabled(enabled); 
			  cv.invalidate();
			  
		 }
		 
		 public void setScaleYEnabled(boolean enabled){
			  
			  cv.setScaleYEnabled(enabled); 
			  cv.invalidate();
			  
		 }
		 
		 public void setDoubleTapToZoomEnabled(boolean enabled){
			  
			  cv.setDoubleTapToZoomEnabled(enabled); 
			  cv.invalidate();
			  
		 }
		 
		 

	 
	  
	 /**
	  * Animation setters only store flags. The animation starts when DrawCharts runs.
	  */
	 public void setXAnimate(boolean animate){
		 
		 
		 xanimate = animate;
		  
		  
	 }
	  
public void setYAnimate(boolean animate){
		 
		 
		 yanimate = animate;
		  
		  
	 }

public void setXYAnimate(boolean animate){
	 
	 
	 xyanimate = animate;
	  
	  
}

/**
 * Duration given to every animation that DrawCharts starts.
 */
public void setChartAnimationTime(int time){
	 
	 
	 animationtime = time;
	  
	  
}

/**
 * Used for both the bar fill and its highlight color at the next DrawCharts.
 */
public void setBarColor(int color){
	
	barcolors = color;	  
	
} 

/**
 * Needs one color per drawn line, read at index k-1 for line k.
 */
public void setLineColor(int color[]){
	
	linecolors = color;	  
	
} 

/**
 * Needs one label per drawn line. It must be set before DrawCharts, because the generators read it
 * without checking for null.
 */
public void setLineLegendText(String text[]){
	
	linelegendtext = text;	  
	
} 



/**
 * Label for the single bar dataset.
 */
public void setBarLegendText(String text){
	
	barlegendtext = text;	  
	
} 

/**
 * Uses l directly, so the legend must have been fetched by setTheLegendPositionAndForm or
 * setLegendEntrySpace first.
 */
public void setTheLegendTextColor(int color){
	
	l.setTextColor(color);	  
	
} 

public void setBarValueTextColor(int color){
	
	valbarcolor = color;	  
	
} 

public void setLineValueTextColor(int color[]){
	
	vallinecolor = color;	  
	
} 

/**
 * Bar and line value text sizes are shared by all their datasets and read at the next DrawCharts.
 */
public void setBarValueTextSize(float size){
	
	barvaltextsize = size;	  
	
} 

public void setLineValueTextSize(float size){
	
	linevaltextsize = size;	  
	
} 

/**
 * When false, DrawCharts adds no bar data and bar_data is never read.
 */
public void setDrawBarChart(boolean draw){

	drawbarchart = draw;
	
}


/**
 * Stored and applied by DrawCharts. The invalidate alone does not change the axis.
 */
public void setDrawYaxisLeftGridLines(boolean draw){

	mYaxisLeftGridLines = draw;
	cv.invalidate();
	
	
}

public void setDrawYaxisRightGridLines(boolean draw){
	
	mYaxisRightGridLines = draw;
	cv.invalidate();
	
}

/**
 * Dashed-grid flags are read by DrawCharts, which turns on the dashed pattern for the matching
 * axis.
 */
public void setDrawLeftGridDashed(boolean draw){
	
	drawleftgriddashed = draw;
}

public void setDrawRightGridDashed(boolean draw){
	
	drawrightgriddashed = draw;
}

/**
 * Horizontal grid colors are stored and applied to the left and right axes in DrawCharts.
 */
public void setHorizontalGridColorLeft(int color){
	
	horizontalgridcolorleft = color;
	
}

public void setHorizontalGridColorRight(int color){
	
	horizontalgridcolorright = color;
	
}

/**
 * Unlike the horizontal grid colors, this color goes to the x axis at once.
 */
public void setVerticalGridColor(int color){
	
	xAxis = cv.getXAxis();
	xAxis.setGridColor(color);
	
}

/**
 * Stored and applied to both y axes at the next DrawCharts.
 */
public void setYaxisTextAngle(float angle){
	
	mYAngle = angle;
	
	
}

/**
 * Passes the title and quality to the chart's own gallery save.
 */
public void saveToGallery(String title, int quality){
	
	cv.saveToGallery(title, quality);
	
}

public void saveToPath(String title, String pathOnSD){
	
	cv.saveToPath(title, pathOnSD);
	
}

/**
 * Returns the Bitmap that the chart itself renders.
 */
public Bitmap getChartBitmap(){	
	Bitmap b1 = cv.getChartBitmap();
	CanvasWrapper.BitmapWrapper b2 = new CanvasWrapper.BitmapWrapper();
	b2.setObject(b1);
	return b1;
}

/**
 * Sets the background color that the chart uses when it saves an image.
 */
public void setSavedImageBackgroundColor(int color){
	
	cv.setSavedImageBackgroundColor(color);
	
}

	 
}
