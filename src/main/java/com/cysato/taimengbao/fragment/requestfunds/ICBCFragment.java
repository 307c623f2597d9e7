/*
 * Lets the user attach up to eight document photos to a payment request and save them to the
 * server. On creation it reads the apply number from the hosting FileInfoActivity, fetches the
 * saved FileEntity and shows its images. Tapping an image stores that image's slot number in
 * imgType and opens a camera-or-gallery sheet. onActivityResult then previews the picked file and
 * records it in imgList under that slot. The submit button uploads imgList one file at a time and
 * writes each returned URL into fileEntity by slot. After the last upload, or at once when nothing
 * new was picked, it posts fileEntity and finishes the activity.
 */
package com.cysato.taimengbao.fragment.requestfunds;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.requestfunds.FileInfoActivity;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.newonline.ImgInfoEntity;
import com.cysato.taimengbao.entity.requestfunds.FileEntity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment-工行
 */

public class ICBCFragment extends Fragment implements View.OnClickListener {
    private View view;
    private ImageView ivBackCard, ivInvoice, ivICBCCard, ivICBCCardSign, ivICBCDetail, ivICBCDetailSign, ivICBCDaiKou, ivQR;
    private Button btnPost;
    private static final String TAG = "ICBCFragment";
    private Uri mUri;
    /**
     * Slot of the image being chosen, written by onClick before the picker opens and read back in
     * onActivityResult. Values 1 to 8 map to the same views in onClick, showTypeImage and postImg.
     */
    private int imgType;
    private String applyNum;
    /**
     * Images picked since the last successful upload, with at most one entry per slot. postImg
     * consumes it from the front, so it is empty only after every upload has succeeded.
     */
    private ArrayList<ImgInfoEntity> imgList;
    /**
     * Holds the server's file info. getFile replaces it with the parsed response, postImg adds
     * uploaded URLs to it, and postFile sends it whole, so slots the user did not touch keep the
     * URLs that were fetched.
     */
    private FileEntity fileEntity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_requestfunds_icbc, null);
        initView();
        // The cast requires the host to be FileInfoActivity; any other host throws
        // ClassCastException here.
        applyNum = ((FileInfoActivity) getActivity()).getApplyNum();
        // Runs after initView because the response handler fills the image views and replaces the
        // fileEntity that initView creates.
        getFile(applyNum);
        return view;
    }

    private void initView() {
        ivBackCard = view.findViewById(R.id.ivBackCard);
        ivInvoice = view.findViewById(R.id.ivInvoice);
        ivICBCCard = view.findViewById(R.id.ivICBCCard);
        ivICBCCardSign = view.findViewById(R.id.ivICBCCardSign);
        ivICBCDetail = view.findViewById(R.id.ivICBCDetail);
        ivICBCDetailSign = view.findViewById(R.id.ivICBCDetailSign);
        ivICBCDaiKou = view.findViewById(R.id.ivICBCDaiKou);

        ivQR = view.findViewById(R.id.ivQR);
        btnPost = view.findViewById(R.id.btnPost);

        ivBackCard.setOnClickListener(this);
        ivInvoice.setOnClickListener(this);
        ivICBCCard.setOnClickListener(this);
        ivICBCCardSign.setOnClickListener(this);
        ivICBCDetail.setOnClickListener(this);
        ivICBCDetailSign.setOnClickListener(this);
        ivICBCDaiKou.setOnClickListener(this);

        ivQR.setOnClickListener(this);
        btnPost.setOnClickListener(this);

        // Created here so that onClick and onActivityResult can use them even before getFile's
        // response arrives.
        imgList = new ArrayList<>();
        fileEntity = new FileEntity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackCard:
                // Each image view records its own slot before the picker opens. For example,
                // tapping ivQR sets 3, and the photo picked next is stored in the slot-3 entry.
                imgType = 1;
                chooseImg();
                break;
            case R.id.ivInvoice:
                imgType = 2;
                chooseImg();
                break;
            case R.id.ivQR:
                imgType = 3;
                chooseImg();
                break;
            case R.id.ivICBCCard:
                imgType = 4;
                chooseImg();
                break;
            case R.id.ivICBCCardSign:
                imgType = 5;
                chooseImg();
                break;
            case R.id.ivICBCDetail:
                imgType = 6;
                chooseImg();
                break;
            case R.id.ivICBCDetailSign:
                imgType = 7;
                chooseImg();
                break;
            case R.id.ivICBCDaiKou:
                imgType = 8;
                chooseImg();
                break;
            case R.id.btnPost:
                // With pending images the loading dialog starts here, and the upload chain later
                // calls postFile with false so the dialog is not started twice. With no pending
                // images, postFile starts the dialog itself.
                if (imgList.size() > 0) {
                    LoadingUtils.init(getActivity()).startLoadingDialog();
                    doPostImg(imgList);
                } else {
                    postFile(fileEntity, true);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches take the first item's compressed path, preview it in the view for the
        // current imgType, and record it in imgList under that slot.
        if (requestCode == PictureConfig.REQUEST_CAMERA) {
            // 结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Nothing was picked, so nothing is previewed or recorded.
            if (selectList.isEmpty()) {
                return;
            }
            Log.i(TAG, selectList.size() + "-----" + selectList.get(0).getCompressPath());
            String imgPath = selectList.get(0).getCompressPath() + "";
            showTypeImage(imgType, imgPath);
            boolean isFind = false;
            // Reuses an existing entry for this slot, so picking the same slot twice keeps one
            // entry that holds the newest file. For example, picking slot 2 twice leaves a single
            // type "2" entry.
            for (ImgInfoEntity infoEntity : imgList) {
                if (infoEntity.getType().equals(String.valueOf(imgType))) {
                    infoEntity.setFile(new File(imgPath));
                    isFind = true;
                }
            }

            if (!isFind) {
                ImgInfoEntity imgInfoEntity = new ImgInfoEntity();
                imgInfoEntity.setType(String.valueOf(imgType));
                imgInfoEntity.setFile(new File(imgPath));
                imgList.add(imgInfoEntity);
            }

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Same steps as the camera branch, except that the uncompressed path is also logged.
            if (selectList.isEmpty()) {
                return;
            }
            Log.i(TAG, selectList.size() + "----path-" + selectList.get(0).getPath());
            Log.i(TAG, selectList.size() + "----cath-" + selectList.get(0).getCompressPath());
            String imgPath = selectList.get(0).getCompressPath() + "";
            showTypeImage(imgType, imgPath);
            boolean isFind = false;
            for (ImgInfoEntity infoEntity : imgList) {
                if (infoEntity.getType().equals(String.valueOf(imgType))) {
                    infoEntity.setFile(new File(imgPath));
                    isFind = true;
                }
            }

            if (!isFind) {
                ImgInfoEntity imgInfoEntity = new ImgInfoEntity();
                imgInfoEntity.setType(String.valueOf(imgType));
                imgInfoEntity.setFile(new File(imgPath));
                imgList.add(imgInfoEntity);
            }
        }
    }

    /**
     * 选择图片
     */
    private void chooseImg() {
        // Shows an untitled two-item sheet: position 0 starts the camera and position 1 the
        // gallery, and the sheet is dismissed after either choice. imgType must already be set,
        // because the picker result is filed under it.
        final String[] stringItems = {"拍照", "从相册选择"};
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, view);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));


        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        takeAlbum();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取文件信息
     */
    private void getFile(String applyNum) {
        // GET request keyed by applyNum. On success the body is parsed with Gson into fileEntity
        // and its images are shown.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder()
                .url("https://api.example/requestPayment/getFileInfo")
                .addRequestParams("applyNum", applyNum);
        builder.get(new BaseNetCallBack(getActivity()) {
            @Override
            public void onSuccess(Call call, String str) {
                super.onSuccess(call, str);

                // Replaces the entity built in initView. Anything picked before this response
                // arrives is still in imgList and is uploaded on submit.
                fileEntity = new Gson().fromJson(str, FileEntity.class);
                showUi(fileEntity);
            }
        });
    }


    /**
     * doPostImg
     * 上传图片，从列表第一张开始逐张上传
     *
     * @param imgList 待上传图片列表
     */
    private void doPostImg(ArrayList<ImgInfoEntity> imgList) {
        // Uploads only the head of the list. postImg removes that entry on success and calls back
        // here, so files go up one after another, never in parallel.
        postImg(imgList.get(0));
    }


    /**
     * postImg
     * 上传单张图片
     *
     * @param imgInfo 图片及其类型
     */
    private void postImg(final ImgInfoEntity imgInfo) {
        // Uploads a single file with type requestPaymentFile and reads a "url" field from the JSON
        // response.
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder()
                .url("https://api.example/files")
                .addRequestParams("type", "requestPaymentFile")
                .files(imgInfo.getFile());
        builder.upload(new BaseNetCallBack() {
            @Override
            public void onSuccess(Call call, String str) {
                super.onSuccess(call, str);

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String url = jsonObject.get("url").toString();
                    // Maps the slot back to the FileEntity field of the view chosen in onClick.
                    // Any type other than 1 to 7 (here, slot 8) is stored as the payment agreement
                    // image.
                    if ("1".equals(imgInfo.getType())) {
                        fileEntity.setBankCardImg(url);
                    } else if ("2".equals(imgInfo.getType())) {
                        fileEntity.setInvoice(url);
                    } else if ("3".equals(imgInfo.getType())) {
                        fileEntity.setInvoiceQRCodeImg(url);
                    } else if ("4".equals(imgInfo.getType())) {
                        fileEntity.setCardListImg(url);
                    } else if ("5".equals(imgInfo.getType())) {
                        fileEntity.setCardListSignImg(url);
                    } else if ("6".equals(imgInfo.getType())) {
                        fileEntity.setBankDetailedImg(url);
                    } else if ("7".equals(imgInfo.getType())) {
                        fileEntity.setBankDetailedSignImg(url);
                    } else {
                        fileEntity.setPaymentAgreementImg(url);
                    }

                    // Example: with entries for slots 2 and 5, the first response sets the invoice
                    // URL and removes that entry. The recursive call then sets the card-list sign
                    // URL and empties the list, and postFile saves the entity.
                    imgList.remove(0);
                    if (imgList.size() > 0) {
                        doPostImg(imgList);
                    } else {
                        // Passes false because onClick already started the loading dialog for this
                        // upload chain.
                        postFile(fileEntity, false);
                    }

                } catch (JSONException e) {
                    // A response without a parsable url stops the chain. The failed entry and all
                    // entries after it stay in imgList, so pressing submit again resumes from that
                    // entry.
                    LoadingUtils.init(getActivity()).stopLoadingDialog();
                    ToastUtil.showLongToast(getActivity(), "图片上传失败，请重试！");
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // On a failure the dialog is stopped and imgList is left unchanged for a later
                // retry.
                LoadingUtils.init(getActivity()).stopLoadingDialog();
            }

            @Override
            public void onError(Call call, String errorMsg) {
                super.onError(call, errorMsg);
                LoadingUtils.init(getActivity()).stopLoadingDialog();
            }

        });
    }


    /**
     * 提交
     */
    private void postFile(FileEntity entity, boolean isShowLoading) {
        // Posts the whole entity as JSON with applyNum in the query string. On success it shows a
        // toast and closes the host activity.
        if (isShowLoading) {
            LoadingUtils.init(getActivity()).startLoadingDialog();
        }
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder()
                .url("https://api.example/requestPayment/saveFileInfo?applyNum=" + applyNum)
                .jsonContent(entity);

        builder.post(new BaseNetCallBack(getActivity()) {
            @Override
            public void onSuccess(Call call, String str) {
                super.onSuccess(call, str);
                // The response can arrive after the fragment has detached, when getActivity()
                // returns null; returning here avoids calling finish on null.
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showLongToast(getActivity(), "保存文件信息成功！");
                getActivity().finish();
            }

        });
    }

    /**
     * 显示UI
     */
    private void showUi(FileEntity entity) {
        // Loads each stored URL into its view, with the same slot-to-view mapping as onClick.
        setImg(ivBackCard, entity.getBankCardImg());
        setImg(ivInvoice, entity.getInvoice());
        setImg(ivQR, entity.getInvoiceQRCodeImg());

        setImg(ivICBCCard, entity.getCardListImg());
        setImg(ivICBCCardSign, entity.getCardListSignImg());
        setImg(ivICBCDetail, entity.getBankDetailedImg());
        setImg(ivICBCDetailSign, entity.getBankDetailedSignImg());
        setImg(ivICBCDaiKou, entity.getPaymentAgreementImg());
    }


    /**
     * 生成图片保存路径
     */
    private Uri startImageZoom(Uri uri) {
        // Builds a file named by DateUtils.pictureName() plus "img.jpg" in the directory that
        // FileUtils.checkDirPath returns for Config.IMGPATH, and returns its file Uri.
        File file = new File(FileUtils.checkDirPath(Config.IMGPATH), DateUtils.pictureName() + "img.jpg");
        return Uri.fromFile(file);
    }


    private void takePhoto() {
        // Started from this fragment; the camera result is handled by the REQUEST_CAMERA branch of
        // onActivityResult.
        TakePhotoHelper.byCameraWithFragment(this, true);
    }

    private void takeAlbum() {
        TakePhotoHelper.byGalleryWithFragment(this, true);
    }

    private void setImg(ImageView imageView, String url) {
        // Used both for server URLs from showUi and for local compressed paths from showTypeImage;
        // the add-image placeholder shows while loading.
        Glide.with(getActivity())
                .load(url)
                .apply(
                        new RequestOptions()
                                .placeholder(R.mipmap.ic_addimg)
                ).into(imageView);

    }

    private void showTypeImage(int imgType, String imgPath) {
        // Previews a picked path in the view for the given slot. A type outside 1 to 8 previews
        // nothing.
        switch (imgType) {
            case 1:
                setImg(ivBackCard, imgPath);
                break;
            case 2:
                setImg(ivInvoice, imgPath);
                break;
            case 3:
                setImg(ivQR, imgPath);
                break;
            case 4:
                setImg(ivICBCCard, imgPath);
                break;
            case 5:
                setImg(ivICBCCardSign, imgPath);
                break;
            case 6:
                setImg(ivICBCDetail, imgPath);
                break;
            case 7:
                setImg(ivICBCDetailSign, imgPath);
                break;
            case 8:
                setImg(ivICBCDaiKou, imgPath);
                break;
        }
    }
}
