/*
 * Shows and saves the document image for one application, whose number comes from the host
 * FileInfoActivity. On creation it fetches the stored file info, parses it with Gson into
 * fileEntity and shows the bank card image. Tapping the image opens a camera-or-gallery sheet.
 * Each picked image is recorded in imgList under the current imgType. The next button either
 * uploads the queued images one at a time, writing each returned URL into fileEntity, and then
 * saves fileEntity, or saves fileEntity directly when nothing is queued. A successful save
 * finishes the host activity.
 */
package com.cysato.taimengbao.fragment.requestfunds;

import android.app.Activity;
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

public class OldCarFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "OldCarFragment";
    private View view;
    private ImageView ivBackCard;
    private Button btnNext;
    private Uri mUri;

    /**
     * Local images waiting to be uploaded, at most one entry per type, because onActivityResult
     * replaces a matching entry instead of adding a second one; entries are removed from the head
     * as uploads succeed.
     */
    private ArrayList<ImgInfoEntity> imgList;
    /**
     * Slot that the next picked image fills, set before the picker opens and read back in
     * onActivityResult; it is compared as a string, so type 1 matches "1".
     */
    private int imgType;
    /**
     * Starts empty in initView, is replaced by the server's copy in getFile, then receives
     * uploaded image URLs and is posted as the JSON body of the save.
     */
    private FileEntity fileEntity;

    /**
     * Sent as a request parameter on the fetch and appended to the save URL as a query parameter.
     */
    private String applyNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_requestfunds_oldcar, null);
        // initView runs before getFile so that ivBackCard and fileEntity exist before the fetch
        // response reaches showUi.
        initView();
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // FileInfoActivity.
        applyNum = ((FileInfoActivity) getActivity()).getApplyNum();
        getFile(applyNum);
        return view;
    }

    private void initView() {
        ivBackCard = view.findViewById(R.id.ivBackCard);
        btnNext = view.findViewById(R.id.btnNext);
        ivBackCard.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        imgList = new ArrayList<>();
        fileEntity =new FileEntity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackCard:
                // The slot is stored before the dialog opens because the picked image only comes
                // back later, in onActivityResult.
                imgType = 1;
                chooseImg();
                break;
            case R.id.btnNext:

                if (imgList.size()>0) {
                    // 有图片的文件上传
                    LoadingUtils.init(getActivity()).startLoadingDialog();
                    doPostImg(imgList);
                } else {
                    // 无图片的上传
                    postFile(fileEntity, true);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves imgList and the shown image unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Becomes true when an entry of the current type already exists, so that the code below
        // appends a new entry only when none matched.
        boolean isFlag = false;
        switch (requestCode) {
            // gallery result
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                Log.i(TAG, selectList.size() + "----path-" + selectList.get(0).getPath());
                Log.i(TAG, selectList.size() + "----cath-" + selectList.get(0).getCompressPath());
                String path = selectList.get(0).getCompressPath() + "";
                showTypeImage(imgType, path);
                // Picking twice for type 1 leaves imgList at one entry holding the second path, so
                // only the latest choice is uploaded.
                for (ImgInfoEntity imgEntity : imgList) {
                    if (imgEntity.getType().equals(String.valueOf(imgType))) {
                        imgEntity.setFile(new File(path));
                        isFlag = true;
                    }
                }

                if (isFlag == false) {
                    ImgInfoEntity info = new ImgInfoEntity();
                    info.setType(String.valueOf(imgType));
                    info.setFile(new File(path));
                    imgList.add(info);
                }
                break;
            // camera result
            case PictureConfig.REQUEST_CAMERA:
                // The camera result is recorded with the same replace-or-append rule as the
                // gallery result.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                Log.i(TAG, list.size() + "-----" + list.get(0).getCompressPath());
                String resultPath = list.get(0).getCompressPath() + "";
                showTypeImage(imgType, resultPath);

                for (ImgInfoEntity imgEntity : imgList) {
                    if (imgEntity.getType().equals(String.valueOf(imgType))) {
                        imgEntity.setFile(new File(resultPath));
                        isFlag = true;
                    }
                }

                if (isFlag == false) {
                    ImgInfoEntity info = new ImgInfoEntity();
                    info.setType(String.valueOf(imgType));
                    info.setFile(new File(resultPath));
                    imgList.add(info);
                }
                break;
        }
    }

    private void chooseImg() {
        final String[] stringItems = {"拍照", "从相册选择"};
        // The sheet is attached to the fragment's root view; its position 0 opens the camera and
        // position 1 opens the gallery.
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, view);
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
                    default:
                        break;
                }
                // The dialog is dismissed after either choice, including an unexpected position.
                dialog.dismiss();
            }
        });
    }

    private void getFile(String applyNum) {
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://wx.loanapp.example/requestPayment/getFileInfo")
                .addRequestParams("applyNum",applyNum)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The parsed response replaces the whole entity, so every field the server
                        // returns is carried into the later save.
                        fileEntity = new Gson().fromJson(response, FileEntity.class);
                        showUi(fileEntity);
                    }
                });
    }

    private void doPostImg(ArrayList<ImgInfoEntity> imgList) {
        // Only the head of the list is sent; the success callback in postImg removes it and calls
        // back here, so uploads run one after another and never in parallel.
        postImg(imgList.get(0));
    }

    /**
     * Uploads one image file with the type parameter, then stores the "url" field of the JSON
     * reply in fileEntity according to the image type: "1" goes to the bank card image, "2" to the
     * invoice, and any other type to the invoice QR code image.
     */
    private void postImg(ImgInfoEntity imgInfo) {
        new OkHttpRequest.Builder()
                .url("https://wx.loanapp.example/files")
                .addRequestParams("type", "requestPaymentFile")
                .files(imgInfo.getFile())
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String imgUrl = jsonObject.get("url").toString();
                            if (imgInfo.getType().equals("1")) {
                                fileEntity.setBankCardImg(imgUrl);
                            } else if (imgInfo.getType().equals("2")) {
                                fileEntity.setInvoice(imgUrl);
                            } else {
                                fileEntity.setInvoiceQRCodeImg(imgUrl);
                            }
                            // The uploaded entry is always the one at index 0 of the imgList
                            // field. For a queue of one type-1 image, the upload sets bankCardImg,
                            // this leaves the list empty, and postFile runs.
                            imgList.remove(0);
                            if (imgList.size() > 0) {
                                doPostImg(imgList);
                            } else {
                                // Passing false stops postFile from opening a second loading
                                // dialog on top of the one opened in onClick.
                                postFile(fileEntity, false);
                            }
                        } catch (JSONException e) {
                            LoadingUtils.init(getActivity()).stopLoadingDialog();
                            ToastUtil.showLongToast(getActivity(), "图片上传失败，请重试！");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // A failed upload leaves its entry queued, while images uploaded before it
                        // are already removed and their URLs are kept in fileEntity.
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }


                    @Override
                    public void onError(Call call, String errorMessage) {
                        super.onError(call, errorMessage);
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }

    /**
     * Posts fileEntity as JSON to the save endpoint. The isNullImg flag is true only on the direct
     * path from onClick, which has not yet opened a loading dialog.
     */
    private void postFile(FileEntity fileEntity, final boolean isNullImg) {
        if (isNullImg) {
            LoadingUtils.init(getActivity()).startLoadingDialog();
        }
        new OkHttpRequest.Builder()
                .url("https://wx.loanapp.example/requestPayment/saveFileInfo" + "?applyNum=" + applyNum)
                .jsonContent(fileEntity)
                .post(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The response can arrive after the fragment has detached, when
                        // getActivity returns null; returning early avoids a NullPointerException
                        // from the toast and finish calls.
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.showLongToast(getActivity(), "保存文件信息成功！");
                        getActivity().finish();
                    }
                });
    }

    private void showUi(FileEntity fileEntity) {
        // Only the bank card image is displayed; the invoice fields in the entity are left
        // untouched.
        setImg(ivBackCard, fileEntity.getBankCardImg());
    }

    private Uri startImageZoom(Uri uri) {
        // Builds a URI for a new JPEG, named from DateUtils.pictureName(), inside the directory
        // that FileUtils.checkDirPath returns for Config.IMGPATH.
        String fileName = DateUtils.pictureName() + "img.jpg";
        String path = FileUtils.checkDirPath(Config.IMGPATH);
        File file = new File(path, fileName);
        return Uri.fromFile(file);
    }

    private void takePhoto() {
        // onActivityResult handles the camera result under PictureConfig.REQUEST_CAMERA.
        TakePhotoHelper.byCameraWithFragment(this, true);
    }

    private void takeAlbum() {
        // onActivityResult handles the gallery result under PictureConfig.CHOOSE_REQUEST.
        TakePhotoHelper.byGalleryWithFragment(this, true);
    }

    private void setImg(ImageView imageView, String imgUrl) {
        // Glide accepts both the server URL from showUi and the local compressed path from a pick,
        // and shows the add-image placeholder until the image is loaded.
        Glide.with(getActivity())
                .load(imgUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                .into(imageView);
    }

    private void showTypeImage(int type, String imgPath) {
        // Only type 1 has a view here; an image stored under any other type would be queued and
        // uploaded without being shown.
        if (type == 1) {
            setImg(ivBackCard, imgPath);
        }
    }
}
