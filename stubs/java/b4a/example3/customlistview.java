// Stand-in for the B4X library class xCustomListView (b4a.example3.customlistview), written from how menu, presensi_group and psikologi call it: a scrolling list of panels.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Items are panels added with a value; a click on an item raises <event>_itemclick(index, value). The list scrolls
 * vertically, or horizontally when the view's tag in the layout is "horizontal".
 */
public class customlistview {
    public BA ba = null;
    public String _eventname = "";
    private ViewGroup base;
    private LinearLayout items;
    private boolean horizontal;
    private final ArrayList<Object> values = new ArrayList<>();

    /**
     * _callback is ignored: the real xCustomListView keeps the callback module and raises its
     * events there, while this stub raises <event>_itemclick through ba with the list as sender.
     */
    public String _initialize(BA _ba, Object _callback, String _eventname) {
        this.ba = _ba;
        this._eventname = _eventname.toLowerCase(java.util.Locale.ROOT);
        return "";
    }

    /** Called by the layout loader with the panel that takes the list's place. */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        // _lbl and _props are ignored here; the real class reads its orientation and text settings
        // from the designer properties, not from the view's tag.
        base = (ViewGroup) _base;
        horizontal = "horizontal".equals(base.getTag());   // the layout's tag gives the designer's orientation
        items = new LinearLayout(base.getContext());
        items.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        FrameLayout scroll = horizontal ? new HorizontalScrollView(base.getContext()) : new ScrollView(base.getContext());
        scroll.addView(items);
        base.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    public String _clear() {
        items.removeAllViews();
        values.clear();
        return "";
    }

    /** Adds the panel as the last item; its height (vertical list) or width (horizontal list) is kept. */
    public String _add(B4XViewWrapper _pnl, Object _value) {
        View v = (View) _pnl.getObject();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : v.getWidth(), h = lp != null && lp.height > 0 ? lp.height : v.getHeight();
        if (v.getParent() != null)
            ((ViewGroup) v.getParent()).removeView(v);
        FrameLayout holder = new FrameLayout(base.getContext());
        if (horizontal)
            holder.addView(v, new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));
        else
            holder.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        final int index = values.size();
        values.add(_value);
        holder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ba.raiseEvent(customlistview.this, _eventname + "_itemclick", index, values.get(index));
            }
        });
        items.addView(holder, horizontal ? new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        return "";
    }

    public int _getsize() {
        return values.size();
    }

    /** The panel added as item index. */
    public B4XViewWrapper _getpanel(int _index) {
        View v = ((ViewGroup) items.getChildAt(_index)).getChildAt(0);
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
    }
}
