/* Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget): a small working replacement written for this project. */
package com.warkiz.widget;

/**
 * Where the thumb of an {@link IndicatorSeekBar} is while it moves.
 */
public class SeekParams {

    /** The seek bar. */
    public IndicatorSeekBar seekBar;
    /** Its progress, from 0. */
    public int progress;
    /** The text of the tick under the thumb. */
    public String tickText;

    SeekParams(IndicatorSeekBar seekBar, int progress, String tickText) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.tickText = tickText;
    }
}
