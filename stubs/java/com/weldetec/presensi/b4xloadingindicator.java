// Stand-in for the B4X library class B4XLoadingIndicator, written from how peta_pegawai uses it: a designer view (tagged with itself) that shows animated dots.
package com.weldetec.presensi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xloadingindicator {
    public BA ba = null;
    public int _clr = 0xFF1E88E5;
    private ViewGroup base;
    private Dots dots;

    public String _initialize(BA _ba, Object _callback, String _eventname) {
        this.ba = _ba;
        return "";
    }

    /** Called by the layout loader; the base panel's tag becomes this indicator. */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        base = (ViewGroup) (_base instanceof ObjectWrapper ? ((ObjectWrapper<?>) _base).getObject() : _base);
        base.setTag(this);
        dots = new Dots(base.getContext());
        base.addView(dots, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    /** Shows the indicator and starts its animation. */
    public String _show() {
        base.setVisibility(View.VISIBLE);
        dots.start();
        return "";
    }

    /** Three dots that grow and shrink in turn. */
    private class Dots extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private ValueAnimator anim;
        private float phase;

        Dots(Context c) {
            super(c);
        }

        void start() {
            if (anim != null)
                return;
            anim = ValueAnimator.ofFloat(0, 3);
            anim.setDuration(900);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator a) {
                    phase = (Float) a.getAnimatedValue();
                    invalidate();
                }
            });
            anim.start();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(_clr);
            float r = Math.min(getWidth() / 6f, getHeight() / 2f);
            for (int i = 0; i < 3; i++) {
                float d = Math.abs(phase - i - 0.5f);
                float scale = Math.max(0.3f, 1 - Math.min(d, 1.5f) / 1.5f);
                canvas.drawCircle(getWidth() * (i * 2 + 1) / 6f, getHeight() / 2f, r * scale, paint);
            }
        }
    }
}
