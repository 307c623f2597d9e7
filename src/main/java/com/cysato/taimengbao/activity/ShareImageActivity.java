/*
 * Lets the user pick a poster background from the camera or the gallery, then captures the screen
 * strip running from the poster's top edge down to a bottom marker view. It hands that bitmap to a
 * share dialog fragment. Tapping the poster or the placeholder icon opens a bottom popup with
 * camera, gallery and cancel choices. The picker's result returns through onActivityResult, where
 * the first item's compressed path is loaded into the poster with Glide and the placeholder is
 * hidden. The share SDK receives every activity result and is released in onDestroy.
 */
package com.cysato.taimengbao.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.fragment.ShareImageDialogFragment;
import com.cysato.taimengbao.utils.PopupWidowHelper;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class ShareImageActivity extends BaseAppActivity {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_bg_poster)
    ImageView ivBgPoster;
    @BindView(R.id.iv_choose_picture)
    ImageView ivChoosePicture;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Marks the bottom edge of the capture area; its on-screen y minus the poster's y gives the
     * height of the cropped bitmap.
     */
    @BindView(R.id.view_bottom)
    View vvv;

    /**
     * Holds the compressed path of the last camera capture; the gallery branch keeps its path in a
     * local instead.
     */
    private String compressPath;
    private PopupWindow popupWindow;
    private static final String TAG = "ShareImageActivity";

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_share_image;
    }

    @Override
    protected void initBaseData() {
    }

    @Override
    protected void initView() {

        ivChoosePicture.setOnClickListener(view -> chooseImg());
        ivBgPoster.setOnClickListener(view -> chooseImg());

        tvSubmit.setOnClickListener(view -> {
            // screenShot returns null when every crop attempt fails, and then no dialog is shown.
            // The "ss" argument is only written to the log.
            Bitmap bitmap = screenShot(this, "ss");
            if (bitmap == null) {
                return;
            }
            ShareImageDialogFragment shareImageDialogFragment = ShareImageDialogFragment.newInstance(bitmap);
            shareImageDialogFragment.setImage(bitmap);
            shareImageDialogFragment.show(getSupportFragmentManager(), "share");

        });

        ivBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void initModelImpl() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the switch so the share SDK sees every result, whatever the request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used. Appending "" turns a null compressed path
                // into the string "null" rather than passing null to Glide.
                if (selectList.size() > 0) {
                    Log.i(TAG, selectList.size() + "----path-" + selectList.get(0).getPath());
                    Log.i(TAG, selectList.size() + "----cath-" + selectList.get(0).getCompressPath());
                    String compPath = selectList.get(0).getCompressPath()+"";
                    Log.e("ZNK", "onActivityResult: compPath == "+compPath);
                    // DiskCacheStrategy.NONE keeps Glide from reading or writing this image in its
                    // disk cache, so each load reads the file at that path.
                    Glide.with(this)
                            .load(compPath)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(ivBgPoster);
                    ivChoosePicture.setVisibility(View.GONE);
                }
                break;
            case PictureConfig.REQUEST_CAMERA:

                List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                if (picList.size() > 0) {
                    Log.i(TAG, picList.size() + "-----" + picList.get(0).getCompressPath());
                    compressPath = picList.get(0).getCompressPath()+"";
                    Glide.with(this)
                            .load(compressPath)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(ivBgPoster);
                    ivChoosePicture.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

    /**
     * The first call builds the popup, wires its three buttons and passes it to
     * PopupWidowHelper.InitPopWindow. Later calls toggle it: a showing popup is dismissed;
     * otherwise the window is dimmed to 50% alpha and the popup is shown at the bottom of llRoot.
     * Camera and gallery launch the picker before dismissing, and its result returns in
     * onActivityResult.
     */
    private void chooseImg() {
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popimgwindow, null);
            TextView btnCamera = (TextView) contentView.findViewById(R.id.btn_camera);
            TextView btnPhoto = (TextView) contentView.findViewById(R.id.btn_photo);
            TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);

            // The last argument makes the popup focusable, so it receives touches and the back
            // key.
            popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
            PopupWidowHelper.InitPopWindow(this, popupWindow, llRoot);

            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TakePhotoHelper.byCameraWithActivity(ShareImageActivity.this);
                    popupWindow.dismiss();
                }
            });

            btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TakePhotoHelper.byGallyWithActivity(ShareImageActivity.this);
                    popupWindow.dismiss();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });

        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);

            }
        }
    }

    /**
     * 截图
     */
    public Bitmap screenShot(AppCompatActivity activity, String filePath) {
        // Crops the decor view's drawing cache. The first attempt takes full screen width from the
        // poster's top down to the marker's top; for example, poster y = 200 and marker y = 1500
        // give a 1300-row strip starting at row 200. If createBitmap rejects the area with a
        // message containing "<= bitmap.height()", it retries with the whole screen size, then
        // with the screen height minus the status bar. Any other exception is printed and leaves
        // the result null.
        if (activity == null) {
            Log.e(TAG, "screenShot--->activity is null");
            return null;
        }
        Bitmap bmp = null;
        // 获取屏幕
        View dView = activity.getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        // 获取状态栏高度
        ScreenUtils.getStatusBarHeight(this);
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        try {
            // 截取海报顶部到底部视图之间的区域
            int[] locationHead = new int[2];
            ivBgPoster.getLocationOnScreen(locationHead);

            Log.d(TAG, "locx:" + locationHead[0] + "locy:" + locationHead[1]);


            int[] viewLocation = new int[2];
            vvv.getLocationOnScreen(viewLocation);


            Log.e("ZNK", "screenShot: view.getDrawingCache() == "+dView.getDrawingCache());
            // The crop assumes the drawing cache is at least screen-width wide and tall enough to
            // reach the marker.
            bmp = Bitmap.createBitmap(dView.getDrawingCache(),
                    0, locationHead[1],
                    width, viewLocation[1] - locationHead[1]
            );
        } catch (Exception e) {
            // Each fallback runs only for this height overflow message; every other failure stops
            // the chain.
            if (e.getMessage().contains("<= bitmap.height()")) {
                try {
                    bmp = Bitmap.createBitmap(dView.getDrawingCache(), 0,
                            0, width, height);
                } catch (Exception e1) {
                    if (e1.getMessage().contains("<= bitmap.height()")) {
                        try {
                            bmp = Bitmap.createBitmap(dView.getDrawingCache(),
                                    0, 0, width, height
                                            - com.cysato.taimengbao.utils.ScreenUtils.getStatuBarHeight(this));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        e1.printStackTrace();
                    }
                }
            } else {
                e.printStackTrace();
            }
        }
        // The cache is destroyed and disabled on every path, including when all crops failed.
        dView.destroyDrawingCache();
        dView.setDrawingCacheEnabled(false);
        // Nothing is written to storage here; filePath only appears in the log.
        if (null != bmp) {
            try {
                Log.d(TAG, "--->截图保存地址：" + filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

}
