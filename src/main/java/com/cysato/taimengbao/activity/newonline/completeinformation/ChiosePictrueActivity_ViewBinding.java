/*
 * Looks up ChiosePictrueActivity's back button, title text and image RecyclerView in the given
 * root view, stores them in the activity's fields and routes back taps to onViewClicked. unbind
 * reverses this: it nulls all three fields and removes the click listener.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ChiosePictrueActivity_ViewBinding implements Unbinder {
    private ChiosePictrueActivity target;

    /**
     * Keeps the back view so unbind can remove its click listener after the fields are cleared.
     */
    private View view2131296392;

    @UiThread
    public ChiosePictrueActivity_ViewBinding(ChiosePictrueActivity target) {
        // Searches the window's decor view, so this constructor only works once setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChiosePictrueActivity_ViewBinding(final ChiosePictrueActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView raises an error naming the field and method if btnBack is not in the
        // layout.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        view2131296392 = view;
        // Repeat taps in quick succession are filtered out before onViewClicked closes the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rvChoisePictrue = Utils.findRequiredViewAsType(source, R.id.rv_choise_pictrue, "field 'rvChoisePictrue'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChiosePictrueActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.rvChoisePictrue = null;

        view2131296392.setOnClickListener(null);
        view2131296392 = null;
    }
}
