/* Stand-in for FlycoDialog_Lib / FlycoAnimation_Lib (com.flyco.dialog, com.flyco.animation): a small working replacement written for this project. */
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation played on a dialog's content view when it shows.
 */
public abstract class BaseAnimatorSet {

    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    /** Puts the animators for the view into {@link #animatorSet}. */
    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
