// Stand-in for MPAndroidChart 2.x's Easing (written from how the torveria wrappers call it).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad;

        public TimeInterpolator interpolator() {
            // Android's accelerate-decelerate interpolator follows a cosine curve, not the
            // library's quadratic ease-in-out, and only this one option exists here.
            return new AccelerateDecelerateInterpolator();
        }
    }
}
