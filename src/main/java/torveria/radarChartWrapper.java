/*
 * Wraps an MPAndroidChart RadarChart as a B4A view that can be created in code or placed from the
 * designer. Most setters only store a value in a field, and setRadarData later reads all of these
 * fields. It turns up to five float arrays into radar data sets, configures the marker, web, axes
 * and value formatting, and hands the result to the chart. The data arrays, x-axis labels, legend
 * texts and line colours must therefore be set before setRadarData runs, and a later style change
 * shows only after another setRadarData call. Tapping a point raises the B4A event formed from the
 * event name plus _value_selected.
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

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MyMarkerView;
import com.github.mikephil.charting.components.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MyValueFormatter;

import java.util.ArrayList;

@BA.Author("Example Author")
@BA.ShortName("RadarChart")

public class radarChartWrapper extends ViewWrapper<RadarChart>
        implements Common.DesignerCustomView, OnChartValueSelectedListener {

    /**
     * The same view is passed to setObject in _initialize, so this field and the ViewWrapper's
     * wrapped object refer to one chart.
     */
    private RadarChart chart;
    private boolean showcrosshair = true;


    private int valcolor = Color.RED;
    private float valtextsize = 12f;
    /**
     * One legend label per data set. setRadarData reads indexes 0 to N-1 for N series, so it needs
     * at least as many entries as series drawn.
     */
    private String[] legendtext = null;
    /**
     * Both limits start at the sentinel tested in setRadarData, so the y axis keeps the library's
     * automatic range until setYaxisMinVal or setYaxisMaxVal supplies a value.
     */
    private float yaxisMinVal=192837f;
    private float yaxisMaxVal=192837f;
    private float mXaxisTextSize = 12f;
    private int mXaxisTextColor = Color.BLUE;
    private float mYaxisTextSize = 15f;
    private int mYaxisTextColor = Color.BLUE;
    private BA ba;
    private String eventName;
    private boolean drawvals= true;
    /**
     * One highlight colour per data set, indexed like the series. A replacement array from
     * setCrossHairColor needs at least as many entries as series drawn.
     */
    private int[] crosshaircolor= {Color.BLUE, Color.BLUE, Color.BLUE,Color.BLUE, Color.BLUE};

    /**
     * Stays null until setTheLegendPositionAndForm fetches it from the chart. setLegendVisible,
     * setTheLegendColor and setTheLegendTextSize dereference it, so that method must run before
     * them.
     */
    private Legend legend;
    private boolean drawfilled= false;
    /**
     * Null until setGraphLineColor is called. setRadarData reads graphcolor[n] for each series it
     * builds, so it must be set first.
     */
    private int[] graphcolor = null;
    private float graphlinewidth= 2f;
    private float shapesize = 15f;
    private String[] xaxislabels=null;
    /**
     * Values for series 1 to 5. In setRadarData, element i becomes the point at x index i, so each
     * array used needs at least noofxaxisdata elements.
     */
    private float[] chart_1_data= null;
    private float[] chart_2_data= null;
    private float[] chart_3_data= null;
    private float[] chart_4_data= null;
    private float[] chart_5_data= null;
    private boolean drawweb = true;
    private int concentriccolor =  Color.BLUE;
    private int radialcolor =  Color.RED;
    private float radiallinewidth = 1.5f;
    private float concentriclinewidth = 0.75f;
    private int webalpha = 100;
    /**
     * Chooses the marker layout in setRadarData. Values 1 to 4 pick the matching layout, values
     * above 4 or below 0 fall back to layout 4, and 0 sets no marker.
     */
    private int markertouse = 4;
    private Typeface typeface;
    private boolean xanimate = false;
    private boolean yanimate = true;
    private boolean xyanimate = false;
    private int animationtime=0;
    /**
     * Decimal digits for each series' value labels, indexed like the series and applied through a
     * per-set formatter.
     */
    private int[] displayvaluedigits= {0, 0, 0, 0,0};
    private float highlightLineWidth= 0.5f;
    private int YaxisNumberOfDigits=1;
    private int NoOfMarkerDigits=0;

    private ComponentBase componentBase;

    public radarChartWrapper() {
    }

    /**
     * Initializes the object with the given event name.
     */
    @Override
    public void Initialize(final BA ba, final String EventName) {
        // _initialize does not use its activityClass argument, so null is passed.
        _initialize(ba, null, EventName);
    }

    /**
     * Creates the chart and registers this object as its value selected listener.
     * @param activityClass
     * @param EventName
     */
    @Override
    public void _initialize(final BA ba, Object activityClass, String EventName) {

        // Stored lowercase, the form in which onValueSelected builds the sub name it checks with
        // subExists.
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
        setObject(chart = new RadarChart(ba.context));
        // Registering this object routes taps on chart points to onValueSelected and
        // onNothingSelected.
        chart.setOnChartValueSelectedListener(this);




    }

    /**
     * Add the chart to the parent with the specified dimensions
     * @param Parent - the parent view group
     * @param Left
     * @param Top
     * @param Width
     * @param Height
     */
    public void AddToParent(final ViewGroup Parent, final int Left, final int Top, final int Width, final int Height) {
        // The BALayout.LayoutParams hold absolute left, top, width and height. The position and
        // size accessors below cast to this type, so they work only once the chart has been added
        // this way.
        Parent.addView(chart, new BALayout.LayoutParams(Left, Top, Width, Height));
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
                                   Map props) {
        // The designer's base panel only supplies a position and size. The chart is added to the
        // base's parent with the same bounds.
        AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());

        // Removing the placeholder leaves the chart in its place, so that only the chart remains
        // in the layout.
        base.RemoveView();

    }

        /// <summary>
        /// The position of the View's left border, in pixels.
        /// </summary>
    @Override
    public void setLeft(int left) {
        ((BALayout.LayoutParams)chart.getLayoutParams()).left = left;
        // Changing the params alone does not move the view. requestLayout makes the parent lay out
        // its children again with the new value. The same applies to the other three setters.
        chart.getParent().requestLayout();
    }
    @Override
    public int getLeft() {
        return ((BALayout.LayoutParams)chart.getLayoutParams()).left;
    }



    /// <summary>
    /// The position of the View's top border, in pixels.
    /// </summary>
    @Override
    public void setTop(int top) {
        ((BALayout.LayoutParams)chart.getLayoutParams()).top = top;
        chart.getParent().requestLayout();
    }
    @Override
    public int getTop() {
        return ((BALayout.LayoutParams)chart.getLayoutParams()).top;
    }


    /// <summary>
    /// The width of the View, in pixels.
    /// </summary>
    @Override
    public void setWidth(int width) {
        ((BALayout.LayoutParams)chart.getLayoutParams()).width = width;
        chart.getParent().requestLayout();
    }
    @Override
    public int getWidth() {
        return ((BALayout.LayoutParams)chart.getLayoutParams()).width;
    }


    /// <summary>
    /// The height of the View, in pixels.
    /// </summary>
    @Override
    public void setHeight(int height) {
        ((BALayout.LayoutParams)chart.getLayoutParams()).height = height;
        chart.getParent().requestLayout();
    }
    @Override
    public int getHeight() {
        return ((BALayout.LayoutParams)chart.getLayoutParams()).height;
    }


    public void  setChartAnimationTime (int millsecs){

        animationtime = millsecs;
    }

    /**
     * Builds the chart from the stored fields. noofchartlines picks how many of the five arrays
     * become series, and noofxaxisdata how many points and labels each one has. For example, (2,
     * 6) makes two series from chart_1_data[0..5] and chart_2_data[0..5], labelled
     * xaxislabels[0..5], with legendtext, graphcolor, crosshaircolor and displayvaluedigits read
     * at indexes 0 and 1.
     */
    public void setRadarData (int noofchartlines, int noofxaxisdata) {

        ArrayList<Entry> vals1 = new ArrayList<Entry>();
        ArrayList<Entry> vals2 = new ArrayList<Entry>();
        ArrayList<Entry> vals3 = new ArrayList<Entry>();
        ArrayList<Entry> vals4 = new ArrayList<Entry>();
        ArrayList<Entry> vals5 = new ArrayList<Entry>();

        // The first four checks use >= and the last uses ==. A value of 3 fills vals1 to vals3.
        // Zero or a negative value fills none, and 6 fills only vals1 to vals4 because the == 5
        // check fails.
        if (noofchartlines >= 1) {

            for (int i = 0; i < noofxaxisdata; i++) {

                // The loop index is the x index, so every series shares the same spoke positions
                // around the chart.
                vals1.add(new Entry(chart_1_data[i], i));
            }


        }
        if (noofchartlines >= 2) {

            for (int i = 0; i < noofxaxisdata; i++) {

                vals2.add(new Entry(chart_2_data[i], i));
            }



        }
        if (noofchartlines >= 3) {

            for (int i = 0; i < noofxaxisdata; i++) {

                vals3.add(new Entry(chart_3_data[i], i));
            }

        }
        if (noofchartlines >= 4) {

            for (int i = 0; i < noofxaxisdata; i++) {

                vals4.add(new Entry(chart_4_data[i], i));
            }


        }
        if (noofchartlines == 5) {

            for (int i = 0; i < noofxaxisdata; i++) {

                vals5.add(new Entry(chart_5_data[i], i));
            }


        }

        // Labels are taken by the same index as the points, so label idx names spoke idx.
        ArrayList<String> xVals = new ArrayList<>();

        for (int idx = 0; idx < noofxaxisdata; idx++) {
            xVals.add(xaxislabels[idx]);
        }


        // Each branch creates a fresh marker with NoOfMarkerDigits. At most one branch matches, so
        // one marker at most is set per call.
        if (markertouse == 4) {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
            mv.setNumberOfDigits(NoOfMarkerDigits);
            // set the marker to the chart
            chart.setMarkerView(mv);
        }
        if (markertouse == 3) {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_3);
            mv.setNumberOfDigits(NoOfMarkerDigits);
            // set the marker to the chart
            chart.setMarkerView(mv);
        }
        if (markertouse == 2) {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_2);
            mv.setNumberOfDigits(NoOfMarkerDigits);
            // set the marker to the chart
            chart.setMarkerView(mv);
        }
        if (markertouse == 1) {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_1);
            mv.setNumberOfDigits(NoOfMarkerDigits);
            // set the marker to the chart
            chart.setMarkerView(mv);
        }
        // Out-of-range choices reuse layout 4, so any nonzero value still gets a marker.
        if (markertouse > 4){
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
            mv.setNumberOfDigits(NoOfMarkerDigits);
            // set the marker to the chart
            chart.setMarkerView(mv);
        }
        if (markertouse < 0) {
            MyMarkerView mv = new MyMarkerView(ba.context, R.layout.custom_marker_view_4);
            mv.setNumberOfDigits(NoOfMarkerDigits);
            // set the marker to the chart
            chart.setMarkerView(mv);
        }


        // Every series is configured identically, except for the index used into the per-series
        // arrays. The sets are added in series order, which fixes their dataSetIndex.
        RadarDataSet set;
        ArrayList<RadarDataSet> dataSets = new ArrayList<>();
        if (noofchartlines >= 1) {
            set = new RadarDataSet(vals1, legendtext[0]);
            set.setColor(graphcolor[0]);
            set.setDrawFilled(drawfilled);
            set.setLineWidth(graphlinewidth);
            // Hiding the crosshair uses a transparent highlight colour instead of turning
            // highlighting off. Touches still select values and raise the event, and the line
            // width is set only when it is visible.
            if (showcrosshair == false){

                set.setHighLightColor(Color.TRANSPARENT);
            }else{set.setHighLightColor(crosshaircolor[0]);set.setHighlightLineWidth(highlightLineWidth);}
            set.setDrawValues(drawvals);
            // A separate formatter per set lets each series show its own number of digits from
            // displayvaluedigits.
            MyValueFormatter formatter = new MyValueFormatter();
            formatter.setNumberOfDigits(displayvaluedigits[0]);
            set.setValueFormatter(formatter);
            dataSets.add(set);
        }

        if (noofchartlines >= 2) {
            set = new RadarDataSet(vals2, legendtext[1]);
            set.setColor(graphcolor[1]);
            set.setDrawFilled(drawfilled);
            set.setLineWidth(graphlinewidth);
            if (showcrosshair == false){

                set.setHighLightColor(Color.TRANSPARENT);
            }else{set.setHighLightColor(crosshaircolor[1]); set.setHighlightLineWidth(highlightLineWidth);}
            set.setDrawValues(drawvals);
            MyValueFormatter formatter = new MyValueFormatter();
            formatter.setNumberOfDigits(displayvaluedigits[1]);
            set.setValueFormatter(formatter);
            dataSets.add(set);
        }
        if (noofchartlines >= 3) {
            set = new RadarDataSet(vals3, legendtext[2]);
            set.setColor(graphcolor[2]);
            set.setDrawFilled(drawfilled);
            set.setLineWidth(graphlinewidth);
            if (showcrosshair == false){

                set.setHighLightColor(Color.TRANSPARENT);
            }else{set.setHighLightColor(crosshaircolor[2]);set.setHighlightLineWidth(highlightLineWidth);}
            set.setDrawValues(drawvals);
            MyValueFormatter formatter = new MyValueFormatter();
            formatter.setNumberOfDigits(displayvaluedigits[2]);
            set.setValueFormatter(formatter);
            dataSets.add(set);
        }
        if (noofchartlines >= 4 ) {
            set = new RadarDataSet(vals4, legendtext[3]);
            set.setColor(graphcolor[3]);
            set.setDrawFilled(drawfilled);
            set.setLineWidth(graphlinewidth);
            if (showcrosshair == false){

                set.setHighLightColor(Color.TRANSPARENT);
            }else{set.setHighLightColor(crosshaircolor[3]);set.setHighlightLineWidth(highlightLineWidth);}
            set.setDrawValues(drawvals);
            MyValueFormatter formatter = new MyValueFormatter();
            formatter.setNumberOfDigits(displayvaluedigits[3]);
            set.setValueFormatter(formatter);
            dataSets.add(set);
        }
        if (noofchartlines == 5 ) {
            set = new RadarDataSet(vals5, legendtext[4] );
            set.setColor(graphcolor[4]);
            set.setDrawFilled(drawfilled);
            set.setLineWidth(graphlinewidth);
            if (showcrosshair == false){

                set.setHighLightColor(Color.TRANSPARENT);
            }else{set.setHighLightColor(crosshaircolor[4]);set.setHighlightLineWidth(highlightLineWidth);}
            set.setDrawValues(drawvals);
            MyValueFormatter formatter = new MyValueFormatter();
            formatter.setNumberOfDigits(displayvaluedigits[4]);
            set.setValueFormatter(formatter);

            dataSets.add(set);
        }

        // The label list and the data sets are combined into one object. The value text size and
        // colour set on it apply to all series at once.
        RadarData data = new RadarData(xVals, dataSets);
        data.setValueTextSize(valtextsize);
        data.setValueTextColor(valcolor);
        data.setDrawValues(drawvals);
        // The web fields are pushed to the chart here, so their setters have no visible effect
        // until this method runs.
        chart.setDrawWeb(drawweb);
        chart.setWebColorInner(concentriccolor);
        chart.setWebColor(radialcolor);
        chart.setWebLineWidth(radiallinewidth);
        chart.setWebLineWidthInner(concentriclinewidth);
        chart.setWebAlpha(webalpha);
        // Rotation is enabled on every call, so a setRotationEnabled(false) made earlier is
        // overridden and must be repeated afterwards.
        chart.setRotationEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(mXaxisTextSize);
        xAxis.setTextColor(mXaxisTextColor);


        YAxis yAxis = chart.getYAxis();
        yAxis.setTextSize(mYaxisTextSize);
        yAxis.setTextColor(mYaxisTextColor);
        // Start-at-zero is set before the optional explicit limits, which are applied only when
        // they differ from the sentinel.
        yAxis.setStartAtZero(true);
        // 192837 marks an axis limit that was never set
        if (yaxisMinVal != 192837f){
            yAxis.setAxisMinValue(yaxisMinVal);
        }
        if (yaxisMaxVal != 192837f){
            yAxis.setAxisMaxValue(yaxisMaxVal);
        }

        // format the y axis labels with the configured number of digits
        MyValueFormatter formatter = new MyValueFormatter();
        formatter.setNumberOfDigits(YaxisNumberOfDigits);
        yAxis.setValueFormatter(formatter);
        // setData comes after all configuration, so the chart receives the data already styled
        // with its formatters, marker and axis settings.
        chart.setData(data);
    }


    public void setHighlightLineWidth (float theval){
        highlightLineWidth = theval;
    }

    public void setCrossHairColor(int[] colours){
        crosshaircolor= colours;
    }

    public void setYaxisNumberOfDigits (int digits){

        YaxisNumberOfDigits = digits;
    }

    public void setNoOfMarkerDigits (int digits){

        NoOfMarkerDigits= digits;
    }


    public void setGraphValueDigits (int[] digits){

        displayvaluedigits=  digits;
    }


    public void setLegendVisible (boolean legvisible){

        // Relies on legend having been assigned by setTheLegendPositionAndForm.
        legend.setEnabled(legvisible);
        chart.invalidate();

    }

    public void setTheLegendPositionAndForm(String position, String shapeform) {

        // Strings that match none of the names leave the current position or form unchanged. Each
        // check uses equals on the constant, so a null argument matches nothing instead of
        // throwing.
        legend = chart.getLegend();
        if ("RIGHT_OF_CHART".equals(position)) {legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);}
        if ("RIGHT_OF_CHART_CENTER".equals(position)) {legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);}
        if ("RIGHT_OF_CHART_INSIDE".equals(position)) {legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);}
        if ("LEFT_OF_CHART".equals(position)) {legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);}
        if ("LEFT_OF_CHART_CENTER".equals(position)) {legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);}
        if ("LEFT_OF_CHART_INSIDE".equals(position)) {legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_INSIDE);}
        if ("BELOW_CHART_LEFT".equals(position)) {legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);}
        if ("BELOW_CHART_RIGHT".equals(position)) {legend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);}
        if ("BELOW_CHART_CENTER".equals(position)) {legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);}


        if ("SQUARE".equals(shapeform)) {legend.setForm(Legend.LegendForm.SQUARE);}
        if ("CIRCLE".equals(shapeform)) {legend.setForm(Legend.LegendForm.CIRCLE);}
        if ("LINE".equals(shapeform)) {legend.setForm(Legend.LegendForm.LINE);}
        // shapesize is applied only here. A size given to setLegendShapeSize later takes effect
        // when this method is called again.
        legend.setFormSize(shapesize);
    }

    public void setLegendShapeSize(float sized){

        // Only stores the size. The invalidate redraws with the legend's old form size until
        // setTheLegendPositionAndForm runs again.
        shapesize= sized;
        chart.invalidate();

    }

    public void setTheLegendColor (int color){

        legend.setTextColor(color);
    }

    public void setTheLegendTextSize (float size){

        legend.setTextSize(size);
    }

    public void setChartDescription (String thestring){

        chart.setDescription(thestring);
        chart.invalidate();

    }

    public void setChartDescriptionColor (int color){

       chart.setDescriptionColor(color);
        chart.invalidate();

    }


    public void setChartDescriptionTextSize (float size){
        chart.setDescriptionTextSize(size);
        chart.invalidate();
    }



    public void setValueTextColor(int thecolor) {
        // Applied to every series when setRadarData builds the data, not to data already on the
        // chart.
        valcolor = thecolor;
    }

    public void  setValueTextSize (int thesize){

        valtextsize = thesize;
    }

    public void setLegendText (String[] nameofgraph){

        legendtext= nameofgraph;
    }

    public void clearValues () {

        // Removes the data from the chart. The stored arrays and settings remain, so a later
        // setRadarData call can rebuild the same chart.
        chart.clearValues();
        chart.invalidate();
    }

    public void setShowCrossHair (boolean  show){

        showcrosshair = show;
    }

    public void setYaxisMinVal(float theval){
        // The new limit is read only by the next setRadarData call, so this redraw still uses the
        // axis range already in place. The other setters that store a field and invalidate behave
        // the same way.
        yaxisMinVal=theval;
        chart.invalidate();
    }

    public void setYaxisMaxVal(float theval){
        yaxisMaxVal=theval;
        chart.invalidate();
    }

    public void setXaxisTextSize(float thesize){
        mXaxisTextSize=thesize;
        chart.invalidate();
    }

    public void setXaxisTextColor(int thecolor){
        mXaxisTextColor=thecolor;
        chart.invalidate();
    }

    public void setYaxisTextSize(float thesize){
        mYaxisTextSize=thesize;
        chart.invalidate();
    }

    public void setYaxisTextColor(int thecolor){
        mYaxisTextColor=thecolor;
        chart.invalidate();
    }

    public void setDrawGraphValues(boolean yesorno){
        drawvals = yesorno;
        chart.invalidate();
    }

    public void setDrawFilled(boolean yesorno){
        drawfilled = yesorno;
        chart.invalidate();
    }

    public void setGraphLineColor(int[] colours){
        graphcolor= colours;
        chart.invalidate();
    }

    public void setGraphLineWidth(float linewidth){
        graphlinewidth =linewidth;
        chart.invalidate();
    }

    public void setXaxisLables(String[] labels){
        xaxislabels= labels;
        chart.invalidate();
    }

    public void setChart_1_Data(float[] theNumbers){
        // Only stores the array for the next setRadarData call. The redraw here shows the data
        // already on the chart.
        chart_1_data= theNumbers;
        chart.invalidate();
    }

    public void setChart_2_Data(float[] theNumbers){
        chart_2_data= theNumbers;
        chart.invalidate();
    }

    public void setChart_3_Data(float[] theNumbers){
        chart_3_data= theNumbers;
        chart.invalidate();
    }

    public void setChart_4_Data(float[] theNumbers){
        chart_4_data= theNumbers;
        chart.invalidate();
    }

    public void setChart_5_Data(float[] theNumbers){
        chart_5_data= theNumbers;
        chart.invalidate();
    }

    public void setDrawWeb(boolean value){
        drawweb= value;
    }

    public void setWebConcentricColor(int value){
        concentriccolor= value;
    }

    public void setWebRadialColor(int value){
        radialcolor= value;
    }

    public void setRadialLineWidth(float value){
        radiallinewidth= value;
    }

    public void setConcentricLineWidth(float value){
        concentriclinewidth= value;
    }

    public void setWebAlpha(int value){
        webalpha= value;
    }

    public void setMarkerToUse(int value){
        // Read only when setRadarData creates the marker.
        markertouse= value;
    }

    public void saveToGallery(String filename, int quality) {
        chart.saveToGallery(filename, quality);
    }

    public void saveToPath(String title, String pathOnSDCard) {
        chart.saveToPath(title, pathOnSDCard);
    }

    public Bitmap getChartBitmap(){

        // The bitmap comes straight from the chart, which draws its current contents into it.
        Bitmap bm =  chart.getChartBitmap();
        CanvasWrapper.BitmapWrapper bmw = new CanvasWrapper.BitmapWrapper();
        bmw.setObject(bm);
        return bm;
    }

    public void setSavedImageBackgroundColor (int theColor){

        chart.setSavedImageBackgroundColor(theColor);
    }

    public void setRotationEnabled(boolean value){

        // setRadarData enables rotation again on every call, so this setting lasts only until the
        // next data build.
        chart.setRotationEnabled(value);
        chart.invalidate();

    }


    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

        // Nothing is raised unless the B4A code defines a sub with the matching lowercase name.
        if(ba.subExists(eventName + "_value_selected")) {

            // The event receives the entry's x index and its value, the same two numbers that
            // setRadarData placed into the Entry.
            ba.raiseEventFromDifferentThread(getObject(), null, 0, eventName + "_value_selected", true,  new Object[]{e.getXIndex(), e.getVal()});
        }
    }

    /**
     * Clearing the selection raises no event.
     */
    @Override
    public void onNothingSelected() {

    }

}
