/*
 * Lets a user view, replace and resubmit up to three attachment images for the record named by the
 * "userId" intent extra. On start it fetches the stored attachment record, puts each non-empty
 * image URL into imgMap under slot keys "1" to "3", and loads the images into the three slot
 * views. Tapping a slot stores that slot in imgType and offers camera or album, and the picked
 * file is queued in imgList under that slot. On submit, queued files upload one at a time and each
 * returned URL overwrites its slot in imgMap. When the queue is empty, the map's URLs are written
 * into the fetched record and posted back.
 */
package com.cysato.taimengbao.activity.newonline.changmengdai;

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
import android.widget.TextView;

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
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangMengPicActivity extends BaseActivity {
    @BindView(R.id.iv_cm_back)
    ImageView ivCmBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.iv_cm1)
    ImageView ivCm1;
    @BindView(R.id.iv_cm3)
    ImageView ivCm3;
    @BindView(R.id.ll_id_pictrue)
    LinearLayout llIdPictrue;
    @BindView(R.id.iv_cm2)
    ImageView ivCm2;
    @BindView(R.id.btn_cm)
    Button btnCm;

    private View view;

    private String xwImage1;
    /**
     * Set in showImg to the user-photo URL of the fetched record, which is slot CM_2.
     */
    private String xwImage2;
    private String xwImage3;
    /**
     * Slot chosen by the latest tap; onActivityResult reads it to decide which slot the returned
     * file belongs to.
     */
    private int imgType;
    /**
     * Slot numbers; their string forms "1", "2" and "3" are the keys of imgMap and the type values
     * of queued ImgInfoEntity items.
     */
    private final int CM_1 = 1;
    private final int CM_2 = 2;
    private final int CM_3 = 3;

    /**
     * Sent as the uniqueMark parameter both when fetching and when saving the attachment record.
     */
    private String userId;//主单id
    /**
     * Record returned by getImg; postInfo overwrites its image fields and posts it as the JSON
     * body, and stays null until the fetch succeeds.
     */
    private XinWangCreditPictureEntity imgListNet;
    private String frontImg;
    private String behindImg;

    private Uri mUri;
    private File takePhotofile;
    private String type;

    /**
     * Slot key to remote URL, filled first from the fetched record and then by each finished
     * upload, so an upload replaces the fetched URL for the same slot.
     */
    private HashMap<String, String> imgMap;

    /**
     * Local files waiting to upload, at most one per slot because a re-pick for a queued slot
     * swaps the file; postImg consumes it from the front.
     */
    private ArrayList<ImgInfoEntity> imgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.activity_changmeng_pic, null);
        setContentView(view);
        // Binding must come before initData, because the fetch callback loads images into the
        // bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        llIdPictrue.setVisibility(View.GONE);
    }

    private void initData() {
        imgMap = new HashMap<>();
        userId = getIntent().getStringExtra("userId");
        type = getIntent().getStringExtra("type");
        imgList = new ArrayList<>();
        getImg(userId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results are handled the same way: only the first selected item's
        // compressed path is used.
        switch (requestCode) {
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // nothing picked (e.g. cancelled)
                if (selectList.isEmpty()) {
                    break;
                }
                String icCamera = selectList.get(0).getCompressPath() + "";
                showTypeImage(imgType, icCamera);
                // A file already queued for this slot gets the new file in place; otherwise a new
                // entry is appended. Picking slot 2 twice leaves one type "2" entry holding the
                // latest file.
                boolean isReplace = false;
                for (ImgInfoEntity entity : imgList) {
                    if (entity.getType().equals(String.valueOf(imgType))) {
                        entity.setFile(new File(icCamera));
                        isReplace = true;
                    }
                }
                if (!isReplace) {
                    ImgInfoEntity imageInfoEntity = new ImgInfoEntity();
                    imageInfoEntity.setType(String.valueOf(imgType));
                    imageInfoEntity.setFile(new File(icCamera));
                    imgList.add(imageInfoEntity);
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> photoList = PictureSelector.obtainMultipleResult(data);
                // nothing picked (e.g. cancelled)
                if (photoList.isEmpty()) {
                    break;
                }
                String icPhoto = photoList.get(0).getCompressPath() + "";
                showTypeImage(imgType, icPhoto);
                boolean isReplaceTwo = false;
                for (ImgInfoEntity entity : imgList) {
                    if (entity.getType().equals(String.valueOf(imgType))) {
                        entity.setFile(new File(icPhoto));
                        isReplaceTwo = true;
                    }
                }
                if (!isReplaceTwo) {
                    ImgInfoEntity imageInfoEntity = new ImgInfoEntity();
                    imageInfoEntity.setType(String.valueOf(imgType));
                    imageInfoEntity.setFile(new File(icPhoto));
                    imgList.add(imageInfoEntity);
                }
                break;
        }
    }


    @OnClick({R.id.iv_cm_back, R.id.iv_cm1, R.id.iv_cm3, R.id.iv_cm2, R.id.btn_cm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cm_back:
                finish();
                break;
            case R.id.iv_cm1:
                takePhoto(CM_1);
                break;
            case R.id.iv_cm3:
                takePhoto(CM_3);
                break;
            case R.id.iv_cm2:
                takePhoto(CM_2);
                break;
            // Queued local files take priority: uploading starts at the head of imgList and ends
            // in postInfo. With nothing queued, the URLs already in imgMap are resubmitted, or a
            // toast is shown if no slot has a URL.
            case R.id.btn_cm:
                if (imgList.size() > 0) {
                    postImg(imgList.get(0));
                } else {
                    LogUtils.i("imgMap.size()= " + imgMap.size());
                    if (imgMap.size() == 0) {
                        ToastUtil.showShortToast(this, "请先上传附件");
                    } else {
                        postInfo(imgMap);
                    }
                }
                break;
        }
    }

    private void getImg(String userId) {
        LoadingUtils.init(ChangMengPicActivity.this).startLoadingDialog();
        // GET with uniqueMark; on success the body is parsed into the record and shown, on error
        // the message is toasted and the screen closes one second later.
        new OkHttpRequest.Builder()
                .url("http://server.example/approval/getApprovalAttachment")
                .addRequestParams("uniqueMark", userId)
                .get(new BaseNetCallBack(ChangMengPicActivity.this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("result = " + result);
                        imgListNet = new Gson().fromJson(result, XinWangCreditPictureEntity.class);
                        showImg(imgListNet);
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        ToastUtil.showShortToast(ChangMengPicActivity.this, error);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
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

        // Only non-empty URLs enter imgMap, so an empty slot stays absent and postInfo leaves that
        // record field as fetched. Slot 1 is the front image, 2 the user photo, 3 the behind
        // image.
        if (!TextUtils.isEmpty(frontImg)) {
            imgMap.put(String.valueOf(CM_1), frontImg);
        }
        if (!TextUtils.isEmpty(xwImage2)) {
            imgMap.put(String.valueOf(CM_2), xwImage2);
        }
        if (!TextUtils.isEmpty(behindImg)) {
            imgMap.put(String.valueOf(CM_3), behindImg);
        }
        LogUtils.i("imgMap.size() = " + imgMap.size());

        // Each view gets a load even for an empty URL; the add-image placeholder is shown while
        // loading.
        Glide.with(ChangMengPicActivity.this)
                .load(frontImg)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                .into(ivCm1);
        Glide.with(ChangMengPicActivity.this)
                .load(xwImage2)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                .into(ivCm2);
        Glide.with(ChangMengPicActivity.this)
                .load(behindImg)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                .into(ivCm3);
    }

    private void postInfo(HashMap<String, String> imgMap) {
        // Keys match the string forms of CM_1, CM_2 and CM_3.
        String xwImage1 = imgMap.get("1");
        String xwImage2 = imgMap.get("2");
        String xwImage3 = imgMap.get("3");

        // Only non-empty map values overwrite the record's fields, keeping the fetched value for
        // any slot without a URL.
        if (imgListNet != null && !TextUtils.isEmpty(xwImage1)) {
            imgListNet.setFrontImg(xwImage1);
        }
        if (imgListNet != null && !TextUtils.isEmpty(xwImage2)) {
            imgListNet.setUserPhoto(xwImage2);
        }
        if (imgListNet != null && !TextUtils.isEmpty(xwImage3)) {
            imgListNet.setBehindImg(xwImage3);
        }
        // Nothing is posted until getImg has filled imgListNet.
        if (imgListNet != null) {
            // uniqueMark goes in the query string and the updated record as the JSON body.
            String url = MessageFormat.format("http://server.example/approval/addApprovalAttachment?uniqueMark={0}", userId);
            new OkHttpRequest.Builder()
                    .url(url)
                    .jsonContent(imgListNet)
                    .post(new BaseNetCallBack(ChangMengPicActivity.this) {
                        @Override
                        public void onSuccess(Call call, String result) {
                            super.onSuccess(call, result);
                            ToastUtil.showLongToast(ChangMengPicActivity.this, "提交成功！");
                            // After a successful save the picker's cache directory is cleared and
                            // the screen closes.
                            PictureFileUtils.deleteCacheDirFile(ChangMengPicActivity.this);
                            finish();
                        }

                        @Override
                        public void onError(Call call, String error) {
                            super.onError(call, error);
                            ToastUtil.showLongToast(ChangMengPicActivity.this, error);
                        }
                    });
        }
    }

    private void getData(String uniqueMark) {
        LoginEntity loginEntity = new LoginEntity();
        LoadingUtils.init(this).startLoadingDialog();
        // Posts a newly constructed LoginEntity as JSON, with uniqueMark and the application's
        // current longitude and latitude in the query string.
        String url = MessageFormat.format("http://server.example/approval/autoFinancingPreApplySubmit?uniqueMark={0}&longitude={1}&latitude={2}", uniqueMark, String.valueOf(MyApplication.getInstance().getLongitude()), String.valueOf(MyApplication.getInstance().getLatitude()));
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent(loginEntity)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        // On success a short toast is shown and the screen closes; failures and
                        // errors show their text.
                        super.onSuccess(call, result);
                        ToastUtil.showShortToast(ChangMengPicActivity.this, R.string.new_line_input_success);
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(ChangMengPicActivity.this, e.toString());
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        ToastUtil.showShortToast(ChangMengPicActivity.this, error);
                    }
                });
    }

    private void takePhoto(int imgType) {
        // The slot must be stored before the sheet opens, since the picked file only reaches
        // onActivityResult with no slot attached.
        this.imgType = imgType;
        chooseImg();
    }

    private void chooseImg() {
        String[] items = {"拍照", "从相册选择",};
        // Action sheet anchored on the root view; position 0 opens the camera, 1 the album, and
        // any other position only closes it.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, items, view);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        takePhotoByCamera();
                        break;
                    case 1:
                        takeAlbum();
                        break;
                    default:
                        break;
                }
                // The sheet is dismissed after every item tap, whichever branch ran.
                dialog.dismiss();
            }
        });
    }

    private void takePhotoByCamera() {
        TakePhotoHelper.byCameraWithActivity(ChangMengPicActivity.this);
    }

    private void takeAlbum() {
        TakePhotoHelper.byGallyWithActivity(ChangMengPicActivity.this);
    }

    private void showTypeImage(int type, String filePath) {
        // Only slot CM_2 previews the picked file right away; for slots 1 and 3 the view keeps its
        // current image while the file stays queued.
        if (type == CM_2) {
            setImg(ivCm2, filePath);
        }
    }

    private void postImg(ImgInfoEntity imgInfo) {
        LoadingUtils.init(this).startLoadingDialog();
        // Multipart upload of one file with type "letterOfCredit"; the callback chains the next
        // upload, so only one request is in flight at a time.
        new OkHttpRequest.Builder()
                .url("http://server.example/files")
                .addRequestParams("type", "letterOfCredit")
                .files(imgInfo.getFile())
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        try {
                            // The response's "url" is stored under the file's slot before the head
                            // is removed. With a queue of slots 2 then 1, slot 2 uploads and map
                            // "2" gets its URL, then slot 1 uploads and map "1" gets its URL, and
                            // then the empty queue calls postInfo.
                            String imgUrl = new JSONObject(result).get("url").toString();
                            imgMap.put(imgInfo.getType(), imgUrl);
                            // The head is removed only on success, so after any error the same
                            // file is still first and the next submit tap uploads it again.
                            imgList.remove(0);
                            if (imgList.size() > 0) {
                                postImg(imgList.get(0));
                            } else {
                                postInfo(imgMap);
                            }
                        } catch (JSONException e) {
                            // A response without a readable "url" stops the loading dialog and
                            // keeps the queue unchanged.
                            LoadingUtils.init(ChangMengPicActivity.this).stopLoadingDialog();
                            ToastUtil.showShortToast(ChangMengPicActivity.this, e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        ToastUtil.showShortToast(ChangMengPicActivity.this, error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // On a transport failure only the loading dialog is stopped; imgList is
                        // left as it was.
                        LoadingUtils.init(ChangMengPicActivity.this).stopLoadingDialog();
                    }
                });
    }

    private void setImg(ImageView imageView, String imgUrl) {
        // Used for local file paths as well as URLs, with the add-image placeholder while loading.
        Glide.with(this)
                .load(imgUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                .into(imageView);
    }

}
