/*
 * Shows and edits the image attachments of one policy entry within a funding application, then
 * saves them back. onCreate reads the application number, entry name and the entry's list index
 * from the launching Intent, and getAttachImg fills urlList from the server using that index.
 * Tapping an image opens a bottom popup that hands off to the camera or the gallery. The picked
 * image comes back through onActivityResult, postImage uploads it, and the URL the server returns
 * is appended to urlList. urlList is the one list the adapter renders and the list handed to the
 * submit payload, so each change to it is followed by notifyDataSetChanged.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.cysato.taimengbao.entity.requestfunds.PolicyAttachSubmit;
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
import java.util.List;

import okhttp3.Call;

/**
 * 保单附件详情界面
 */
public class PolicyAttachDetailActivity extends BaseActivity implements FileAttachImgAdapter.OnItemClickListener{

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

    /**
     * Application number sent with every request on this screen and used in the names of uploaded
     * files.
     */
    String applyNum;
    private String name;
    /**
     * List index of this entry, passed as a String by the list screen and parsed back to an int in
     * getAttachImg.
     */
    String position;
    FileAttachImgAdapter adapter;
    String type;
    List<FileAttach> list = new ArrayList<>();
    /**
     * Image URLs shown by the adapter. The adapter is built on this instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    List<String> urlList = new ArrayList<>();

    private PolicyAttachSubmit policyAttachSubmit;
    private PolicyAttachSubmit.PolicyListBean policyListBean;
    private List<PolicyAttachSubmit.PolicyListBean> policyList = new ArrayList<>();

    /**
     * Created lazily on the first chooseImg call and reused after that.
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
        type = getIntent().getStringExtra("type");
        tvTitle.setText(name);

        adapter = new FileAttachImgAdapter(PolicyAttachDetailActivity.this,urlList);
        LinearLayoutManager manager = new LinearLayoutManager(PolicyAttachDetailActivity.this);
        // Horizontal, so the attachment images scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(PolicyAttachDetailActivity.this);

        getAttachImg();
    }

    /*获取已选附件*/
    public void getAttachImg(){
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://api.example/requestPayment/getPleaseKindOfPolicy")
                .addRequestParams("applyNum", applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String text) {
                        super.onSuccess(call, text);
                        Gson gson = new Gson();
                        // The response is a JSON array with one element per policy entry of the
                        // application, the same data the list screen fetches.
                        List<FileAttach> list = gson.fromJson(text, new TypeToken<List<FileAttach>>() {
                        }.getType());
                        // Clearing first makes a refetch replace the URLs instead of appending to
                        // them.
                        urlList.clear();
                        // Picks this screen's entry by the index the list screen used; for
                        // example, position "2" selects the third element. This relies on the
                        // server returning entries in the same order to both screens.
                        FileAttach fileAttach = list.get(Integer.parseInt(position));
                        List<String> urls = fileAttach.getUrlList();
                        urlList.addAll(urls);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        ToastUtil.showShortToast(PolicyAttachDetailActivity.this,message);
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
                // The payload is rebuilt on every tap so it reflects the current urlList, even
                // when the empty check below then stops it from being sent.
                setPolicyAttach();
                // Submission is refused while no image URL is present.
                if(urlList.size()>0){
                    toSubmit();
                }else{
                    ToastUtil.showShortToast(PolicyAttachDetailActivity.this,"请上传附件以后再提交~");
                }
                break;
        }
    }

    /**
     * Builds a save request holding exactly one policy entry: this screen's name with its current
     * URLs. policyList is cleared first, so repeated taps do not pile up duplicate entries.
     */
    private void setPolicyAttach() {

        policyAttachSubmit = new PolicyAttachSubmit();
        policyAttachSubmit.setApplyNum(applyNum);

        policyListBean = new PolicyAttachSubmit.PolicyListBean();
        policyListBean.setName(name);
        policyListBean.setUrlList(urlList);
        policyList.clear();
        policyList.add(policyListBean);
        policyAttachSubmit.setPolicyList(policyList);
    }

    /**
     * Posts the payload built by setPolicyAttach as JSON, so it must run after that method.
     * Success closes this screen, and the list screen then refetches in its onRestart. Failure
     * stops the loading dialog and keeps the user here with the message shown.
     */
    private void toSubmit() {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://api.example/requestPayment/saveInsurancePolicyInfo")
                .jsonContent(policyAttachSubmit)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String text) {
                        super.onSuccess(call, text);
                        ToastUtil.showShortToast(PolicyAttachDetailActivity.this, "提交成功");
                        finish();
                    }
                    @Override
                    public void onError(Call call, String message) {
                        super.onError(call, message);
                        LoadingUtils.init(PolicyAttachDetailActivity.this).stopLoadingDialog();
                        ToastUtil.showShortToast(PolicyAttachDetailActivity.this,message);
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        // Any item tap opens the image chooser. The tapped index is not used, so a new image is
        // always appended to the end.
        chooseImg();
    }

    @Override
    public void onItemDelete(int postion) {
        // Passing an int selects List.remove(int index), so this drops the element at that
        // position rather than searching for a matching value.
        urlList.remove(postion);
        adapter.notifyDataSetChanged();
    }

    /*选择图片*/
    private void chooseImg() {
        // The first call builds the popup and wires its buttons once; later calls only toggle it
        // between shown and hidden.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.layout_popimgwindow, null);
            TextView btnCamera = popView
                    .findViewById(R.id.btn_camera);
            TextView btnPhoto = popView
                    .findViewById(R.id.btn_photo);
            TextView btnCancel = popView.findViewById(R.id.btn_cancel);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The BitmapDrawable set a few lines below replaces this background.
            popupWindow.setBackgroundDrawable(this.getResources().getDrawable(android.R.color.transparent));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置点击窗口外边窗口消失
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // 设置此参数获得焦点，否则无法点击
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 解决重复点击dimiss
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets every touch reach the popup's normal handling,
                    // including dismissal on outside taps.
                    return false;
                }
            });

            // Dims the activity to half opacity behind the popup. The dismiss listener below
            // restores full opacity, so any way of closing the popup undoes the dimming.
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.5f;
            getWindow().setAttributes(params);
            popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);

            // popWindow消失监听方法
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
                    // Camera and gallery results come back through onActivityResult under the
                    // picker's request codes.
                    TakePhotoHelper.byCameraWithActivity(PolicyAttachDetailActivity.this);
                    popupWindow.dismiss();
                }
            });

            btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakePhotoHelper.byGallyWithActivity(PolicyAttachDetailActivity.this);
                    popupWindow.dismiss();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

        } else {
            // A tap while the popup is visible closes it instead of showing it a second time.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                //设置背景透明
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                // The dismiss listener registered when the popup was built still restores full
                // opacity when this reshown popup closes.
                params.alpha = 0.5F;
                getWindow().setAttributes(params);
                popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);

            }
        }
    }

    Uri mUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored and leave urlList untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.REQUEST_CAMERA:
                // Only the first selected item is used. Its compressed copy, not the original, is
                // what gets uploaded and later deleted.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectList.get(0);
                String img = "";
                img = img + media.getCompressPath();
                File file = new File(img);
                postImage(file, true);
                break;
            // Gallery picks follow the same path as camera shots.
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                LocalMedia media1 = selectList1.get(0);
                String img1 = "";
                img1 = img1 + media1.getCompressPath();
                File file1 = new File(img1);
                postImage(file1, true);
                break;
            default:
                break;
        }
    }

    /*设置拍照以后显示的图片*/
    private Uri startImageZoom(Uri uri) {
        //裁剪后保存到文件中
        String fileName = DateUtils.pictureName() + "img.jpg";
        // The output file goes in the Config.IMGPATH directory, with a name that starts with
        // DateUtils.pictureName().
        Uri mUriOut = Uri.fromFile(new File(FileUtils.checkDirPath(Config.IMGPATH), fileName));
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the receiving crop app read the source Uri on Android 7.0 and later.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // The 3:4 aspect matches the 1200x1600 output size (1200/1600 = 3/4), so the requested
        // ratio and pixel size agree.
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 1200);
        intent.putExtra("outputY", 1600);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("output", mUriOut);
        intent.putExtra("return-data", false);
        return mUriOut;
    }


    /**
     * Uploads one image file under the name applyNum + "_" + name; for example, "A1" and "Policy"
     * give "A1_Policy". On success the returned URL is appended to urlList, the local file is
     * deleted and the adapter is refreshed. On failure only a toast is shown, and the file stays
     * on disk.
     */
    private void postImage(File file, boolean isFront) {
        new OkHttpRequest.Builder().url("https://api.example/files/uploadFileByName")
                .addRequestParams("type", "insurancePolicyPath")
                .addRequestParams("name", applyNum + "_" + name)
                .files(file)
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String text) {
                        // The response is parsed as a single object that carries the stored file's
                        // URL.
                        HeadImageEntity.Data obj = new Gson().fromJson(text, HeadImageEntity.Data.class);
                        OnLineSubmitBean.FileListBean fileListBean = new OnLineSubmitBean.FileListBean();
                        fileListBean.setType("insurancePolicyPath");
                        fileListBean.setUrl(obj.getUrl());
                        urlList.add(obj.getUrl());
                        FileUtils.deleteFile(file.getAbsolutePath());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, String message) {
                        ToastUtil.showShortToast(PolicyAttachDetailActivity.this, message);
                    }
                });
    }

}
