/*
 * Bottom-anchored, full-width dialog that loads the page named by the "url" argument in a WebView
 * with JavaScript enabled. The dialog cannot be dismissed by back or outside taps. Closing it
 * takes a tap on agree or disagree, which posts a NoticeEvent with "TAG_PROTOCOL" or
 * "TAG_DISAGREE_PROTOCOL" on the default EventBus and then dismisses it.
 */
package com.cysato.taimengbao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;

import org.greenrobot.eventbus.EventBus;

public class ProtocolDialogFragment extends DialogFragment {

    @BindView(R.id.wv_protocol)
    WebView wvProtocol;

    private String url;

    Unbinder unbinder;

    private Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed before the content view is returned, since window features must
        // be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.fragment_protocol_dialog, container, false);
        // The arguments must hold "url", which onViewCreated loads.
        url = getArguments().getString("url");
        Log.e("Luffy", "onCreateView: url == "+url );
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window layout is changed in onStart because the dialog window exists by then. The
        // width is set to the screen width in pixels and the dialog is pinned to the bottom.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置对话框显示的动画效果，从底部弹出
        window.setWindowAnimations(R.style.AnimBottom);
        //获取对话框当前的布局参数，并修改对话框显示的位置和对话框的宽度
        WindowManager.LayoutParams p = window.getAttributes();

        p.gravity = Gravity.BOTTOM; //设置对话框的位置显示在底部
        p.width = getResources().getDisplayMetrics().widthPixels;//设置对话框的宽度为全屏显示

        window.setAttributes(p);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //设置内容区背景色为透明色
        wvProtocol.setBackgroundColor(0);
        dialog = getDialog();
        // Turns off back-press and outside-tap dismissal, so only the two buttons close the
        // dialog.
        setCancelable(false);

        WebSettings settings = wvProtocol.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        wvProtocol.loadUrl(url);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView so the destroyed view is not
        // kept.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_disagree, R.id.btn_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_disagree:
                EventBus.getDefault().post(new NoticeEvent<>("TAG_DISAGREE_PROTOCOL", new String[]{""}));
                break;
            case R.id.btn_agree:
                EventBus.getDefault().post(new NoticeEvent<>("TAG_PROTOCOL", new String[]{""}));
                break;
        }
        // The dialog is captured in onViewCreated and dismissed only after the event is posted.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
