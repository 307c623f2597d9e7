/* Stand-in for FlycoDialog_Lib / FlycoAnimation_Lib (com.flyco.dialog, com.flyco.animation): a small working replacement written for this project. */
package com.flyco.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Slides the view up from below the screen and fades it in.
 */
public class SlideBottomEnter extends BaseAnimatorSet {

    public SlideBottomEnter() {
    }

    @Override
    public void setAnimation(View view) {
        float height = view.getResources().getDisplayMetrics().heightPixels;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", height, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f));
    }
}
