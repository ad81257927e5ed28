/*
 * Checks the library wrappers inside a Robolectric activity, each set up as a B4A program would:
 * Initialize with a BA and an event name, AddToParent into a BALayout, data setters, then a build
 * call. The @Before method creates a fresh BA whose module is Module, with
 * loadHtSubs(Module.class). Events a wrapper raises therefore land in Module's static subs, which
 * append text to events, and the tests compare that list. holds checks a chart's x labels, data
 * sets, legend labels and colours in one call. Main-looper time advances only when a test calls
 * idle, so timed work such as carousel paging, tap detection and posted events happens at those
 * points.
 */
package wrappers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import com.ZalleLio.ZalleLio;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MyValueFormatter;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.sufficientlysecure.htmltextview.UrlImageGetter;

import cyvitia.cyviTia;
import torveria.barChartWrapper;
import torveria.candleStickChartWrapper;
import torveria.combinedLineBarChartWrapper;
import torveria.multiLineBarChartWrapper;
import torveria.multiLineChartWrapper;
import torveria.multiScatterChartWrapper;
import torveria.pieChartWrapper;
import torveria.radarChartWrapper;

/** The library wrappers, each placed in an activity as a B4A program places it, with Module's subs for its events. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WrappersTest {
    /** A B4A module's event subs: each records what it got. */
    public static class Module {
        static final List<String> events = new ArrayList<>();

        public static void _pie_value_selected(int index, float value) {
            // Reached through the event name "Pie" given in pie(). Float concatenation makes 20
            // appear as "20.0".
            events.add("pie " + index + " " + value);
        }

        public static void _line_value_selected(int index, float value) {
            events.add("line " + index + " " + value);
        }

        public static void _carousel_picture_changed(int position) {
            // The position is the new page index. The pages test sees 1 after one slide interval.
            events.add("changed " + position);
        }

        public static void _carousel_single_click() {
            events.add("single click");
        }

        public static void _slide_slidecomplete(boolean complete) {
            // The flag shows whether the slide reached its end. The slide test drags to x = 290 of
            // 300 and expects true.
            events.add("slide " + complete);
        }
    }

    /**
     * Short names for the platform colour constants, used both as inputs and as expected legend
     * colours.
     */
    static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;
    /**
     * Three labels, so every chart built on them has x indices 0 to 2.
     */
    static final String[] DAYS = {"Mon", "Tue", "Wed"};
    Activity activity;
    BALayout root;
    BA ba;

    @Before
    public void activity() {
        // setup drives the activity through create, start and resume before the root is set as its
        // content.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new BALayout(activity);
        activity.setContentView(root);
        ba = new BA(activity, root, null, "", Module.class.getName());
        // Registers Module's static subs with this BA, which is what lets the wrappers' events
        // reach them.
        ba.loadHtSubs(Module.class);
        Module.events.clear();
    }

    static void idle(long ms) {
        // Runs every main-looper task that falls due within ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The chart holds these x labels, one data set per values row (entry i at x index i), and this legend. */
    static void holds(Chart<?> chart, String[] x, float[][] values, String[] legend, Integer... colors) {
        ChartData<?> d = chart.getData();
        // The x labels must match in order and in count.
        assertEquals(Arrays.asList(x), d.getXVals());
        assertEquals(values.length, d.getDataSetCount());
        for (int s = 0; s < values.length; s++) {
            List<? extends Entry> e = d.getDataSetByIndex(s).getYVals();
            float[] got = new float[e.size()];
            for (int i = 0; i < got.length; i++) {
                // Each entry must sit at its own position as x index. A shifted or reordered entry
                // fails here before its value is compared.
                assertEquals(i, e.get(i).getXIndex());
                got[i] = e.get(i).getVal();
            }
            // The delta is 0, so values must match exactly, which holds for the small whole and
            // half numbers used here.
            assertArrayEquals(values[s], got, 0f);
        }
        assertEquals(Arrays.asList(legend), chart.getLegend().getLabels());
        // Colours arrive as boxed varargs, so the list compares as Integer values against the
        // legend's colours.
        assertEquals(Arrays.asList(colors), chart.getLegend().getColors());
    }

    /** A finger's tap on the view: down at time t, up 50 ms later. */
    static void tap(View v, long t) {
        // Down at (50, 50) and up 50 ms later at the same point, with no move in between, so it
        // reads as a tap and not a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    pieChartWrapper pie() {
        pieChartWrapper pie = new pieChartWrapper();
        pie.Initialize(ba, "Pie");
        pie.AddToParent(root, 0, 0, 300, 200);
        // Four values, texts and colours are given but setPieData(3) builds only the first three,
        // as holds below confirms. The 99, "-" and 0 never appear.
        pie.setChartData(new float[] {10, 20, 30, 99});
        pie.setLegendText(new String[] {"WFO", "WFH", "Leave", "-"});
        pie.setPieColors(new int[] {RED, GREEN, BLUE, 0});
        pie.setPieData(3);
        return pie;
    }

    @Test
    public void pieAndBarTakeOneColourAndLegendEntryPerValue() {
        holds(pie().getObject(), new String[] {"WFO", "WFH", "Leave"}, new float[][] {{10, 20, 30}},
                new String[] {"WFO", "WFH", "Leave"}, RED, GREEN, BLUE);
        pieChartWrapper pie = pie();
        // Pie values are shown as percentages until told otherwise.
        assertTrue(pie.getObject().getData().getDataSetByIndex(0).getValueFormatter() instanceof PercentFormatter);
        pie.setUsePercentValues(false);   // raw values then keep their own form
        try {
            // The pie is rebuilt so the changed setting reaches the new data set's formatter.
            pie.setPieData(3);
            assertFalse(pie.getObject().getData().getDataSetByIndex(0).getValueFormatter() instanceof PercentFormatter);
        } finally {
            // Set back in finally even when the assertion fails.
            pie.setUsePercentValues(true);
        }

        barChartWrapper bar = new barChartWrapper();
        bar.Initialize(ba, "bar");
        bar.AddToParent(root, 0, 0, 300, 200);
        bar.setChartData(new float[] {5, 7, 6});
        bar.setLegendText(DAYS);
        bar.setBarColors(new int[] {RED, GREEN, BLUE});
        // Three values with setBarData(2), yet holds finds all three values in the data set.
        bar.setBarData(2);
        holds(bar.getObject(), DAYS, new float[][] {{5, 7, 6}}, DAYS, RED, GREEN, BLUE);
    }

    @Test
    public void candleStickHoldsEachDaysHighLowOpenAndClose() {
        candleStickChartWrapper candle = new candleStickChartWrapper();
        candle.Initialize(ba, "candle");
        candle.AddToParent(root, 0, 0, 300, 200);
        candle.setXaxisLables(DAYS);
        candle.setChart_High_Data(new float[] {12, 14, 13});
        candle.setChart_Low_Data(new float[] {8, 10, 9});
        candle.setChart_Open_Data(new float[] {9, 13, 10});
        candle.setChart_Close_Data(new float[] {11, 11, 12});
        candle.setIncreasingColor(GREEN);
        candle.setLegendCustomColor(new int[] {GREEN, RED});
        candle.setLegendCustomText(new String[] {"Up", "Down"});
        candle.setTheLegendPositionAndForm("BELOW_CHART_LEFT", "SQUARE");
        // The marker texts must be set before setCandleData so the marker built there shows them.
        candle.setMarkerOpenText("Buka");
        candle.setMarkerCloseText("Tutup");
        candle.setMarkerHighText("Tertinggi");
        candle.setMarkerLowText("Terendah");
        candle.setMarkerDateText("Hari");
        candle.setCandleData(3);
        Chart<?> chart = candle.getObject();
        assertEquals(Arrays.asList(DAYS), chart.getData().getXVals());
        // The third day's entry, Wed, at x index 2.
        CandleEntry wed = (CandleEntry) chart.getData().getDataSetByIndex(0).getYVals().get(2);
        // Packs the x index, high, low, open and close into one array so a single assertion checks
        // all five.
        assertArrayEquals(new float[] {2, 13, 9, 10, 12}, new float[] {wed.getXIndex(), wed.getHigh(), wed.getLow(), wed.getOpen(), wed.getClose()}, 0f);
        assertEquals(Arrays.asList("Up", "Down"), chart.getLegend().getLabels());
        assertEquals(Arrays.asList(GREEN, RED), chart.getLegend().getColors());
        // the marker of a selected candle shows its day and four values after the texts given
        chart.highlightValue(2, 0);
        // Drawing makes the chart fill its marker view for the highlighted entry before its text
        // is read.
        chart.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        // One line per field in the set order, with whole values shown without decimals.
        assertEquals("Hari: Wed\nBuka: 10\nTertinggi: 13\nTerendah: 9\nTutup: 12",
                ((TextView) chart.getMarkerView().findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void lineAndBarChartsDrawTheirSeriesOverTheSameLabels() {
        combinedLineBarChartWrapper combined = new combinedLineBarChartWrapper();
        combined.Initialize(ba, "combined");
        combined.AddToParent(root, 0, 0, 300, 200);
        combined.setXaxisLables(DAYS);
        combined.setLineChartData(new float[] {3, 4, 5});
        combined.setBarChartData(new float[] {1, 2, 1});
        combined.setLineColor(RED);
        combined.setBarColor(BLUE);
        combined.setLineLegendText("Target");
        combined.setBarLegendText("Actual");
        combined.setCombinedData();
        holds(combined.getObject(), DAYS, new float[][] {{3, 4, 5}, {1, 2, 1}}, new String[] {"Target", "Actual"}, RED, BLUE);
        assertNull(combined.getObject().getAxisLeft().getAxisMaxValue()); // no limit set: the axis follows the data

        String[] months = {"J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D"};
        // Twelve values per series, one per month label.
        float[] l1 = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, l2 = {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2}, b = {9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2};
        multiLineBarChartWrapper mlb = new multiLineBarChartWrapper();
        mlb.Initialize(ba, "mlb");
        mlb.AddToParent(root, 0, 0, 300, 200);
        mlb.setXaxisLables(months);
        mlb.setLine_1_Data(l1);
        mlb.setLine_2_Data(l2);
        mlb.setBar_Data(b);
        mlb.setNumberOfLineCharts(2);
        mlb.setLineColor(new int[] {RED, GREEN});
        mlb.setLineLegendText(new String[] {"Late", "Early"});
        mlb.setBarColor(BLUE);
        mlb.setBarLegendText("Present");
        mlb.DrawCharts();
        holds(mlb.getObject(), months, new float[][] {l1, l2, b}, new String[] {"Late", "Early", "Present"}, RED, GREEN, BLUE);
        // a Y limit given applies to both axes at the next DrawCharts
        mlb.setYaxisMaxVal(20);
        mlb.DrawCharts();
        assertEquals(Float.valueOf(20), mlb.getObject().getAxisLeft().getAxisMaxValue());
        assertEquals(Float.valueOf(20), mlb.getObject().getAxisRight().getAxisMaxValue());
        // the axis, legend and label choices compare the text given, here built at run time as from a setting
        mlb.setLineAxisDependency(new String("RIGHT"));
        mlb.setBarAxisDependency(new String("RIGHT"));
        mlb.setTheLegendPositionAndForm(new String("RIGHT_OF_CHART"), new String("CIRCLE"));
        mlb.setXaxisLabelPosition(new String("BOTTOM"));
        mlb.DrawCharts();
        // All three data sets, both lines and the bar, must now be on the right axis.
        for (int s = 0; s < 3; s++)
            assertEquals(YAxis.AxisDependency.RIGHT, mlb.getObject().getData().getDataSetByIndex(s).getAxisDependency());
        assertEquals(Legend.LegendPosition.RIGHT_OF_CHART, mlb.getObject().getLegend().getPosition());
        assertEquals(Legend.LegendForm.CIRCLE, mlb.getObject().getLegend().getForm());
        assertEquals(XAxis.XAxisPosition.BOTTOM, mlb.getObject().getXAxis().getPosition());
    }

    @Test
    public void multiSeriesChartsHoldOneDataSetPerSeries() {
        float[] s1 = {1, 2, 3}, s2 = {4, 5, 6};
        String[] legend = {"A01", "A02"};
        multiLineChartWrapper line = new multiLineChartWrapper();
        line.Initialize(ba, "line");
        line.AddToParent(root, 0, 0, 300, 200);
        line.setXaxisLables(DAYS);
        line.setChart_1_Data(s1);
        line.setChart_2_Data(s2);
        line.setLineColors(new int[] {RED, GREEN});
        line.setLegendText(legend);
        // One entry per series. Series 0 goes to the right axis, which the assertion below checks.
        line.setYaxisDependancy(new String[] {new String("RIGHT"), new String("LEFT")});
        line.setTheLegendPositionAndForm(new String("RIGHT_OF_CHART"), new String("LINE"));
        // Two series of three points each, matching s1, s2 and the three day labels.
        line.setLineData(2, 3);
        holds(line.getObject(), DAYS, new float[][] {s1, s2}, legend, RED, GREEN);
        assertEquals(YAxis.AxisDependency.RIGHT, line.getObject().getData().getDataSetByIndex(0).getAxisDependency());
        assertEquals(Legend.LegendPosition.RIGHT_OF_CHART, line.getObject().getLegend().getPosition());
        assertEquals(Legend.LegendForm.LINE, line.getObject().getLegend().getForm());

        multiScatterChartWrapper scatter = new multiScatterChartWrapper();
        scatter.Initialize(ba, "scatter");
        scatter.AddToParent(root, 0, 0, 300, 200);
        scatter.setXaxisLables(DAYS);
        scatter.setChart_1_Data(s1);
        scatter.setChart_2_Data(s2);
        scatter.setScatterColors(new int[] {RED, GREEN});
        scatter.setLegendText(legend);
        // Same two series and three points as the line chart, built as scatter data.
        scatter.setScatterData(2, 3);
        holds(scatter.getObject(), DAYS, new float[][] {s1, s2}, legend, RED, GREEN);

        radarChartWrapper radar = new radarChartWrapper();
        radar.Initialize(ba, "radar");
        radar.AddToParent(root, 0, 0, 300, 200);
        radar.setXaxisLables(DAYS);
        radar.setChart_1_Data(s1);
        radar.setChart_2_Data(s2);
        radar.setGraphLineColor(new int[] {RED, GREEN});
        radar.setLegendText(legend);
        radar.setRadarData(2, 3);
        holds(radar.getObject(), DAYS, new float[][] {s1, s2}, legend, RED, GREEN);
    }

    @Test
    public void pieAndMultiLineRaiseValueSelectedWithTheIndexAndValue() {
        Chart<?> pie = pie().getObject();
        // x index 1 of data set 0 holds 20.
        pie.highlightValue(1, 0);
        // The value-selected event is raised through the looper, so time must pass before events
        // holds it.
        idle(10);
        pie.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        // The marker shows "20" without decimals, while the event text made by concatenating a
        // float reads "20.0".
        assertEquals("20", ((TextView) pie.getMarkerView().findViewById(R.id.tvContent)).getText().toString());

        multiLineChartWrapper line = new multiLineChartWrapper();
        line.Initialize(ba, "line");
        line.AddToParent(root, 0, 0, 300, 200);
        line.setXaxisLables(DAYS);
        line.setChart_1_Data(new float[] {1, 2, 3});
        line.setChart_2_Data(new float[] {4, 5, 6.5f});
        line.setLegendText(new String[] {"A01", "A02"});
        line.setLineData(2, 3);
        line.getObject().highlightValue(2, 1);
        idle(10);
        // Events keep their raising order, the pie's first.
        assertEquals(Arrays.asList("pie 1 20.0", "line 2 6.5"), Module.events);
    }

    @Test
    public void theCarouselPagesItsBitmapsAndRaisesPictureChangedAndSingleClick() {
        cyviTia carousel = new cyviTia();
        carousel.Initialize(ba, "carousel");
        carousel.AddToParent(root, 0, 0, 300, 200);
        // The carousel's first child is the ImageView that shows the current page.
        ImageView shown = (ImageView) carousel.getObject().getChildAt(0);
        // Two pages are set with no bitmaps yet, so nothing is shown.
        carousel.setPageCount(2);   // pages before their bitmaps are given stay empty
        assertNull(shown.getDrawable());
        List<Object> pages = new ArrayList<>();
        for (int c : new int[] {RED, GREEN, BLUE}) {
            Bitmap p = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
            p.eraseColor(c);
            pages.add(p);
        }
        // Three solid-colour bitmaps are given after the page count, and the carousel shows the
        // first one once it plays.
        carousel.setImageBitmaps(pages);
        carousel.setSlideInterval(1000);
        carousel.playCarousel();
        // assertSame checks that the very bitmap instance given is shown, not a copy.
        assertSame(pages.get(0), ((BitmapDrawable) shown.getDrawable()).getBitmap());
        idle(1000);
        assertSame(pages.get(1), ((BitmapDrawable) shown.getDrawable()).getBitmap());
        // Showing page 0 at start raises no event, and one interval of 1000 ms raises only
        // "changed 1".
        assertEquals(Arrays.asList("changed 1"), Module.events);

        // Paused so no further paging adds events while the taps are checked.
        carousel.pauseCarousel();
        long t = SystemClock.uptimeMillis();
        tap(carousel.getObject(), t);
        // Idling 1000 ms after a lone tap lets the single-click wait expire, so "single click" is
        // raised.
        idle(1000);
        tap(carousel.getObject(), t + 1000); // a double tap is no single click
        // This tap comes 150 ms after the one before, so the pair reads as a double tap and raises
        // no single click.
        tap(carousel.getObject(), t + 1150);
        idle(1000);
        assertEquals(Arrays.asList("changed 1", "single click"), Module.events);

        // the other carousel shows image_1 to image_5; more pages show them again from the first
        alsalia.cyviTia images = new alsalia.cyviTia();
        images.Initialize(ba, "images");
        images.AddToParent(root, 0, 0, 300, 200);
        // Seven pages over five images, so page 6 wraps to 6 mod 5 = 1, the second image, image_2.
        images.setPageCount(7);
        images.setCurrentItem(6);
        Bitmap drawn = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), image2 = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Drawable page = ((ImageView) images.getObject().getChildAt(0)).getDrawable(), second = activity.getDrawable(com.weldetec.presensi.R.drawable.image_2);
        // Both drawables are drawn at the same 10 by 10 size, so their centre pixels can be
        // compared.
        page.setBounds(0, 0, 10, 10);
        page.draw(new Canvas(drawn));
        second.setBounds(0, 0, 10, 10);
        second.draw(new Canvas(image2));
        // The centre pixel matching image_2 shows that the seventh page repeats the second image.
        assertEquals(image2.getPixel(5, 5), drawn.getPixel(5, 5));
    }

    @Test
    public void theSlideButtonRaisesSlideCompleteWhenSlidToTheEnd() {
        ZalleLio slide = new ZalleLio();
        slide.Initialize(ba, "slide");
        slide.AddToParent(root, 0, 0, 300, 60);
        slide.setText("Check in");
        // Idle first so the view's set-up work, posted on the looper, runs before the drag.
        idle(10);
        View v = slide.getObject();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 30, 0));
        // Drags from x = 20 to x = 290 of the 300-wide button at the same height.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 290, 30, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 290, 30, 0));
        idle(10);
        // Only one event is raised for the whole drag, and its flag is true.
        assertEquals(Arrays.asList("slide true"), Module.events);
    }

    /** At 240 dpi as at any other, the image keeps its size in pixels, and the text leaves it that room. */
    @Test
    @Config(qualifiers = "+hdpi")
    public void urlImageGetterFillsItsDrawableFromTheServedImageAndRefreshesTheView() throws Exception {
        // A solid green 40 by 30 image is served as PNG, so a drawn pixel can show that it
        // arrived.
        Bitmap served = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        served.eraseColor(GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        served.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", e -> {
            e.sendResponseHeaders(200, png.size());
            try (OutputStream o = e.getResponseBody()) {
                png.writeTo(o);
            }
        });
        server.start();
        try {
            TextView view = new TextView(activity);
            root.addView(view, new BALayout.LayoutParams(0, 0, 300, 100));
            idle(10);
            // The view is laid out first and its invalidation flag cleared, so the later check
            // sees only the getter's refresh.
            shadowOf(view).clearWasInvalidated();
            // The returned drawable starts with empty bounds, and these are set when the image
            // arrives.
            Drawable d = new UrlImageGetter(view, activity).getDrawable("http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png");
            // At most 200 rounds of 20 ms real sleep, letting the fetch run, plus 10 ms of looper
            // time, running what it posts.
            for (int i = 0; i < 200 && d.getBounds().isEmpty(); i++) {
                Thread.sleep(20);
                idle(10);
            }
            // At hdpi a size scaled by density 1.5 would be 60 by 45. The image instead keeps its
            // 40 by 30 pixels.
            assertEquals(new android.graphics.Rect(0, 0, 40, 30), d.getBounds());
            assertTrue(shadowOf(view).wasInvalidated());
            Bitmap drawn = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            d.draw(new Canvas(drawn));
            // The centre pixel (20, 15) of the drawn copy must be the served green.
            assertEquals(GREEN, drawn.getPixel(20, 15));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void myValueFormatterFormatsWithItsPattern() {
        MyValueFormatter f = new MyValueFormatter();
        String[] got = new String[6];
        // Digits 0 to 4 are applied to the same value, and each result is stored at its digit
        // count.
        for (int digits = 0; digits < 5; digits++) {
            f.setNumberOfDigits(digits);
            got[digits] = f.getFormattedValue(1234.5678f);
        }
        // Zero is formatted with the last setting, 4 digits.
        got[5] = f.getFormattedValue(0f);
        // Groups use commas. Asking for 4 digits gives the same text as 3, and zero comes out as
        // "0.0".
        assertArrayEquals(new String[] {"1,235", "1,234.6", "1,234.57", "1,234.568", "1,234.568", "0.0"}, got);
    }
}
