// Stand-in for the B4X library class B4XTable, written from how presensi_group and log_transaksi call it: a plain table of text columns built with Android views.
package com.weldetec.presensi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/** Columns are added by title; _setdata fills the rows (each an array of values, one per column, in column order). */
public class b4xtable {
    /** A column: Id and Title are the title given; Width is in pixels. */
    public static class _b4xtablecolumn {
        public String Id = "";
        public String Title = "";
        public int Width;
    }

    public int _column_type_text = 1;
    public BA ba = null;
    private ViewGroup base;
    private final ArrayList<_b4xtablecolumn> columns = new ArrayList<>();
    private java.util.List<?> rows = new ArrayList<Object>();

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        this.ba = _ba;
        return "";
    }

    /** Called by the layout loader with the panel that takes the table's place. */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        base = (ViewGroup) (_base instanceof ObjectWrapper ? ((ObjectWrapper<?>) _base).getObject() : _base);
        draw();
        return "";
    }

    public _b4xtablecolumn _addcolumn(String _title, int _columntype) {
        // The column type is ignored and every value shows as text through String.valueOf, whereas
        // B4XTable also has number, date and other column types that change sorting and
        // formatting.
        _b4xtablecolumn c = new _b4xtablecolumn();
        c.Id = _title;
        c.Title = _title;
        c.Width = dip(100);
        columns.add(c);
        return c;
    }

    public _b4xtablecolumn _getcolumn(String _id) {
        for (_b4xtablecolumn c : columns)
            if (c.Id.equals(_id))
                return c;
        return null;
    }

    /** Shows these rows (a List of Object[]), replacing the earlier ones. */
    public String _setdata(List _data) {
        rows = new ArrayList<Object>(_data.getObject());
        draw();
        return "";
    }

    private int dip(int d) {
        return Math.round(d * ba.context.getResources().getDisplayMetrics().density);
    }

    private void draw() {
        if (base == null)
            return;
        Context ctx = base.getContext();
        base.removeAllViews();
        LinearLayout table = new LinearLayout(ctx);
        table.setOrientation(LinearLayout.VERTICAL);
        table.addView(row(ctx, null, true));
        ScrollView body = new ScrollView(ctx);
        LinearLayout list = new LinearLayout(ctx);
        list.setOrientation(LinearLayout.VERTICAL);
        // All rows are laid out at once in one scroll view, whereas B4XTable shows its rows a page
        // at a time under a search field.
        for (int i = 0; i < rows.size(); i++) {
            View r = row(ctx, (Object[]) rows.get(i), false);
            r.setBackgroundColor(i % 2 == 0 ? Color.WHITE : 0xFFF0F0F0);
            list.addView(r);
        }
        body.addView(list);
        int height = base.getLayoutParams() != null && base.getLayoutParams().height > 0 ? base.getLayoutParams().height : base.getHeight();
        table.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                height > dip(40) ? height - dip(40) : ViewGroup.LayoutParams.WRAP_CONTENT));
        HorizontalScrollView h = new HorizontalScrollView(ctx);
        h.addView(table);
        base.addView(h, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View row(Context ctx, Object[] values, boolean header) {
        LinearLayout r = new LinearLayout(ctx);
        if (header)
            r.setBackgroundColor(0xFF3B5998);
        for (int c = 0; c < columns.size(); c++) {
            TextView t = new TextView(ctx);
            t.setText(header ? columns.get(c).Title : (values != null && c < values.length ? String.valueOf(values[c]) : ""));
            t.setTextColor(header ? Color.WHITE : Color.BLACK);
            t.setGravity(Gravity.CENTER);
            t.setSingleLine(true);
            if (header)
                t.setTypeface(Typeface.DEFAULT_BOLD);
            r.addView(t, new LinearLayout.LayoutParams(columns.get(c).Width, dip(40)));
        }
        return r;
    }
}
