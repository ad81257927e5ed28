// Stand-in for the SlideView library (ng.max.slideview 1.0.0 API), written from how com.ZalleLio.ZalleLio calls it; it finds its resources by the names ng/max/slideview/R.java uses.
package ng.max.slideview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A bar with a text and a round button at its left end: dragging the button to the right end completes the slide
 * (the OnSlideCompleteListener hears it) and the button goes back; let go earlier, it just goes back.
 */
public class SlideView extends RelativeLayout {
    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideView slideView);
    }

    private final TextView slideText;
    private final View slider;
    private final View buttonBackground;
    private final ImageView buttonImage;
    private final GradientDrawable background;
    private final GradientDrawable button = new GradientDrawable();
    private ColorStateList buttonColor, slideColor;
    private Drawable image, imageDisabled;
    private OnSlideCompleteListener listener;
    private float downX = -1;

    public SlideView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(res("sv_slide_view", "layout"), this, true);
        slideText = (TextView) findViewById(res("slideText", "id"));
        slider = findViewById(res("slider", "id"));
        buttonBackground = findViewById(res("buttonBackground", "id"));
        buttonImage = (ImageView) findViewById(res("buttonImage", "id"));
        background = (GradientDrawable) context.getDrawable(res("slide_view_bg", "drawable")).mutate();
        setBackground(background);
        button.setShape(GradientDrawable.OVAL);
        buttonBackground.setBackground(button);
        image = context.getDrawable(res("ic_chevron_double_right", "drawable"));
        setButtonBackgroundColor(null);
    }

    /** A resource of the app, by name (the library's resources live in the app's package). */
    private int res(String name, String type) {
        return getResources().getIdentifier(name, type, getContext().getPackageName());
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener l) {
        listener = l;
    }

    public void setText(CharSequence text) {
        slideText.setText(text);
    }

    public CharSequence getText() {
        return slideText.getText();
    }

    public void setTextColor(int color) {
        slideText.setTextColor(color);
    }

    public void setButtonImage(Drawable d) {
        image = d;
        refresh();
    }

    /** The button's image while the view is disabled (the enabled image until one is given). */
    public void setButtonImageDisabled(Drawable d) {
        imageDisabled = d;
        refresh();
    }

    /** The button's colours (null: the default button colour). */
    public void setButtonBackgroundColor(ColorStateList colors) {
        buttonColor = colors != null ? colors : getContext().getColorStateList(res("button_color_default", "color"));
        refresh();
    }

    public void setSlideBackgroundColor(ColorStateList colors) {
        slideColor = colors;
        refresh();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        buttonBackground.setEnabled(enabled);
        refresh();
    }

    /** Colours and image for the present state; a colour list with no colour for the state gives its default colour. */
    private void refresh() {
        int[] state = getDrawableState();
        button.setColor(buttonColor.getColorForState(state, buttonColor.getDefaultColor()));
        if (slideColor != null)
            background.setColor(slideColor.getColorForState(state, slideColor.getDefaultColor()));
        buttonImage.setImageDrawable(isEnabled() || imageDisabled == null ? image : imageDisabled);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        float max = getWidth() - slider.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < slider.getLeft() || event.getX() > slider.getRight())
                    return false;
                downX = event.getX();
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downX < 0)
                    return false;
                move(event.getX() - downX, max);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downX < 0)
                    return false;
                downX = -1;
                boolean complete = event.getActionMasked() == MotionEvent.ACTION_UP && max > 0 && slider.getTranslationX() >= max * 0.9f;
                move(0, max);
                if (complete && listener != null)
                    listener.onSlideComplete(this);
                return true;
        }
        return false;
    }

    /** Puts the button x pixels from its start, fading the text as it goes. */
    private void move(float x, float max) {
        x = Math.max(0, Math.min(max, x));
        slider.setTranslationX(x);
        slideText.setAlpha(max > 0 ? 1 - x / max : 1);
    }
}
