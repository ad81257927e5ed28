// Stand-in for the B4A runtime's ViewWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Base of the view wrappers. Position and size live in the view's BALayout.LayoutParams. Events
 * are raised on the BA given to Initialize as eventName_click and eventName_longclick, with the
 * view as sender, when the module has the sub.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** Ids given to views made in code; the activity shells reset it. */
	public static int lastId;
	protected BA ba;
	protected String eventName;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/** Makes the view (unless keepOldObject) and wires the events; subclasses make their own view first. */
	@SuppressWarnings("unchecked")
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		if (!keepOldObject)
			setObject((T) new View(ba.context));
		T v = getObject();
		if (!keepOldObject)
			v.setId(++lastId);
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(x -> ba.raiseEvent(v, eventName + "_click"));
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(x -> {
				ba.raiseEvent(v, eventName + "_longclick");
				return true;
			});
	}

	/** The view's layout params; a view without (usable) ones gets BALayout params. */
	private ViewGroup.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams || lp instanceof ViewGroup.MarginLayoutParams
				|| (lp != null && getObject().getParent() != null))
			return lp;
		lp = lp == null ? new BALayout.LayoutParams(0, 0, 0, 0) : new BALayout.LayoutParams(0, 0, lp.width, lp.height);
		getObject().setLayoutParams(lp);
		return lp;
	}

	private void setPosition(Integer left, Integer top) {
		ViewGroup.LayoutParams lp = params();
		if (lp instanceof BALayout.LayoutParams) {
			if (left != null)
				((BALayout.LayoutParams) lp).left = left;
			if (top != null)
				((BALayout.LayoutParams) lp).top = top;
		} else if (lp instanceof ViewGroup.MarginLayoutParams) {
			if (left != null)
				((ViewGroup.MarginLayoutParams) lp).leftMargin = left;
			if (top != null)
				((ViewGroup.MarginLayoutParams) lp).topMargin = top;
		}
		getObject().requestLayout();
	}

	public void setLeft(int left) {
		setPosition(left, null);
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return ((BALayout.LayoutParams) lp).left;
		return lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).leftMargin : getObject().getLeft();
	}

	public void setTop(int top) {
		setPosition(null, top);
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return ((BALayout.LayoutParams) lp).top;
		return lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).topMargin : getObject().getTop();
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}

	public int getWidth() {
		return size(getObject(), true);
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}

	public int getHeight() {
		return size(getObject(), false);
	}

	/** The size set in the layout params; for fill-parent views, what the parent leaves them. */
	static int size(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -1 : width ? lp.width : lp.height;
		if (s >= 0)
			return s;
		int actual = width ? v.getWidth() : v.getHeight();
		if (actual > 0 || s != ViewGroup.LayoutParams.MATCH_PARENT || !(v.getParent() instanceof View))
			return actual;
		int offset = lp instanceof BALayout.LayoutParams ? (width ? ((BALayout.LayoutParams) lp).left : ((BALayout.LayoutParams) lp).top) : 0;
		return size((View) v.getParent(), width) - offset;
	}

	public void SetLayout(int left, int top, int width, int height) {
		ViewGroup.LayoutParams p = params();
		p.width = width;
		p.height = height;
		setPosition(left, top);
	}

	/** Moves the view to its new place; the duration is not animated. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// The view jumps to its new place at once, unlike B4A, which animates the change over
		// duration milliseconds.
		SetLayout(left, top, width, height);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	/** Sets the background colour; a GradientDrawable background keeps its corners. */
	public void setColor(int color) {
		Drawable d = getObject().getBackground();
		if (d instanceof GradientDrawable)
			((GradientDrawable) d).setColor(color);
		else
			getObject().setBackground(new ColorDrawable(color));
	}

	public Drawable getBackground() {
		return getObject().getBackground();
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		if (parent != null && parent.getChildAt(0) != getObject()) {
			ViewGroup.LayoutParams lp = getObject().getLayoutParams();
			parent.removeView(getObject());
			parent.addView(getObject(), 0, lp);
		}
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
