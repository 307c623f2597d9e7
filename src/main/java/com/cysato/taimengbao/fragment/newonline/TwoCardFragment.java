/*
 * Shows seven attachment images for an online application and uploads the ones the user replaces.
 * When the view is created it fetches the saved image URLs for the host activity's unique mark and
 * draws them into their slots. Tapping a slot stores its type number (1 to 7) in imgType and opens
 * a camera-or-album sheet; the picked picture is shown in that slot and queued in imgList.
 * Submitting uploads the queued files one at a time and writes each returned URL into the matching
 * field of netImgEntity. Only when the queue is empty is that entity posted as JSON.
 */
package com.cysato.taimengbao.fragment.newonline;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.EnclosureActivity;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.newonline.ImgInfoEntity;
import com.cysato.taimengbao.entity.newonline.TwoCardImgEntity;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线申请-附件-两卡
 */
public class TwoCardFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "TwoCardFragment";
    /**
     * Shared instance returned by getInstance; onDestroy clears it only while it still points at
     * this object, so destroying an older fragment cannot drop a newer one.
     */
    private static TwoCardFragment twoCard;

    /**
     * Creates the fragment on the first call and returns that same object on every later call
     * until onDestroy clears it.
     */
    public static TwoCardFragment getInstance() {
        if (null == twoCard) {
            twoCard = new TwoCardFragment();
        }
        return twoCard;
    }

    private View view;

    private ImageView ivIDCardFront;
    private ImageView ivIDCardBack;
    private ImageView ivBankCard;
    private ImageView ivDrivieCard;
    private ImageView ivHandCredit;
    private ImageView ivCredit;
    private ImageView ivApplication;

    private PopupWindow popupWindow;
    private Uri mUri;
    private Button btnPost;
    //网络请求获取的图片，本地图片，我们要把本地的转成图片对象
    private TwoCardImgEntity netImgEntity; //显示服务器的图片实体类；
    private ArrayList<ImgInfoEntity> imgList;//本地图片实体类，用来上传的
    /**
     * Slot number 1 to 7 of the last tapped image; takePhoto(int) sets it before the picker opens,
     * and onActivityResult reads it later to choose the view and the queue entry.
     */
    private int imgType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newonline_twocard, null);
        initView();
        // The host must be an EnclosureActivity or this cast throws; the saved images are fetched
        // again each time the view is created.
        getImg(((EnclosureActivity) getActivity()).getUniqueMark());
        return view;
    }

    private void initView() {
        ivIDCardFront = (ImageView) view.findViewById(R.id.ivIDCardFront);
        ivIDCardBack = (ImageView) view.findViewById(R.id.ivIDCardBack);
        ivBankCard = (ImageView) view.findViewById(R.id.ivBankCard);
        ivDrivieCard = (ImageView) view.findViewById(R.id.ivDrivieCard);
        ivHandCredit = (ImageView) view.findViewById(R.id.ivHandCredit);
        ivCredit = (ImageView) view.findViewById(R.id.ivCredit);
        ivApplication = (ImageView) view.findViewById(R.id.ivApplication);
        btnPost = (Button) view.findViewById(R.id.btnPost);

        ivIDCardFront.setOnClickListener(this);
        ivIDCardBack.setOnClickListener(this);
        ivBankCard.setOnClickListener(this);
        ivDrivieCard.setOnClickListener(this);
        ivHandCredit.setOnClickListener(this);
        ivCredit.setOnClickListener(this);
        ivApplication.setOnClickListener(this);
        btnPost.setOnClickListener(this);

        // The upload queue starts empty on every view creation, so pictures picked before the view
        // was rebuilt are not carried over.
        imgList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        // Each image view maps to a fixed type number that showTypeImage, getImgType and the
        // setter chain in postImg all depend on, so the numbers must change together.
        switch (v.getId()) {
            //身份证正面
            case R.id.ivIDCardFront:
                takePhoto(1);
                break;
            //身份证反面
            case R.id.ivIDCardBack:
                takePhoto(2);
                break;
            //银行卡
            case R.id.ivBankCard:
                takePhoto(3);
                break;
            //行驶证
            case R.id.ivDrivieCard:
                takePhoto(4);
                break;
            //手执集信函
            case R.id.ivHandCredit:
                takePhoto(5);
                break;
            //集信函
            case R.id.ivCredit:
                takePhoto(6);
                break;
            //申请书
            case R.id.ivApplication:
                takePhoto(7);
                break;
            case R.id.btnPost://提交
                // The loading dialog started here is stopped by postImg's callbacks when an upload
                // or its response parsing fails.
                LoadingUtils.init(getActivity()).startLoadingDialog();
                // postImg works through imgList from its head and calls postInfo itself once the
                // list is empty; with nothing queued, the entity loaded from the server is posted
                // unchanged.
                if (imgList.size() > 0) {//第一步先把修改过后的图片，提交到服务器
                    postImg(imgList.get(0));
                } else {//提交完图片后，提交信息即可
                    postInfo(netImgEntity);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set when the queue already holds an entry for this slot, so retaking a picture replaces
        // that entry's file instead of adding a second entry.
        boolean isFined = false;//是否已经处理过
        // Gallery and camera results are handled the same way; only the request code differs.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.isEmpty()) {
                return;
            }
            Log.i(TAG, selectList.size() + "----path-" + selectList.get(0).getPath());
            Log.i(TAG, selectList.size() + "----cath-" + selectList.get(0).getCompressPath());
            // The compressed copy, not the original path, is the file that is shown and later
            // uploaded.
            String imgPath = selectList.get(0).getCompressPath() + "";
            showTypeImage(imgType, imgPath); //显示拍完照片后的照片
            // Example: retaking the bank card (type 3) while imgList already holds a type "3"
            // entry swaps that entry's file, and the list size stays the same.
            for (ImgInfoEntity imgInfo : imgList) {
                if (imgInfo.getType().equals(String.valueOf(imgType))) {//避免重复提交
                    imgInfo.setFile(new File(imgPath));
                    isFined = true;
                }
            }
            if (!isFined) {//没提交过的图片
                ImgInfoEntity imgInfo = new ImgInfoEntity();
                imgInfo.setType(imgType + "");
                imgInfo.setFile(new File(imgPath));
                imgList.add(imgInfo);
            }
        } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.isEmpty()) {
                return;
            }
            Log.i(TAG, selectList.size() + "-----" + selectList.get(0).getCompressPath());
            String imgPath = selectList.get(0).getCompressPath() + "";
            showTypeImage(imgType, imgPath); //显示拍完照片后的照片
            for (ImgInfoEntity imgInfo : imgList) {
                if (imgInfo.getType().equals(String.valueOf(imgType))) {//避免重复提交
                    imgInfo.setFile(new File(imgPath));
                    isFined = true;
                }
            }
            if (!isFined) {//没提交过的图片
                ImgInfoEntity imgInfo = new ImgInfoEntity();
                imgInfo.setType(imgType + "");
                imgInfo.setFile(new File(imgPath));
                imgList.add(imgInfo);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Compared by identity so only the instance handed out by getInstance is released.
        if (twoCard == this) {
            twoCard = null;
        }
    }

    /**
     * The picker's result arrives later in onActivityResult, so the tapped slot must be remembered
     * here first.
     */
    private void takePhoto(int type) {
        imgType = type;
        chooseImg();//拍照
    }

    /**
     * 获取两卡图片
     *
     * @param uniqueMark
     */
    private void getImg(String uniqueMark) {
        // The response is parsed straight into netImgEntity; that same object later collects new
        // upload URLs and is posted back by postInfo.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest
                .Builder()
                .url("http://wx.example/onLineApply/getApplyFileInfo")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        netImgEntity = new Gson().fromJson(response, TwoCardImgEntity.class);
                        showImg(netImgEntity);
                    }
                });
    }

    /**
     * 提交附件信息
     *
     * @param netImgEntity
     */
    private void postInfo(TwoCardImgEntity netImgEntity) {
        // The unique mark goes in the query string through MessageFormat's {0}, while the body
        // carries the whole entity as JSON.
        String url = MessageFormat.format("http://wx.example/onLineApply/addApplyFileInfo?uniqueMark={0}", ((EnclosureActivity) getActivity()).getUniqueMark());

        new OkHttpRequest
                .Builder()
                .url(url)
                .jsonContent(netImgEntity)
                .post(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(getActivity(), "提交成功！");
                    }
                });
    }

    /**
     * 提交图片
     *
     * @param imgInfo
     */
    private void postImg(final ImgInfoEntity imgInfo) {
        // Uploads one queued file with the server type name from getImgType; for example types 1
        // and 2 both send "idCard", and only the local type decides which field gets the URL.
        new OkHttpRequest
                .Builder()
                .url("http://wx.example/files")
                .addRequestParams("type", getImgType(Integer.parseInt(imgInfo.getType())))
                .files(imgInfo.getFile())
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The uploaded file's address is read from the "url" field of the
                            // response; a missing field throws JSONException and lands in the
                            // catch below.
                            String imageUrl = jsonObject.get("url").toString();
                            // Still null if the initial fetch has not succeeded, so a fresh entity
                            // is created to hold the URLs; fields with no upload keep the entity's
                            // defaults.
                            if (netImgEntity == null) {
                                netImgEntity = new TwoCardImgEntity();
                            }
                            // Compares the type as a string; any type other than "1" to "6" falls
                            // through to the application form field.
                            if (imgInfo.getType().equals("1")) {
                                netImgEntity.setFrontImg(imageUrl);
                            } else if (imgInfo.getType().equals("2")) {
                                netImgEntity.setBehindImg(imageUrl);
                            } else if (imgInfo.getType().equals("3")) {
                                netImgEntity.setBankImg(imageUrl);
                            } else if (imgInfo.getType().equals("4")) {
                                netImgEntity.setDriveLicenceImg(imageUrl);
                            } else if (imgInfo.getType().equals("5")) {
                                netImgEntity.setHandHoldLetterOfCredit(imageUrl);
                            } else if (imgInfo.getType().equals("6")) {
                                netImgEntity.setLetterOfCredit(imageUrl);
                            } else {
                                netImgEntity.setApplyForm(imageUrl);
                            }
                            // The head is removed only after its URL is stored. Example: with
                            // types 3 and 5 queued, 3 uploads and is removed, 5 uploads and is
                            // removed, then postInfo sends the entity with bankImg and
                            // handHoldLetterOfCredit updated.
                            imgList.remove(0);
                            if (imgList.size() > 0) {
                                postImg(imgList.get(0));
                            } else {
                                postInfo(netImgEntity);
                            }
                        } catch (JSONException e) {
                            // A parse failure ends the chain with the current file still at the
                            // head of imgList, so the next submit starts again from it.
                            LoadingUtils.init(getActivity()).stopLoadingDialog();
                            ToastUtil.showLongToast(getContext(), "图片上传失败，请重试！");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // On a network failure the chain stops the same way; the remaining queue
                        // is kept for the next submit.
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }

    /**
     * 网络图片显示控件
     *
     * @param netImgEntity
     */
    private void showImg(TwoCardImgEntity netImgEntity) {
        // The response can arrive after the fragment has left its activity, in which case there is
        // no context to load images with and drawing is skipped.
        if (getActivity() == null) {
            return;
        }
        // Each slot shows the ic_addimg placeholder while its server URL loads.
        Glide.with(getActivity()).load(netImgEntity.getFrontImg()).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivIDCardFront);
        Glide.with(getActivity()).load(netImgEntity.getBehindImg()).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivIDCardBack);
        Glide.with(getActivity()).load(netImgEntity.getBankImg()).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivBankCard);
        Glide.with(getActivity()).load(netImgEntity.getDriveLicenceImg()).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivDrivieCard);
        Glide.with(getActivity()).load(netImgEntity.getHandHoldLetterOfCredit()).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivHandCredit);
        Glide.with(getActivity()).load(netImgEntity.getLetterOfCredit()).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivCredit);
        Glide.with(getActivity()).load(netImgEntity.getApplyForm()).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivApplication);
    }

    /**
     * 选择照片
     */
    private void chooseImg() {
        // 弹出窗里的文字
        final String[] stringItems = {"拍照", "从相册选择"};

        // The action sheet is attached to the fragment's root view and offers the two entries of
        // stringItems.
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, view);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera and 1 the album, matching the order of stringItems; the
                // dialog is dismissed whatever was picked.
                switch (position) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        takeAlbum();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        TakePhotoHelper.byCameraWithFragment(this, true);
    }

    /**
     * 从系统相册选择图片
     */
    private void takeAlbum() {
        TakePhotoHelper.byGalleryWithFragment(this, true);
    }

    //路径待定
    private Uri startImageZoom(Uri imagePath) {
        // Builds a file URI in the configured image directory, named by DateUtils.pictureName()
        // followed by "img.jpg"; the imagePath argument is not read.
        File file = new File(FileUtils.checkDirPath(Config.IMGPATH), DateUtils.pictureName() + "img.jpg");
        return Uri.fromFile(file);
    }

    /**
     * Loads a local path with the same placeholder used for server images, so replaced and fetched
     * slots look alike while loading.
     */
    private void setImg(ImageView imageView, String path) {
        Glide.with(getActivity()).load(path).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(imageView);
    }

    /**
     * 储存到指定图像控件并且显示
     *
     * @param type 选的是哪个图片控件
     * @param path 图片的本地存储路径
     */
    private void showTypeImage(int type, String path) {
        // A type outside 1 to 7 leaves every image view unchanged.
        switch (type) {
            case 1:
                setImg(ivIDCardFront, path);
                break;
            case 2:
                setImg(ivIDCardBack, path);
                break;
            case 3:
                setImg(ivBankCard, path);
                break;
            case 4:
                setImg(ivDrivieCard, path);
                break;
            case 5:
                setImg(ivHandCredit, path);
                break;
            case 6:
                setImg(ivCredit, path);
                break;
            case 7:
                setImg(ivApplication, path);
                break;
        }
    }

    /**
     * 根据传入图片的Type返回字符串类型
     *
     * @param type
     * @return
     */
    private String getImgType(int type) {
        // A type outside 1 to 7 returns the empty string, which postImg then sends as the type
        // parameter.
        String typeValue = "";
        switch (type) {
            case 1:
                typeValue = "idCard"; //身份证正面
                break;
            case 2:
                typeValue = "idCard"; //身份证反面
                break;
            case 3:
                typeValue = "bankCard";
                break;
            case 4:
                typeValue = "drivingLicence"; //行驶证
                break;
            case 5:
                typeValue = "handHoldLetterOfCredit"; //手执集信函
                break;
            case 6:
                typeValue = "letterOfCredit"; //集信函
                break;
            case 7:
                typeValue = "applyForm"; //申请书
                break;
        }
        return typeValue;
    }
}
