/*
 * Shows and edits the images of one attachment of a payment request. The extras give the request
 * number, attachment name, list index and type; type "file" picks the document endpoints and any
 * other type the policy endpoints. On start it loads all attachments for the request and shows the
 * URLs of the entry at the given index in a horizontal strip. Tapping the strip opens a bottom
 * popup for camera or album, and each chosen image is uploaded and its URL added. Submit posts the
 * name and the URL list together, and the screen closes on success.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.requestfunds.FileAttachImgAdapter;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.OnLineSubmitBean;
import com.cysato.taimengbao.entity.requestfunds.FileAttach;
import com.cysato.taimengbao.entity.requestfunds.FileAttachSubmit;
import com.cysato.taimengbao.entity.requestfunds.PolicyAttachSubmit;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.ui.CameraAddPictrue.MyCameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AttachDetailActivity extends BaseActivity implements FileAttachImgAdapter.OnItemClickListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.submit)
    Button submit;
    List<FileAttach> list = new ArrayList<>();
    FileAttachImgAdapter adapter;
    /**
     * A single list instance shared by the adapter, the upload callback and the submit body. It is
     * changed in place and followed by notifyDataSetChanged.
     */
    List<String> urlList = new ArrayList<>();
    /**
     * position is a numeric string that is parsed to pick one entry from the loaded attachment
     * list.
     */
    String applyNum, position, type;
    private FileAttachSubmit fileAttachSubmit;
    private PolicyAttachSubmit policyAttachSubmit;
    private FileAttachSubmit.FileListBean fileListBean;
    private String name;
    /**
     * Reused on each submit; it is cleared first, so it always holds one entry.
     */
    private List<FileAttachSubmit.FileListBean> fileList = new ArrayList<>();//Name,和UrlList<String>
    /**
     * Built on the first tap and reused after that, so its listeners are set only once.
     */
    private PopupWindow popupWindow = null;
    boolean isFront = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attach_detail);
        ButterKnife.bind(this);

        applyNum = getIntent().getStringExtra("applyNum");
        name = getIntent().getStringExtra("name");
        position = getIntent().getStringExtra("position");
        // type must be present, because equals is called on it when loading, submitting and
        // uploading.
        type = getIntent().getStringExtra("type");
        tvTitle.setText(name);

        // The adapter gets urlList itself, not a copy, so changes to the list show after a notify.
        adapter = new FileAttachImgAdapter(this, urlList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        getAttachImg();
    }

    public void getAttachImg() {
        String urlAttachImg;
        // "file" selects the document endpoint; any other value, for example "policy", selects the
        // policy endpoint.
        if (type.equals("file")) {
            urlAttachImg = "http://app.example/requestPayment/getPleaseDocument";
        } else {
            urlAttachImg = "http://app.example/requestPayment/getPleaseKindOfPolicy";
        }

        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url(urlAttachImg)
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        // The response must be a JSON array of attachments. A non-numeric position
                        // or an index past the array's end throws.
                        List<FileAttach> dataList = new Gson().fromJson(result, new TypeToken<List<FileAttach>>() {
                        }.getType());
                        // Clearing first keeps a repeated load from duplicating URLs; a null or
                        // empty URL list leaves the strip empty.
                        urlList.clear();
                        List<String> urlList1 = dataList.get(Integer.parseInt(position)).getUrlList();
                        if (urlList1 != null && urlList1.size() > 0) {
                            urlList.addAll(urlList1);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String errorStr) {
                        super.onError(call, errorStr);
                        ToastUtil.showShortToast(AttachDetailActivity.this, errorStr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.e("onSuccess", "222222");
                    }
                });

    }

    @OnClick({R.id.btnBack, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.submit:
                // The body is rebuilt before the check, but it is sent only when at least one URL
                // is present.
                setFileAttach();
                if (urlList.size() > 0) {
                    toSubmit();
                } else {
                    ToastUtil.showShortToast(this, "请上传附件以后再提交~");
                }
                break;
            default:
                break;
        }

    }

    /**
     * 提交附件资料
     */
    private void setFileAttach() {
        fileAttachSubmit = new FileAttachSubmit();
        fileAttachSubmit.setApplyNum(applyNum);

        fileListBean = new FileAttachSubmit.FileListBean();
        fileListBean.setName(name);
        // The bean holds urlList itself, so the body reflects the list at the moment it is
        // serialized.
        fileListBean.setUrlList(urlList);
        fileList.clear();
        fileList.add(fileListBean);

        fileAttachSubmit.setFileList(fileList);
    }

    private void toSubmit() {
        String url;
        if (type.equals("file")) {
            url = "http://app.example/requestPayment/saveFileInfo";
        } else {
            url = "http://app.example/requestPayment/saveInsurancePolicyInfo";
        }
        // Starts the loading dialog; the error path below stops it explicitly before showing the
        // message.
        LoadingUtils.init(AttachDetailActivity.this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent(fileAttachSubmit)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        ToastUtil.showShortToast(AttachDetailActivity.this, "提交成功");
                        // Closes the screen only after the server accepts the list.
                        finish();
                    }

                    @Override
                    public void onError(Call call, String errorStr) {
                        super.onError(call, errorStr);
                        LoadingUtils.init(AttachDetailActivity.this).stopLoadingDialog();
                        ToastUtil.showShortToast(AttachDetailActivity.this, errorStr);
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        // Any tap opens the chooser; the tapped position is not used.
        chooseImg();
    }

    @Override
    public void onItemDelete(int position) {
        // Removes by index from the shared list, so the adapter must report positions into
        // urlList.
        urlList.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 进行选择图片框
     */
    private void chooseImg() {
        // Handles three cases: the first call builds and shows the popup, a call while it is
        // showing closes it, and any later call dims the window and shows it again.
        if (popupWindow == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_popimgwindow, null);
            TextView btnCamera = (TextView) inflate.findViewById(R.id.btn_camera);
            TextView btnPhoto = (TextView) inflate.findViewById(R.id.btn_photo);
            TextView btnCancel = (TextView) inflate.findViewById(R.id.btn_cancel);
            //设置popupWindow
            popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));//透明
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setTouchable(true); // 设置popupwindow可点击
            popupWindow.setOutsideTouchable(true); // 设置popupwindow外部可点击
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets touches pass on to the popup's normal handling.
                    return false;
                }
            });

            //设置背景半透明
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            // Dims the activity to half opacity while the popup is open; the dismiss listener sets
            // it back to 1.
            params.alpha = 0.5f;
            getWindow().setAttributes(params);
            popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //设置背景不透明
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });

            //绑定事件
            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.i("name = "+AttachDetailActivity.this.name);
                    // Attachment names containing "发票" open the certificate camera with argument
                    // 4; other names use the general camera helper.
                    if (!TextUtils.isEmpty(AttachDetailActivity.this.name)&&AttachDetailActivity.this.name.contains("发票")){
                        MyCameraActivity.openCertificateCamera(AttachDetailActivity.this, 4);
                    }else {
                    TakePhotoHelper.byCameraWithActivity(AttachDetailActivity.this);}
                    // The popup is dismissed after either camera choice, which also restores the
                    // window opacity.
                    popupWindow.dismiss();
                }
            });
            btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //相册
                    TakePhotoHelper.byGallyWithActivity(AttachDetailActivity.this);
                    popupWindow.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();

        } else {
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.5f;
            getWindow().setAttributes(params);
            popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results both upload only the first item's compressed path, and a null
        // or empty result uploads nothing.
        switch (requestCode) {
            // 拍照
            case PictureConfig.REQUEST_CAMERA: {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                // nothing picked, e.g. the picker was cancelled
                if (localMedia == null || localMedia.isEmpty()) {
                    break;
                }
                String path = "" + localMedia.get(0).getCompressPath();
                postImage(new File(path), true);
                break;
            }
            // 相册
            case PictureConfig.CHOOSE_REQUEST: {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (localMedia == null || localMedia.isEmpty()) {
                    break;
                }
                String path = "" + localMedia.get(0).getCompressPath();
                postImage(new File(path), true);
                break;
            }
            case MyCameraActivity.REQUEST_CODE: {
                // The certificate camera's path is used only when it returns its own result code.
                if (resultCode == MyCameraActivity.RESULT_CODE) {
                    String path = MyCameraActivity.getResult(data);
                    //上传到网络
                    postImage(new File(path), true);
                }
                break;
            }
            default:
                break;
        }

    }

    private Uri mUri;

    /**
     * 进行剪切大小返回图片
     */
    private Uri startImageZoom(Uri uri) {
        //创建文件夹和文件
        Uri imageUrl = Uri.fromFile(new File(FileUtils.checkDirPath(Config.IMGPATH), DateUtils.pictureName() + "img.jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From Android N on, the flag lets the crop app read the source Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//可裁剪
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // A 3:4 ratio matches the 1200x1600 output size, since 1200 / 1600 = 3 / 4.
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 1200);
        intent.putExtra("outputY", 1600);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // The crop output goes to the new timestamped file, whose Uri is what this method returns.
        intent.putExtra("output", imageUrl);
        intent.putExtra("return-data", false);
        return imageUrl;

    }

    private void postImage(File file, boolean isCompress) {
        //上传图片
        String baseUrl = "http://app.example/files/uploadFileByName";
        final String finalImgtype;
        // Picks the server-side storage type from the screen type, using the same "file" rule as
        // loading and submitting.
        if (type.equals("file")) {
            finalImgtype = "requestPaymentFile";
        } else {
            finalImgtype = "insurancePolicyPath";
        }

        // The upload name joins the request number and attachment name, for example "A1" and
        // "Invoice" give "A1_Invoice".
        new OkHttpRequest.Builder().url(baseUrl)
                .addRequestParams("type", finalImgtype)
                .addRequestParams("name", applyNum + "_" + name)
                .files(file)
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String result) {

                        // The response is read as a single object carrying the stored file's URL.
                        HeadImageEntity.Data datas = new Gson().fromJson(result, HeadImageEntity.Data.class);

                        OnLineSubmitBean.FileListBean imgEntity = new OnLineSubmitBean.FileListBean();
                        imgEntity.setType(finalImgtype);
                        imgEntity.setUrl(datas.getUrl());
                        // Adds the new URL to the shared list, so the next submit includes it.
                        urlList.add(datas.getUrl());
                        // Deletes the local file once the upload succeeds.
                        FileUtils.deleteFile(file.getAbsolutePath());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String errorStr) {
                        ToastUtil.showShortToast(AttachDetailActivity.this, errorStr);
                    }
                });


    }


}
