// Stand-in for MPAndroidChart 2.x's CandleEntry (written from how the torveria wrappers call it).
package com.github.mikephil.charting.data;

/** A candle: high, low, open and close at an x index; its value is the close. */
public class CandleEntry extends Entry {
    private final float high, low, open, close;

    public CandleEntry(int xIndex, float high, float low, float open, float close) {
        // The library's value is the mean of high and low, not the close.
        super(close, xIndex);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getOpen() {
        return open;
    }

    public float getClose() {
        return close;
    }
}
