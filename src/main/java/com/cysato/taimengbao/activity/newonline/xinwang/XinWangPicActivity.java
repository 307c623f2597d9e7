/*
 * Lets a user view and replace three credit pictures for one applicant, then submit their URLs. On
 * start it reads userId, type and fromWhere from the intent, fetches the stored attachment record,
 * shows its three images and seeds imgMap with every non-empty URL, keyed "1", "2" or "3". Tapping
 * a picture records its slot in imgType and opens a camera/gallery sheet. The picked file is then
 * shown and queued in imgList under that slot. Submit uploads the queued files one at a time, puts
 * each returned URL into imgMap and the fetched record, then posts the record; when fromWhere is
 * "ICBCSendBackActivity" a pre-apply submission follows before the screen closes.
 */
package com.cysato.taimengbao.activity.newonline.xinwang;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.LoginEntity;
import com.cysato.taimengbao.entity.newonline.ImgInfoEntity;
import com.cysato.taimengbao.entity.xinwang.XinWangCreditPictureEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class XinWangPicActivity extends BaseActivity {
    /**
     * The view fields below are assigned by XinWangPicActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and are nulled again by its unbind.
     */
    @BindView(R.id.iv_xw_back)
    ImageView ivXwBack;
    @BindView(R.id.iv_xw1)
    ImageView ivXw1;
    @BindView(R.id.iv_xw2)
    ImageView ivXw2;
    @BindView(R.id.iv_xw3)
    ImageView ivXw3;
    @BindView(R.id.btn_xw)
    Button btnXw;
    @BindView(R.id.ll_id_pictrue)
    LinearLayout llIdPictrue;

    /**
     * The inflated root is kept so chooseImg can pass it to ActionSheetDialog.
     */
    private View view;
    private File takePhotofile;
    private Uri mUri;
    /**
     * Slot numbers for the three pictures. As strings ("1", "2", "3") they are the keys of imgMap
     * and the type values of ImgInfoEntity.
     */
    private final int XW_1 = 1, XW_2 = 2, XW_3 = 3;
    /**
     * Set only when getImg succeeds. postImg and postInfo write URLs into it, and postInfo sends
     * it as the JSON body.
     */
    private XinWangCreditPictureEntity imgListNet;
    /**
     * Slot key to remote URL. It is filled from the fetched record in showImg and from each
     * finished upload in postImg.
     */
    private HashMap<String, String> imgMap;
    /**
     * Local files still to upload. onActivityResult replaces the file of an existing entry, so
     * each slot appears at most once. postImg consumes the list from the front.
     */
    private ArrayList<ImgInfoEntity> imgList;
    private String frontImg;
    private String behindImg;
    private String fromWhere;
    private String userId;
    private String type;
    /**
     * The slot whose picture was tapped last. onActivityResult applies the picked file to this
     * slot.
     */
    private int imgType;
    private String xwImage1;
    private String xwImage2;
    private String xwImage3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = View.inflate(this, R.layout.activity_xinwang_pic, null);
        setContentView(view);
        // Binding must happen before initData, because the getImg callback and initView both use
        // the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        // The picture container is shown only when the screen was opened from
        // "ICBCSendBackActivity". The same check in postInfo decides whether getData runs after
        // saving.
        if (!TextUtils.isEmpty(fromWhere) && fromWhere.equals("ICBCSendBackActivity")) {
            llIdPictrue.setVisibility(View.VISIBLE);
        } else {
            llIdPictrue.setVisibility(View.GONE);
        }
    }

    private void initData() {
        fromWhere = getIntent().getStringExtra("fromWhere");
        imgMap = new HashMap<>();
        userId = getIntent().getStringExtra("userId");
        type = getIntent().getStringExtra("type");
        imgList = new ArrayList<>();
        // userId is sent as the uniqueMark that identifies the attachment record.
        getImg(userId);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are handled the same way: the first item's compressed path is
        // shown in the current slot and queued for upload.
        switch (requestCode) {
            //相册
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // When nothing was picked, the slot and the queue stay unchanged.
                if (images.isEmpty()) {
                    break;
                }
                String url = "" + images.get(0).getCompressPath();
                showTypeImage(imgType, url);
                boolean isExist = false;
                // Picking again for a slot overwrites its queued file instead of adding a second
                // entry. For example, tapping slot 2 twice leaves one entry of type "2" holding
                // the latest file.
                for (ImgInfoEntity imgInfoEntity : imgList) {
                    if (imgInfoEntity.getType().equals(String.valueOf(imgType))) {
                        isExist = true;
                        imgInfoEntity.setFile(new File(url));
                    }
                }
                if (!isExist) {
                    ImgInfoEntity imgInfo = new ImgInfoEntity();
                    imgInfo.setType(String.valueOf(imgType));
                    imgInfo.setFile(new File(url));
                    imgList.add(imgInfo);
                }
                break;
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> images1 = PictureSelector.obtainMultipleResult(data);
                if (images1.isEmpty()) {
                    break;
                }
                String url1 = "" + images1.get(0).getCompressPath();
                showTypeImage(imgType, url1);
                boolean isExist1 = false;
                for (ImgInfoEntity imgInfoEntity1 : imgList) {
                    if (imgInfoEntity1.getType().equals(String.valueOf(imgType))) {
                        isExist1 = true;
                        imgInfoEntity1.setFile(new File(url1));
                    }
                }
                if (!isExist1) {
                    ImgInfoEntity imgInfo1 = new ImgInfoEntity();
                    imgInfo1.setType(String.valueOf(imgType));
                    imgInfo1.setFile(new File(url1));
                    imgList.add(imgInfo1);
                }
                break;
        }
    }

    @OnClick({R.id.iv_xw_back, R.id.iv_xw1, R.id.iv_xw2, R.id.iv_xw3, R.id.btn_xw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xw_back:
                //返回键
                finish();
                break;
            case R.id.iv_xw1:
                //闲网正面
                takePhoto(XW_1);
                break;
            case R.id.iv_xw2:
                //用户照片
                takePhoto(XW_2);
                break;
            case R.id.iv_xw3:
                //闲网反面
                takePhoto(XW_3);
                break;
            case R.id.btn_xw:
                // Queued local files take priority: postImg uploads them and then chains into
                // postInfo. With no queued files, the URLs already known are posted directly. With
                // neither, a toast asks for an attachment first.
                if (imgList.size() > 0) {
                    postImg(imgList.get(0));
                } else {
                    LogUtils.i("imgMap.size()= " + imgMap.size());
                    if (imgMap.size() == 0) {
                        ToastUtil.showShortToast(XinWangPicActivity.this,"请先上传附件");
                    } else {
                        postInfo(imgMap);
                    }
                }
                break;
        }
    }

    /**
     * 页面显示图片
     *
     * @param uniqueMark
     */
    private void getImg(String uniqueMark) {
        LoadingUtils.init(XinWangPicActivity.this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/approval/getApprovalAttachment")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("result = " + result);
                        // The whole response body is parsed as the attachment record that is later
                        // edited and posted back.
                        imgListNet = new Gson().fromJson(result, XinWangCreditPictureEntity.class);
                        showImg(imgListNet);
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(XinWangPicActivity.this, errorMsg);
                        // After an error toast, the screen closes after 1000 ms, leaving the
                        // message visible briefly.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                });
    }

    private void showImg(XinWangCreditPictureEntity entity) {
        frontImg = entity.getFrontImg();
        behindImg = entity.getBehindImg();
        xwImage2 = entity.getUserPhoto();

        // Only non-empty URLs enter imgMap. A slot the server has no picture for stays absent, so
        // that if all three are missing, submit shows the toast.
        if (!TextUtils.isEmpty(frontImg)) {
            imgMap.put(String.valueOf(XW_1), frontImg);
        }
        if (!TextUtils.isEmpty(xwImage2)) {
            imgMap.put(String.valueOf(XW_2), xwImage2);
        }
        if (!TextUtils.isEmpty(behindImg)) {
            imgMap.put(String.valueOf(XW_3), behindImg);
        }
        LogUtils.i("imgMap.size() = "+imgMap.size());
        // Each slot shows the ic_addimg placeholder until Glide has loaded its URL.
        Glide.with(XinWangPicActivity.this).load(frontImg)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivXw1);
        Glide.with(XinWangPicActivity.this).load(xwImage2).
                apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivXw2);
        Glide.with(XinWangPicActivity.this).load(behindImg)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivXw3);
    }

    /**
     * 上传图片地址url
     *
     * @param imgMap
     */
    private void postInfo(HashMap<String, String> imgMap) {

        // Copies the map's URLs onto the fetched record, overwriting a field only when that slot
        // has a non-empty URL.
        String url1 = imgMap.get(String.valueOf(XW_1));
        String url2 = imgMap.get(String.valueOf(XW_2));
        String url3 = imgMap.get(String.valueOf(XW_3));
        if (!TextUtils.isEmpty(url1)) {
            imgListNet.setFrontImg(url1);
        }
        if (!TextUtils.isEmpty(url2)) {
            imgListNet.setUserPhoto(url2);
        }
        if (!TextUtils.isEmpty(url3)) {
            imgListNet.setBehindImg(url3);
        }
        if (imgListNet != null) {
            // MessageFormat puts userId into the uniqueMark query parameter of the save request.
            String url = MessageFormat.format("http://app.example/approval/addApprovalAttachment?uniqueMark={0}",userId);
            new OkHttpRequest.Builder()
                    .url(url)
                    .jsonContent(imgListNet)
                    .post(new BaseNetCallBack(this) {
                        @Override
                        public void onSuccess(Call call, String result) {
                            super.onSuccess(call, result);

                            // Opened from "ICBCSendBackActivity", saving is followed by the
                            // pre-apply submission, which closes the screen itself. Otherwise the
                            // screen closes right away.
                            if(!TextUtils.isEmpty(fromWhere) && fromWhere.equals("ICBCSendBackActivity")){
                                getData(userId);
                            }else {
                                finish();
                            }
                            LogUtils.i("result = " + result);
                            ToastUtil.showLongToast(XinWangPicActivity.this, "提交成功！");
                        }

                        @Override
                        public void onError(Call call, String errorMsg) {
                            super.onError(call, errorMsg);
                            ToastUtil.showLongToast(XinWangPicActivity.this, errorMsg);
                        }
                    });
        }
    }

    /**
     * 提交预申请
     */
    private void getData(String userId) {
        // An empty LoginEntity is sent as the JSON body. The real inputs travel in the query
        // string.
        LoginEntity bean = new LoginEntity();
        LoadingUtils.init(XinWangPicActivity.this).startLoadingDialog();
        // Longitude and latitude are turned into strings first, so MessageFormat inserts them
        // unchanged instead of formatting them as numbers with locale grouping and at most three
        // decimals.
        String url= MessageFormat.format("http://app.example/approval/autoFinancingPreApplySubmit?uniqueMark={0}&longitude={1}&latitude={2}", userId,
                String.valueOf(MyApplication.getInstance().getLongitude()), String.valueOf(MyApplication.getInstance().getLatitude()));
        new OkHttpRequest.Builder().url(url).jsonContent(bean)
                .post(new BaseNetCallBack(this){
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        ToastUtil.showShortToast(XinWangPicActivity.this, R.string.new_line_input_success);
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(XinWangPicActivity.this, e.toString());
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(XinWangPicActivity.this,errorMsg);
                    }
                });
    }


    /**
     * The slot must be stored before the sheet opens, because the picker's result only arrives
     * later in onActivityResult and reads imgType.
     */
    private void takePhoto(int type) {
        imgType = type;
        chooseImg();
    }

    private void chooseImg() {
        // Position 0 of this array opens the camera and position 1 opens the album, matching the
        // switch below.
        String[] items = new String[]{"拍照", "从相册选择"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, items, view);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //启动相机
                        takePhotoByCamera();
                        break;
                    case 1:
                        //从相册选择
                        takeAlbum();
                        break;
                }
                // The sheet is dismissed after either choice.
                dialog.dismiss();
            }
        });

    }

    /**
     * 直接使用照相机拍照
     */
    private void takePhotoByCamera() {
        TakePhotoHelper.byCameraWithActivity(XinWangPicActivity.this);
    }

    /**
     * 调用相册
     */
    private void takeAlbum() {
        TakePhotoHelper.byGallyWithActivity(XinWangPicActivity.this);
    }


    /**
     * Maps a slot number to its image view. Any other value is ignored.
     */
    private void showTypeImage(int type, String path) {
        switch (type) {
            case XW_1:
                setImg(ivXw1, path);
                break;
            case XW_2:
                setImg(ivXw2, path);
                break;
            case XW_3:
                setImg(ivXw3, path);
                break;

        }
    }

    /**
     * Uploads the head of imgList as a "letterOfCredit" file and recurses until the queue is
     * empty. For example, with a queue of slots [3, 1]: upload 3 sets map "3", leaving [1]; upload
     * 1 sets map "1", leaving [], so postInfo runs.
     */
    private void postImg(ImgInfoEntity imgInfo) {
        LoadingUtils.init(XinWangPicActivity.this).startLoadingDialog();

        new OkHttpRequest.Builder()
                .url("http://app.example/files")
                .addRequestParams("type", "letterOfCredit")
                .files(imgInfo.getFile())
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The response must be JSON with a "url" field. That URL replaces the
                            // slot's picture in both the record and imgMap.
                            String url = jsonObject.get("url").toString();
                            if (imgInfo.getType().equals(String.valueOf(XW_1))) {
                                imgListNet.setFrontImg(url);
                                imgMap.put(String.valueOf(XW_1), url);
                                LogUtils.i("11111");
                            } else if (imgInfo.getType().equals(String.valueOf(XW_2))) {
                                imgListNet.setUserPhoto(url);
                                imgMap.put(String.valueOf(XW_2), url);
                                LogUtils.i("22222");
                            } else if (imgInfo.getType().equals(String.valueOf(XW_3))) {
                                imgListNet.setBehindImg(url);
                                imgMap.put(String.valueOf(XW_3), url);
                                LogUtils.i("33333");
                            }
                            // The head is removed only after its URL has been stored. If parsing
                            // fails, the file stays queued, and the next submit retries it first.
                            imgList.remove(0);
                            if (imgList.size() > 0) {
                                postImg(imgList.get(0));
                            } else {
                                postInfo(imgMap);
                            }
                        } catch (JSONException e) {
                            // A parse failure ends the chain here: the loading dialog is stopped
                            // and postInfo is not reached.
                            LoadingUtils.init(XinWangPicActivity.this).stopLoadingDialog();
                            ToastUtil.showShortToast(XinWangPicActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, String errorMsg) {
                        super.onError(call, errorMsg);
                        ToastUtil.showShortToast(XinWangPicActivity.this, errorMsg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // On a transport failure the queue is left untouched, and the loading
                        // dialog is stopped.
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(XinWangPicActivity.this, e.getMessage());
                        LoadingUtils.init(XinWangPicActivity.this).stopLoadingDialog();
                    }
                });
    }

    /**
     * Loads a local path or URL into the given slot view, with the same placeholder used by
     * showImg.
     */
    private void setImg(ImageView img, String url) {
        Glide.with(XinWangPicActivity.this)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                .into(img);
    }

}
