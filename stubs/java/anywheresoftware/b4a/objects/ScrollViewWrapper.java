// Stand-in for the B4A runtime's ScrollViewWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A vertical ScrollView holding one panel; the panel's Height is the scrolled height. */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, true);
		if (getObject().getChildCount() == 0)
			getObject().addView(new BALayout(ba.context),
					new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}
}
