/*
 * Wraps a carousel view so a B4A app can create it in code or from the designer and control its
 * paging from script. _initialize builds the view and at once links it to five drawables looked up
 * by name, so the carousel has pages before any other call. The position and size accessors read
 * and write the BALayout.LayoutParams that AddToParent creates, so the view must be added to a
 * parent first.
 */
package alsalia;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import main.java.com.synnapps.carouselview.CarouselView;
import main.java.com.synnapps.carouselview.ImageListener;

@BA.Author("Github: Jane Doe, Wrapped by: John Roe")
@BA.ShortName("CarouselView")
@BA.Version(1.00f)

public class cyviTia extends ViewWrapper<CarouselView> implements Common.DesignerCustomView {

    TextView carouselLabel, customCarouselLabel;

    private BA ba;
    private String eventName;
    private CarouselView cv;

    /**
     * Entry point for code: it passes a null tag and leaves all setup to _initialize.
     */
    @Override
    public void Initialize(final BA ba, String eventName) {
        _initialize(ba, null, eventName);
    }

    @Override
    public void _initialize(final BA ba, Object tag, String eventName) {
        // Lower-cased with the BA.cul locale so the stored event prefix does not depend on how the
        // caller typed it.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        cv = new CarouselView(ba.context);
        setObject(cv);
        // Runs after the line that creates cv, because the listener, page count and interval are
        // all set on cv.
        addListener();
    }

    /**
     * An instance field initializer, so these lookups run when the wrapper is constructed, before
     * addListener reads the array; BA.applicationContext must already be set by then.
     * getIdentifier returns 0 for a name not found in the package.
     */
    int[] sampleImages = {
        BA.applicationContext.getResources().getIdentifier("image_1", "drawable", BA.packageName),
        BA.applicationContext.getResources().getIdentifier("image_2", "drawable", BA.packageName),
        BA.applicationContext.getResources().getIdentifier("image_3", "drawable", BA.packageName),
        BA.applicationContext.getResources().getIdentifier("image_4", "drawable", BA.packageName),
        BA.applicationContext.getResources().getIdentifier("image_5", "drawable", BA.packageName)
        };

    /**
     * Sets one page for each entry of sampleImages, which makes 5 pages, and installs a listener
     * that fills each page's ImageView when the carousel asks for that position.
     */
    private void addListener() {
        ImageListener imageListener = new ImageListener() {
            // With a page count of 7, position 6 gives 6 % 5 = 1, so image_2 is shown.
            @Override
            public void setImageForPosition(int position, ImageView imageView) {
                // A page count above sampleImages.length shows the images again from the first.
                imageView.setImageResource(sampleImages[position % sampleImages.length]);
            }
        };

        BA.Log("HIER");

        cv.setPageCount(sampleImages.length);
        // Starting interval for auto-advance; setSlideInterval and reSetSlideInterval below can
        // replace it.
        cv.setSlideInterval(2000);
        cv.setImageListener(imageListener);

    }

    /**
     * The BALayout.LayoutParams created here are the ones the Left/Top/Width/Height accessors cast
     * and change.
     */
    public void AddToParent(ViewGroup parent, int left, int top, int width, int height) {
        parent.addView(cv, new BALayout.LayoutParams(left, top, width, height));
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper prop, Map props) {
        // The placeholder's parent and bounds are read before base.RemoveView, because once it is
        // removed the placeholder no longer has that parent.
        AddToParent((ViewGroup) base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
    }

    /**
     * Each setter changes the stored params in place and asks the parent for a new layout so the
     * value takes effect. Before the view is added, the params and parent are null and these calls
     * throw.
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
     * Each of these setters forwards to the carousel and then invalidates it so the change is
     * drawn.
     */
    public void setPageCount(int page) {cv.setPageCount(page);cv.invalidate();}

    public void setCurrentItem(int item) {cv.setCurrentItem(item);cv.invalidate();}

    public void setPosition(int p) {cv.setPosition(p);cv.invalidate();}

    public void setSnap(boolean b) {cv.setSnap(b);cv.invalidate();}

    public void setRadius(float f) {cv.setRadius(f);cv.invalidate();}

    public void setFillColor(int color) {cv.setFillColor(color);cv.invalidate();}

    public void setOrientation(int i) {cv.setOrientation(i);cv.invalidate();}

    public boolean isSnap() {return cv.isSnap();}

    public void setStrokeColor(int color) {cv.setStrokeColor(color);cv.invalidate();}

    public void setPageColor(int color) {cv.setPageColor(color);cv.invalidate();}

    public void setStrokeWidth(float f) {cv.setStrokeWidth(f);cv.invalidate();}

    public void playCarousel() {cv.playCarousel();cv.invalidate();}

    public void pauseCarousel() {cv.pauseCarousel();cv.invalidate();}

    public void setSlideInterval(int interval) {cv.setSlideInterval(interval);cv.invalidate();}

    public void reSetSlideInterval(int interval) {cv.reSetSlideInterval(interval);cv.invalidate();}

    public boolean isAutoPlay() {return cv.isAutoPlay();}

    public void setAutoPlay(boolean autoPlay) {cv.setAutoPlay(autoPlay);}

    public boolean isDisableAutoPlayOnUserInteraction() {return cv.isDisableAutoPlayOnUserInteraction();}

    public void setDisableAutoPlayOnUserInteraction(boolean disable) {cv.setDisableAutoPlayOnUserInteraction(disable);cv.invalidate();}

    public void setData() {cv.setData();cv.invalidate();}


}
