/*
 * Shows a bitmap in a full-width dialog and offers QQ, WeChat and WeChat Moments share buttons
 * plus a close button. newInstance stores the bitmap through setImage. onCreateView inflates the
 * layout named by getResLayoutId, and onViewCreated finds the child views and then calls
 * initEventAndData. initEventAndData styles the dialog window, loads the bitmap into the preview
 * with Glide and wires the click listeners. Each share button sends the current bitmap to
 * ShareAction, and every outcome is reported through the one shareListener as a toast.
 */
package com.cysato.taimengbao.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cysato.taimengbao.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Objects;

/**
 * Dialog that previews a bitmap and shares it to QQ, WeChat or WeChat Moments. The image comes
 * from newInstance or setImage; set it before the view is created if the preview is to show it.
 */
public class ShareImageDialogFragment extends DialogFragment {

    private Dialog dialog;
    private ImageView imageView;
    private ImageView qq;
    private ImageView wechat;
    private ImageView circle;
    private ImageView down;
    private ImageView finish;

    private Bitmap bmp;
    private String startTime;
    private String endTime;


    /**
     * The bitmap is kept only in the bmp field through setImage; the arguments bundle is set but
     * stays empty.
     */
    public static ShareImageDialogFragment newInstance(Bitmap bmp) {
        Bundle args = new Bundle();
        ShareImageDialogFragment fragment = new ShareImageDialogFragment();
        fragment.setImage(bmp);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with a null parent, so the root's XML layout size is not used; the
        // window size set in initEventAndData decides the dialog's width instead.
        View view = inflater.inflate(getResLayoutId(), null);
        initView(view);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups must come before initEventAndData, because it attaches listeners to qq,
        // wechat, circle and finish and would fail on null views.
        imageView = view.findViewById(R.id.ad_iv_img);
        qq = view.findViewById(R.id.iv_share_qq);
        wechat = view.findViewById(R.id.iv_share_wechat);
        circle = view.findViewById(R.id.iv_share_circle);
        down = view.findViewById(R.id.iv_share_down);
        finish = view.findViewById(R.id.iv_finish);
        initEventAndData();
    }

    protected void initEventAndData() {
        getArguments();
        // getDialog returns null when the fragment is not shown as a dialog; then all window
        // styling is skipped but the listeners are still attached.
        dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);
            window.setGravity(Gravity.CENTER);
            // A transparent background (color 0) and zero decor padding let the MATCH_PARENT width
            // set below reach the screen edges.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        // With a null bitmap the preview stays empty. Disk caching is off because the source is an
        // in-memory bitmap, and requireNonNull throws if the fragment has no activity.
        if(bmp!=null){
            Glide.with(Objects.requireNonNull(getActivity())).load(bmp).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
        }
        qq.setOnClickListener(v -> {

            // The UMImage is built from bmp at the moment of the tap, so a later setImage changes
            // what is shared but not the preview.
            UMImage image = new UMImage(getActivity(),bmp);
            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(image)
                    .setCallback(shareListener).share();
        });
        wechat.setOnClickListener(v -> {
            UMImage image = new UMImage(getActivity(),bmp);
            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                    .setCallback(shareListener).share();
        });
        circle.setOnClickListener(v -> {
            UMImage image = new UMImage(getActivity(),bmp);
            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                    .setCallback(shareListener).share();

        });
        // Dismissing while allowing state loss lets the close button work even after the host's
        // state has been saved.
        finish.setOnClickListener(v -> dismissAllowingStateLoss());

    }

    private void initView(View view) {
    }

    protected int getResLayoutId() {
        return R.layout.dialog_share_image;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog reference cached in initEventAndData is dismissed and dropped here, so it is
        // not held past the fragment's end.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setImage(Bitmap bmp) {
        this.bmp = bmp;
    }

    /**
     * One listener serves all three platforms; it ignores the platform argument, does nothing on
     * start and shows a long toast for success, failure or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is appended directly to the failure text.
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
