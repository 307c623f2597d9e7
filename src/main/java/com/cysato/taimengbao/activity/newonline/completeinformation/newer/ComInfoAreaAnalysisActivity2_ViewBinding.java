/*
 * Looks up the back icon, address field and parse button of ComInfoAreaAnalysisActivity2 and
 * stores them in the activity's fields. Click handling is set up in the activity itself, so this
 * binding adds no listeners. unbind clears the fields and may run once only.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation.newer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysato.taimengbao.R;

public class ComInfoAreaAnalysisActivity2_ViewBinding implements Unbinder {
    private ComInfoAreaAnalysisActivity2 target;

    @UiThread
    public ComInfoAreaAnalysisActivity2_ViewBinding(ComInfoAreaAnalysisActivity2 target) {
        // The root for the search is the window's decor view, so the layout has to be in place
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComInfoAreaAnalysisActivity2_ViewBinding(ComInfoAreaAnalysisActivity2 target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has another type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_area_analysis, "field 'etAddress'", EditText.class);
        target.btnToAnalysis = Utils.findRequiredViewAsType(source, R.id.btn_area_analysis, "field 'btnToAnalysis'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComInfoAreaAnalysisActivity2 target = this.target;
        // A second unbind fails here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views when the binding is released.
        target.ivBack = null;
        target.etAddress = null;
        target.btnToAnalysis = null;
    }
}
