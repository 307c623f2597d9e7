/*
 * Builds a bottom-anchored dialog that spans the full screen width, holding a wheel picker over
 * items of type T plus confirm and cancel buttons. The public constructor sets up the window, the
 * wheel and the button handlers in init. Callers must then provide an adapter, the data and a
 * confirm listener through the setters before showing it. Confirm passes the selected item to the
 * listener and leaves the dialog open; cancel, back and outside touches close it.
 */
package com.cysato.taimengbao.ui.tag;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.ui.wheelview.widget.WheelView;

import java.util.List;

public class BottomWheelDialog<T> extends Dialog {
    private Context context;
    private WheelView<T> wheelView;
    private OnConfirmListener<T> confirmListener;
    private WheelView.WheelViewStyle wheelViewStyle;

    /**
     * Does not run init, so wheelView and wheelViewStyle remain null and every setter would throw;
     * build through the one-argument constructor instead.
     */
    protected BottomWheelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BottomWheelDialog(Context context) {
        super(context);
        // Assigned before init, which needs it to inflate the layout.
        this.context = context;
        init();
    }

    private void init() {
        // init data with parent class Dialog
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        Window window = this.getWindow();
        // set Animation
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Features can only be requested before content is attached, so this must precede
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_view, null);
        window.setContentView(contentView);
        window.setGravity(Gravity.BOTTOM);
        // Removing the decor padding and forcing MATCH_PARENT width below make the panel span edge
        // to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        wheelView = contentView.findViewById(R.id.wheelView);

        // A wheel size of 5 is the default until setWheelSize is called.
        wheelView.setWheelSize(5);
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelViewStyle = new WheelView.WheelViewStyle();
        wheelView.setStyle(wheelViewStyle);

        contentView.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so a listener must be registered before the user
                // confirms; the dialog is not dismissed here.
                confirmListener.onConfirmClick(wheelView.getSelectionItem());
            }
        });
        contentView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setWheelAdaper(BaseWheelAdapter<T> wheelAdaper) {
        wheelView.setWheelAdapter(wheelAdaper);
    }

    public void setWheelData(List<T> dataList) {
        wheelView.setWheelData(dataList);
    }

    public void setWheelSelecterTextZoom(float selectedTextZoom) {
        // Edits the retained style object and reapplies it; only selectedTextZoom changes.
        wheelViewStyle.selectedTextZoom = selectedTextZoom;
        wheelView.setStyle(wheelViewStyle);
    }

    public void setWheelSize(int size) {
        wheelView.setWheelSize(size);
    }

    /**
     * The raw parameter type skips the generic check against T.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener<T> {
        void onConfirmClick(T selectItem);
    }
}
