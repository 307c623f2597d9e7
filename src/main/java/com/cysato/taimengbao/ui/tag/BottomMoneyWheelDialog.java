/*
 * Shows a full-width dialog pinned to the bottom of the screen that holds one wheel picker over
 * items of type T, with confirm and cancel buttons. The public constructor builds the window and
 * wires both buttons in init. Callers then supply an adapter and data through the setters and
 * register a confirm listener before showing the dialog. Confirm hands the wheel's current
 * selection to the listener without closing the dialog, while cancel, back and outside touches
 * dismiss it.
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

public class BottomMoneyWheelDialog<T> extends Dialog {
    private Context context;
    private WheelView<T> wheelView;
    private OnConfirmListener<T> confirmListener;
    private WheelView.WheelViewStyle wheelViewStyle;

    /**
     * Skips init, so context, wheelView and wheelViewStyle stay null and the setters below would
     * throw; only the one-argument constructor yields a usable dialog.
     */
    protected BottomMoneyWheelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BottomMoneyWheelDialog(Context context) {
        super(context);
        // context must be stored before init, because init inflates the layout with it.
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
        // Android requires window features to be requested before content is set, so this call has
        // to stay ahead of setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_view, null);
        window.setContentView(contentView);
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding, together with the MATCH_PARENT width below, lets the content
        // reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        wheelView = contentView.findViewById(R.id.wheelView);

        // These defaults can be changed later through setWheelSize and setWheelSelecterTextZoom.
        wheelView.setWheelSize(5);
        wheelView.setSkin(WheelView.Skin.Holo);
        // The style is kept in a field so that later zoom changes edit this same object and apply
        // it again.
        wheelViewStyle = new WheelView.WheelViewStyle();
        wheelView.setStyle(wheelViewStyle);

        contentView.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss; closing is left to the listener. confirmListener is not
                // null-checked, so setOnConfirmListener must be called before this button can be
                // tapped.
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
        // Changes the shared style in place and sets it again so the wheel picks up the new zoom;
        // other style fields keep their values.
        wheelViewStyle.selectedTextZoom = selectedTextZoom;
        wheelView.setStyle(wheelViewStyle);
    }

    public void setWheelSize(int size) {
        wheelView.setWheelSize(size);
    }

    /**
     * Takes the raw listener type, so the listener's item type is not checked against T.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener<T> {
        void onConfirmClick(T selectItem);
    }
}
