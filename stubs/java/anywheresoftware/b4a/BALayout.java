// Stand-in for the B4A runtime's BALayout (written from how the generated code calls it).
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A panel that places each child at the left, top, width and height of its LayoutParams. */
public class BALayout extends ViewGroup {
	public BALayout(Context context) {
		super(context);
	}

	/** Used when a layout file names this class as a tag. */
	public BALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Layouts here are laid out in pixels, so the scale is not kept. */
	public static void setDeviceScale(float scale) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int right = 0, bottom = 0;
		int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.measure(childSpec(lp.width, w - lp.left), childSpec(lp.height, h - lp.top));
			right = Math.max(right, lp.left + c.getMeasuredWidth());
			bottom = Math.max(bottom, lp.top + c.getMeasuredHeight());
		}
		ViewGroup.LayoutParams own = getLayoutParams();
		setMeasuredDimension(ownSize(widthMeasureSpec, own == null ? -1 : own.width, right),
				ownSize(heightMeasureSpec, own == null ? -1 : own.height, bottom));
	}

	private static int childSpec(int size, int room) {
		if (size >= 0)
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		if (size == ViewGroup.LayoutParams.MATCH_PARENT)
			return MeasureSpec.makeMeasureSpec(Math.max(0, room), MeasureSpec.EXACTLY);
		return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	}

	private static int ownSize(int spec, int own, int content) {
		if (MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY)
			return MeasureSpec.getSize(spec);
		if (own >= 0)
			return own;
		if (MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST && own == ViewGroup.LayoutParams.MATCH_PARENT)
			return MeasureSpec.getSize(spec);
		return content;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) p;
			return new LayoutParams(m.leftMargin, m.topMargin, m.width, m.height);
		}
		return new LayoutParams(0, 0, p.width, p.height);
	}

	/** A child written in a layout file: its margins and gravity are kept until the loader places it. */
	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		FrameLayout.LayoutParams d = new FrameLayout.LayoutParams(getContext(), attrs);
		LayoutParams lp = new LayoutParams(d.leftMargin, d.topMargin, d.width, d.height);
		lp.design = d;
		lp.enabled = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "enabled", true);
		return lp;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;
		/** The layout file's own values (margins, gravity); null once placed or when made in code. */
		public FrameLayout.LayoutParams design;
		/** The layout file's Enabled, which only TextViews take from the file themselves. */
		public boolean enabled = true;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}
}
