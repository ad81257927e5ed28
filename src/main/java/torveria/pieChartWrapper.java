/*
 * Wraps a pie chart from the charting library as a view for the BA runtime, with properties and
 * events that BA code can use. Initialize creates the chart and registers this object as its
 * selection and gesture listener. BA code then places it with AddToParent or through the designer.
 * The slice values, legend labels and colours are stored first through setChartData, setLegendText
 * and setPieColors. setPieData then turns them into entries, a data set and the chart data. Long
 * presses and slice selections are raised as BA events named after the lowercased EventName.
 */
package torveria;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.MyMarkerView;
import com.github.mikephil.charting.components.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;

@BA.Author("Alex Example")
@BA.ShortName("PieChart")
public class pieChartWrapper extends ViewWrapper<PieChart>  implements OnChartValueSelectedListener,OnChartGestureListener,Common.DesignerCustomView {

	
	/**
	 * Kept from initialization so that setPieData can build marker views from its context and the
	 * event handlers can look up and raise subs.
	 */
	private BA ba;
	private PieChart cv;
	private Legend l;
	/**
	 * These three arrays are read by index in setPieData, so each needs at least CountOfData
	 * elements when it is called.
	 */
	private float[] chartdata;
	private String[] legendtext;
	private int[] piecolors;
	private ComponentBase cb;
	private int valcolor = Color.RED;
	private Typeface tf;
	private float valtextsize = 12f;
	private String legendtitle = "";
	/**
	 * Static, so every instance shares it: setUsePercentValues on one chart changes which
	 * formatter the next setPieData call on any chart installs.
	 */
	public static boolean usepercentval = true;
	private String EventName;
	/**
	 * Chooses the marker layout in setPieData: 1 to 4 pick layouts 1 to 4, values above 4 or below
	 * 0 fall back to layout 4, and 0 sets no marker.
	 */
	private int markertouse = 4;
	
	/**
	 * Accepted values for setTheLegendPosition; each string matches the name of a LegendPosition
	 * constant.
	 */
	public String LP_RIGHT_OF_CHART = "RIGHT_OF_CHART";
	public String LP_RIGHT_OF_CHART_CENTER = "RIGHT_OF_CHART_CENTER";
	public String LP_RIGHT_OF_CHART_INSIDE = "RIGHT_OF_CHART_INSIDE";
	public String LP_LEFT_OF_CHART = "LEFT_OF_CHART";
	public String LP_LEFT_OF_CHART_CENTER = "LEFT_OF_CHART_CENTER";
	public String LP_LEFT_OF_CHART_INSIDE = "LEFT_OF_CHART_INSIDE";
	public String LP_BELOW_CHART_LEFT = "BELOW_CHART_LEFT";
	public String LP_BELOW_CHART_RIGHT = "BELOW_CHART_RIGHT";
	public String LP_BELOW_CHART_CENTER = "BELOW_CHART_CENTER";
	public String LP_PIECHART_CENTER = "PIECHART_CENTER";
	
	
	@Override
	public void Initialize(BA ba, String EventName) {
		// Passes no activity class, so both entry points share one setup path.
		_initialize(ba, null, EventName);
	}
	
	@Override
	public void _initialize(BA ba, Object activityClass, String EventName) {		
		// Lowercased because the event sub names checked in the handlers are built from this
		// prefix.
		this.EventName = EventName.toLowerCase(BA.cul);
		this.ba = ba;	
		cv = new PieChart(ba.context);
		this.setObject(cv);
		// Both listeners must be set here, or the event handlers at the end of the class never
		// run.
		cv.setOnChartValueSelectedListener(this);
		cv.setOnChartGestureListener(this);
	}
	 
	public void AddToParent(ViewGroup parent, int Left, int Top, int Width, int Height) {
		// Gives the chart BALayout.LayoutParams, which the Left/Top/Width/Height accessors cast
		// to, so those accessors only work after this call or DesignerCreateView.
		parent.addView(cv, new BALayout.LayoutParams(Left, Top, Width, Height));		
	}
	 
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
			anywheresoftware.b4a.objects.collections.Map props) {
		// The chart takes the placeholder panel's exact bounds in the panel's parent, and the
		// panel is removed afterwards; the label and props are not read.
		ViewGroup parent = (ViewGroup)base.getObject().getParent();
		AddToParent(parent, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();
	}
	 
	public void setLeft(int left) {
		((BALayout.LayoutParams)cv.getLayoutParams()).left = left;
		// Changing the params field alone does not move the view; the parent must lay out again.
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
	 
	public void setWidth(int Width) {
		((BALayout.LayoutParams)cv.getLayoutParams()).width = Width;
		cv.getParent().requestLayout();	
	}
	 
	public int getWidth() {
		return ((BALayout.LayoutParams)cv.getLayoutParams()).width;
	}
	 
	public void setHeight(int Height) {
		((BALayout.LayoutParams)cv.getLayoutParams()).height = Height;
		cv.getParent().requestLayout();
	}
	 
	public int getHeight() {
		return ((BALayout.LayoutParams)cv.getLayoutParams()).height;
	}

	
	
	/**
	 * Builds the chart from the stored arrays; for CountOfData 3, count is 2 and each loop runs i
	 * = 0, 1, 2, so entry i gets chartdata[i] with x index i, label legendtext[i] and colour
	 * piecolors[i].
	 */
	public void setPieData(int CountOfData) {

		int count = CountOfData-1;
		
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < count+1; i++) {
            entries.add(new Entry(chartdata[i], i));
        }
 

        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < count+1; i++)
            labels.add( legendtext[i]);
 
 
        // The checks are independent and their ranges do not overlap, so at most one marker view
        // is installed per call.
        if (markertouse == 4){
            MyMarkerView mv = new MyMarkerView (ba.context, R.layout.custom_marker_view_4);
        	cv.setMarkerView(mv);
        }

        if (markertouse == 3){
            MyMarkerView mv = new MyMarkerView (ba.context, R.layout.custom_marker_view_3);
        	cv.setMarkerView(mv);
        }
        
        if (markertouse == 2){
            MyMarkerView mv = new MyMarkerView (ba.context, R.layout.custom_marker_view_2);
        	cv.setMarkerView(mv);
        }        
        
        if (markertouse == 1){
            MyMarkerView mv = new MyMarkerView (ba.context, R.layout.custom_marker_view_1);
        	cv.setMarkerView(mv);
        }  
        
        if (markertouse > 4){
            MyMarkerView mv = new MyMarkerView (ba.context, R.layout.custom_marker_view_4);
        	cv.setMarkerView(mv);
        } 
        
        if (markertouse < 0){
            MyMarkerView mv = new MyMarkerView (ba.context, R.layout.custom_marker_view_4);
        	cv.setMarkerView(mv);
        }         
        
        // legendtitle becomes the data set label, so a setLegendTitle change only shows after the
        // next setPieData.
        PieDataSet dataSet = new PieDataSet(entries, legendtitle);
        
        // Slices get a 1-unit gap, and a selected slice is pushed out by 10 units.
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(10f);
        
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i < count+1; i++)
            colors.add(piecolors[i]);
 
        
        dataSet.setColors(colors);
 
 
        PieData data = new PieData(labels, dataSet);
        
        // Values are shown through PercentFormatter while usePercentValues is set.
        if (usepercentval)
            data.setValueFormatter(new PercentFormatter());
        
        // Value text size and colour are applied here, so setValueTextColor and setValueTextSize
        // affect only data built after they are called.
        data.setValueTextSize(valtextsize);
        data.setValueTextColor(valcolor);
        data.setValueTypeface(tf);
        
        cv.setData(data);
        // Passing null clears any highlight left from earlier data, whose indices may no longer
        // match.
        cv.highlightValues(null);

        cv.invalidate();
    }		    
    
    
	public void setHoleColor (int ColorToUse){
		
    	cv.setHoleColor(ColorToUse);
    	cv.invalidate();
    	
    }
	
    public void setHoleColorTransparent (boolean UseTransparent) {
    	cv.setHoleColorTransparent(UseTransparent);
    	cv.invalidate();
    }
	 
    public boolean isHoleTransparent (){
    	return cv.isHoleTransparent();
    }
    
    public void setDrawHoleEnabled (boolean UseHole){
    	cv.setDrawHoleEnabled(UseHole);
    	cv.invalidate();
    }
     
    public boolean isDrawHoleEnabled (){
    	return  cv.isDrawHoleEnabled();
    }
    
    public void setCenterText (String ThisText){
    	cv.setCenterText(ThisText);
    	cv.invalidate();
    }
    
    public String  getCenterText (){
    	return  cv.getCenterText();
    }
    
	public void setDrawCenterText (boolean AllowCenterText){
		cv.setDrawCenterText(AllowCenterText);
    	cv.invalidate();
	}
	
    public boolean isDrawCenterTextEnabled (){
    	return   cv.isDrawCenterTextEnabled();

    }
    
    public void setCenterTextSize (float SizeToSet){
    	cv.setCenterTextSize(SizeToSet);
    	cv.invalidate();
    }
    
    public void setCenterTextSizePixels (float SizeToSet){
    	cv.setCenterTextSizePixels(SizeToSet);
    	cv.invalidate();
    }
    
    public void setCenterTextColor (int ColorToUse) {
    	cv.setCenterTextColor(ColorToUse);
    	cv.invalidate();
    }
    
    public void setHoleRadius (float ThisRadius){
    	cv.setHoleRadius(ThisRadius);
    	cv.invalidate();
    }
    
    public float getHoleRadius (){
    	return  cv.getHoleRadius();
    }
    
    public void setTransparentCircleColor(int ColorToUse){
    	cv.setTransparentCircleColor(ColorToUse);
    	cv.invalidate();
    }
    
    public void setTransparentCircleRadius(float Radius) {
    	cv.setTransparentCircleRadius(Radius);
    	cv.invalidate();
    }
    
     public float getTransparentCircleRadius () {
    	return  cv.getTransparentCircleRadius();
    }
    
    public void setTransparentCircleAlpha (int Alpha) {
    	cv.setTransparentCircleAlpha(Alpha);
    	cv.invalidate();
    }
    
    
       
    public void setDrawSliceText(boolean DrawTheSliceText){
    	cv.setDrawSliceText(DrawTheSliceText);
    	cv.invalidate();   	
    }
     
    public boolean isDrawSliceTextEnabled(){
    	return  cv.isDrawSliceTextEnabled();
    }
    
    public boolean isDrawRoundedSlicesEnabled(){
    	return  cv.isDrawRoundedSlicesEnabled();
    }
    
     
    /**
     * Sets both the chart's flag and the shared static flag; the PercentFormatter itself is only
     * attached during setPieData.
     */
    public void setUsePercentValues(boolean UsePercentValues){
    	cv.setUsePercentValues(UsePercentValues);
    	usepercentval = UsePercentValues;
    	cv.invalidate();
    	 
    }
     
    public boolean isUsePercentValuesEnabled(){
    	return  cv.isUsePercentValuesEnabled();
    }        
    
    public void setCenterTextWordWrapEnabled (boolean DoContinueCenterTextOnNextLine){
    	cv.setCenterTextWordWrapEnabled(DoContinueCenterTextOnNextLine);
    	cv.invalidate();
    }
    
   public boolean isCenterTextWordWrapEnabled(){
   	return  cv.isCenterTextWordWrapEnabled();
   }
    
    
    
   public void setCenterTextRadiusPercent (float Percent){
    	cv.setCenterTextRadiusPercent(Percent);
    	cv.invalidate();
   }
   
    
    public float getCenterTextRadiusPercent(){
    	return  cv.getCenterTextRadiusPercent();
   }     

 
    /**
     * Gets the legend into l, which setTheLegendColor and setTheLegendTextSize depend on, so this
     * must run before either. A string matching none of the names keeps the current position but
     * still applies the spacing below.
     */
    public void setTheLegendPosition(String ToUse){  
    	
    	l = cv.getLegend();
    	
        if("RIGHT_OF_CHART".equals(ToUse))
    		l.setPosition(LegendPosition.RIGHT_OF_CHART);  
        
        if("RIGHT_OF_CHART_CENTER".equals(ToUse))
    		l.setPosition(LegendPosition.RIGHT_OF_CHART_CENTER);        
        
        if("RIGHT_OF_CHART_INSIDE".equals(ToUse))
    		l.setPosition(LegendPosition.RIGHT_OF_CHART_INSIDE);             
        
        if("LEFT_OF_CHART".equals(ToUse))
    		l.setPosition(LegendPosition.LEFT_OF_CHART);  
        
        if("LEFT_OF_CHART_CENTER".equals(ToUse))
    		l.setPosition(LegendPosition.LEFT_OF_CHART_CENTER); 
        
        if("LEFT_OF_CHART_INSIDE".equals(ToUse))
    		l.setPosition(LegendPosition.LEFT_OF_CHART_INSIDE); 
        
 
        if("BELOW_CHART_LEFT".equals(ToUse))
    		l.setPosition(LegendPosition.BELOW_CHART_LEFT); 

        if("BELOW_CHART_RIGHT".equals(ToUse))
    		l.setPosition(LegendPosition.BELOW_CHART_RIGHT); 

        if("BELOW_CHART_CENTER".equals(ToUse))
    		l.setPosition(LegendPosition.BELOW_CHART_CENTER); 
        
        if("PIECHART_CENTER".equals(ToUse))
    		l.setPosition(LegendPosition.PIECHART_CENTER);  
				
		// Entries are spaced 7 units apart horizontally with no vertical gap or offset.
		l.setXEntrySpace(7f);
		l.setYEntrySpace(0f);
		l.setYOffset(0f);
    }
    
    public void setTheLegendColor(int ColorToUse){
    	
    	// Uses the legend reference stored by setTheLegendPosition.
    	l.setTextColor(ColorToUse);	
    	
    }
    
    public void setTheLegendTextSize(float SizeToUse){
    	l.setTextSize(SizeToUse);   	
    	
    }
                     
    public void setChartDescription(String desc){
    	cv.setDescription(desc);
    	cv.invalidate();   	
    }
 
    public void setChartDescriptionColor(int ColorToUse){
    	cv.setDescriptionColor(ColorToUse);
    	cv.invalidate();
    }
     
    public void setChartDescriptionTextSize(float SizeToUse){
    	cv.setDescriptionTextSize(SizeToUse);
    	cv.invalidate();
    }
    
    /**
     * setPieColors, setLegendText and setChartData only store their array for setPieData and do
     * not redraw the chart.
     */
    public void setPieColors (int[] PieColorToUse){
    	piecolors = PieColorToUse;
    }
    
    public void setLegendText (String[] LegendText){
    	legendtext = LegendText;
    }
    
    public void setChartData (float[] ChartDataInput){
    	chartdata = ChartDataInput;
    }
    
    public void setValueTextColor (int val){
    	valcolor = val;
    }
    
    /**
     * The int size is widened to float and takes effect at the next setPieData.
     */
    public void setValueTextSize (int SizeTouse){
    	valtextsize = SizeTouse;
    }
    
    public void setLegendTitle (String LegendTitle){
    	legendtitle = LegendTitle;
    }
                 
    public void clearValues(){
    	// Clears the chart's values and redraws.
    	cv.clearValues();
    	cv.invalidate(); 
    }
     
    public void saveToGallery (String FileName, int imageQuality){
      cv.saveToGallery(FileName, imageQuality);

    }
     
    public void saveToPath (String Title, String PathOnSDCardToUse){
    	cv.saveToPath(Title, PathOnSDCardToUse);
    }
    
    /**
     * Returns the bitmap that the chart renders; the BitmapWrapper built here is not what the
     * caller receives.
     */
    public Bitmap getChartBitmap () {
    	
    	Bitmap bm = cv.getChartBitmap();
    	CanvasWrapper.BitmapWrapper outtobm = new CanvasWrapper.BitmapWrapper();
    	
    	outtobm.setObject(bm);
    	
    	return bm;
    }
    
    public void setSavedImageBackgroundColor (int ColorToUse) {
    	cv.setSavedImageBackgroundColor(ColorToUse);
    }
    
    public void setRotationEnabled(boolean rotationEnabled) {
    	cv.setRotationEnabled(rotationEnabled);
    	cv.invalidate();
    }
    
    //---------------------------------------------
    //Events 
 	@Override
 	public void onChartSingleTapped(MotionEvent me) {

 	}

 	/**
 	 * Raises <event>_long_pressed with no arguments, and only if BA code defines that sub.
 	 */
 	@Override
 	public void onChartLongPressed(MotionEvent me) {
         
 		if (ba.subExists(EventName + "_long_pressed")) {
 			ba.raiseEventFromDifferentThread(this.getObject(), null, 0, EventName + "_long_pressed", true, new Object[] { });
 			}
     }

 	/**
 	 * Double taps raise no event.
 	 */
 	@Override
 	public void onChartDoubleTapped(MotionEvent me) {


     }

	/**
	 * The event gets the entry's x index, which setPieData set to the slice's position in the
	 * stored arrays, and the entry's value. For example, selecting the second slice passes 1 and
	 * chartdata[1].
	 */
	@Override
	public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {	
   
    if (ba.subExists(EventName + "_value_selected")) {
        ba.raiseEventFromDifferentThread(this.getObject(), null, 0, EventName + "_value_selected", true, new Object[] {entry.getXIndex(), entry.getVal()});
    	}

	}
    
	/**
	 * Rotates from fromangle to toangle over the given milliseconds, easing in and out with a
	 * quadratic curve.
	 */
	public void spin(int durationmillis ,float fromangle ,float toangle) {    	
		
    	cv.spin(durationmillis, fromangle, toangle, Easing.EasingOption.EaseInOutQuad);  
    	
    }

	/**
	 * Flings, scaling, translation and clearing a selection do nothing here; these methods exist
	 * only because the listener interfaces require them.
	 */
	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2,
			float velocityX, float velocityY) {

		
	}

	@Override
	public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

	}

	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {

	}

	/**
	 * Deselecting a slice raises no BA event.
	 */
	@Override
	public void onNothingSelected() {

		
	}
		
}
