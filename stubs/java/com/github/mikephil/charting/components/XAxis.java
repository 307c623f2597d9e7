/* Stand-in for MPAndroidChart (com.github.mikephil.charting), in the locally modified form this app uses: a small working replacement written for this project. */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis. With a per-label size set, each label is written top-down, one character
 * per line of that many dp, and the room below the chart fits the formatter's longest label.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mLabelRotationAngle;
    private int mPerLabelSize;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public void setPerLabelSize(int size) {
        mPerLabelSize = size;
    }

    public int getPerLabelSize() {
        return mPerLabelSize;
    }
}
