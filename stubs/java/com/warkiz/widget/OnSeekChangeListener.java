/* Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget): a small working replacement written for this project. */
package com.warkiz.widget;

/**
 * Follows the thumb of an {@link IndicatorSeekBar}.
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
