// Stand-in for the B4X library class ASDraggableBottomCard, written from how utama calls it: a card at the bottom of a parent, a header over a body, that can be dragged up and down.
package com.weldetec.presensi;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * The card shows its header and part of its body; the visible height goes from the first height (at the start) up to the
 * second height while dragged by the header. Each change raises <event>_visiblebodyheightchanged(visible body height).
 */
public class asdraggablebottomcard {
    public BA ba = null;
    public String _eventname = "";
    private ViewGroup parent;
    private BALayout card, header, body;
    private float firstHeight, secondHeight, headerHeight;
    private boolean draggable = true;

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        this.ba = _ba;
        this._eventname = _eventname.toLowerCase(java.util.Locale.ROOT);
        return "";
    }

    public int _orientation_middle() {
        return 1;
    }

    /**
     * Puts the card on _parent: _width wide, placed left/middle/right by _orientation, a header _headerheight high over a
     * body _bodyheight high; _firstheight of it shows at first, at most _secondheight.
     */
    @SuppressLint("ClickableViewAccessibility")
    public String _setupcard(B4XViewWrapper _parent, float _firstheight, float _secondheight, float _headerheight,
                             float _width, int _orientation, float _bodyheight) {
        parent = (ViewGroup) _parent.getObject();
        firstHeight = _firstheight;
        secondHeight = _secondheight;
        headerHeight = _headerheight;
        int pw = parentWidth();
        int left = _orientation == 0 ? 0 : _orientation == 2 ? pw - (int) _width : (pw - (int) _width) / 2;
        card = new BALayout(parent.getContext());
        header = new BALayout(parent.getContext());
        body = new BALayout(parent.getContext());
        card.addView(header, new BALayout.LayoutParams(0, 0, (int) _width, (int) _headerheight));
        card.addView(body, new BALayout.LayoutParams(0, (int) _headerheight, (int) _width, (int) _bodyheight));
        parent.addView(card, new BALayout.LayoutParams(left, 0, (int) _width, (int) (_headerheight + _bodyheight)));
        header.setOnTouchListener(new View.OnTouchListener() {
            float startY, startVisible;

            public boolean onTouch(View v, MotionEvent e) {
                if (!draggable)
                    return false;
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startY = e.getRawY();
                    startVisible = visible();
                } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    setVisible(startVisible + startY - e.getRawY());
                }
                return true;
            }
        });
        setVisible(firstHeight);
        return "";
    }

    public B4XViewWrapper getHeaderPanel() {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), header);
    }

    public B4XViewWrapper getBodyPanel() {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), body);
    }

    public void setDraggable(boolean b) {
        draggable = b;
    }

    private int parentWidth() {
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        return lp != null && lp.width > 0 ? lp.width : parent.getWidth();
    }

    private int parentHeight() {
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        return lp != null && lp.height > 0 ? lp.height : parent.getHeight();
    }

    private float visible() {
        return parentHeight() - ((BALayout.LayoutParams) card.getLayoutParams()).top;
    }

    /** Moves the card so that this much of it shows (kept between the first and second heights) and tells the module after. */
    private void setVisible(float v) {
        float h = Math.max(firstHeight, Math.min(secondHeight, v));
        ((BALayout.LayoutParams) card.getLayoutParams()).top = parentHeight() - (int) h;
        card.requestLayout();
        ba.raiseEventFromUI(this, _eventname + "_visiblebodyheightchanged", h - headerHeight);
    }
}
