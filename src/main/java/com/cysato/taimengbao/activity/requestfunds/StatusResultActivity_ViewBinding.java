/*
 * Binds the nine view fields of StatusResultActivity to views looked up by resource id, and clears
 * them again in unbind. Building the binding fills every field. Unbind may then be called only
 * once; afterwards each of those fields is null and the binding no longer refers to the activity.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class StatusResultActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value marks the bindings as already
     * cleared.
     */
    private StatusResultActivity target;

    @UiThread
    public StatusResultActivity_ViewBinding(StatusResultActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatusResultActivity_ViewBinding(StatusResultActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
        target.secdesc = Utils.findRequiredViewAsType(source, R.id.secdesc, "field 'secdesc'", TextView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
        target.thirddesc = Utils.findRequiredViewAsType(source, R.id.thirddesc, "field 'thirddesc'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatusResultActivity target = this.target;
        // Without this check a second unbind would hit a NullPointerException on the first field;
        // here it is reported as an IllegalStateException instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.secdesc = null;
        target.tvThree = null;
        target.thirddesc = null;
        target.tvState = null;
        target.tvReason = null;
    }
}
