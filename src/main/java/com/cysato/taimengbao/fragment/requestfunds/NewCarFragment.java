/*
 * Lets the user attach three document photos to a payment request and save them to the server. On
 * creation it reads the apply number from the hosting FileInfoActivity, fetches the stored
 * FileEntity and shows its images. Tapping one of the three images records its slot in imgType and
 * opens a camera-or-gallery sheet. The picked file is previewed and kept in imgList. The next
 * button uploads the pending files one by one into fileEntity, then saves the entity and closes
 * the activity.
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
 * Fragment-新车发票
 */

public class NewCarFragment extends Fragment implements View.OnClickListener {
    private View view;
    private ImageView ivBackCard, ivInvoice, ivQR;
    private Button btnNext;
    private static final String TAG = "NewCarFragment";
    private Uri mUri;
    /**
     * Slot chosen by the last image tap: 1 for ivBackCard, 2 for ivInvoice, 3 for ivQR.
     * onActivityResult reads it to decide where a picked file goes.
     */
    private int imgType;
    private String applyNum;
    /**
     * Pending picks, at most one per slot. Entries leave the list only when their upload returns a
     * URL.
     */
    private ArrayList<ImgInfoEntity> imgList;
    /**
     * Entity that is finally saved. It starts empty, is replaced by the fetched info, and gains a
     * URL for each successful upload.
     */
    private FileEntity fileEntity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_requestfunds_newcar, null);
        initView();
        // The host must be FileInfoActivity, or this cast throws ClassCastException.
        applyNum = ((FileInfoActivity) getActivity()).getApplyNum();
        // Must follow initView, whose views and fileEntity are used when the response arrives.
        getFile(applyNum);
        return view;
    }

    private void initView() {
        ivBackCard = view.findViewById(R.id.ivBackCard);
        ivInvoice = view.findViewById(R.id.ivInvoice);
        ivQR = view.findViewById(R.id.ivQR);
        btnNext = view.findViewById(R.id.btnNext);

        ivBackCard.setOnClickListener(this);
        ivInvoice.setOnClickListener(this);
        ivQR.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        imgList = new ArrayList<>();
        fileEntity = new FileEntity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackCard:
                // The slot is stored before chooseImg so that the asynchronous picker result can
                // be matched back to this view.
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
            case R.id.btnNext:
                // The dialog starts here only for the upload chain, which ends by calling postFile
                // with false. Without pending images, postFile is called with true and starts the
                // dialog itself.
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
        // Takes the first item's compressed path, previews it in the slot's view and stores it in
        // imgList.
        if (requestCode == PictureConfig.REQUEST_CAMERA) {
            // 结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection leaves the preview and imgList unchanged.
            if (selectList.isEmpty()) {
                return;
            }
            Log.i(TAG, selectList.size() + "-----" + selectList.get(0).getCompressPath());
            String imgPath = selectList.get(0).getCompressPath() + "";
            showTypeImage(imgType, imgPath);
            boolean isFind = false;
            // A repeat pick for a slot overwrites that entry's file instead of adding a new one.
            // For example, slot 3 picked twice gives one type "3" entry holding the second file.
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
            // Same handling as the camera branch, plus a log of the uncompressed path.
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
        // Untitled two-item sheet: position 0 opens the camera and position 1 the gallery; the
        // sheet is dismissed after a choice.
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
        // Requests the stored file info for applyNum and, when it succeeds, parses it with Gson
        // and fills the three views.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder()
                .url("https://api.example/requestPayment/getFileInfo")
                .addRequestParams("applyNum", applyNum);
        builder.get(new BaseNetCallBack(getActivity()) {
            @Override
            public void onSuccess(Call call, String str) {
                super.onSuccess(call, str);

                // Replaces the initially empty entity, so fields not uploaded in this session keep
                // the server's values when postFile sends the entity.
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
        // Sends only the first pending file; postImg calls back here after removing it, which
        // makes the uploads run strictly in list order.
        postImg(imgList.get(0));
    }


    /**
     * postImg
     * 上传单张图片
     *
     * @param imgInfo 图片及其类型
     */
    private void postImg(final ImgInfoEntity imgInfo) {
        // Single-file upload tagged requestPaymentFile; the response is expected to be JSON with a
        // "url" field.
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
                    // Type "1" sets the bank card image and "2" the invoice. Every other type, in
                    // practice slot 3, sets the invoice QR code image.
                    if (imgInfo.getType().equals("1")) {
                        fileEntity.setBankCardImg(url);
                    } else if (imgInfo.getType().equals("2")) {
                        fileEntity.setInvoice(url);
                    } else {
                        fileEntity.setInvoiceQRCodeImg(url);
                    }

                    // Example: with entries for slots 1 and 3, the first response sets the bank
                    // card URL, the second sets the QR code URL and empties the list, and postFile
                    // then saves.
                    imgList.remove(0);
                    if (imgList.size() > 0) {
                        doPostImg(imgList);
                    } else {
                        // Uses false because the dialog is already showing from onClick.
                        postFile(fileEntity, false);
                    }

                } catch (JSONException e) {
                    // An unparsable response stops the chain. Remaining entries, including this
                    // one, stay queued, so tapping next again retries them.
                    LoadingUtils.init(getActivity()).stopLoadingDialog();
                    ToastUtil.showLongToast(getActivity(), "图片上传失败，请重试！");
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A network failure or error only stops the dialog; imgList keeps every entry that
                // has not finished uploading.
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
        // Sends fileEntity as JSON with applyNum in the query string; success shows a toast and
        // finishes the host activity.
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
                // Guards against a response that arrives after the fragment has detached, when
                // getActivity() is null.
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
        // Shows the three stored URLs with the same slot-to-view mapping as onClick.
        setImg(ivBackCard, entity.getBankCardImg());
        setImg(ivInvoice, entity.getInvoice());
        setImg(ivQR, entity.getInvoiceQRCodeImg());
    }


    /**
     * 生成图片保存路径
     */
    private Uri startImageZoom(Uri uri) {
        // Returns a file Uri for a jpg named by DateUtils.pictureName() plus "img.jpg", inside the
        // directory that FileUtils.checkDirPath gives for Config.IMGPATH.
        File file = new File(FileUtils.checkDirPath(Config.IMGPATH), DateUtils.pictureName() + "img.jpg");
        return Uri.fromFile(file);
    }


    private void takePhoto() {
        // Started from this fragment; the REQUEST_CAMERA branch of onActivityResult handles the
        // camera result.
        TakePhotoHelper.byCameraWithFragment(this, true);
    }

    private void takeAlbum() {
        TakePhotoHelper.byGalleryWithFragment(this, true);
    }

    private void setImg(ImageView imageView, String url) {
        // Loads either a server URL or a local path into the view, showing the add-image
        // placeholder until the image is ready.
        Glide.with(getActivity())
                .load(url)
                .apply(
                        new RequestOptions()
                                .placeholder(R.mipmap.ic_addimg)
                ).into(imageView);

    }

    private void showTypeImage(int imgType, String imgPath) {
        // Preview counterpart of onClick's numbering; a slot other than 1 to 3 shows nothing.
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
        }
    }

}
