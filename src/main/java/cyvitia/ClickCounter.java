/*
 * onClick increments a shared tap count that a delayed reset later clears; SingleClickTask
 * receives this counter and runs first, because it is posted before the reset with the same delay.
 */
package cyvitia;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Counts the taps on the carousel: the first starts a SingleClickTask after the double-tap time, which raises
 * single_click only if no second tap came; the count starts again after that time.
 */
class ClickCounter implements View.OnClickListener {
    int clicks;
    final cyviTia wrapper;

    ClickCounter(cyviTia wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v) {
        // Taps after the first only raise the count, which SingleClickTask sees later.
        if (++clicks > 1)
            return;
        int wait = ViewConfiguration.getDoubleTapTimeout();
        v.postDelayed(new SingleClickTask(this), wait);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                clicks = 0;
            }
        }, wait);
    }
}
