/*
 * Wires the back arrow of InvitationCodeActivity2 to the activity. The constructor finds the
 * required ivBack view, stores it in the activity's field and sends its clicks through a
 * debouncing listener to target.onClick; unbind later clears both.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class InvitationCodeActivity2_ViewBinding implements Unbinder {
    private InvitationCodeActivity2 target;

    /**
     * Kept so that unbind can detach the click listener from the same view the constructor found,
     * after the activity's ivBack field has been nulled.
     */
    private View view2131297041;

    @UiThread
    public InvitationCodeActivity2_ViewBinding(InvitationCodeActivity2 target) {
        // Binding against the window's decor view lets the lookup search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationCodeActivity2_ViewBinding(final InvitationCodeActivity2 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131297041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationCodeActivity2 target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;

        view2131297041.setOnClickListener(null);
        view2131297041 = null;
    }
}
