/*
 * Shows a wheel picker in a centred, untitled dialog whose content is inflated from
 * layout_wheel_view. The constructor sets the wheel to the Holo skin with a default style; callers
 * then supply an adapter, data and visible size through setters that pass straight to the
 * WheelView. Confirm hands the currently selected item to the listener and leaves the dialog open,
 * while cancel only dismisses.
 */
package com.cysato.taimengbao.ui;

import android.app.Dialog;
import android.content.Context;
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

/**
 * 屏幕中间的滚轮选择框，内容与 BottomWheelDialog 相同（layout_wheel_view）。
 * 确定时把选中项交给 OnConfirmListener，是否关闭由监听方决定；取消则直接关闭。
 */
public class CenterWheelDialog<T> extends Dialog {
    private final WheelView<T> wheelView;
    private OnConfirmListener<T> confirmListener;

    /**
     * @param cancelable 是否允许点外部或返回键关闭
     */
    public CenterWheelDialog(Context context, boolean cancelable) {
        super(context);
        // One flag controls both the back key and touches outside the window, so they are either
        // both allowed or both ignored.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's layout params from XML are not applied; the
        // window width set below decides the size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_view, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // 85% of the screen width, e.g. 918px on a 1080px screen.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(lp);
        }

        wheelView = contentView.findViewById(R.id.wheelView);
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setStyle(new WheelView.WheelViewStyle());

        contentView.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the confirm button does nothing at all, not even dismiss.
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(wheelView.getSelectionItem());
                }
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

    public void setWheelSize(int size) {
        wheelView.setWheelSize(size);
    }

    public void setOnConfirmListener(OnConfirmListener<T> listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener<T> {
        void onConfirmClick(T selectItem);
    }
}
