/*
 * Hosts a video signing session. On create it binds the preview containers, creates two SDK
 * surface renderers, registers on the EventBus and starts an elapsed-time chronometer. Each
 * onResume attaches the remote party's video at once (its account comes from the intent) and the
 * local camera video 500 ms later through the shared handler. A VideoEndMessage delivered on the
 * main thread then opens SignSuccessActivity with the signOn value, shows a non-cancelable error
 * dialog, or closes the screen. onDestroy clears pending handler posts, posts a QuitMessage,
 * unregisters from the EventBus and stops the timer.
 */
package com.ellezo.remotesign.sign.videosign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellezo.remotesign.R;
import com.ellezo.remotesign.message.QuitMessage;
import com.ellezo.remotesign.message.VideoEndMessage;
import com.ellezo.remotesign.sign.SignSuccessActivity;
import com.ellezo.remotesign.utils.RemoteSignConstants;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 远程视频签约Activity
 */
public class VideoSignActivity extends Activity {
    /**
     * Containers that receive the renderers; the matching cover views sit over them until a stream
     * has been attached.
     */
    private LinearLayout largeSizePreviewLayout, smallSizePreviewLayout;
    private View largeSizePreviewCoverImg, smallSizePreviewCoverImg;
    // 视频通话View
    private AVChatSurfaceViewRenderer largeRender, smallRender;
    /**
     * Counts elapsed time from activity creation.
     */
    private Chronometer mSignTimeCm;
    /**
     * Sign number from the launching intent; it is passed on unchanged to the success screen and
     * is null when the extra is absent.
     */
    private String signOn;
    /**
     * Main-thread handler used only for the delayed local-render attach; onDestroy clears its
     * queue.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_vedio_sign);
        initView();
        signOn = getIntent().getStringExtra(RemoteSignConstants.INTENT_AUTO_SIGN_SIGNON);
    }

    /**
     * 初始化
     */
    private void initView() {
        largeSizePreviewLayout = (LinearLayout) findViewById(R.id.large_size_preview);
        largeSizePreviewCoverImg = findViewById(R.id.large_size_cover_img);
        smallSizePreviewLayout = (LinearLayout) findViewById(R.id.small_size_preview);
        smallSizePreviewCoverImg = findViewById(R.id.small_size_cover_img);
        mSignTimeCm = (Chronometer) findViewById(R.id.cm_signtimes);

        // Both covers start visible, and each is hidden only after its renderer has been added.
        largeSizePreviewCoverImg.setVisibility(View.VISIBLE);
        smallSizePreviewCoverImg.setVisibility(View.VISIBLE);

        // 初始化视频通话用的View
        largeRender = new AVChatSurfaceViewRenderer(this);
        smallRender = new AVChatSurfaceViewRenderer(this);

        // Registered once here and unregistered in onDestroy, so events are received for the whole
        // life of the activity.
        EventBus.getDefault().register(this);

        // 签名计时
        mSignTimeCm.setBase(SystemClock.elapsedRealtime());
        // Base set to the current elapsedRealtime so the display starts from zero.
        mSignTimeCm.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the renderers are attached again whenever the activity returns
        // to the foreground. The parent-removal steps in both init methods keep a repeated call
        // from adding a view that already has a parent, which ViewGroup.addView would reject with
        // an exception.
        initData();
    }

    /**
     * 初始化视频通话View
     */
    private void initData() {
        initLargeSurfaceView();
        // The local render is attached 500 ms after the remote one. If the activity is destroyed
        // first, removeCallbacksAndMessages in onDestroy drops this runnable.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSmallSurfaceView();
            }
        }, 500);
    }

    private void initLargeSurfaceView() {
        // When the call account is null or empty nothing is attached and the small-preview cover
        // stays visible.
        String callAccount = getIntent().getStringExtra(RemoteSignConstants.SignConstants.CALL_ACCOUNT);
        if (!TextUtils.isEmpty(callAccount)) {
            //设置对方视频的显示层
            AVChatManager.getInstance().setupRemoteVideoRender(callAccount, largeRender, false, 2);
            //如果已有父布局，先从中移除
            if (largeRender.getParent() != null)
                ((ViewGroup) largeRender.getParent()).removeView(largeRender);
            // The remote renderer goes into the small container and is marked as a media overlay,
            // so its surface draws above the local surface that sits in the large container.
            smallSizePreviewLayout.addView(largeRender);
            largeRender.setZOrderMediaOverlay(true);
            smallSizePreviewCoverImg.setVisibility(View.GONE);
        }
    }

    private void initSmallSurfaceView() {
        //设置本地视频的显示层
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        //如果已有父布局，先从中移除
        if (smallRender.getParent() != null)
            ((ViewGroup) smallRender.getParent()).removeView(smallRender);
        // The local camera renderer goes into the large container as a non-overlay surface, so it
        // sits beneath the remote one.
        largeSizePreviewLayout.addView(smallRender);
        smallRender.setZOrderMediaOverlay(false);
        largeSizePreviewCoverImg.setVisibility(View.GONE);
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen closes only through a VideoEndMessage or the error
        // dialog's OK button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 视频结束：签约成功则进入成功页面，否则提示错误或结束当前页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEndMessage event) {
        // Three outcomes follow. On success the success screen opens with signOn and this screen
        // finishes. With isShowDialog the error dialog appears and the screen stays until OK is
        // pressed. Otherwise the screen finishes directly. The isFinishing checks avoid a second
        // finish call.
        if (event != null) {
            if (event.isSignSuccess()) {
                Intent intent = new Intent();
                intent.setClass(this, SignSuccessActivity.class);
                intent.putExtra(RemoteSignConstants.INTENT_AUTO_SIGN_SIGNON, signOn);
                startActivity(intent);
                if (!VideoSignActivity.this.isFinishing())
                    finish();
            } else if (event.isShowDialog()) {
                showErrorDialog();
            } else {
                if (!VideoSignActivity.this.isFinishing())
                    finish();
            }
        }
    }

    /**
     * 显示错误信息对话框
     */
    private void showErrorDialog() {
        // The dialog can't be dismissed by back or by an outside touch, so its OK button, which
        // also finishes the activity, is the only way out.
        final Dialog errorDialog = new Dialog(this);
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setCancelable(false);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (errorDialog.getWindow() != null)
            errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View errorView = View.inflate(this, R.layout.dialog_sigin_error, null);

        errorView.findViewById(R.id.tv_error_dialog_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
                finish();
            }
        });
        TextView errorMsgTv = (TextView) errorView.findViewById(R.id.tv_error_dialog_msg);
        errorMsgTv.setText(getResources().getString(R.string.sign_dialog_error_disconnect));

        errorDialog.setContentView(errorView);
        errorDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending callbacks are removed first so the delayed initSmallSurfaceView cannot run
        // against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        // A QuitMessage is posted on every destroy, whatever the sign outcome was.
        EventBus.getDefault().post(new QuitMessage());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mSignTimeCm != null) {
            mSignTimeCm.stop();
        }
    }
}
