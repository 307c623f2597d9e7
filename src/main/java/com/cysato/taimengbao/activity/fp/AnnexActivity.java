/*
 * Lets the user pick, upload and return a merchant's attachment photos in seven groups: in-store
 * (up to three), financial publicity (up to three), door head, business place (up to three),
 * business license, and ID card front and back. The launch extras "type", "badmid" and "annexList"
 * choose the mode. Anything other than "add" fetches stored attachments through AnnexModelImpl,
 * which come back in getAnnexListSuccess and are drawn by showImg. Tapping a slot records its code
 * in imgType and opens a camera or album sheet, and onActivityResult queues the picked file in
 * imgList and previews it. The upload button sends queued files one at a time through postImg,
 * collecting returned URLs in imgMap by slot code. postInfo then checks the required groups,
 * builds the ListBean list and hands it back with setResult.
 */
package com.cysato.taimengbao.activity.fp;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.hjq.toast.ToastUtils;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.fp.AddChannelRemarkRequestBean;
import com.cysato.taimengbao.entity.fp.AnnexResponseBean;
import com.cysato.taimengbao.entity.newonline.ImgInfoEntity;
import com.cysato.taimengbao.model.fp.AnnexContract;
import com.cysato.taimengbao.model.fp.AnnexModelImpl;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传附件
 * 店内照
 * 金融宣传照
 * 门头照
 * 经营场所照
 * 营业执照
 * 身份证(正面)
 * 身份证(反面)
 */

public class AnnexActivity extends BaseAppActivity implements AnnexContract.AnnexCallBack {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.iv_in_store_photo1)
    ImageView ivInStorePhoto1;
    @BindView(R.id.iv_in_store_photo2)
    ImageView ivInStorePhoto2;
    @BindView(R.id.iv_in_store_photo3)
    ImageView ivInStorePhoto3;
    @BindView(R.id.iv_financial_publicity_photo1)
    ImageView ivFinancialPublicityPhoto1;
    @BindView(R.id.iv_financial_publicity_photo2)
    ImageView ivFinancialPublicityPhoto2;
    @BindView(R.id.iv_financial_publicity_photo3)
    ImageView ivFinancialPublicityPhoto3;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.iv_door_head)
    ImageView ivDoorHead;
    @BindView(R.id.iv_business_place1)
    ImageView ivBusinessPlace1;
    @BindView(R.id.iv_business_place2)
    ImageView ivBusinessPlace2;
    @BindView(R.id.iv_business_place3)
    ImageView ivBusinessPlace3;
    @BindView(R.id.iv_business_license)
    ImageView ivBusinessLicense;
    @BindView(R.id.iv_idcard_front)
    ImageView ivIdcardFront;
    @BindView(R.id.iv_idcard_back)
    ImageView ivIdcardBack;
    /**
     * Hint text that initView makes visible only when the launch type is "7004000".
     */
    @BindView(R.id.tv_refuse_hint)
    TextView tvRefuseHint;

    /**
     * Slot code of the most recent photo tap; onActivityResult reads it to decide which slot the
     * returned file belongs to, so each pick result is filed under whichever slot was tapped last.
     */
    private int imgType;
    /**
     * Upload queue of picked files not yet sent; postImg always uploads element 0 and removes it
     * only after a successful response, so the queue drains front to back.
     */
    private ArrayList<ImgInfoEntity> imgList;
    /**
     * Maps a slot code as text (for example "10" or "2") to its remote URL; showImg fills it from
     * server data and postImg from each upload, so a new upload overwrites the server URL for the
     * same key, and postInfo reads the final state.
     */
    private HashMap<String, String> imgMap;

    /**
     * Slot codes: the multi-photo groups use one tens digit per group (10–12 in-store, 20–22
     * finance, 30–32 business place), while single photos use 2, 4, 5 and 6; String.valueOf(code)
     * is the key in imgMap and the type stored in ImgInfoEntity.
     */
    private final int IMG_IN_STORE1 = 10;//店内照
    private final int IMG_IN_STORE2 = 11;//店内照
    private final int IMG_IN_STORE3 = 12;//店内照
    private final int IMG_FINANCE1 = 20; //金融宣传照
    private final int IMG_FINANCE2 = 21; //金融宣传照
    private final int IMG_FINANCE3 = 22; //金融宣传照
    private final int IMG_DOOR_HEAD = 2; //门头照
    private final int IMG_BUSINESS_PLACE1 = 30; //经营场所照
    private final int IMG_BUSINESS_PLACE2 = 31; //经营场所照
    private final int IMG_BUSINESS_PLACE3 = 32; //经营场所照
    private final int IMG_BUSINESS_LICENSE = 4; //营业执照
    private final int IMG_IDCARD_FRONT = 5;     //身份证正面
    private final int IMG_IDCARD_BACK = 6;      //身份证反面

    /**
     * Result list that postInfo appends one ListBean per attachment group to and returns to the
     * caller under the "annexList" extra.
     */
    private List<AddChannelRemarkRequestBean.ListBean> list = new ArrayList<>();

    /**
     * ID-card pieces: one bean whose URL list holds front then back, plus the BAZDID read from the
     * server by showImg.
     */
    private List<String> idcardUrls;
    private AddChannelRemarkRequestBean.ListBean idcardBean;
    private String idcardBazdid;

    /**
     * In-store pieces: picked entries, a holder list that postInfo keeps at one bean, the single
     * bean carrying all in-store URLs, its BAZDID from showImg and the URL list.
     */
    private List<ImgInfoEntity> inStoreImgs;
    private List<AddChannelRemarkRequestBean.ListBean> inStoreBeanList;
    AddChannelRemarkRequestBean.ListBean inStoreBean;
    private String inStoreBazdid;
    List<String> inStoreUrls;

    /**
     * Financial publicity pieces, laid out the same way as the in-store group.
     */
    private List<ImgInfoEntity> financeImgs;
    private List<AddChannelRemarkRequestBean.ListBean> financeBeanList;
    AddChannelRemarkRequestBean.ListBean financeBean;
    private String financeBazdid;
    List<String> financeUrls;

    /**
     * Business place pieces, laid out the same way as the in-store group.
     */
    private List<ImgInfoEntity> businessPlaceImgs;
    private List<AddChannelRemarkRequestBean.ListBean> businessPlaceBeanList;
    AddChannelRemarkRequestBean.ListBean businessPlaceBean;
    private String businessPlaceBazdid;
    List<String> businessPlaceUrls;

    /**
     * Launch extras from initBaseData; type selects the mode in initView, badmid is passed to the
     * attachment query, annexList is the list drawn by loadAnnex in "add" mode.
     */
    private String type;
    private String badmid;
    private List<AddChannelRemarkRequestBean.ListBean> annexList;
    /**
     * BAZDID values for the single-photo groups, captured by showImg and copied into the beans
     * postInfo builds; they stay null when nothing was fetched, as in "add" mode.
     */
    private String doorHeadBazdid;
    private String businessLicenseBazdid;

    /**
     * Model that performs the attachment query and reports back through the AnnexCallBack methods
     * of this activity.
     */
    private AnnexModelImpl annexModel;
    /**
     * URL copies per group; postInfo writes urlDoorHead and urlBusinessLicense from imgMap.
     */
    private String urlInStore;
    private String urlFinance;
    private String urlDoorHead;
    private String urlBusinessPlace;
    private String urlBusinessLicense;
    private String urlIdcardFront;
    private String urlIdcardBack;

    /**
     * Creates the per-group collections and beans up front so postInfo can append to them without
     * null checks; this runs before any lifecycle callback.
     */
    public AnnexActivity() {
        idcardUrls = new ArrayList<>();
        idcardBean = new AddChannelRemarkRequestBean.ListBean();

        inStoreImgs = new ArrayList<>();
        inStoreBeanList = new ArrayList<>();
        inStoreBean = new AddChannelRemarkRequestBean.ListBean();
        inStoreUrls = new ArrayList<>();

        financeImgs = new ArrayList<>();
        financeBeanList = new ArrayList<>();
        financeBean = new AddChannelRemarkRequestBean.ListBean();
        financeUrls = new ArrayList<>();

        businessPlaceImgs = new ArrayList<>();
        businessPlaceBeanList = new ArrayList<>();
        businessPlaceBean = new AddChannelRemarkRequestBean.ListBean();
        businessPlaceUrls = new ArrayList<>();
    }

    @Override
    protected void initModelImpl() {
        // Passes this activity as the callback so the model's result reaches getAnnexListSuccess;
        // initView relies on annexModel already being set here.
        annexModel = new AnnexModelImpl(this);
    }

    /**
     * Reads the launch extras; when an extra is absent its field stays null, and annexList is cast
     * from the Serializable extra without a type check.
     */
    @Override
    protected void initBaseData() {
        imgList = new ArrayList<>();
        imgMap = new HashMap<>();

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            badmid = getIntent().getStringExtra("badmid");
            annexList = (List<AddChannelRemarkRequestBean.ListBean>) intent.getSerializableExtra("annexList");
        }
    }

    @Override
    protected void initView() {
        // Every mode except "add" queries the server for the merchant's stored attachments; the
        // answer arrives later in getAnnexListSuccess.
        if (!"add".equals(type)) {
            annexModel.getAnnexList(this, badmid);
        }
        // "7004000" shows the refusal hint and leaves all slots tappable so photos can be
        // replaced; "add" redraws what the caller passed in; any other type, including a missing
        // one, turns the screen read-only.
        if ("7004000".equals(type)) {//审批拒绝，补充资料
            tvRefuseHint.setVisibility(View.VISIBLE);
        } else if ("add".equals(type)) {//添加渠道，补充资料
            loadAnnex();
            if (annexList != null) {
                Log.e("Luffy", "initView: annexList.size() == " + annexList.size());
            }
        } else {//审批中，查看资料
            setAnnexNoChanged();
        }
    }

    /**
     * 加载附件
     */
    private void loadAnnex() {
        // Expects annexList in a fixed order: 0 in-store, 1 finance, 2 door head, 3 business
        // place, 4 business license, 5 ID card. The five-group block runs only when the list has
        // exactly five entries and the ID-card block only when it has exactly six.
        if (annexList != null) {
            if (5 == annexList.size()) {
                List<String> inStoreAnnexUrls = annexList.get(0).getURL();
                List<String> financeAnnexUrls = annexList.get(1).getURL();
                List<String> doorHeadAnnexUrls = annexList.get(2).getURL();
                List<String> businessPlaceAnnexUrls = annexList.get(3).getURL();
                List<String> businessLicenseAnnexUrls = annexList.get(4).getURL();

                // The first URL of each multi-photo group is read without a size check; a second
                // or third URL fills the next slots, and URLs past the third are not shown.
                setImg(ivInStorePhoto1, inStoreAnnexUrls.get(0));
                if (inStoreAnnexUrls.size() == 2) {
                    setImg(ivInStorePhoto2, inStoreAnnexUrls.get(1));
                } else if (inStoreAnnexUrls.size() == 3) {
                    setImg(ivInStorePhoto2, inStoreAnnexUrls.get(1));
                    setImg(ivInStorePhoto3, inStoreAnnexUrls.get(2));
                }

                setImg(ivFinancialPublicityPhoto1, financeAnnexUrls.get(0));
                if (financeAnnexUrls.size() == 2) {
                    setImg(ivFinancialPublicityPhoto2, financeAnnexUrls.get(1));
                } else if (financeAnnexUrls.size() == 3) {
                    setImg(ivFinancialPublicityPhoto2, financeAnnexUrls.get(1));
                    setImg(ivFinancialPublicityPhoto3, financeAnnexUrls.get(2));
                }

                setImg(ivDoorHead, doorHeadAnnexUrls.get(0));

                setImg(ivBusinessPlace1, businessPlaceAnnexUrls.get(0));
                if (businessPlaceAnnexUrls.size() == 2) {
                    setImg(ivBusinessPlace2, businessPlaceAnnexUrls.get(1));
                } else if (businessPlaceAnnexUrls.size() == 3) {
                    setImg(ivBusinessPlace2, businessPlaceAnnexUrls.get(1));
                    setImg(ivBusinessPlace3, businessPlaceAnnexUrls.get(2));
                }

                setImg(ivBusinessLicense, businessLicenseAnnexUrls.get(0));
            }

            if (6 == annexList.size()) {
                List<String> idcardAnnexUrls = annexList.get(5).getURL();
                // The ID-card entry's URL list is read as front at index 0 and back at index 1.
                setImg(ivIdcardFront, idcardAnnexUrls.get(0));
                setImg(ivIdcardBack, idcardAnnexUrls.get(1));
            }
        }

    }

    /**
     * Read-only mode: the upload button is hidden with INVISIBLE, which keeps its layout space,
     * and the clickable flag is cleared on each of the thirteen photo slots.
     */
    private void setAnnexNoChanged() {
        tvUpload.setVisibility(View.INVISIBLE);
        ivInStorePhoto1.setClickable(false);
        ivInStorePhoto2.setClickable(false);
        ivInStorePhoto3.setClickable(false);
        ivFinancialPublicityPhoto1.setClickable(false);
        ivFinancialPublicityPhoto2.setClickable(false);
        ivFinancialPublicityPhoto3.setClickable(false);
        ivDoorHead.setClickable(false);
        ivBusinessPlace1.setClickable(false);
        ivBusinessPlace2.setClickable(false);
        ivBusinessPlace3.setClickable(false);
        ivBusinessLicense.setClickable(false);
        ivIdcardFront.setClickable(false);
        ivIdcardBack.setClickable(false);
    }

    @Override
    public void getAnnexListSuccess(List<AnnexResponseBean.DataBean> data) {
        // A null result is ignored and leaves the slots empty; anything else is drawn and recorded
        // by showImg.
        if (data != null) {
            showImg(data);//展示图片
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_annex;
    }

    /**
     * Every photo slot routes to takePhoto with its slot code; only the back arrow and the upload
     * text do something else.
     */
    @OnClick({R.id.tv_upload, R.id.ivBack, R.id.iv_in_store_photo1, R.id.iv_in_store_photo2,
            R.id.iv_in_store_photo3, R.id.iv_financial_publicity_photo1, R.id.iv_financial_publicity_photo2,
            R.id.iv_financial_publicity_photo3, R.id.iv_door_head, R.id.iv_business_place1, R.id.iv_business_license,
            R.id.iv_idcard_front, R.id.iv_idcard_back, R.id.iv_business_place2, R.id.iv_business_place3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.iv_in_store_photo1://店内照
                takePhoto(IMG_IN_STORE1);
                break;
            case R.id.iv_in_store_photo2://店内照
                takePhoto(IMG_IN_STORE2);
                break;
            case R.id.iv_in_store_photo3://店内照
                takePhoto(IMG_IN_STORE3);
                break;
            case R.id.iv_financial_publicity_photo1://金融宣传照
                takePhoto(IMG_FINANCE1);
                break;
            case R.id.iv_financial_publicity_photo2://金融宣传照
                takePhoto(IMG_FINANCE2);
                break;
            case R.id.iv_financial_publicity_photo3://金融宣传照
                takePhoto(IMG_FINANCE3);
                break;
            case R.id.iv_door_head://门头照
                takePhoto(IMG_DOOR_HEAD);
                break;
            case R.id.iv_business_place1://经营场所照
                takePhoto(IMG_BUSINESS_PLACE1);
                break;
            case R.id.iv_business_place2://经营场所照
                takePhoto(IMG_BUSINESS_PLACE2);
                break;
            case R.id.iv_business_place3://经营场所照
                takePhoto(IMG_BUSINESS_PLACE3);
                break;
            case R.id.iv_business_license://营业执照
                takePhoto(IMG_BUSINESS_LICENSE);
                break;
            case R.id.iv_idcard_front://身份证正面
                takePhoto(IMG_IDCARD_FRONT);
                break;
            case R.id.iv_idcard_back://身份证反面
                takePhoto(IMG_IDCARD_BACK);
                break;
            case R.id.tv_upload://上传附件
                // Upload starts only when files are queued; it sends the head of imgList and
                // postImg continues the chain.
                Log.i("Luffy", "onViewClicked: imgList.size() == " + imgList.size());
                Log.i("Luffy", "onViewClicked: imgList == " + imgList.toString());
                if (imgList.size() > 0) {
                    ImgInfoEntity imgInfo = imgList.get(0);
                    postImg(imgInfo);
                } else {
                    LogUtils.i("imgMap.size()= " + imgMap.size());
                    // With nothing queued, an empty imgMap means no attachment exists at all,
                    // while a filled one (for example from showImg in "7004000" mode) means
                    // nothing new was picked, hence the two different toasts.
                    if (imgMap.size() == 0) {
                        ToastUtil.showShortToast(this, "请先上传附件");
                    } else {
                        ToastUtil.showShortToast(this, "附件信息没有变动");
                    }
                }
                break;
        }
    }

    private void chooseImg() {
        // Position 0 of this sheet opens the camera and position 1 the album; the sheet is
        // dismissed after either choice.
        final String[] items = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.cancelText((getResources().getColor(R.color.colorPrimary)));

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://拍照
                        takePhotoByCamera();
                        break;
                    case 1://选择图片
                        takeAlbum();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhotoByCamera() {
        // Starts the camera picker; the result is handled in onActivityResult under
        // PictureConfig.REQUEST_CAMERA.
        TakePhotoHelper.byCameraWithActivity(this);
    }

    /**
     * 选择一张图片
     */
    private void takeAlbum() {
        // Starts the album picker; the result is handled in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        TakePhotoHelper.byGallyWithActivity(this);
    }

    /**
     * 选择图片
     *
     * @param i 图片类型
     */
    private void takePhoto(int i) {
        // The slot code must be stored before the sheet opens, because the picker result carries
        // no slot of its own.
        imgType = i;
        chooseImg();
    }

    /**
     * 根据类型显示图片
     *
     * @param type    图片类型
     * @param imgPath 图片路径
     */
    private void showTypeImage(int type, String imgPath) {
        // Draws the picked file in its slot; setting slot one or two of a group also reveals the
        // next slot, so each multi-photo group grows one slot at a time up to three.
        switch (type) {
            case IMG_IN_STORE1:
                Log.e("Luffy", "showTypeImage: inStoreImgs.size == " + inStoreImgs.size());
                setImg(ivInStorePhoto1, imgPath);
                ivInStorePhoto2.setVisibility(View.VISIBLE);
                break;
            case IMG_IN_STORE2:
                setImg(ivInStorePhoto2, imgPath);
                ivInStorePhoto3.setVisibility(View.VISIBLE);
                break;
            case IMG_IN_STORE3:
                setImg(ivInStorePhoto3, imgPath);
                break;
            case IMG_FINANCE1:
                setImg(ivFinancialPublicityPhoto1, imgPath);
                ivFinancialPublicityPhoto2.setVisibility(View.VISIBLE);
                break;
            case IMG_FINANCE2:
                setImg(ivFinancialPublicityPhoto2, imgPath);
                ivFinancialPublicityPhoto3.setVisibility(View.VISIBLE);
                break;
            case IMG_FINANCE3:
                setImg(ivFinancialPublicityPhoto3, imgPath);
                break;
            case IMG_DOOR_HEAD:
                setImg(ivDoorHead, imgPath);
                break;
            case IMG_BUSINESS_PLACE1:
                setImg(ivBusinessPlace1, imgPath);
                ivBusinessPlace2.setVisibility(View.VISIBLE);
                break;
            case IMG_BUSINESS_PLACE2:
                setImg(ivBusinessPlace2, imgPath);
                ivBusinessPlace3.setVisibility(View.VISIBLE);
                break;
            case IMG_BUSINESS_PLACE3:
                setImg(ivBusinessPlace3, imgPath);
                break;
            case IMG_BUSINESS_LICENSE:
                setImg(ivBusinessLicense, imgPath);
                break;
            case IMG_IDCARD_FRONT:
                setImg(ivIdcardFront, imgPath);
                break;
            case IMG_IDCARD_BACK:
                setImg(ivIdcardBack, imgPath);
                break;
        }
    }

    /**
     * 加载资源到控件
     */
    private void setImg(ImageView iv, String url) {
        // Loads a local path or a remote URL into the view with Glide, showing the add-image
        // placeholder while loading.
        Glide.with(this).load(url).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(iv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both camera and album results come back through here; the request code tells them apart.
        super.onActivityResult(requestCode, resultCode, intent);

        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case PictureConfig.REQUEST_CAMERA:
                //拍照
                List<LocalMedia> selectListCamera = PictureSelector.obtainMultipleResult(intent);
                LocalMedia media = null;
                if (selectListCamera != null && selectListCamera.size() > 0) {
                    media = selectListCamera.get(0);

                    // Concatenating with an empty string always yields a String; a null compressed
                    // path becomes the text "null".
                    String path = "" + media.getCompressPath();

                    // Single-photo slots (2, 4, 5, 6) replace the file of an already queued entry
                    // of the same type, so picking the door head twice before uploading still
                    // sends one file.
                    if (IMG_DOOR_HEAD == imgType || IMG_BUSINESS_LICENSE == imgType || IMG_IDCARD_FRONT == imgType || IMG_IDCARD_BACK == imgType) {
                        boolean isContains = false;
                        for (ImgInfoEntity imgInfo : imgList) {
                            if (imgInfo.getType().equals(String.valueOf(imgType))) {
                                imgInfo.setFile(new File(path));
                                isContains = true;
                            }
                        }
                        if (!isContains) {
                            ImgInfoEntity imgInfo = new ImgInfoEntity();
                            imgInfo.setType(String.valueOf(imgType));
                            imgInfo.setFile(new File(path));
                            imgList.add(imgInfo);
                        }
                    } else {
                        // Multi-photo slots append a new entry on every pick; picking slot 10
                        // twice queues two uploads both keyed "10", and the later upload's URL is
                        // the one left in imgMap.
                        ImgInfoEntity imgInfo = new ImgInfoEntity();
                        imgInfo.setType(String.valueOf(imgType));
                        imgInfo.setFile(new File(path));
                        imgList.add(imgInfo);

                        // The per-group side lists only collect entries; inStoreImgs is read for
                        // its size when slot 10 is drawn.
                        if (IMG_IN_STORE1 == imgType || IMG_IN_STORE2 == imgType || IMG_IN_STORE3 == imgType) {
                            inStoreImgs.add(imgInfo);
                        }

                        if (IMG_FINANCE1 == imgType || IMG_FINANCE2 == imgType || IMG_FINANCE3 == imgType) {
                            financeImgs.add(imgInfo);
                        }

                        if (IMG_BUSINESS_PLACE1 == imgType || IMG_BUSINESS_PLACE2 == imgType || IMG_BUSINESS_PLACE3 == imgType) {
                            financeImgs.add(imgInfo);
                        }

                    }

                    // Previews the local compressed file right away; nothing is uploaded until the
                    // upload button is tapped.
                    showTypeImage(imgType, path);
                }
                break;

            // Album result, handled like the camera result except that only in-store picks are
            // also added to a side list.
            case PictureConfig.CHOOSE_REQUEST:
                //相册选择
                List<LocalMedia> selectListPick = PictureSelector.obtainMultipleResult(intent);
                LocalMedia mediaGaly = null;
                if (selectListPick != null && selectListPick.size() > 0) {
                    mediaGaly = selectListPick.get(0);
                    String path = "" + mediaGaly.getCompressPath();

                    if (IMG_DOOR_HEAD == imgType || IMG_BUSINESS_LICENSE == imgType || IMG_IDCARD_FRONT == imgType || IMG_IDCARD_BACK == imgType) {
                        boolean isContains = false;
                        for (ImgInfoEntity imgInfo : imgList) {
                            if (imgInfo.getType().equals(String.valueOf(imgType))) {
                                imgInfo.setFile(new File(path));
                                isContains = true;
                            }
                        }
                        if (!isContains) {
                            ImgInfoEntity imgInfo = new ImgInfoEntity();
                            imgInfo.setType(String.valueOf(imgType));
                            imgInfo.setFile(new File(path));
                            imgList.add(imgInfo);
                        }
                    } else {
                        ImgInfoEntity imgInfo = new ImgInfoEntity();
                        imgInfo.setType(String.valueOf(imgType));
                        imgInfo.setFile(new File(path));
                        imgList.add(imgInfo);

                        if (IMG_IN_STORE1 == imgType || IMG_IN_STORE2 == imgType || IMG_IN_STORE3 == imgType) {
                            inStoreImgs.add(imgInfo);
                        }
                    }
                    showTypeImage(imgType, path);
                }
                break;
        }
    }

    /**
     * Uploads one queued file as a multipart request with form field "type" set to "other",
     * showing a loading dialog while the request runs. Uploads are strictly sequential: each
     * success stores the URL, pops the head and starts the next. Example: a queue of types [10, 2]
     * uploads 10 and stores imgMap["10"], then uploads 2 and stores imgMap["2"], and with the
     * queue empty calls postInfo.
     */
    private void postImg(final ImgInfoEntity imgInfo) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://upload.example/files")
                .addRequestParams("type", "other")
                .files(imgInfo.getFile())
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String data) {
                        super.onSuccess(call, data);
                        LoadingUtils.init(AnnexActivity.this).stopLoadingDialog();

                        try {
                            // The response body is parsed as JSON and its "url" field is read; if
                            // parsing or the lookup throws, the exception is caught, the entry
                            // stays at the head of the queue and the chain stops.
                            JSONObject object = new JSONObject(data);
                            String url = object.get("url").toString();
                            Log.e("Luffy", "onSuccess: url == " + url);

                            // Each known slot code is stored under its own key; an entry whose
                            // type matches none of these branches is still popped but leaves no
                            // URL behind.
                            if (imgInfo.getType().equals(String.valueOf(IMG_IN_STORE1))) {//10
                                imgMap.put(String.valueOf(IMG_IN_STORE1), url);//10
                                LogUtils.i("11111");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_IN_STORE2))) {//11
                                imgMap.put(String.valueOf(IMG_IN_STORE2), url);
                                LogUtils.i("11111");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_IN_STORE3))) {//12
                                imgMap.put(String.valueOf(IMG_IN_STORE3), url);
                                LogUtils.i("11111");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_FINANCE1))) {//20
                                imgMap.put(String.valueOf(IMG_FINANCE1), url);//20
                                LogUtils.i("22222");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_FINANCE2))) {//21
                                imgMap.put(String.valueOf(IMG_FINANCE2), url);
                                LogUtils.i("22222");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_FINANCE3))) {//22
                                imgMap.put(String.valueOf(IMG_FINANCE3), url);
                                LogUtils.i("22222");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_DOOR_HEAD))) {//2
                                imgMap.put(String.valueOf(IMG_DOOR_HEAD), url);
                                LogUtils.i("33333");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_BUSINESS_PLACE1))) {//30
                                imgMap.put(String.valueOf(IMG_BUSINESS_PLACE1), url);//30
                                LogUtils.i("444444");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_BUSINESS_PLACE2))) {//31
                                imgMap.put(String.valueOf(IMG_BUSINESS_PLACE2), url);
                                LogUtils.i("444444");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_BUSINESS_PLACE3))) {//32
                                imgMap.put(String.valueOf(IMG_BUSINESS_PLACE3), url);
                                LogUtils.i("444444");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_BUSINESS_LICENSE))) {//4
                                imgMap.put(String.valueOf(IMG_BUSINESS_LICENSE), url);//4
                                LogUtils.i("55555");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_IDCARD_FRONT))) {//5
                                imgMap.put(String.valueOf(IMG_IDCARD_FRONT), url);//5
                                LogUtils.i("66666");
                            } else if (imgInfo.getType().equals(String.valueOf(IMG_IDCARD_BACK))) {//6
                                imgMap.put(String.valueOf(IMG_IDCARD_BACK), url);//6
                                LogUtils.i("777777");
                            }

                            // Removing index 0 assumes the uploaded entry is still the head, which
                            // holds because only onActivityResult (appending at the end) and this
                            // callback change imgList.
                            imgList.remove(0);
                            if (imgList.size() > 0) {
                                ImgInfoEntity imgInfo = imgList.get(0);
                                postImg(imgInfo);
                            } else {
                                postInfo(imgMap);
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showShortToast(AnnexActivity.this, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        LoadingUtils.init(AnnexActivity.this).stopLoadingDialog();
                    }
                });
    }

    /**
     * Turns the URLs in map into the result list, checking the required groups in a fixed nesting:
     * in-store, finance, door head, business place, business license. The first missing group
     * shows its toast and nothing is returned. The ID card is optional only as a pair: both sides
     * add one bean; exactly one side shows a toast and stops; neither side skips it. Only when
     * every check passes is the list set as the result and the screen closed.
     */
    private void postInfo(HashMap<String, String> map) {
        //店内照
        String inStoreUrl1 = map.get(String.valueOf(IMG_IN_STORE1));
        String inStoreUrl2 = map.get(String.valueOf(IMG_IN_STORE2));
        String inStoreUrl3 = map.get(String.valueOf(IMG_IN_STORE3));

        //金融宣传照
        String financeUrl1 = map.get(String.valueOf(IMG_FINANCE1));
        String financeUrl2 = map.get(String.valueOf(IMG_FINANCE2));
        String financeUrl3 = map.get(String.valueOf(IMG_FINANCE3));

        //门头照
        String doorHeadUrl = map.get(String.valueOf(IMG_DOOR_HEAD));

        //经营场所照
        String businessPlaceUrl1 = map.get(String.valueOf(IMG_BUSINESS_PLACE1));
        String businessPlaceUrl2 = map.get(String.valueOf(IMG_BUSINESS_PLACE2));
        String businessPlaceUrl3 = map.get(String.valueOf(IMG_BUSINESS_PLACE3));

        //营业执照
        String businessLicenseUrl = map.get(String.valueOf(IMG_BUSINESS_LICENSE));

        //身份证
        String idcardFrontUrl = map.get(String.valueOf(IMG_IDCARD_FRONT));
        String idcardBackUrl = map.get(String.valueOf(IMG_IDCARD_BACK));

        Log.i("Luffy", "postInfo: inStoreurl1 == " + inStoreUrl1);
        Log.i("Luffy", "postInfo: inStoreurl2 == " + inStoreUrl2);
        Log.i("Luffy", "postInfo: inStoreurl3 == " + inStoreUrl3);
        Log.i("Luffy", "postInfo: financeUrl1 == " + financeUrl1);
        Log.i("Luffy", "postInfo: financeUrl2 == " + financeUrl2);
        Log.i("Luffy", "postInfo: financeUrl3 == " + financeUrl3);
        Log.i("Luffy", "postInfo: businessPlace1 == " + businessPlaceUrl1);
        Log.i("Luffy", "postInfo: businessPlace2 == " + businessPlaceUrl2);
        Log.i("Luffy", "postInfo: businessPlace3 == " + businessPlaceUrl3);
        Log.i("Luffy", "postInfo: s3 == " + doorHeadUrl);
        Log.i("Luffy", "postInfo: s5 == " + businessLicenseUrl);
        Log.i("Luffy", "postInfo: s6 == " + idcardFrontUrl);
        Log.i("Luffy", "postInfo: s7 == " + idcardBackUrl);

        //店内照片
        if (!TextUtils.isEmpty(inStoreUrl1)) {//必输项

            // One shared bean holds all in-store URLs in slot order; the holder list is cleared
            // before each re-add so it keeps one bean. Example: URLs for slots 10 and 12 but not
            // 11 give the URL list [url10, url12].
            inStoreBean.setBAFJMC("店内照");
            inStoreBean.setBAZDID(inStoreBazdid);
            inStoreUrls.add(inStoreUrl1);
            inStoreBean.setURL(inStoreUrls);
            inStoreBeanList.add(inStoreBean);

            if (!TextUtils.isEmpty(inStoreUrl2)) {

                inStoreUrls.add(inStoreUrl2);
                inStoreBean.setURL(inStoreUrls);
                inStoreBeanList.clear();
                inStoreBeanList.add(inStoreBean);
            }
            if (!TextUtils.isEmpty(inStoreUrl3)) {

                inStoreUrls.add(inStoreUrl3);
                inStoreBean.setURL(inStoreUrls);
                inStoreBeanList.clear();
                inStoreBeanList.add(inStoreBean);
            }
            // The in-store bean is appended before the finance check runs, so any group that
            // passes is already in list when a later group fails.
            list.addAll(inStoreBeanList);

            //金融宣传照片
            if (!TextUtils.isEmpty(financeUrl1)) {//必输项

                // Same pattern as the in-store group, labelled "金融宣传照" and tagged with the BAZDID
                // captured by showImg.
                financeBean.setBAFJMC("金融宣传照");
                financeBean.setBAZDID(financeBazdid);
                financeUrls.add(financeUrl1);
                financeBean.setURL(financeUrls);
                financeBeanList.add(financeBean);

                if (!TextUtils.isEmpty(financeUrl2)) {

                    financeUrls.add(financeUrl2);
                    financeBean.setURL(financeUrls);
                    financeBeanList.clear();
                    financeBeanList.add(financeBean);
                }
                if (!TextUtils.isEmpty(financeUrl3)) {

                    financeUrls.add(financeUrl3);
                    financeBean.setURL(financeUrls);
                    financeBeanList.clear();
                    financeBeanList.add(financeBean);
                }
                list.addAll(financeBeanList);

                //门头照片
                if (!TextUtils.isEmpty(doorHeadUrl)) {//必输项

                    // The door head gets a fresh bean with a one-element URL list each time.
                    List<String> doorHeadUrls = new ArrayList<>();
                    String s3 = map.get(String.valueOf(IMG_DOOR_HEAD));
                    urlDoorHead = s3;
                    doorHeadUrls.add(s3);

                    AddChannelRemarkRequestBean.ListBean doorHeadBean = new AddChannelRemarkRequestBean.ListBean();
                    doorHeadBean.setBAFJMC("门头照");
                    doorHeadBean.setBAZDID(doorHeadBazdid);
                    doorHeadBean.setURL(doorHeadUrls);
                    list.add(doorHeadBean);

                    //经营场所照片
                    if (!TextUtils.isEmpty(businessPlaceUrl1)) {//必输项

                        // Same pattern as the in-store group, labelled "经营场所".
                        businessPlaceBean.setBAFJMC("经营场所");
                        businessPlaceBean.setBAZDID(businessPlaceBazdid);
                        businessPlaceUrls.add(businessPlaceUrl1);
                        businessPlaceBean.setURL(businessPlaceUrls);
                        businessPlaceBeanList.add(businessPlaceBean);

                        if (!TextUtils.isEmpty(businessPlaceUrl2)) {

                            businessPlaceUrls.add(businessPlaceUrl2);
                            businessPlaceBean.setURL(businessPlaceUrls);
                            businessPlaceBeanList.clear();
                            businessPlaceBeanList.add(businessPlaceBean);
                        }
                        if (!TextUtils.isEmpty(businessPlaceUrl3)) {

                            businessPlaceUrls.add(businessPlaceUrl3);
                            businessPlaceBean.setURL(businessPlaceUrls);
                            businessPlaceBeanList.clear();
                            businessPlaceBeanList.add(businessPlaceBean);
                        }
                        list.addAll(businessPlaceBeanList);

                        //营业执照照片
                        if (!TextUtils.isEmpty(businessLicenseUrl)) {//必输项

                            // The business license also gets a fresh single-URL bean, tagged with
                            // businessLicenseBazdid.
                            AddChannelRemarkRequestBean.ListBean businessLicenseBean = new AddChannelRemarkRequestBean.ListBean();
                            List<String> businessLicenseUrls = new ArrayList<>();
                            String s5 = map.get(String.valueOf(IMG_BUSINESS_LICENSE));
                            businessLicenseUrls.add(s5);
                            businessLicenseBean.setBAFJMC("营业执照");
                            businessLicenseBean.setBAZDID(businessLicenseBazdid);
                            businessLicenseBean.setURL(businessLicenseUrls);
                            list.add(businessLicenseBean);
                            urlBusinessLicense = s5;

                            //身份证照片
                            if (TextUtils.isEmpty(idcardFrontUrl) || TextUtils.isEmpty(idcardBackUrl)) {

                                if (!TextUtils.isEmpty(idcardFrontUrl) && TextUtils.isEmpty(idcardBackUrl)) {//身份证反面
                                    ToastUtils.show("请上传身份证反面");
                                    return;
                                }
                                if (TextUtils.isEmpty(idcardFrontUrl) && !TextUtils.isEmpty(idcardBackUrl)) {//身份证正面
                                    ToastUtils.show("请上传身份证正面");
                                    return;
                                }
                            } else {
                                // Front URL first, then back, matching the order showImg and
                                // loadAnnex expect when reading index 0 and 1.
                                idcardBean.setBAFJMC("身份证(正反)");
                                idcardBean.setBAZDID(idcardBazdid);

                                idcardUrls.add(map.get(String.valueOf(IMG_IDCARD_FRONT)));

                                idcardUrls.add(map.get(String.valueOf(IMG_IDCARD_BACK)));

                                idcardBean.setURL(idcardUrls);
                                list.add(idcardBean);
                            }

                            Intent intent = new Intent();
                            // The list is an ArrayList, so the cast to Serializable succeeds; the
                            // caller reads it back under "annexList" with RESULT_OK.
                            intent.putExtra("annexList", (Serializable) list);
                            setResult(RESULT_OK, intent);
                            finish();
                            Log.e("Luffy", "postInfo: list == " + list);
                        } else {
                            ToastUtils.show("请上传营业执照");
                        }
                    } else {
                        ToastUtils.show("请上传经营场所照");
                    }
                } else {
                    ToastUtils.show("请上传门头照");
                }
            } else {
                ToastUtils.show("请上传金融宣传照");
            }
        } else {
            ToastUtils.show("请上传店内照");
        }
    }

    /**
     * Draws the server attachments and records them so postInfo can resend unchanged URLs.
     * Positions 0–4 are read as in-store, finance, door head, business place and business license,
     * and only when at least five entries arrive. Each group fills imgMap, its views and extra
     * slots, and keeps its BAZDID. The ID card comes from position 5 only when more than five
     * entries arrive.
     */
    private void showImg(List<AnnexResponseBean.DataBean> data) {
        Log.e("Luffy", "showImg: data  == " + data);
        Log.e("Luffy", "showImg: data.size  == " + data.size());
        if (data != null && data.size() >= 5) {
            Log.e("Luffy", "showImg: data.size  == " + data.size());
            AnnexResponseBean.DataBean inStoreData = data.get(0);
            AnnexResponseBean.DataBean financeData = data.get(1);
            AnnexResponseBean.DataBean doorHeadData = data.get(2);
            AnnexResponseBean.DataBean businessPlaceData = data.get(3);
            AnnexResponseBean.DataBean businessLicenseData = data.get(4);

            if (inStoreData != null) {
                List<String> urls = inStoreData.getURL();
                if (GeneralUtils.isNotNullOrZeroSize(urls)) {
                    String s = urls.get(0);

                    Log.e("Luffy", "showImg: urls.size == " + urls.size());
                    imgMap.put(String.valueOf(IMG_IN_STORE1), s);
                    Glide.with(this).load(s).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivInStorePhoto1);

                    // A second URL fills and reveals slot two, and exactly three URLs also fill
                    // slot three; four or more URLs pass the first test but fail the equality
                    // test, so only two slots are shown.
                    if (urls.size() >= 2) {
                        Log.e("Luffy", "showImg: urls111111 == " + urls.size());
                        String s1 = urls.get(1);

                        imgMap.put(String.valueOf(IMG_IN_STORE2), s1);
                        Glide.with(this).load(s1).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivInStorePhoto2);
                        ivInStorePhoto2.setVisibility(View.VISIBLE);
                    }

                    if (urls.size() == 3) {
                        String s2 = urls.get(2);

                        imgMap.put(String.valueOf(IMG_IN_STORE3), s2);
                        Glide.with(this).load(s2).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivInStorePhoto3);
                        ivInStorePhoto3.setVisibility(View.VISIBLE);
                    }
                }

                // The BAZDID is kept even when the group has no URLs, so a group photographed
                // later is still tagged with the server's id.
                inStoreBazdid = inStoreData.getBAZDID();
                Log.e("Luffy", "showImg: inStoreBazdid  == " + inStoreBazdid);
            }


            if (financeData != null) {
                List<String> urls = financeData.getURL();
                if (GeneralUtils.isNotNullOrZeroSize(urls)) {
                    String s = urls.get(0);

                    imgMap.put(String.valueOf(IMG_FINANCE1), s);
                    Glide.with(this).load(s).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivFinancialPublicityPhoto1);

                    if (urls.size() >= 2) {
                        Log.e("Luffy", "showImg: urls111111 == " + urls.size());
                        String s1 = urls.get(1);

                        imgMap.put(String.valueOf(IMG_FINANCE2), s1);
                        Glide.with(this).load(s1).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivFinancialPublicityPhoto2);
                        ivFinancialPublicityPhoto2.setVisibility(View.VISIBLE);
                    }

                    if (urls.size() == 3) {
                        Log.e("Luffy", "showImg: urls111111 == " + urls.size());
                        String s2 = urls.get(2);

                        imgMap.put(String.valueOf(IMG_FINANCE3), s2);
                        Glide.with(this).load(s2).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivFinancialPublicityPhoto3);
                        ivFinancialPublicityPhoto3.setVisibility(View.VISIBLE);
                    }
                }

                // Same URL handling as the in-store group; financeBazdid is later set on the
                // finance bean in postInfo.
                financeBazdid = financeData.getBAZDID();
            }


            if (doorHeadData != null) {
                List<String> urls = doorHeadData.getURL();
                if (GeneralUtils.isNotNullOrZeroSize(urls)) {
                    String s = urls.get(0);

                    imgMap.put(String.valueOf(IMG_DOOR_HEAD), s);
                    Glide.with(this).load(s).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivDoorHead);
                }

                // Single-photo group: only the first URL is used, and its BAZDID is kept for the
                // door head bean.
                doorHeadBazdid = doorHeadData.getBAZDID();
            }


            if (businessPlaceData != null) {
                List<String> urls = businessPlaceData.getURL();
                if (GeneralUtils.isNotNullOrZeroSize(urls)) {
                    String s = urls.get(0);

                    imgMap.put(String.valueOf(IMG_BUSINESS_PLACE1), s);
                    Glide.with(this).load(s).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivBusinessPlace1);

                    if (urls.size() >= 2) {
                        Log.e("Luffy", "showImg: urls111111 == " + urls.size());
                        String s1 = urls.get(1);

                        imgMap.put(String.valueOf(IMG_BUSINESS_PLACE2), s1);
                        Glide.with(this).load(s1).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivBusinessPlace2);
                        ivBusinessPlace2.setVisibility(View.VISIBLE);
                    }

                    if (urls.size() == 3) {
                        Log.e("Luffy", "showImg: urls111111 == " + urls.size());
                        String s2 = urls.get(2);

                        imgMap.put(String.valueOf(IMG_BUSINESS_PLACE3), s2);
                        Glide.with(this).load(s2).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivBusinessPlace3);
                        ivBusinessPlace3.setVisibility(View.VISIBLE);
                    }
                }

                // Same URL handling as the in-store group, feeding the business place bean's
                // BAZDID.
                businessPlaceBazdid = businessPlaceData.getBAZDID();
            }


            if (businessLicenseData != null) {
                List<String> urls = businessLicenseData.getURL();
                if (GeneralUtils.isNotNullOrZeroSize(urls)) {
                    String s = urls.get(0);

                    imgMap.put(String.valueOf(IMG_BUSINESS_LICENSE), s);
                    Glide.with(this).load(s).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivBusinessLicense);
                }

                // Single-photo group: only the first URL is used, and its BAZDID is kept for the
                // license bean.
                businessLicenseBazdid = businessLicenseData.getBAZDID();
            }
        }

        if (data != null && data.size() > 5) {
            AnnexResponseBean.DataBean idcardData = data.get(5);
            if (idcardData != null) {
                List<String> urls = idcardData.getURL();
                // The ID card is drawn only when exactly two URLs are present, read as front then
                // back; any other count leaves both ID slots and their imgMap keys empty.
                if (GeneralUtils.isNotNullOrZeroSize(urls) && urls.size() == 2) {
                    String idcardFrontUrl = urls.get(0);
                    String idcardBackUrl = urls.get(1);

                    imgMap.put(String.valueOf(IMG_IDCARD_FRONT), idcardFrontUrl);
                    imgMap.put(String.valueOf(IMG_IDCARD_BACK), idcardBackUrl);

                    Glide.with(this).load(idcardFrontUrl).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivIdcardFront);
                    Glide.with(this).load(idcardBackUrl).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivIdcardBack);
                }

                // The ID BAZDID is kept regardless of the URL count, for the ID bean postInfo
                // builds.
                idcardBazdid = idcardData.getBAZDID();
            }
        }
    }
}
