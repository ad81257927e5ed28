// Stand-in for the B4A runtime's ActivityWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** The activity as the module sees it: the BALayout that fills its window. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
	}

	public void LoadLayout(String name, BA ba) throws Exception {
		PanelWrapper.loadLayout(getObject(), name, ba);
	}

	public void Finish() {
		activity().finish();
	}

	private Activity activity() {
		return ba.currentActivity();
	}

	/** Every view inside the activity, depth first. */
	public BA.IterableList GetAllViewsRecursive() {
		ArrayList<View> all = new ArrayList<View>();
		addChildren(getObject(), all);
		return new BA.IterableList() {
			@Override
			public Object Get(int index) {
				return all.get(index);
			}

			@Override
			public int getSize() {
				return all.size();
			}
		};
	}

	private static void addChildren(ViewGroup g, ArrayList<View> out) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			out.add(v);
			if (v instanceof ViewGroup)
				addChildren((ViewGroup) v, out);
		}
	}
}
