/*
 * Lets the user collect two groups of images, proof and sentence, each shown in its own image box,
 * and submit them for the userId passed in the intent. The add button on either box sets isProve
 * and opens a bottom popup offering camera, gallery or cancel; the picked image's compressed path
 * is added to the box and list selected by isProve. On submit, every local path is uploaded one
 * file at a time. The returned URLs are split into two lists by position and then posted as one
 * JSON entity, and the screen finishes on success.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newonline.EnclosureEntity;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzimagebox.ZzImageBox;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_enclosure)
public class EnclosurePostActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "EnclosurePostActivity";
    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvInput;
    /**
     * Local file paths, kept in the same order as the images in the matching box so that a delete
     * index applies to both.
     */
    ArrayList<String> proveList;
    ArrayList<String> sentenceList;

    /**
     * Server URLs gathered during one submit, in upload order.
     */
    ArrayList<String> netProveList;
    ArrayList<String> netSentenceList;

    @ViewById
    RelativeLayout rlProve;
    @ViewById
    RelativeLayout rlSentence;
    @ViewById
    ZzImageBox boxProve;
    @ViewById
    ZzImageBox boxSentence;
    @ViewById
    LinearLayout llRoot;
    String userId;
    private PopupWindow popupWindow = null;
    /**
     * Set by the add click of either box just before the chooser opens, and read in
     * onActivityResult to choose the target box and list; it keeps its last value between picks.
     */
    boolean isProve = true;
    Uri mUri;

    @AfterViews
    void init() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        initView();
    }

    private void initView() {
        proveList = new ArrayList<>();
        sentenceList = new ArrayList<>();
        netProveList = new ArrayList<>();
        netSentenceList = new ArrayList<>();
        tvInput.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        boxProve.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int i, String s, ImageView imageView) {

            }

            @Override
            public void onDeleteClick(int i, String s) {
                // The image, its local file and its path are removed at the same index, which
                // keeps proveList aligned with the box.
                boxProve.removeImage(i);
                FileUtils.deleteFile(proveList.get(i));
                proveList.remove(i);
            }

            @Override
            public void onAddClick() {
                isProve = true;
                chooseImg();
            }
        });
        boxSentence.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int i, String s, ImageView imageView) {

            }

            @Override
            public void onDeleteClick(int i, String s) {
                // Same index-aligned removal as for the proof box, applied to the sentence group.
                boxSentence.removeImage(i);
                FileUtils.deleteFile(sentenceList.get(i));
                sentenceList.remove(i);
            }

            @Override
            public void onAddClick() {
                isProve = false;
                chooseImg();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvInput:
                ArrayList<String> allList = new ArrayList<>();
                // Submission needs at least one image in either group.
                if (proveList.size() <= 0 && sentenceList.size() <= 0) {
                    ToastUtil.showShortToast(EnclosurePostActivity.this, "至少上传一张图片！");
                } else {
                    // Proof paths go first and sentence paths second; postImage relies on this
                    // order to sort URLs by position.
                    allList.addAll(proveList);
                    allList.addAll(sentenceList);
                    // Clearing prevents URLs from an earlier, failed attempt from being sent again
                    // on a retry.
                    netProveList.clear();
                    netSentenceList.clear();
                    postImage(allList, 0);
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Uploads the single file at position and, from its success callback, recurses with position +
     * 1, so uploads run strictly one after another. Each call opens the loading dialog, which is
     * closed on the last success or on any error. An error ends the chain and nothing is posted.
     */
    private void postImage(ArrayList<String> allList, int position) {
        LoadingUtils.init(this).startLoadingDialog();
        String url = "http://api.example/files";
        new OkHttpRequest.Builder().url(url)
                .addRequestParams("type", "verdict").files(new File(allList.get(position))).upload(new BaseNetCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                // The response body is parsed as HeadImageEntity.Data, and its getUrl value is the
                // stored server URL.
                HeadImageEntity.Data data = new Gson().fromJson(response, HeadImageEntity.Data.class);
                // Example: 2 proof paths and 1 sentence path give allList [p0, p1, s0]. Positions
                // 0 and 1 are below proveCount 2 and go to netProveList. Position 2 goes to
                // netSentenceList and, since 3 > 3 is false, is the last one and triggers
                // postData.
                int proveCount = proveList.size();
                if (allList.size() > position + 1) {
                    if (proveCount > position) {
                        netProveList.add(data.getUrl());
                    } else {
                        netSentenceList.add(data.getUrl());
                    }
                    postImage(allList, position + 1);
                } else {
                    if (proveCount > position) {
                        netProveList.add(data.getUrl());
                    } else {
                        netSentenceList.add(data.getUrl());
                    }
                    // The upload dialog is closed before postData opens its own.
                    LoadingUtils.init(EnclosurePostActivity.this).stopLoadingDialog();
                    postData(userId, netProveList, netSentenceList);
                }
            }

            @Override
            public void onError(Call call, String e) {
                LoadingUtils.init(EnclosurePostActivity.this).stopLoadingDialog();
                ToastUtil.showShortToast(EnclosurePostActivity.this, e);
            }
        });
    }

    /**
     * Sends both URL lists as one JSON entity, with userId placed in the query as uniqueMark. The
     * screen finishes only on success, so after a failure the local images stay and can be
     * submitted again.
     */
    private void postData(String userId, ArrayList<String> netProveList, ArrayList<String> netSentenceList) {
        LoadingUtils.init(this).startLoadingDialog();
        EnclosureEntity enclosureEntity = new EnclosureEntity();
        enclosureEntity.setCaseProveUrl(netProveList);
        enclosureEntity.setCourtVerdictUrl(netSentenceList);
        new OkHttpRequest.Builder()
                .url("http://api.example/approval/submit?uniqueMark=" + userId)
                .jsonContent(enclosureEntity).post(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                ToastUtil.showShortToast(EnclosurePostActivity.this, R.string.new_line_input_success);
                finish();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                ToastUtil.showShortToast(EnclosurePostActivity.this, R.string.new_line_input_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int req, int reCode, Intent data) {
        super.onActivityResult(req, reCode, data);
        // Both the gallery and the camera result are read through PictureSelector, and only the
        // first returned item is used.
        switch (req) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // A missing or empty result, for example after the user backs out, adds nothing.
                if (selectList == null || selectList.isEmpty()) {
                    break;
                }
                Log.i(TAG, selectList.size() + "----path-" + selectList.get(0).getPath());
                Log.i(TAG, selectList.size() + "----cath-" + selectList.get(0).getCompressPath());
                // Concatenating with "" turns a null compressed path into the text "null" rather
                // than null.
                String url = selectList.get(0).getCompressPath() + "";

                if (isProve) {
                    boxProve.addImage(url);
                    proveList.add(url);
                } else {
                    boxSentence.addImage(url);
                    sentenceList.add(url);
                }
                break;
            case PictureConfig.REQUEST_CAMERA:
                // 拍照结果回调
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                if (mediaList == null || mediaList.isEmpty()) {
                    break;
                }
                Log.i(TAG, mediaList.size() + "-----" + mediaList.get(0).getCompressPath());
                String cameraUrl = mediaList.get(0).getCompressPath() + "";
                if (isProve) {
                    boxProve.addImage(cameraUrl);
                    proveList.add(cameraUrl);
                } else {
                    boxSentence.addImage(cameraUrl);
                    sentenceList.add(cameraUrl);
                }
                break;
        }
    }

    private void chooseImg() {
        View contentView;
        TextView btnCamera, btnPhoto, btnCancel;
        // The popup is built only once. On later calls it is dismissed if already showing, and
        // otherwise the window is dimmed and the popup shown again. Listeners attached during the
        // first build stay in place for all later shows.
        if (null == popupWindow) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(this);
            contentView = mLayoutInflater.inflate(R.layout.layout_popimgwindow, null);
            btnCamera = (TextView) contentView.findViewById(R.id.btn_camera);
            btnPhoto = (TextView) contentView.findViewById(R.id.btn_photo);
            btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
            popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(
                    android.R.color.transparent));
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            } else {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Dims the activity to half opacity while the popup is up; the dismiss listener
                // set on first build restores full opacity.
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                return;
            }
        }
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Replaces the transparent background set a few lines above with an empty BitmapDrawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's normal handling.
                return false;
            }
        });
        // Final so the dismiss listener can restore alpha on this same params object.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the popup after its action; the camera and gallery helpers
                // get this activity as their host.
                TakePhotoHelper.byCameraWithActivity(EnclosurePostActivity.this, true);
                popupWindow.dismiss(); //呼出相机
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePhotoHelper.byGallyWithActivity(EnclosurePostActivity.this, true);
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    // 裁剪并且展示图片
    private void startImageZoom(final Uri uri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        // 是否可裁剪
        cropIntent.putExtra("crop", "true");
        // 输出图片进行缩放
        cropIntent.putExtra("scale", true);
        // 小图允许放大
        cropIntent.putExtra("scaleUpIfNeeded", true);
        // 裁剪框比例
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        // 裁剪后图片的大小
        cropIntent.putExtra("outputX", 500);
        cropIntent.putExtra("outputY", 500);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 不启用人脸识别
        cropIntent.putExtra("noFaceDetection", true);
        cropIntent.putExtra("output", uri);
        cropIntent.putExtra("return-data", false);
    }
}
