// Stand-in for the AHViewPager library's AHViewPager, written from how menu calls it: pages side by side, one shown, changed by swiping or in code.
package de.amberhome.viewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** A designer view; every change of the shown page raises <event>_pagechanged(position). */
public class AHViewPager implements Common.DesignerCustomView {
    private BA ba;
    private String eventName;
    private PanelWrapper base;
    private Pager pager;
    private int current = -1;

    @Override
    public void _initialize(BA ba, Object activityClass, String EventName) {
        this.ba = ba;
        this.eventName = EventName.toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        this.base = base;
        pager = new Pager(base.getObject().getContext());
        base.getObject().addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getWidth() {
        return base.getWidth();
    }

    public int getHeight() {
        return base.getHeight();
    }

    /** Shows the container's pages, the first one first. */
    public void setPageContainer(AHPageContainer container) {
        pager.removeAllViews();
        for (View v : container.pages) {
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);
            pager.addView(v);
        }
        current = -1;
        show(0, false);
    }

    public void setCurrentPage(int page) {
        show(page, false);
    }

    public int getCurrentPage() {
        return current;
    }

    public void GotoPage(int page, boolean smooth) {
        show(page, smooth);
    }

    private void show(int page, boolean smooth) {
        int p = Math.max(0, Math.min(pager.getChildCount() - 1, page));
        pager.scrollToPage(p, smooth);
        if (p != current) {
            current = p;
            ba.raiseEventFromUI(this, eventName + "_pagechanged", p);
        }
    }

    private class Pager extends ViewGroup {
        private final OverScroller scroller;
        private final int touchSlop;
        private float downX, lastX;
        private boolean dragging;

        Pager(Context c) {
            super(c);
            scroller = new OverScroller(c);
            touchSlop = ViewConfiguration.get(c).getScaledTouchSlop();
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l, h = b - t;
            for (int i = 0; i < getChildCount(); i++)
                getChildAt(i).layout(i * w, 0, (i + 1) * w, h);
            if (!scroller.isFinished())
                return;
            scrollTo(Math.max(current, 0) * w, 0);
        }

        @Override
        protected void onMeasure(int wSpec, int hSpec) {
            int w = MeasureSpec.getSize(wSpec), h = MeasureSpec.getSize(hSpec);
            for (int i = 0; i < getChildCount(); i++)
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            setMeasuredDimension(w, h);
        }

        void scrollToPage(int p, boolean smooth) {
            int target = p * getWidth();
            scroller.forceFinished(true);
            if (smooth) {
                scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 300);
                postInvalidateOnAnimation();
            } else {
                scrollTo(target, 0);
            }
        }

        @Override
        public void computeScroll() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postInvalidateOnAnimation();
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = lastX = e.getX();
                dragging = false;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downX) > touchSlop) {
                dragging = true;
                lastX = e.getX();
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    int max = Math.max(0, (getChildCount() - 1) * getWidth());
                    scrollTo((int) Math.max(0, Math.min(max, getScrollX() + lastX - e.getX())), 0);
                    lastX = e.getX();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int w = Math.max(1, getWidth());
                    float moved = downX - e.getX();
                    // A page turns only on a drag past a quarter of the width, whatever the speed;
                    // the library's pager, built on Android's ViewPager, also turns the page on a
                    // fast fling that moves less than that.
                    int page = Math.abs(moved) > w / 4f ? Math.max(0, current) + (moved > 0 ? 1 : -1) : Math.round(getScrollX() / (float) w);
                    show(page, true);
                    return true;
                default:
                    return true;
            }
        }
    }
}
