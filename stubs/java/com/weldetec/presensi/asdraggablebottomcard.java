// Stand-in for the B4X library class ASDraggableBottomCard, written from how utama calls it: a card at the bottom of a parent, a header over a body (utama turns its dragging off).
package com.weldetec.presensi;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** The card shows its header and part of its body, the first height in all; then raises <event>_visiblebodyheightchanged(visible body height). */
public class asdraggablebottomcard {
    public BA ba = null;
    public String _eventname = "";
    private BALayout header, body;

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        this.ba = _ba;
        this._eventname = _eventname.toLowerCase(BA.cul);
        return "";
    }

    public int _orientation_middle() {
        return 1;
    }

    /** Puts the card on _parent, _width wide and centred, a header _headerheight high over a body _bodyheight high; _firstheight of it shows. */
    public String _setupcard(B4XViewWrapper _parent, float _firstheight, float _secondheight, float _headerheight,
                             float _width, int _orientation, float _bodyheight) {
        ViewGroup parent = (ViewGroup) _parent.getObject();
        BALayout card = new BALayout(parent.getContext());
        header = new BALayout(parent.getContext());
        body = new BALayout(parent.getContext());
        card.addView(header, new BALayout.LayoutParams(0, 0, (int) _width, (int) _headerheight));
        card.addView(body, new BALayout.LayoutParams(0, (int) _headerheight, (int) _width, (int) _bodyheight));
        parent.addView(card, new BALayout.LayoutParams((_parent.getWidth() - (int) _width) / 2, _parent.getHeight() - (int) _firstheight,
                (int) _width, (int) (_headerheight + _bodyheight)));
        ba.raiseEventFromUI(this, _eventname + "_visiblebodyheightchanged", _firstheight - _headerheight);
        return "";
    }

    public B4XViewWrapper getHeaderPanel() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), header);
    }

    public B4XViewWrapper getBodyPanel() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), body);
    }

    /**
     * Does nothing, so the card never moves in this stub, whereas the library's card can be
     * dragged and this call turns that on or off.
     */
    public void setDraggable(boolean b) {
    }
}
