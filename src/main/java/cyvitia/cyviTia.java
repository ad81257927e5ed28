/*
 * Wraps a CarouselView as a B4A custom view that shows a caller-supplied list of bitmaps as pages.
 * _initialize must run first: it creates cv and wires three listeners. imageListener feeds each
 * page its bitmap from bImage, an anonymous Callback turns carousel callbacks into B4A events, and
 * a ClickCounter built with this wrapper handles taps. The fields ba, cv and eventName are
 * package-private so that helpers in this package can raise events through them. The view is
 * placed by AddToParent or DesignerCreateView, and size and position then live in its
 * BALayout.LayoutParams. Most setters forward one value to the CarouselView and then call
 * invalidate to redraw it.
 */
package cyvitia;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.List;

import main.java.com.synnapps.carouselview.CarouselView;
import main.java.com.synnapps.carouselview.ImageListener;

@BA.Author("Github: Alex Example, Wrapped by: Chris Example")
@BA.ShortName("CarouselView")
@BA.Version(1.03f)
public class cyviTia extends ViewWrapper<CarouselView> implements Common.DesignerCustomView {
    BA ba;
    CarouselView cv;
    /**
     * Set only by setImageBitmaps and null until then; it holds the caller's own list rather than
     * a copy, and each element is cast to Bitmap when drawn.
     */
    private List<Object> bImage;
    String eventName;
    /**
     * These are public instance fields, not static constants, meant as the values passed to
     * setOrientation.
     */
    public int ORIENTATION_VERTICAL = 1;
    public int ORIENTATION_HORIZONTAL = 0;

    /**
     * The carousel supplies the page index. While bImage is null, the check below leaves pages
     * blank instead of throwing.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // Each page reads its bitmap by index, so bImage must hold a Bitmap at every position
            // below the page count when the carousel draws. With setPageCount alone the pages stay empty.
            if (bImage != null)
                imageView.setImageBitmap((Bitmap) bImage.get(position));
        }
    };

    @Override
    public void Initialize(final BA ba, String eventName) {
        _initialize(ba, null, eventName);
    }


    @Override
    public void _initialize(BA ba, Object obj, String eventName) {
        // Lowercased with the B4A culture so that the built sub names match the lowercase form
        // subExists checks.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        // The AttributeSet is null because the view is built in code, not inflated from XML.
        cv = new CarouselView(ba.context, null);
        setObject(cv);
        addImageListener();
        addListener3();
        // ClickCounter gets this wrapper so that it and SingleClickTask can reach ba and
        // eventName.
        cv.setOnClickListener(new ClickCounter(this));
    }

    private void addImageListener() {
        cv.setImageListener(imageListener);
    }

    public void addListener3() {
        // Each callback checks subExists first, so a missing handler is skipped. picture_changed,
        // picture_touched and picture_long_touched pass cv.getCurrentPosition() as the single
        // argument, while scroll_stopped passes none.
        cv.setCallback(new CarouselView.Callback() {
            @Override
            public void picture_changed() {
                if (ba.subExists(eventName + "_picture_changed"))
                    ba.raiseEvent2(ba, false, eventName + "_picture_changed", true, cv.getCurrentPosition());
            }

            @Override
            public void scroll_stopped() {
                if (ba.subExists(eventName + "_scroll_stopped"))
                    ba.raiseEvent2(ba, false, eventName + "_scroll_stopped", true);
            }

            @Override
            public void picture_touched() {
                if (ba.subExists(eventName + "_picture_touched"))
                    ba.raiseEvent2(ba, false, eventName + "_picture_touched", true, cv.getCurrentPosition());
            }

            @Override
            public void picture_long_touched() {
                if (ba.subExists(eventName + "_picture_long_touched"))
                    ba.raiseEvent2(ba, false, eventName + "_picture_long_touched", true, cv.getCurrentPosition());
            }
        });
    }

    public void AddToParent(ViewGroup parent, int Left, int Top, int Width, int Height) {
        parent.addView(cv, new BALayout.LayoutParams(Left, Top, Width, Height));
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
                                   Map props) {
        // The placeholder's bounds are read before RemoveView, so the carousel replaces it at the
        // same place in the same parent.
        AddToParent((ViewGroup) base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(),
                base.getHeight());
        base.RemoveView();
    }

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

    public void setImageBitmaps(List<Object> passImages) {
//        Uses a single list of bitmaps as the carousel pages.
        bImage = passImages;
        cv.setPageCount(passImages.size());
    }


    public void setPageCount(int page) {
//        setPageCount directly from CarouselView (Only if setImageBitmaps is not used)
        cv.setPageCount(page);
        // invalidate asks the carousel to redraw with the new setting; the setters below repeat
        // this pattern.
        cv.invalidate();
    }

    public void setCurrentItem(int currentpage) {
//        setCurrentItem directly from CarouselView
        cv.setCurrentItem(currentpage);
        cv.invalidate();
    }

    public void setSnap(boolean state) {
//        setSnap directly from CarouselView
        cv.setSnap(state);
        cv.invalidate();
    }

    public void setRadius(float radius) {
//        setRadius directly from CarouselView
        cv.setRadius(radius);
        cv.invalidate();
    }

    public void setFillColor(int color) {
//        setFillColor directly from CarouselView
        cv.setFillColor(color);
        cv.invalidate();
    }

    public void setOrientation(int indicator) {
//        setOrientation directly from CarouselView
        cv.setOrientation(indicator);
        // The value is forwarded unchecked, so callers pass ORIENTATION_VERTICAL or
        // ORIENTATION_HORIZONTAL.
        cv.invalidate();
    }

    public void setStrokeColor(int color) {
//        setStrokeColor directly from CarouselView
        cv.setStrokeColor(color);
        cv.invalidate();
    }

    public void setPageColor(int color) {
//        setPageColor directly from CarouselView
        cv.setPageColor(color);
        cv.invalidate();
    }

    public void setStrokeWidth(float width) {
//        setStrokeWidth directly from CarouselView
        cv.setStrokeWidth(width);
        cv.invalidate();
    }

    public void playCarousel() {
//        playCarousel directly from CarouselView
        cv.playCarousel();
        cv.invalidate();
    }

    public void pauseCarousel() {
//        pauseCarousel directly from CarouselView
        cv.pauseCarousel();
        cv.invalidate();
    }

    public void setSlideInterval(int interval) {
//        setSlideInterval directly from CarouselView
        cv.setSlideInterval(interval);
        // The interval goes to the CarouselView as given, with no range check here.
        cv.invalidate();
    }

    public void setAutoPlay(boolean autoplay) {
//        setAutoPlay directly from CarouselView
        cv.setAutoPlay(autoplay);
    }

    public void setDisableAutoPlayOnUserInteraction(boolean disableAutoplayOnInteraction) {
//        setDisableAutoPlayOnUserInteraction directly from CarouselView
        cv.setDisableAutoPlayOnUserInteraction(disableAutoplayOnInteraction);
        cv.invalidate();
    }
}
