// Stand-in for the CarouselView library (fork in package main.java.com.synnapps.carouselview), written from how cyvitia/alsalia call it.
package main.java.com.synnapps.carouselview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Pages of pictures, one shown at a time, filled by the ImageListener; a swipe or the slide timer turns the page,
 * and a row of circles shows which page is shown. The Callback hears page changes and touches; a tap is a click.
 */
public class CarouselView extends FrameLayout {
    /** What the carousel tells its owner. */
    public interface Callback {
        void picture_changed();

        void scroll_stopped();

        default void picture_touched() {
        }

        default void picture_long_touched() {
        }
    }

    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private ImageListener imageListener;
    private Callback callback;
    private int pageCount, position, slideInterval = 3500, orientation;
    private boolean autoPlay = true, playing, disableAutoPlayOnUserInteraction, snap = true;
    private float radius = 6f, strokeWidth = 1f;
    private int fillColor = Color.WHITE, pageColor = Color.TRANSPARENT, strokeColor = Color.LTGRAY;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            if (!playing || pageCount == 0)
                return;
            showPage((position + 1) % pageCount);
            handler.postDelayed(this, slideInterval);
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        setClickable(true);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                userTouched();
                if (callback != null)
                    callback.picture_touched();
                performClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                userTouched();
                if (callback != null)
                    callback.picture_long_touched();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY))
                    return false;
                userTouched();
                if (velocityX < 0 && position < pageCount - 1)
                    showPage(position + 1);
                else if (velocityX > 0 && position > 0)
                    showPage(position - 1);
                if (callback != null)
                    callback.scroll_stopped();
                return true;
            }
        });
        // Every tap is a click, the second of a double tap too: the owner's click listener counts them.
        detector.setOnDoubleTapListener(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private void userTouched() {
        if (disableAutoPlayOnUserInteraction)
            pauseCarousel();
    }

    /** Shows page p (asking the ImageListener for its picture) and tells the Callback if the page changed. */
    private void showPage(int p) {
        boolean changed = p != position;
        position = p;
        if (imageListener != null && pageCount > 0)
            imageListener.setImageForPosition(position, imageView);
        invalidate();
        if (changed && callback != null)
            callback.picture_changed();
    }

    public void setImageListener(ImageListener l) {
        imageListener = l;
        setData();
    }

    public void setCallback(Callback c) {
        callback = c;
    }

    public void setPageCount(int count) {
        pageCount = Math.max(0, count);
        setData();
    }

    /** Shows the pages again from the ImageListener, keeping the page shown if it still exists, and starts the slide timer when auto play is on. */
    public void setData() {
        if (position >= pageCount)
            position = 0;
        if (pageCount == 0)
            imageView.setImageDrawable(null);
        showPage(position);
        if (autoPlay)
            playCarousel();
    }

    public void setCurrentItem(int item) {
        if (item >= 0 && item < pageCount)
            showPage(item);
    }

    public void setPosition(int p) {
        setCurrentItem(p);
    }

    public int getCurrentPosition() {
        return position;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Sets the time a page stays, for the next turns. */
    public void setSlideInterval(int ms) {
        slideInterval = ms;
    }

    /** Sets the time a page stays and starts counting it again now. */
    public void reSetSlideInterval(int ms) {
        slideInterval = ms;
        if (playing)
            playCarousel();
    }

    /** Starts turning the pages every slide interval. */
    public void playCarousel() {
        handler.removeCallbacks(slide);
        playing = true;
        handler.postDelayed(slide, slideInterval);
    }

    public void pauseCarousel() {
        playing = false;
        handler.removeCallbacks(slide);
    }

    /** Turns the pages on their own (starting now) or not. */
    public void setAutoPlay(boolean b) {
        autoPlay = b;
        if (b)
            playCarousel();
        else
            pauseCarousel();
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /** Stops the turning at the first touch. */
    public void setDisableAutoPlayOnUserInteraction(boolean b) {
        disableAutoPlayOnUserInteraction = b;
    }

    public boolean isDisableAutoPlayOnUserInteraction() {
        return disableAutoPlayOnUserInteraction;
    }

    public void setSnap(boolean b) {
        // The setting is stored but never read, so the circles always jump straight to the new
        // page; in the library, the circle indicator glides along with the swipe when snap is off.
        snap = b;
    }

    public boolean isSnap() {
        return snap;
    }

    /** The radius of the page circles, in dp. */
    public void setRadius(float r) {
        radius = r;
    }

    /** The colour of the current page's circle. */
    public void setFillColor(int color) {
        fillColor = color;
    }

    /** The colour of the other pages' circles. */
    public void setPageColor(int color) {
        pageColor = color;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    /** The page circles in a row at the bottom (0) or in a column at the right (1). */
    public void setOrientation(int o) {
        orientation = o;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(slide);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float d = getResources().getDisplayMetrics().density, r = radius * d, step = r * 3;
        float length = step * (pageCount - 1);
        for (int i = 0; i < pageCount; i++) {
            float x = orientation == 1 ? getWidth() - step : (getWidth() - length) / 2 + i * step;
            float y = orientation == 1 ? (getHeight() - length) / 2 + i * step : getHeight() - step;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == position ? fillColor : pageColor);
            canvas.drawCircle(x, y, r, paint);
            if (strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth * d);
                paint.setColor(strokeColor);
                canvas.drawCircle(x, y, r, paint);
            }
        }
    }
}
