/*
 * Builds one screen that holds every library wrapper and saves it as a PNG to look at, without
 * asserting anything. Each wrapper is set up the way a B4A program does it: Initialize with the
 * shared BA and an event name, then AddToParent into the BALayout root at a grid cell from x and
 * y, then its data setters, and last the build call (setPieData, setBarData, DrawCharts and so on)
 * that turns the stored data into the drawn chart. The last cell fetches its picture over HTTP
 * from a local server. The method therefore advances the main looper until that image has bounds,
 * then taps the bar chart and draws the whole window into a bitmap.
 */
package wrappers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import com.ZalleLio.ZalleLio;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.sufficientlysecure.htmltextview.UrlImageGetter;

import torveria.barChartWrapper;
import torveria.candleStickChartWrapper;
import torveria.combinedLineBarChartWrapper;
import torveria.multiLineBarChartWrapper;
import torveria.multiLineChartWrapper;
import torveria.multiScatterChartWrapper;
import torveria.pieChartWrapper;
import torveria.radarChartWrapper;

/**
 * The library wrappers placed in a plain activity as a B4A program places them (Initialize, AddToParent, their data),
 * drawn to target/wrappers.png. Not a test: run it with
 * mvn -q test -Dtest=WrappersExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1560dp-mdpi")
public class WrappersExample {
    /**
     * Every cell is 390 by 230. With the 7 margin and the 6 gap, the second column ends at 7 + 396
     * + 390 = 793, inside the 800 dp width, and at mdpi one dp is one pixel.
     */
    static final int W = 390, H = 230;
    /**
     * Set at the start of screenshot. Both caption and every Initialize call read it, so neither
     * may run before it is set.
     */
    BA ba;

    /** The top-left corner of cell i (two columns), under a caption. */
    int x(int i) {
        // Even cells go left and odd cells go right. For example, cell 3 gives 7 + 1 * 396 = 403.
        return 7 + (i % 2) * (W + 6);
    }

    int y(int i) {
        // Rows are 244 apart. Cell 11 starts at 24 + 5 * 244 = 1244 and ends at 1474, inside the
        // 1560 dp height.
        return 24 + (i / 2) * (H + 14);
    }

    void caption(int i, String text) {
        // Adds a grey label in the 20 pixels above cell i, through ba.vg, which is the root the BA
        // was built with.
        TextView t = new TextView(ba.context);
        t.setText(text);
        t.setTextColor(Color.DKGRAY);
        ba.vg.addView(t, new BALayout.LayoutParams(x(i), y(i) - 20, W, 20));
    }

    /**
     * Six labels are shared by the candle, combined, line and scatter cells, and each of those
     * cells gets six values to match.
     */
    static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun"};

    @Test
    public void screenshot() throws Exception {
        // setup drives the activity through create, start and resume, so its window exists before
        // content is set.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BALayout root = new BALayout(activity);
        root.setBackgroundColor(Color.WHITE);
        activity.setContentView(root);
        // The BA is built on the activity and the root layout. Every caption and wrapper below
        // reaches the screen through it.
        ba = new BA(activity, root, null, "", "wrappers.WrappersExample");

        caption(0, "PieChart");
        pieChartWrapper pie = new pieChartWrapper();
        pie.Initialize(ba, "pie");
        pie.AddToParent(root, x(0), y(0), W, H);
        // Four values, four legend texts and four colours line up by index, and setPieData(4)
        // below builds all of them.
        pie.setChartData(new float[] {55, 25, 12, 8});
        pie.setLegendText(new String[] {"WFO", "WFH", "Leave", "Sick"});
        pie.setPieColors(new int[] {Color.rgb(66, 133, 244), Color.rgb(52, 168, 83), Color.rgb(251, 188, 5), Color.rgb(234, 67, 53)});
        pie.setValueTextColor(Color.WHITE);
        pie.setCenterText("Attendance");
        // LP_RIGHT_OF_CHART is read from the wrapper instance. It is passed straight back to place
        // the legend beside the pie.
        pie.setTheLegendPosition(pie.LP_RIGHT_OF_CHART);
        pie.setPieData(4);

        caption(1, "BarChart");
        barChartWrapper bar = new barChartWrapper();
        bar.Initialize(ba, "bar");
        bar.AddToParent(root, x(1), y(1), W, H);
        bar.setChartData(new float[] {21, 19, 22, 20, 18});
        bar.setLegendText(new String[] {"Mon", "Tue", "Wed", "Thu", "Fri"});
        bar.setBarColors(new int[] {Color.rgb(66, 133, 244), Color.rgb(52, 168, 83), Color.rgb(251, 188, 5), Color.rgb(234, 67, 53), Color.rgb(171, 71, 188)});
        bar.setValueTextSize(10);
        // The build call comes last because it reads the data, legend, colours and text size
        // stored by the setters above.
        bar.setBarData(4);

        caption(2, "CandleStickChart");
        candleStickChartWrapper candle = new candleStickChartWrapper();
        candle.Initialize(ba, "candle");
        candle.AddToParent(root, x(2), y(2), W, H);
        // The x labels and the four price arrays all have six entries, one per month, and
        // setCandleData(6) builds after all of them are set.
        candle.setXaxisLables(MONTHS);
        candle.setChart_High_Data(new float[] {12, 14, 13, 16, 17, 15});
        candle.setChart_Low_Data(new float[] {8, 10, 9, 11, 13, 10});
        candle.setChart_Open_Data(new float[] {9, 13, 10, 12, 16, 14});
        candle.setChart_Close_Data(new float[] {11, 11, 12, 15, 14, 11});
        candle.setShadowColor(Color.DKGRAY);
        candle.setLegendCustomColor(new int[] {Color.GREEN, Color.RED});
        candle.setLegendCustomText(new String[] {"Rising", "Falling"});
        // Legend position and form are chosen by their names given as text.
        candle.setTheLegendPositionAndForm("BELOW_CHART_LEFT", "SQUARE");
        candle.setCandleData(6);

        caption(3, "CombinedChart (line + bar)");
        combinedLineBarChartWrapper combined = new combinedLineBarChartWrapper();
        combined.Initialize(ba, "combined");
        combined.AddToParent(root, x(3), y(3), W, H);
        combined.setXaxisLables(MONTHS);
        combined.setLineChartData(new float[] {30, 34, 28, 40, 38, 44});
        combined.setBarChartData(new float[] {20, 25, 22, 30, 27, 33});
        combined.setLineColor(Color.rgb(234, 67, 53));
        combined.setBarColor(Color.rgb(66, 133, 244));
        combined.setLineLegendText("Target");
        combined.setBarLegendText("Actual");
        // setCombinedData takes no count. It builds the line and bar sets from the two arrays over
        // the same six labels.
        combined.setCombinedData();

        caption(4, "MultiLineBarChart (2 lines + bar, 12 points)");
        multiLineBarChartWrapper mlb = new multiLineBarChartWrapper();
        mlb.Initialize(ba, "mlb");
        mlb.AddToParent(root, x(4), y(4), W, H);
        mlb.setXaxisLables(new String[] {"J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D"});
        mlb.setLine_1_Data(new float[] {5, 7, 6, 9, 8, 10, 12, 11, 9, 8, 7, 6});
        mlb.setLine_2_Data(new float[] {2, 3, 4, 3, 5, 6, 5, 7, 6, 5, 4, 3});
        mlb.setBar_Data(new float[] {8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9});
        // Two line charts match the two line arrays given above, each with a colour and a legend
        // text.
        mlb.setNumberOfLineCharts(2);
        mlb.setLineColor(new int[] {Color.rgb(234, 67, 53), Color.rgb(52, 168, 83)});
        mlb.setLineLegendText(new String[] {"Late", "Early"});
        mlb.setBarColor(Color.rgb(66, 133, 244));
        mlb.setBarLegendText("Present");
        mlb.DrawCharts();

        caption(5, "MultiLineChart (values by MyValueFormatter, 1 digit)");
        multiLineChartWrapper ml = new multiLineChartWrapper();
        ml.Initialize(ba, "ml");
        ml.AddToParent(root, x(5), y(5), W, H);
        ml.setXaxisLables(MONTHS);
        ml.setChart_1_Data(new float[] {7.5f, 8.2f, 7.9f, 8.8f, 8.1f, 9.0f});
        ml.setChart_2_Data(new float[] {6.1f, 6.4f, 7.0f, 6.8f, 7.3f, 7.7f});
        ml.setLineColors(new int[] {Color.rgb(66, 133, 244), Color.rgb(251, 140, 0)});
        ml.setLegendText(new String[] {"Hours in", "Hours out"});
        ml.setDrawGraphValues(new boolean[] {true, true});
        // One digit per series, so values such as 8.2 show with one decimal place.
        ml.setGraphValueDigits(new int[] {1, 1});
        // The arguments are two series of six points each, matching the arrays above.
        ml.setLineData(2, 6);

        caption(6, "MultiScatterChart");
        multiScatterChartWrapper scatter = new multiScatterChartWrapper();
        scatter.Initialize(ba, "scatter");
        scatter.AddToParent(root, x(6), y(6), W, H);
        scatter.setXaxisLables(MONTHS);
        scatter.setChart_1_Data(new float[] {3, 5, 4, 7, 6, 8});
        scatter.setChart_2_Data(new float[] {1, 2, 2, 3, 5, 4});
        scatter.setScatterColors(new int[] {Color.rgb(171, 71, 188), Color.rgb(0, 150, 136)});
        scatter.setLegendText(new String[] {"Area A01", "Area A02"});
        // Two scatter series of six points are built from the two arrays, colours and legend
        // texts.
        scatter.setScatterData(2, 6);

        caption(7, "RadarChart");
        radarChartWrapper radar = new radarChartWrapper();
        radar.Initialize(ba, "radar");
        radar.AddToParent(root, x(7), y(7), W, H);
        radar.setXaxisLables(new String[] {"Punctual", "Present", "Tasks", "Training", "Health"});
        radar.setChart_1_Data(new float[] {8, 9, 6, 7, 8});
        radar.setChart_2_Data(new float[] {6, 7, 9, 5, 7});
        radar.setGraphLineColor(new int[] {Color.rgb(66, 133, 244), Color.rgb(234, 67, 53)});
        radar.setLegendText(new String[] {"2023", "2024"});
        // Two series of five points each, one point per radar label.
        radar.setRadarData(2, 5);

        caption(8, "CarouselView (cyvitia): bitmaps, page 2 of 3");
        // Fully qualified because a second class named cyviTia, in package alsalia, is used below.
        cyvitia.cyviTia carousel = new cyvitia.cyviTia();
        carousel.Initialize(ba, "carousel");
        carousel.AddToParent(root, x(8), y(8), W, H);
        List<Object> pages = new ArrayList<>();
        for (int i = 1; i <= 3; i++)
            pages.add(page(i, new int[] {Color.rgb(66, 133, 244), Color.rgb(52, 168, 83), Color.rgb(251, 188, 5)}[i - 1]));
        // Autoplay is off so the carousel stays on the chosen page when the window is drawn.
        carousel.setAutoPlay(false);
        carousel.setImageBitmaps(pages);
        // The index is zero-based, so 1 shows the second of the three pages, as the caption says.
        carousel.setCurrentItem(1);
        carousel.setFillColor(Color.RED);
        carousel.setPageColor(Color.WHITE);

        caption(9, "CarouselView (alsalia): image_1 to image_5");
        // No bitmaps are given to this carousel, so it shows its own images.
        alsalia.cyviTia images = new alsalia.cyviTia();
        images.Initialize(ba, "images");
        images.AddToParent(root, x(9), y(9), W, H);
        images.setAutoPlay(false);
        images.setFillColor(Color.RED);

        caption(10, "ZalleLio (slide button)");
        ZalleLio slide = new ZalleLio();
        slide.Initialize(ba, "slide");
        // The slider is only 60 high, placed 20 below the cell's top.
        slide.AddToParent(root, x(10), y(10) + 20, W, 60);
        slide.setText("Slide to check in");
        slide.setTextColor(Color.WHITE);
        slide.setSlideBackgroundColor(Color.rgb(0, 121, 107));
        slide.setButtonBackgroundColor(Color.WHITE);

        // UrlImageGetter fills an HTML image in a label from an image served here.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The page-4 picture is encoded once into memory, so every request gets the same PNG
        // bytes.
        page(4, Color.rgb(171, 71, 188)).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/banner.png", e -> {
            // The byte count is known in advance, so the response is sent with a fixed length.
            e.sendResponseHeaders(200, png.size());
            try (OutputStream o = e.getResponseBody()) {
                png.writeTo(o);
            }
        });
        server.start();
        caption(11, "UrlImageGetter (image from 127.0.0.1)");
        TextView html = new TextView(activity);
        html.setGravity(Gravity.BOTTOM);
        html.setTextColor(Color.BLACK);
        root.addView(html, new BALayout.LayoutParams(x(11), y(11), W, H));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png";
        // Html.fromHtml hands the img src to the UrlImageGetter. The resulting text carries an
        // ImageSpan whose drawable is filled once the download finishes.
        html.setText(Html.fromHtml("<img src=\"" + url + "\"> served picture", new UrlImageGetter(html, activity), null));

        // Takes the drawable of the only image span. Its bounds stay empty until the downloaded
        // picture has been applied.
        Drawable image = ((Spanned) html.getText()).getSpans(0, html.length(), ImageSpan.class)[0].getDrawable();
        // At most 200 rounds of 50 ms of looper time plus 20 ms of real sleep, about 4 s of wall
        // time. The sleep lets the fetch progress in real time, and the idle runs what it posts to
        // the main thread.
        for (int i = 0; i < 200 && image.getBounds().isEmpty(); i++) { // until the image has come
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Stopped whether or not the image came, once the loop has ended.
        server.stop(0);
        // The centre is (195, 115) of the 390 by 230 chart, and with five bars that point falls on
        // the third one.
        tap(bar.getObject(), W / 2f, H / 2f); // the user taps Wed's bar: the marker shows its value
        View decor = activity.getWindow().getDecorView();
        // The decor view spans the whole window, so the bitmap holds every cell and caption.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The path is relative to the working directory, and an existing file there is
        // overwritten.
        try (OutputStream out = new FileOutputStream("target/wrappers.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/wrappers.png");
    }

    static void tap(View v, float x, float y) {
        // Both events share uptimeMillis as their down time, so the chart reads them as one
        // gesture.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs what the tap posted, such as the marker, before the screenshot is taken.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture with its number, as a program would load one. */
    static Bitmap page(int n, int color) {
        // 160 by 90, and the centred text sits at x = 80, half the width, with its baseline at y =
        // 60.
        Bitmap b = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(color);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        p.setTextSize(40);
        p.setTextAlign(Paint.Align.CENTER);
        c.drawText("Page " + n, 80, 60, p);
        return b;
    }
}
