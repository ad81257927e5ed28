// Stand-in for MPAndroidChart 2.x's PieRadarChartBase (written from how the torveria wrappers call it).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.ChartData;

/** A round chart that a drag turns (when rotation is on) and spin turns from one angle to another. */
public abstract class PieRadarChartBase<T extends ChartData<?>> extends Chart<T> {
    /** The angle, in degrees clockwise from 3 o'clock, where the first value starts. */
    protected float rotationAngle = 270f;
    private boolean rotationEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Turns the chart from fromAngle to toAngle in durationMillis. */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingOption easing) {
        ValueAnimator a = ValueAnimator.ofFloat(fromAngle, toAngle).setDuration(durationMillis);
        a.setInterpolator(easing.interpolator());
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotationAngle = ((Float) animation.getAnimatedValue()) % 360f;
                invalidate();
            }
        });
        a.start();
    }

    /** The angle of (x, y) around the centre, 0 to 360 clockwise from 3 o'clock. */
    protected float angleOf(float x, float y) {
        double a = Math.toDegrees(Math.atan2(y - content.centerY(), x - content.centerX()));
        return (float) ((a + 360) % 360);
    }

    @Override
    protected void onDrag(MotionEvent e, float distanceX, float distanceY) {
        if (!rotationEnabled)
            return;
        float now = angleOf(e.getX(), e.getY()), before = angleOf(e.getX() + distanceX, e.getY() + distanceY);
        rotationAngle = (rotationAngle + now - before + 360f) % 360f;
        if (gestureListener != null)
            gestureListener.onChartTranslate(e, -distanceX, -distanceY);
        invalidate();
    }

    /** The content is the view less the legend's room and a 10 dp margin. */
    @Override
    protected void layoutContent() {
        content.set(legendLeft + dp(10), dp(10), getWidth() - legendRight - dp(10), getHeight() - legendBottom - dp(10));
    }
}
