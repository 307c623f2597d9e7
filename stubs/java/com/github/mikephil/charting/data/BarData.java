/* Stand-in for MPAndroidChart (com.github.mikephil.charting), in the locally modified form this app uses: a small working replacement written for this project. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Bar sets with a bar width in x units.
 */
public class BarData extends ChartData<IBarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Places the i-th bar of every set side by side in group i: groups start at fromX and are
     * sets * (barWidth + barSpace) + groupSpace wide, with half the group space on each side.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = mDataSets.size();
        float groupWidth = sets * (mBarWidth + barSpace) + groupSpace;
        for (int j = 0; j < sets; j++) {
            IBarDataSet set = mDataSets.get(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = fromX + i * groupWidth + groupSpace / 2f
                        + j * (mBarWidth + barSpace) + barSpace / 2f + mBarWidth / 2f;
                set.getEntryForIndex(i).setX(x);
            }
        }
    }
}
