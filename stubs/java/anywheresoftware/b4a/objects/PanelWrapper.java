// Stand-in for the B4A runtime's PanelWrapper (written from how the generated code calls it).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/** A panel (a BALayout) and the layout loader that binds a layout file's views to a module. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new BALayout(ba.context));
		// Panels carry a GradientDrawable so that their colour and corners can be changed later.
		Drawable d = getObject().getBackground();
		if (d == null || d instanceof ColorDrawable) {
			GradientDrawable g = new GradientDrawable();
			g.setColor(d == null ? 0 : ((ColorDrawable) d).getColor());
			getObject().setBackground(g);
		}
		super.innerInitialize(ba, eventName, true);
	}

	public void LoadLayout(String name, BA ba) throws Exception {
		loadLayout(getObject(), name, ba);
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	/**
	 * Inflates res/layout/NAME.xml and moves its root's children into target. Each child placed by
	 * the file is set at its margins, sized by its layout_width/height (match_parent stretches
	 * between the margins) and anchored by layout_gravity (right/bottom/center) against the
	 * target's size. Then each view with an id is bound to the module field "_" + id (lower case)
	 * in that field's type, its events raised under the id; custom views are created on a panel
	 * at the view's place.
	 */
	static void loadLayout(ViewGroup target, String name, BA ba) throws Exception {
		Context ctx = ba.context;
		// Here the name is looked up as an Android layout resource, unlike B4A, which loads a
		// layout file made in its visual designer from the app's assets.
		int res = ctx.getResources().getIdentifier(name, "layout", BA.packageName);
		if (res == 0)
			throw new RuntimeException("Layout not found: " + name);
		ViewGroup root = (ViewGroup) LayoutInflater.from(ctx).inflate(res, null);
		ArrayList<View> added = new ArrayList<View>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			target.addView(v, v.getLayoutParams());
			added.add(v);
		}
		place(target, size(target, true), size(target, false));
		ArrayList<View> all = new ArrayList<View>();
		for (View v : added)
			collect(v, all);
		for (View v : all)
			if (v.getId() != View.NO_ID)
				bind(v, ba);
		target.requestLayout();
	}

	private static void place(ViewGroup parent, int pw, int ph) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			if (!(v.getLayoutParams() instanceof BALayout.LayoutParams) || ((BALayout.LayoutParams) v.getLayoutParams()).design == null) {
				if (v instanceof ViewGroup)
					place((ViewGroup) v, size(v, true), size(v, false));
				continue;
			}
			BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
			FrameLayout.LayoutParams d = lp.design;
			lp.design = null;
			if (!lp.enabled)
				v.setEnabled(false);
			int g = d.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY ? Gravity.NO_GRAVITY : d.gravity;
			if (d.width == ViewGroup.LayoutParams.WRAP_CONTENT || d.height == ViewGroup.LayoutParams.WRAP_CONTENT)
				v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			lp.width = extent(d.width, pw - d.leftMargin - d.rightMargin, v.getMeasuredWidth());
			lp.height = extent(d.height, ph - d.topMargin - d.bottomMargin, v.getMeasuredHeight());
			int h = g & Gravity.HORIZONTAL_GRAVITY_MASK, vert = g & Gravity.VERTICAL_GRAVITY_MASK;
			lp.left = h == Gravity.RIGHT || h == Gravity.END ? pw - d.rightMargin - lp.width
					: h == Gravity.CENTER_HORIZONTAL ? (pw - lp.width) / 2 + d.leftMargin - d.rightMargin : d.leftMargin;
			lp.top = vert == Gravity.BOTTOM ? ph - d.bottomMargin - lp.height
					: vert == Gravity.CENTER_VERTICAL ? (ph - lp.height) / 2 + d.topMargin - d.bottomMargin : d.topMargin;
			if (v instanceof ViewGroup)
				place((ViewGroup) v, lp.width, lp.height);
		}
	}

	private static int extent(int size, int fill, int measured) {
		return size == ViewGroup.LayoutParams.MATCH_PARENT ? fill : size == ViewGroup.LayoutParams.WRAP_CONTENT ? measured : size;
	}

	private static void collect(View v, ArrayList<View> out) {
		out.add(v);
		if (v instanceof ViewGroup && !(v instanceof Spinner))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View v, BA ba) throws Exception {
		String name;
		try {
			name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
		} catch (android.content.res.Resources.NotFoundException e) {
			return;
		}
		Class<?> module = ba.eventsTarget != null ? ba.eventsTarget.getClass() : Class.forName(ba.className);
		Field f = null;
		for (Class<?> c = module; c != null && f == null; c = c.getSuperclass())
			for (Field x : c.getDeclaredFields())
				if (x.getName().equals("_" + name))
					f = x;
		if (f == null) {
			wrapperFor(v).innerInitialize(ba, name, true);
			return;
		}
		f.setAccessible(true);
		Object owner = Modifier.isStatic(f.getModifiers()) ? null
				: ba.eventsTarget != null ? ba.eventsTarget : module.getField("mostCurrent").get(null);
		Class<?> t = f.getType();
		Object value;
		if (Common.DesignerCustomView.class.isAssignableFrom(t) || method(t, "_designercreateview") != null) {
			value = t.getDeclaredConstructor().newInstance();
			BALayout base = new BALayout(v.getContext());
			base.setTag(v.getTag());
			base.setBackground(v.getBackground());
			replace(v, base);
			LabelWrapper lw = new LabelWrapper();
			lw.setObject(v instanceof TextView ? (TextView) v : new TextView(v.getContext()));
			// The props map handed to the create method stays empty in this stub, unlike B4A,
			// where it carries the custom view's properties set in the designer.
			Map props = new Map();
			props.Initialize();
			method(t, "_initialize").invoke(value, ba, ba.eventsTarget != null ? ba.eventsTarget : module, name);
			f.set(owner, value);
			Method create = method(t, value instanceof Common.DesignerCustomView ? "DesignerCreateView" : "_designercreateview");
			Object first = base;
			if (!create.getParameterTypes()[0].isInstance(base)) {
				PanelWrapper pw = new PanelWrapper();
				pw.setObject(base);
				first = pw;
			}
			create.invoke(value, first, lw, props);
			return;
		} else if (ViewWrapper.class.isAssignableFrom(t)) {
			ViewWrapper w = (ViewWrapper) t.getDeclaredConstructor().newInstance();
			w.setObject(v);
			w.innerInitialize(ba, name, true);
			value = w;
		} else
			return;
		f.set(owner, value);
	}

	private static Method method(Class<?> c, String name) {
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == 3)
				return m;
		return null;
	}

	private static void replace(View old, View v) {
		ViewGroup parent = (ViewGroup) old.getParent();
		int i = parent.indexOfChild(old);
		ViewGroup.LayoutParams lp = old.getLayoutParams();
		parent.removeViewAt(i);
		v.setId(old.getId());
		parent.addView(v, i, lp);
	}

	/** The wrapper that raises the events of a view that has no field in the module. */
	private static ViewWrapper<?> wrapperFor(View v) {
		ViewWrapper w = new ConcreteViewWrapper();
		w.setObject(v);
		return w;
	}
}
