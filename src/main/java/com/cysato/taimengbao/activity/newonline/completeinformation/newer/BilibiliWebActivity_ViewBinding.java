/*
 * ButterKnife binding for BilibiliWebActivity. It assigns the frame, progress bar and back button
 * found in the window's view tree to the activity's fields and, on unbind, sets them back to null.
 * No clicks are bound here; the activity sets its own back listener in initView.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class BilibiliWebActivity_ViewBinding implements Unbinder {
    private BilibiliWebActivity target;

    @UiThread
    public BilibiliWebActivity_ViewBinding(BilibiliWebActivity target) {
        // Searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BilibiliWebActivity_ViewBinding(BilibiliWebActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the view is missing or has another type.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'frameLayout'", FrameLayout.class);
        target.progressbarNewcar = Utils.findRequiredViewAsType(source, R.id.progressbar_newcar, "field 'progressbarNewcar'", ProgressBar.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BilibiliWebActivity target = this.target;
        // Throws if unbind is called a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.frameLayout = null;
        target.progressbarNewcar = null;
        target.ivBack = null;
    }
}
