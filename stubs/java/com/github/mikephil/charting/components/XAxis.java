// Stand-in for MPAndroidChart 2.x's XAxis (written from how the torveria wrappers call it).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int spaceBetweenLabels = 4;
    private int labelsToSkip = -1;
    private float textAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** The least room, in characters, kept between two labels when the labels to skip are worked out. */
    public void setSpaceBetweenLabels(int characters) {
        spaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }

    /** Draws every (n+1)-th label; below 0 the chart works it out from the room it has. */
    public void setLabelsToSkip(int count) {
        // Keeps a negative count, unlike the library, which raises it to 0; there,
        // resetLabelsToSkip brings back automatic skipping.
        labelsToSkip = count;
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    /** Turns the labels by this many degrees. */
    public void setXaxisTextAngle(float degrees) {
        textAngle = degrees;
    }

    public float getXaxisTextAngle() {
        return textAngle;
    }
}
