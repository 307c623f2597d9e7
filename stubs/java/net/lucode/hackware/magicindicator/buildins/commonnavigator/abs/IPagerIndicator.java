/* Stand-in for MagicIndicator 1.5.x (net.lucode.hackware.magicindicator): a small working replacement written for this project. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

/**
 * A mark (a View over the titles) under the selected title.
 */
public interface IPagerIndicator {

    /** Bounds of the selected title and of its content, in the navigator's coordinates. */
    void onPageSelected(Rect titleBounds, Rect contentBounds);
}
