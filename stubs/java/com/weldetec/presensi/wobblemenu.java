// Stand-in for the B4X library class WobbleMenu, written from how menu calls it: a bottom bar of tabs (icon + text) whose selected tab is lifted.
package com.weldetec.presensi;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.TreeMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** Tabs are numbered by the caller (1, 2, 3...); a tap on tab n selects it and raises <event>_tab<n>click. */
public class wobblemenu {
    public BA ba = null;
    public String _eventname = "";
    public int _selectedtab = 0;
    public int _selectedcolor = 0xFF1E88E5;
    public int _unselectedcolor = Color.GRAY;
    private ViewGroup base;
    private LinearLayout bar;
    private final TreeMap<Integer, LinearLayout> tabs = new TreeMap<>();

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        this.ba = _ba;
        this._eventname = _eventname.toLowerCase(java.util.Locale.ROOT);
        return "";
    }

    /** Called by the layout loader with the panel that takes the menu's place. */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        base = (ViewGroup) (_base instanceof ObjectWrapper ? ((ObjectWrapper<?>) _base).getObject() : _base);
        bar = new LinearLayout(base.getContext());
        bar.setBackgroundColor(Color.WHITE);
        base.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    /** Adds tab number _index showing _icon (a glyph of _font) over _text. */
    public String _addtab(final int _index, String _text, String _icon, TypefaceWrapper _font) {
        LinearLayout tab = new LinearLayout(base.getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        TextView icon = new TextView(base.getContext());
        icon.setText(_icon);
        icon.setTypeface(_font == null ? null : _font.getObject());
        icon.setTextSize(22);
        icon.setGravity(Gravity.CENTER);
        TextView text = new TextView(base.getContext());
        text.setText(_text);
        text.setTextSize(11);
        text.setGravity(Gravity.CENTER);
        tab.addView(icon);
        tab.addView(text);
        tab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                _setselectedtab(_index);
                ba.raiseEvent(wobblemenu.this, _eventname + "_tab" + _index + "click");
            }
        });
        tabs.put(_index, tab);
        bar.removeAllViews();
        for (LinearLayout t : tabs.values())
            bar.addView(t, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        paint();
        return "";
    }

    /** Marks tab _index as selected (no click event). */
    public String _setselectedtab(int _index) {
        _selectedtab = _index;
        paint();
        return "";
    }

    private void paint() {
        float lift = -6 * base.getResources().getDisplayMetrics().density;
        for (java.util.Map.Entry<Integer, LinearLayout> e : tabs.entrySet()) {
            boolean sel = e.getKey() == _selectedtab;
            LinearLayout t = e.getValue();
            for (int i = 0; i < t.getChildCount(); i++)
                ((TextView) t.getChildAt(i)).setTextColor(sel ? _selectedcolor : _unselectedcolor);
            t.animate().translationY(sel ? lift : 0).setDuration(200).start();
        }
    }
}
