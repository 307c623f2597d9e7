/*
 * Lets a user view, replace and submit up to ten attachment images for one application, identified
 * by userId. On start it fetches the stored image URLs into imgListNet and imgMap and shows them.
 * Tapping an image stores its slot constant in imgType and opens a camera-or-album sheet;
 * onActivityResult then queues the picked file in imgList under that slot. Confirm uploads the
 * queued files one at a time through postImg, writing each returned URL into imgListNet and
 * imgMap, and then postInfo posts the whole entity. When fromWhere is "ICBCSendBackActivity", a
 * successful post goes on to getData to submit the application.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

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
import com.cysato.taimengbao.entity.icbc.ICBCCreditPictureEntity;
import com.cysato.taimengbao.entity.newonline.ImgInfoEntity;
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

public class ICBCpicActivity extends BaseActivity {
    /**
     * Slot constants. Each is turned into a string key with String.valueOf for imgMap and for
     * ImgInfoEntity.getType, so the ten values must stay distinct. The slot-to-view mapping is
     * fixed separately in onViewClicked, showImg and showTypeImage, and all three must agree.
     */
    private final int ZHU_QZ=1, ZHU_ZW=2, ZHU_SC=3, ZHU_ID_ZHENG=9,ZHU_ID_FAN=10;//主合同借款人签字，指纹，手持授信函，证件照正反
    private final int PEI_ID_ZHENG=4, PEI_ID_FAN=5, PEI_QZ=6, PEI_ZW=7, PEI_SC=8;//配合同借款人证件照，签字，指纹，手持授信函
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btn_ICBC_confirm)
    Button btnICBCConfirm;
    @BindView(R.id.ivBack_icbc_zxmq)
    ImageView ivBackIcbcZxmq;
    @BindView(R.id.ivICBC1)
    ImageView ivICBC1;
    @BindView(R.id.ivICBC2)
    ImageView ivICBC2;
    @BindView(R.id.ivICBC3)
    ImageView ivICBC3;
    @BindView(R.id.ivICBC7)
    ImageView ivICBC7;
    @BindView(R.id.ivICBC8)
    ImageView ivICBC8;
    @BindView(R.id.ivICBC4)
    ImageView ivICBC4;
    @BindView(R.id.ivICBC5)
    ImageView ivICBC5;
    @BindView(R.id.ivICBC6)
    ImageView ivICBC6;
    @BindView(R.id.ll_icbc_mq)
    LinearLayout llIcbcMq;
    @BindView(R.id.ivICBC9)
    ImageView ivICBC9;
    @BindView(R.id.ivICBC10)
    ImageView ivICBC10;
    @BindView(R.id.ll_id_pictrue)
    LinearLayout llIdPictrue;

    /**
     * Server copy of the attachments. getImg fills it, postImg and postInfo overwrite its fields,
     * and postInfo posts it back as JSON. It stays null until getImg succeeds, and confirm does
     * nothing until then.
     */
    private ICBCCreditPictureEntity imgListNet;
    /**
     * Sent as the uniqueMark parameter on the fetch, save and submit requests.
     */
    private String userId;//进件id
    private String signImage;//主借款人签字
    private String fingerprintImage;//主借款人指纹
    private String handHoldLetterOfCredit;//主借款人手持授信函
    private String mateFrontImg;//配借款人正身
    private String mateBehindImg;//配借款人反身
    private String mateSignImage;//配借款人签字
    private String mateFingerprintImage;//配借款人指纹
    private String mateHandHoldLetterOfCredit;//配借款人手持授信函

    private String frontImg;//主借款人正身
    private String behindImg;//主借款人反身

    /**
     * Local files waiting for upload. onActivityResult keeps at most one entry per slot, and
     * postImg consumes the list from its head.
     */
    private ArrayList<ImgInfoEntity> imgList;
    /**
     * Slot chosen by the most recent tap. It is read only when the picker result returns, so only
     * one pick can be in progress at a time.
     */
    private int imgType;//图片类型
    /**
     * Maps each slot key to a remote URL. showImg seeds it with the server's non-empty fields, and
     * postImg overwrites entries as uploads finish.
     */
    private HashMap<String,String> imgMap;
    private File takePhotofile;
    private Uri mUri;
    /**
     * Root view kept so chooseImg can hand it to ActionSheetDialog.
     */
    private View view;
    private String type;
    /**
     * Selects whether the ID picture row is shown and what happens after a successful save.
     */
    private String fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.activity_icbcpic,null);
        setContentView(view);
        ButterKnife.bind(this);
        // initData must run before initView, because initView reads the fromWhere value that
        // initData sets.
        initData();
        initView();
    }

    /**
     * The llIdPictrue row, which holds ivICBC9 and ivICBC10, is visible only on the send-back
     * entry. On any other entry, including a null fromWhere, it is hidden.
     */
    private void initView() {

        //判断是否是 从补件页面进来的
        if(!TextUtils.isEmpty(fromWhere) && fromWhere.equals("ICBCSendBackActivity")) {
            llIdPictrue.setVisibility(View.VISIBLE);
        }else {
            llIdPictrue.setVisibility(View.GONE);
        }
    }

    private void initData() {
        imgMap = new HashMap<>();
        userId = getIntent().getStringExtra( "userId");
        type = getIntent().getStringExtra("type");
        fromWhere = getIntent().getStringExtra("fromWhere");
        imgList = new ArrayList<>();
        // The fetch is asynchronous, so the image views can be tapped before imgListNet and imgMap
        // are filled.
        getImg(userId);//获取图片
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album result leaves imgList and the views unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        boolean isExist = false;
        String image;
        if (requestCode == PictureConfig.REQUEST_CAMERA){
            // 调用相机拿到图片回调
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item's compressed path is used. String concatenation turns a
            // null path into the text "null".
            image = "" + localMedia.get(0).getCompressPath();
            showTypeImage(imgType, image);

            // Replaces the file of an existing entry for this slot instead of adding a second one.
            // For example, picking twice for ZHU_ZW leaves one entry of type "2" holding the newer
            // file.
            for (ImgInfoEntity imgInfoEntity : imgList) {
                if (imgInfoEntity.getType().equals(String.valueOf(imgType))) {
                    imgInfoEntity.setFile(new File(image));
                    isExist = true;
                }
            }
            if (!isExist) {
                ImgInfoEntity imgInfoEntity = new ImgInfoEntity();
                imgInfoEntity.setType(String.valueOf(imgType));
                imgInfoEntity.setFile(new File(image));
                imgList.add(imgInfoEntity);
            }
        }else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The album result takes the same path as the camera result: it shows the image, then
            // replaces or adds the queue entry for imgType.
            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
            image = "" + picList.get(0).getCompressPath();
            showTypeImage(imgType, image);

            for (ImgInfoEntity imgInfoEntity : imgList) {
                if (imgInfoEntity.getType().equals(String.valueOf(imgType))) {
                    imgInfoEntity.setFile(new File(image));
                    isExist = true;
                }
            }
            if (!isExist) {
                ImgInfoEntity imgInfoEntity = new ImgInfoEntity();
                imgInfoEntity.setType(String.valueOf(imgType));
                imgInfoEntity.setFile(new File(image));
                imgList.add(imgInfoEntity);
            }
        }
    }

    @OnClick( { R.id.ivBack_icbc_zxmq, R.id.btn_ICBC_confirm,
            R.id.ivICBC1, R.id.ivICBC2, R.id.ivICBC3, R.id.ivICBC4, R.id.ivICBC5, R.id.ivICBC6,
            R.id.ivICBC7, R.id.ivICBC8, R.id.ivICBC9, R.id.ivICBC10
    })
    public void onViewClicked(View view) {
        // View ids do not follow the constants' numeric order. For example, ivICBC4 maps to PEI_QZ
        // (6) and ivICBC7 maps to PEI_ID_ZHENG (4).
        switch (view.getId()) {
            case R.id.ivICBC1: //主签字
                takePhoto(ZHU_QZ);
                break;
            case R.id.ivICBC2: // 指纹 拍照
                takePhoto(ZHU_ZW);
                break;
            case R.id.ivICBC3: // 手持授信函 拍照
                takePhoto(ZHU_SC);
                break;
            case R.id.ivICBC4: // 配签字 拍照
                takePhoto(PEI_QZ);
                break;
            case R.id.ivICBC5: // 配指纹 拍照
                takePhoto(PEI_ZW);
                break;
            case R.id.ivICBC6: //配手持授信函 拍照
                takePhoto(PEI_SC);
                break;
            case R.id.ivICBC7: // 配正身 拍照
                takePhoto(PEI_ID_ZHENG);
                break;
            case R.id.ivICBC8: // 配反身 拍照
                takePhoto(PEI_ID_FAN);
                break;
            case R.id.ivICBC9:
                takePhoto(ZHU_ID_ZHENG);
                break;
            case R.id.ivICBC10:
                takePhoto(ZHU_ID_FAN);
                break;
            case R.id.ivBack_icbc_zxmq:
                this.finish();
                break;
            case R.id.btn_ICBC_confirm:
                // Confirm is ignored until getImg has parsed imgListNet, because both upload and
                // save write into it.
                if (imgListNet == null) {
                    break;
                }
                // Only the first pending file is passed here. Each postImg success starts the next
                // upload, and postInfo runs once the queue is empty.
                if (imgList.size() > 0) {
                    postImg(imgList.get(0)); //上传图片并提交身份信息
                } else {
                    LogUtils.i("imgMap.size()= "+imgMap.size());

                    //没有新选的图片时，直接提交已有的图片地址
                    if ( imgMap.size() == 0 ) {//如果已有的图片为空的话
                        ToastUtil.showShortToast(this, "请先上传附件");
                    } else {
                        postInfo(imgMap); //直接提交身份信息
                    }
                }
                break;
        }
    }

    /**判断图片资料是否不齐全*/
    private boolean fileNotComprehensive() {
        int size = imgMap.size();
        if (imgMap.isEmpty()) { //全都是空的
            return true;
        }
        if ( size == 0) {
            return true;
        }
        if(!TextUtils.isEmpty(fromWhere) && fromWhere.equals("ICBCSendBackActivity")) {
            //是补件页面进来的，有身份证正反面的
            if(size != 3 && size != 8) {
                return false;
            }

        }else {
            if(size <3 ) {
                //不足3张图片
                return true;
            }
        }

        return false;
    }

    /**
     * 获取图片资料
     */
    private void getImg(String userId) {

        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest
                .Builder()
                .url("https://api.example/approval/getApprovalAttachment")
                .addRequestParams("uniqueMark",userId)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("result = " + result);
                        // Parses the whole response into a new entity, replacing any earlier one.
                        imgListNet = new Gson().fromJson(result,ICBCCreditPictureEntity.class);
                        showImg(imgListNet);
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showShortToast(ICBCpicActivity.this,msg);
                        // After an error the screen closes 1000 ms later, once the toast has been
                        // shown. This way it never stays open without imgListNet.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    }
                });
    }

    /**显示图片*/
    private void showImg(ICBCCreditPictureEntity info){
        // Copies every URL field, adds the non-empty ones to imgMap, and then loads every field
        // into its view.
        signImage = info.getSignImage();
        LogUtils.i("img", "signImage = " + signImage);
        fingerprintImage = info.getFingerprintImage();
        handHoldLetterOfCredit = info.getHandHoldLetterOfCredit();//手持授信函
        mateFrontImg = info.getMateFrontImg();
        mateBehindImg = info.getMateBehindImg();
        mateSignImage = info.getMateSignImage();
        mateFingerprintImage = info.getMateFingerprintImage();
        mateHandHoldLetterOfCredit = info.getMateHandHoldLetterOfCredit();

        frontImg = info.getFrontImg();
        behindImg = info.getBehindImg();

        //借款人的资料
        if(!TextUtils.isEmpty(signImage) ){
            imgMap.put(String.valueOf(ZHU_QZ),signImage);
        }

        if(!TextUtils.isEmpty(fingerprintImage) ){
            imgMap.put(String.valueOf(ZHU_ZW),fingerprintImage);
        }

        if(!TextUtils.isEmpty(handHoldLetterOfCredit) ){
            imgMap.put(String.valueOf(ZHU_SC),handHoldLetterOfCredit);
        }

        //配借款人的资料
        if(!TextUtils.isEmpty(mateFrontImg) ){
            imgMap.put(String.valueOf(PEI_ID_ZHENG),mateFrontImg);
        }

        if(!TextUtils.isEmpty(mateBehindImg) ){
            imgMap.put(String.valueOf(PEI_ID_FAN),mateBehindImg);
        }

        if(!TextUtils.isEmpty(mateSignImage) ){
            imgMap.put(String.valueOf(PEI_QZ),mateSignImage);
        }

        if(!TextUtils.isEmpty(mateFingerprintImage) ){
            imgMap.put(String.valueOf(PEI_ZW),mateFingerprintImage);
        }

        if(!TextUtils.isEmpty(mateHandHoldLetterOfCredit) ){
            imgMap.put(String.valueOf(PEI_SC),mateHandHoldLetterOfCredit);
        }

        //主借款人
        if(!TextUtils.isEmpty(frontImg) ){
            imgMap.put(String.valueOf(ZHU_ID_ZHENG),frontImg);
        }
        if(!TextUtils.isEmpty(behindImg) ){
            imgMap.put(String.valueOf(ZHU_ID_FAN),behindImg);
        }

        LogUtils.i("imgMap.size() = "+imgMap.size());

        // Placement matches showTypeImage: ivICBC4–6 show the PEI_QZ, PEI_ZW and PEI_SC images,
        // and ivICBC7–8 show PEI_ID_ZHENG and PEI_ID_FAN. ic_addimg is shown while an image loads.
        Glide.with(this).load(signImage).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivICBC1);
        Glide.with(this).load(fingerprintImage).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivICBC2);
        Glide.with(this).load(handHoldLetterOfCredit).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivICBC3);
        Glide.with(this).load(mateFrontImg).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivICBC7);
        Glide.with(this).load(mateBehindImg).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivICBC8);
        Glide.with(this).load(mateSignImage).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivICBC4);
        Glide.with(this).load(mateFingerprintImage).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivICBC5);
        Glide.with(this).load(mateHandHoldLetterOfCredit).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivICBC6);

        Glide.with(this).load(frontImg).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivICBC9);
        Glide.with(this).load(behindImg).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivICBC10);
    }

    /**
     * 提交图片资料
     * */
    private void postInfo(HashMap<String, String> imgMap) {
        // Reads each slot's URL from the map. Only non-empty values overwrite imgListNet, so an
        // entity field with no map entry keeps its current value.
        String imageUrl1 = imgMap.get(String.valueOf(ZHU_QZ));
        String imageUrl2 = imgMap.get(String.valueOf(ZHU_ZW));
        String imageUrl3 = imgMap.get(String.valueOf(ZHU_SC));
        String imageUrl4 = imgMap.get(String.valueOf(PEI_ID_ZHENG));
        String imageUrl5 = imgMap.get(String.valueOf(PEI_ID_FAN));
        String imageUrl6 = imgMap.get(String.valueOf(PEI_QZ));
        String imageUrl7 = imgMap.get(String.valueOf(PEI_ZW));
        String imageUrl8 = imgMap.get(String.valueOf(PEI_SC));


        String imageUrl9 = imgMap.get(String.valueOf(ZHU_ID_ZHENG));
        String imageUrl10 = imgMap.get(String.valueOf(ZHU_ID_FAN));

        if (!TextUtils.isEmpty(imageUrl1)) {
            imgListNet.setSignImage(imageUrl1);//主借款人签字
        }
        if (!TextUtils.isEmpty(imageUrl2)) {
            imgListNet.setFingerprintImage(imageUrl2);//主借款人指纹
        }
        if (!TextUtils.isEmpty(imageUrl3)) {
            imgListNet.setHandHoldLetterOfCredit(imageUrl3);//主借款人手持授信函
        }
        if (!TextUtils.isEmpty(imageUrl4)) {
            imgListNet.setMateFrontImg(imageUrl4);//配借款人正身
        }
        if (!TextUtils.isEmpty(imageUrl5)) {
            imgListNet.setMateBehindImg(imageUrl5);//配借款人反身
        }
        if (!TextUtils.isEmpty(imageUrl6)) {
            imgListNet.setMateSignImage(imageUrl6);//配借款人签字
        }
        if (!TextUtils.isEmpty(imageUrl7)) {
            imgListNet.setMateFingerprintImage(imageUrl7);//配借款人指纹
        }
        if (!TextUtils.isEmpty(imageUrl8)) {
            imgListNet.setMateHandHoldLetterOfCredit(imageUrl8);//配借款人手持授信函
        }
        //主借款人身份证正反面
        if (!TextUtils.isEmpty(imageUrl9)) {
            imgListNet.setFrontImg(imageUrl9);
        }
        if (!TextUtils.isEmpty(imageUrl10)) {
            imgListNet.setBehindImg(imageUrl10);
        }
        if (imgListNet != null){
            // MessageFormat puts userId in place of {0} in the query string.
            String addICBCPic = MessageFormat.format("https://api.example/approval/addApprovalAttachment?uniqueMark={0}", userId);
            new OkHttpRequest
                    .Builder()
                    .url(addICBCPic)
                    .jsonContent(imgListNet)
                    .post(new BaseNetCallBack(this) {
                        @Override
                        public void onSuccess(Call call, String result) {
                            super.onSuccess(call, result);
                            LogUtils.i("result = "+result);
                            ToastUtil.showLongToast(ICBCpicActivity.this, "提交成功！");
                            // On the send-back entry a successful save goes straight to getData,
                            // which submits the application. On any other entry the screen just
                            // closes.
                            if(!TextUtils.isEmpty(fromWhere) && fromWhere.equals("ICBCSendBackActivity")) {
                                //复传不需要点击申请了，直接提交就调接口了
                                getData(userId);
                            }else {
                                finish();
                            }
                        }

                        @Override
                        public void onError(Call call, String msg) {
                            super.onError(call, msg);
                            ToastUtil.showLongToast(ICBCpicActivity.this,msg);
                        }
                    });
        }
    }

    /**
     * 提交申请--通过自动出账申请提交接口
     * */
    private void getData(String uniqueMark) {
        // An empty LoginEntity is posted as the JSON body. The request data travels in the query
        // string.
        LoginEntity login = new LoginEntity();
        LoadingUtils.init(this).startLoadingDialog();
        // The coordinates come from MyApplication and are converted to strings first, so
        // MessageFormat inserts them as they are instead of applying number formatting.
        String url = MessageFormat.format("https://api.example/approval/autoFinancingPreApplySubmit?uniqueMark={0}&longitude={1}&latitude={2}", uniqueMark,
                String.valueOf(MyApplication.getInstance().getLongitude()),String.valueOf(MyApplication.getInstance().getLatitude()));
        new OkHttpRequest
                .Builder()
                .url(url)
                .jsonContent(login)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        ToastUtil.showShortToast(ICBCpicActivity.this, R.string.new_line_input_success);
                        // The screen closes only after a successful submit. Failure and error just
                        // show a toast and leave the screen open.
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(ICBCpicActivity.this, e.toString());
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showShortToast(ICBCpicActivity.this, msg);
                    }
                });
    }

    private void takePhoto(int imgType) {
        // The slot is stored before the picker opens, because onActivityResult receives only the
        // request code and must read the slot from this field.
        this.imgType = imgType;
        chooseImg();
    }

    /**
     * 选择要拍照还是相册
     */
    private void chooseImg() {
        // The item positions matter: the listener maps 0 to the camera and 1 to the album.
        String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, view);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0 :
                        takePhotoByCamera();
                        break;
                    case 1:
                        takeAlbum();
                        break;
                }
                // The sheet closes after either choice, before the picker result comes back.
                dialog.dismiss();
            }
        });
    }

    /**
     * 相机拍照
     */
    private void takePhotoByCamera() {
        // onActivityResult acts only on the PictureConfig.REQUEST_CAMERA and CHOOSE_REQUEST codes.
        // It ignores any other result.
        TakePhotoHelper.byCameraWithActivity(this);
    }

    /**
     * 从相册中选择
     */
    private void takeAlbum() {
        TakePhotoHelper.byGallyWithActivity(this);
    }

    /**
     * 压缩图片后显示
     * */
    private void showTypeImage(int imgType, String path) {
        // Shows a freshly picked local image in the view for its slot, using the same mapping as
        // onViewClicked. An unknown slot shows nothing.
        switch (imgType) {
            case ZHU_QZ:
                setImg(ivICBC1,path);
                break;
            case ZHU_ZW:
                setImg(ivICBC2,path);
                break;
            case ZHU_SC:
                setImg(ivICBC3,path);
                break;
            case PEI_ID_ZHENG:
                setImg(ivICBC7,path);
                break;
            case PEI_ID_FAN:
                setImg(ivICBC8,path);
                break;
            case PEI_QZ:
                setImg(ivICBC4,path);
                break;
            case PEI_ZW:
                setImg(ivICBC5,path);
                break;
            case PEI_SC:
                setImg(ivICBC6,path);
                break;
            case ZHU_ID_ZHENG:
                setImg(ivICBC9,path);
                break;
            case ZHU_ID_FAN:
                setImg(ivICBC10,path);
                break;
        }
    }

    /**
     * Uploads one queued file as a multipart request with type "letterOfCredit". Uploads are
     * chained, so only one request is in flight at a time and imgList.get(0) is always the entry
     * being uploaded.
     */
    private void postImg(final ImgInfoEntity imgInfoEntity) {
        LoadingUtils.init(ICBCpicActivity.this).startLoadingDialog();
        new OkHttpRequest
                .Builder()
                .url("https://api.example/files")
                .addRequestParams("type", "letterOfCredit")
                .files(imgInfoEntity.getFile())
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // If the response has no "url" key, get throws JSONException. The
                            // catch then stops the loading dialog and leaves this file at the head
                            // of the queue.
                            String path = jsonObject.get("url").toString();
                            if (imgInfoEntity.getType().equals(String.valueOf(ZHU_QZ))){
                                imgListNet.setSignImage(path);
                                imgMap.put(String.valueOf(ZHU_QZ),path);
                                LogUtils.i("11111");
                            }else if(imgInfoEntity.getType().equals(String.valueOf(ZHU_ZW))){
                                imgListNet.setFingerprintImage(path);
                                imgMap.put(String.valueOf(ZHU_ZW),path);
                                LogUtils.i("22222");
                            }else if(imgInfoEntity.getType().equals(String.valueOf(ZHU_SC))){
                                imgListNet.setHandHoldLetterOfCredit(path);
                                imgMap.put(String.valueOf(ZHU_SC),path);
                                LogUtils.i("33333");
                            }else if(imgInfoEntity.getType().equals(String.valueOf(PEI_ID_ZHENG))){
                                imgListNet.setMateFrontImg(path);
                                imgMap.put(String.valueOf(PEI_ID_ZHENG),path);
                                LogUtils.i("444444");
                            }else if(imgInfoEntity.getType().equals(String.valueOf(PEI_ID_FAN))){
                                imgListNet.setMateBehindImg(path);
                                imgMap.put(String.valueOf(PEI_ID_FAN),path);
                                LogUtils.i("55555");
                            }else if(imgInfoEntity.getType().equals(String.valueOf(PEI_QZ))){
                                imgListNet.setMateSignImage(path);
                                imgMap.put(String.valueOf(PEI_QZ), path);
                                LogUtils.i("66666");
                            }else if(imgInfoEntity.getType().equals(String.valueOf(PEI_ZW))){
                                imgListNet.setMateFingerprintImage(path);
                                imgMap.put(String.valueOf(PEI_ZW), path);
                                LogUtils.i("777777");
                            }else if(imgInfoEntity.getType().equals(String.valueOf(ZHU_ID_ZHENG))){
                                imgListNet.setFrontImg(path);
                                imgMap.put(String.valueOf(ZHU_ID_ZHENG), path);
                                LogUtils.i("9999");
                            }else if(imgInfoEntity.getType().equals(String.valueOf(ZHU_ID_FAN))){
                                imgListNet.setBehindImg(path);
                                imgMap.put(String.valueOf(ZHU_ID_FAN), path);
                                LogUtils.i("11110000101101010");
                            }
                            else{
                                LogUtils.i("88888");
                                imgListNet.setMateHandHoldLetterOfCredit(path);
                                imgMap.put(String.valueOf(PEI_SC), path);
                            }
                            // The head is removed only after its URL is stored. If an upload
                            // fails, that file stays queued and the next confirm resumes from it,
                            // while files that were already uploaded keep their URLs in imgMap.
                            imgList.remove(0);
                            // 依次上传剩余图片，全部上传后提交资料
                            if (imgList.size() > 0) {
                                postImg(imgList.get(0));
                            } else {
                                postInfo(imgMap);
                            }
                        } catch (JSONException e) {
                            LoadingUtils.init(ICBCpicActivity.this).stopLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showShortToast(ICBCpicActivity.this,msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // A failed request stops the loading dialog. imgList is left as it is, so
                        // nothing is lost.
                        super.onFailure(call, e);
                        LoadingUtils.init(ICBCpicActivity.this).stopLoadingDialog();
                    }
                });

    }

    /**
     * 显示上传后的图片
     * */
    private void setImg(ImageView ivAddImg, String path) {
        // The local path is loaded through Glide, with ic_addimg shown while the image loads.
        Glide.with(this).load(path).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivAddImg);
    }
}
