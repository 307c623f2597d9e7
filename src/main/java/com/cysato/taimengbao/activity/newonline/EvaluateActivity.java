/*
 * Screen where the user attaches one photo for each of five vehicle image categories and a
 * required remark, then submits an evaluation. Tapping a category row stores the category in
 * imgType and opens a camera/gallery popup. The picked image comes back through onActivityResult,
 * which shows it and keeps one entry per category in list. Submitting uploads the list entries one
 * at a time through postImage; each success adds the server URL to netList and starts the next
 * upload. After the fifth upload, postData sends everything with the uniqueMark and carBillId
 * taken from the launching intent.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.newonline.EvaluateDataEntity;
import com.cysato.taimengbao.entity.newonline.EvaluateImageEntity;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_evaluate)
public class EvaluateActivity extends BaseActivity {
    @ViewById
    LinearLayout llRoot;

    @ViewById
    ImageView ivLicense, ivSZM, ivCarLeft45, ivLeftDoor, ivRegistration;
    @ViewById
    TextView tvLicense, tvSZM, tvCarLeft45, tvLeftDoor, tvRegistration, tvClear, tvInput;
    @ViewById
    EditText etMark;
    private PopupWindow popupWindow = null;
    /**
     * Locally picked images, at most one per category, because showTypeImage replaces an existing
     * entry of the same class.
     */
    private ArrayList<EvaluateImageEntity> list;
    /**
     * Copies of the picked images carrying the server URLs, added in upload order. This list
     * becomes postData's image list.
     */
    private ArrayList<EvaluateImageEntity> netList;
    private EvaluateDataEntity postData;
    /**
     * Set on a row tap before the picker opens, and read when the result arrives. It ties the
     * returned image to the row that was tapped.
     */
    private String imgType;
    /**
     * Read from the launching intent and appended to the submit request's query string. It is null
     * if the extra was not supplied.
     */
    private String uniqueMark;

    Uri mUri;

    @AfterViews
    void init() {
        // Runs after the views are bound, so each launch starts with empty image lists and a fresh
        // request body.
        list = new ArrayList<>();
        netList = new ArrayList<>();
        postData = new EvaluateDataEntity();
        uniqueMark = getIntent().getStringExtra("uniqueMark");
        carBillId = getIntent().getStringExtra("carBillId");
    }

    /**
     * Copied into postData only when the last upload succeeds.
     */
    private String carBillId;

    @Click({R.id.ivBack, R.id.llLicense, R.id.llSZM, R.id.llCarLeft45, R.id.llLeftDoor, R.id.llRegistration, R.id.tvClear, R.id.tvInput})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack://退出界面
                finish();
                break;
            case R.id.llLicense://行驶证
                // These category strings are used as keys: showTypeImage compares against them,
                // and they are sent to the server as imageClass.
                imgType = "行驶证";
                chooseImg();
                break;
            case R.id.llSZM://车辆内饰
                imgType = "车辆内饰";
                chooseImg();
                break;
            case R.id.llCarLeft45://车身外观
                imgType = "车身外观";
                chooseImg();
                break;
            case R.id.llLeftDoor://车体骨架
                imgType = "车体骨架";
                chooseImg();
                break;
            case R.id.llRegistration://登记证
                imgType = "登记证";
                chooseImg();
                break;
            case R.id.tvClear://清空当前所选图片
                // Clears the picks, any uploaded copies, the images already attached to postData
                // and the remark. It then shows the placeholder texts again; the popup itself is
                // kept for reuse.
                list.clear();
                netList.clear();
                if (postData.getImages() != null) {
                    postData.getImages().clear();
                }
                etMark.setText("");
                hideView();
                break;
            case R.id.tvInput://提交信息
                //检测list数量
                if (list.size() != 5) {
                    ToastUtil.showLongToast(this, "每个图片都是必填项！");
                    return;
                }
                //检测mark备注是否为空
                if (TextUtils.isEmpty(etMark.getText().toString())) {
                    ToastUtil.showLongToast(this, "备注不能为空！");
                    return;
                }
                LoadingUtils.init(this).startLoadingDialog();
                //清除上次未完成提交的已上传图片
                netList.clear();
                // Starts the upload chain with the first pick. The loading dialog stays open until
                // an upload error or failure, or until postData finishes.
                postImage(list.get(0),0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing: list, imgType and the shown images stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调，取第一张图片的压缩路径
            LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
            String path = "" + media.getCompressPath();
            showTypeImage(imgType, path);
        } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
            // 拍照结果回调，取第一张图片的压缩路径
            LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
            String path = "" + media.getCompressPath();
            showTypeImage(imgType, path);
        }
    }


    /**
     * Maps the category to its image view and placeholder and sets a sequence number. Any type not
     * matched falls into the last branch, the left-door view with sequence "5".
     */
    private void showTypeImage(String type, String path) {
        EvaluateImageEntity entity = new EvaluateImageEntity();
        if (type.equals("登记证")) {
            ivRegistration.setVisibility(View.VISIBLE);
            tvRegistration.setVisibility(View.GONE);
            showImage(ivRegistration, path);
            entity.setImageSeqNum("0");
        } else if (type.equals("车辆内饰")) {
            tvSZM.setVisibility(View.GONE);
            ivSZM.setVisibility(View.VISIBLE);
            showImage(ivSZM, path);
            entity.setImageSeqNum("2");
        } else if (type.equals("车身外观")) {
            tvCarLeft45.setVisibility(View.GONE);
            ivCarLeft45.setVisibility(View.VISIBLE);
            showImage(ivCarLeft45, path);
            entity.setImageSeqNum("0");
        } else if (type.equals("行驶证")) {
            tvLicense.setVisibility(View.GONE);
            ivLicense.setVisibility(View.VISIBLE);
            showImage(ivLicense, path);
            entity.setImageSeqNum("0");
        } else {
            tvLeftDoor.setVisibility(View.GONE);
            ivLeftDoor.setVisibility(View.VISIBLE);
            showImage(ivLeftDoor, path);
            entity.setImageSeqNum("5");
        }
        entity.setImageClass(type);
        entity.setImageUrl(path);
        // If the category already has an entry, it is removed and the new one is appended. For
        // example, re-picking the interior photo keeps the size at 5 but moves that entry to the
        // end, so upload order follows pick order.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getImageClass().equals(type)) {
                list.remove(i);
                break;
            }
        }
        list.add(entity);

    }

    /**
     * Swaps every category back to its placeholder text. The list contents are handled by the
     * caller.
     */
    private void hideView() {
        ivRegistration.setVisibility(View.GONE);
        tvRegistration.setVisibility(View.VISIBLE);
        tvSZM.setVisibility(View.VISIBLE);
        ivSZM.setVisibility(View.GONE);
        tvCarLeft45.setVisibility(View.VISIBLE);
        ivCarLeft45.setVisibility(View.GONE);
        tvLicense.setVisibility(View.VISIBLE);
        ivLicense.setVisibility(View.GONE);
        tvLeftDoor.setVisibility(View.VISIBLE);
        ivLeftDoor.setVisibility(View.GONE);
    }

    private void showImage(ImageView imageView, String path) {
        // Disk caching is turned off, so each load decodes the file at the path instead of reading
        // Glide's disk cache.
        Glide.with(this)
                .load(new File(path))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))//不使用缓存
                .into(imageView);
    }

    /**
     * 弹出拍照/相册选择窗口
     */
    private void chooseImg() {
        View contentView;
        TextView btn_camera;
        TextView btn_photo;
        TextView btn_cancel;

        // The popup is built and shown on the first call only. Later calls toggle it: dismiss it
        // if it is showing, otherwise dim the window and show it again.
        if (popupWindow == null) {

            contentView = LayoutInflater.from(this).inflate(R.layout.layout_popimgwindow, null);

            btn_camera = contentView.findViewById(R.id.btn_camera);
            btn_photo = contentView.findViewById(R.id.btn_photo);
            btn_cancel = contentView.findViewById(R.id.btn_cancel);

            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // 必须设置BackgroundDrawable后setOutsideTouchable(true)才会有效
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Returning false lets PopupWindow handle the touch itself, which is what lets
                    // an outside tap dismiss it.
                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            // Dims the activity window to 50% while the popup is up. The dismiss listener below
            // uses this same params object to restore alpha to 1.
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.5f;
            getWindow().setAttributes(params);


            //动画效果
            popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            //在底部显示
            popupWindow.showAtLocation(llRoot,
                    Gravity.BOTTOM, 0, 0);

            //popupWindow消失屏幕变为不透明
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });

            //调用相机
            btn_camera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Dismissing right after the picker is launched also runs the dismiss
                    // listener, which clears the dim.
                    TakePhotoHelper.byCameraWithActivity(EvaluateActivity.this, true);
                    popupWindow.dismiss();
                }
            });

            //调用相册
            btn_photo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TakePhotoHelper.byGallyWithActivity(EvaluateActivity.this, true);
                    popupWindow.dismiss();
                }
            });

            //消失
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The window must be dimmed again here because every dismiss reset alpha to 1.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.5f;
            getWindow().setAttributes(params);
            popupWindow.showAtLocation(llRoot,
                    Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * @Description:图片裁剪
     */
    private Uri startImageZoom(Uri origUri) {

        // 裁剪后图片的保存路径
        Uri destUri;
        // The crop output goes to a jpg named from DateUtils.pictureName() inside Config.IMGPATH;
        // checkDirPath's return value is used as the directory.
        File dirPath = new File(FileUtils.checkDirPath(Config.IMGPATH));
        File tmpFile = new File(dirPath.getPath(), DateUtils.pictureName() + "img" + ".jpg");
        destUri = Uri.fromFile(tmpFile);

        Intent intent = new Intent("com.android.camera.action.CROP");
        //授予读取URI的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(origUri, "image/*");
        intent.putExtra("crop", "true");
        //黑边
        intent.putExtra("scale", true);
        //黑边
        intent.putExtra("scaleUpIfNeeded", true);
        //宽高比例
        intent.putExtra("aspectX", 0.1);
        intent.putExtra("aspectY", 0.1);

        intent.putExtra("outputX", 500);
        // This is double division, so outputY is stored as the double 312.5, not an int.
        intent.putExtra("outputY", 500 / 1.6);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        //输出到文件
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destUri);
        //不返回bitmap数据
        intent.putExtra("return-data", false);
        // Only the destination URI is returned, so the caller learns where the cropped file will
        // be written.
        return destUri;
    }


    /**
     * Uploads one picked file, turns the response into a server URL entry in netList, then either
     * uploads the next file or submits. Indexes 0 to 3 recurse with index + 1; index 4 is the
     * fifth file, which triggers the submit. This relies on list holding exactly five entries,
     * which the submit check enforces.
     */
    private void postImage(final EvaluateImageEntity img, final int index) {
        new OkHttpRequest.Builder().url("https://api.example/files")//地址
                .addRequestParams("type", "usedCarEvaluation")
                .files(new File(img.getImageUrl()))//单文件
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String result) {
                        Gson gson = new Gson();
                        // The response body is parsed straight into HeadImageEntity.Data, and
                        // getUrl() supplies the stored image URL.
                        HeadImageEntity.Data data = gson.fromJson(result, HeadImageEntity.Data.class);
                        EvaluateImageEntity imgEntity = new EvaluateImageEntity();
                        imgEntity.setImageUrl(data.getUrl());
                        imgEntity.setImageSeqNum((img.getImageSeqNum()));
                        imgEntity.setImageClass(img.getImageClass());
                        netList.add(imgEntity);
                        if (index < 4) {
                            postImage(list.get(index + 1), index + 1);
                        } else {
                            // netList itself becomes the request's image list, so tvClear clearing
                            // postData's images also empties netList.
                            postData.setImages(netList);
                            postData.setCarBillId(carBillId);
                            postData.setMark(etMark.getText().toString());
                            postData(postData, uniqueMark);
                        }
                    }

                    @Override
                    public void onError(Call call, String error_msg) {
                        // An error ends the chain without a retry: the loading dialog closes and
                        // partial results are dropped. The next submit starts again from index 0.
                        ToastUtil.showShortToast(EvaluateActivity.this, error_msg);
                        LoadingUtils.init(EvaluateActivity.this).stopLoadingDialog();
                        netList.clear();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // A transport failure closes the dialog but leaves netList as it is. The
                        // next submit clears netList before it uploads again.
                        LoadingUtils.init(EvaluateActivity.this).stopLoadingDialog();
                    }


                });
    }

    private void postData(EvaluateDataEntity data, String uniqueMark) {
        // uniqueMark goes into the query string and the whole entity is sent as JSON. A null
        // uniqueMark is concatenated as the text "null".
        new OkHttpRequest.Builder().url("https://api.example/onLineApply/addUsedCarEvaluationDto?uniqueMark=" + uniqueMark)//地址
                .jsonContent(data)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        // On success the screen closes, so the picked images are not kept after a
                        // completed submission.
                        super.onSuccess(call, result);
                        //成功之后提示
                        ToastUtil.showLongToast(EvaluateActivity.this, "提交评估完成");
                        //退出
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog opened when the user tapped submit.
                        LoadingUtils.init(EvaluateActivity.this).stopLoadingDialog();
                    }
                });
    }

    /**
     * 作用：获取URI信息 兼容7.0以上的版本
     *
     * @param context 上下文
     * @param file    文件信息
     * @return 路径的URI信息
     */
    private Uri getUriForFile(Context context, File file) {
        // Null arguments throw immediately rather than producing a URI.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        // From Android N, the file is exposed through the app's FileProvider authority as a
        // content URI; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.cysato.taimengbao.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
