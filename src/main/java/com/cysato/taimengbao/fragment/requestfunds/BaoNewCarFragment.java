/*
 * Shows and submits the photos for an application's insurance policy. On creation it takes the
 * application number from the host PolicyActivity, fetches the saved policy and loads its
 * commercial and compulsory image URLs into two ImageViews. Tapping an image stores its slot in
 * imgType and opens a camera/album chooser. The picker result returns through onActivityResult,
 * which previews the file and queues it in imgList. The submit button uploads the queued files one
 * at a time, writing each returned URL into the shared baoDanEntity; after the last upload, or at
 * once if nothing is queued, it posts the entity and finishes the activity.
 */
package com.cysato.taimengbao.fragment.requestfunds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.cysato.taimengbao.activity.requestfunds.PolicyActivity;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.newonline.ImgInfoEntity;
import com.cysato.taimengbao.entity.requestfunds.BaoDanEntity;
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
 * 投保信息
 */
public class BaoNewCarFragment extends Fragment implements View.OnClickListener {



    private static final String TAG = "BaoNewCarFragment";
    private View view;
    private ImageView ivShangye;
    private ImageView ivJiaoQiang;
    private Button btnNext;
    private Uri mUri;

    /**
     * Files picked but not yet uploaded, holding at most one entry per slot type. The upload chain
     * consumes it from the front, so files already uploaded are gone if a later one fails.
     */
    private ArrayList<ImgInfoEntity> imgList;
    /**
     * Slot being picked (1 commercial, 2 compulsory). onClick sets it before the chooser opens,
     * and the returning result is filed under whatever value it holds at that moment.
     */
    private int imgType;
    /**
     * Request code sent with the crop intent in startImageZoom.
     */
    private static final int  REQUEST_CROP_PHOTO = 0xca;
    /**
     * Policy data shared by load, upload and submit. It starts empty, is replaced by the fetched
     * response, and receives each uploaded URL before it is posted.
     */
    private BaoDanEntity baoDanEntity;
    /**
     * Application number used as a parameter by both the fetch and the save request.
     */
    private String applyNum ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_requestfunds_baodan_newcar, null);
        initView();
        // Must run before getData, so the response replaces the empty entity and the list exists
        // before any click can reach it.
        initData();
        // The host activity must be a PolicyActivity, or this cast throws ClassCastException.
        applyNum = ((PolicyActivity) getActivity()).getApplyNum();
        getData(applyNum);
        return view;
    }

    private void initView() {
        ivShangye = (ImageView) view.findViewById(R.id.ivShangye);
        ivJiaoQiang = (ImageView) view.findViewById(R.id.ivJiaoQiang);
        btnNext = (Button) view.findViewById(R.id.btnNext);

        ivShangye.setOnClickListener(this);
        ivJiaoQiang.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    private void initData() {
        imgList = new ArrayList<>();
        baoDanEntity = new BaoDanEntity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivShangye:       // 商业险
                imgType = 1;
                chooseImg();

                break;
            case R.id.ivJiaoQiang:     // 交强险
                imgType = 2;
                chooseImg();

                break;
            case R.id.btnNext:         // 提交
                // With queued images, the dialog is started here and postData later gets false so
                // it is not started twice. With none, postData starts the dialog itself.
                if (imgList.size() > 0) {
                    LoadingUtils.init(getActivity()).startLoadingDialog();
                    doPostImg(imgList);
                }else {
                    postData(baoDanEntity,true);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 取消选择时没有图片返回
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Becomes true when imgList already has an entry for the current slot, so that no second
        // entry is added.
        boolean flag = false;
        switch (requestCode) {
            // 拍照
            case PictureConfig.REQUEST_CAMERA:

                // Only the first returned item is used, so a RESULT_OK result must carry at least
                // one.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                Log.i(TAG,selectList.size() + "----path-"+selectList.get(0).getPath());
                Log.i(TAG,selectList.size() + "----cath-"+selectList.get(0).getCompressPath());

                // Concatenating with "" turns a null compressed path into the text "null" rather
                // than a null reference.
                String path = selectList.get(0).getCompressPath() + "";

                showTypeImage(imgType,path);
                // 有就更新list
                for (ImgInfoEntity entity : imgList) {
                    if (entity.getType().equals(String.valueOf(imgType))) {     // 有了
                        entity.setFile(new File(path));
                        flag = true;
                    }
                }

                // 没有就添加新的
                if (!flag) {
                    ImgInfoEntity imgInfoEntity = new ImgInfoEntity();
                    imgInfoEntity.setType(String.valueOf(imgType));
                    imgInfoEntity.setFile(new File(path));
                    imgList.add(imgInfoEntity);
                }

                break;
            // An album pick is handled the same way as a camera shot: preview, then update or add
            // the slot's entry.
            case PictureConfig.CHOOSE_REQUEST:  //   用户选择图片返回数据
                List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                Log.i(TAG,selectList1.size() + "-----" + selectList1.get(0).getCompressPath());

                String path1 = selectList1.get(0).getCompressPath() + "";

                showTypeImage(imgType,path1);
                // 有就更新list
                for (ImgInfoEntity entity : imgList) {
                    if (entity.getType().equals(String.valueOf(imgType))) {     // 有了
                        entity.setFile(new File(path1));
                        flag = true;
                    }
                }

                // 没有就添加新的
                if (!flag) {
                    ImgInfoEntity imgInfoEntity = new ImgInfoEntity();
                    imgInfoEntity.setType(String.valueOf(imgType));
                    imgInfoEntity.setFile(new File(path1));
                    imgList.add(imgInfoEntity);
                }

                break;

            default:
                break;
        }
    }

    /**
     * 显示保单信息
     * @param applyNum
     */
    private void getData(String applyNum) {
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder().
                url("http://app.example/requestPayment/getInsurancePolicyInfo")
                .addRequestParams("applyNum",applyNum)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The whole body is parsed as the policy and replaces the empty entity, so
                        // a later submit resends the fetched URLs along with any newly uploaded
                        // ones.
                        baoDanEntity = new Gson().fromJson(response, BaoDanEntity.class);
                        showUi(baoDanEntity);
                    }
                });
    }

    /**
     * Loads each stored URL into its slot, with the add-image placeholder shown while Glide loads.
     */
    private void showUi(BaoDanEntity baoDanEntity) {
        //  商业险
        setImg(ivShangye,baoDanEntity.getCommercialInsurance());
        //  交强险
        setImg(ivJiaoQiang,baoDanEntity.getCompulsoryInsurance());

    }

    /**
     * 上传图片
     */
    private void doPostImg(ArrayList<ImgInfoEntity> imgList) {

        // Always uploads the head of the queue. On success, postImg removes it and calls back
        // here. Example: types 1 and 2 queued → upload 1, remove it, upload 2, remove it, list
        // empty → postData(false).
        ImgInfoEntity imgInfoEntity = imgList.get(0);

        postImg(imgInfoEntity);
    }


    private void postImg(final ImgInfoEntity imgInfo) {

        // Sends one file with a fixed type tag. The reply must be JSON containing a url field.
        new OkHttpRequest.Builder().
                url("http://app.example/files")
                .addRequestParams("type", "insurancePolicyPath")
                .files(imgInfo.getFile())
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing url key makes get throw JSONException, which is handled
                            // below like a malformed body.
                            String url = jsonObject.get("url").toString();


                            // This fragment only queues types "1" and "2". "3" goes to the
                            // registration field, and any other value goes to the driving license
                            // field.
                            if ("1".equals(imgInfo.getType())) {
                                baoDanEntity.setCommercialInsurance(url);
                            } else if ("2".equals(imgInfo.getType())) {
                                baoDanEntity.setCompulsoryInsurance(url);
                            } else if ("3".equals(imgInfo.getType())) {
                                baoDanEntity.setRegistration(url);
                            } else {
                                baoDanEntity.setDrivingLicense(url);
                            }

                            // The head is removed only after success, so a failed file stays at
                            // the front for the next submit.
                            imgList.remove(0);
                            if (imgList.size()>0) {
                                doPostImg(imgList);
                            }else {
                                // false because onClick already started the loading dialog before
                                // the first upload.
                                postData(baoDanEntity,false);
                            }

                        } catch (JSONException e) {
                            LoadingUtils.init(getActivity()).stopLoadingDialog();
                            ToastUtil.showLongToast(getActivity(),"图片上传失败，请重试！");
                        }

                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // The chain stops here, and the unsent entries remain queued in imgList.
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
     * 提交保单信息
     */
    private void postData(final BaoDanEntity baoDanEntity ,boolean isShow) {

        // Only the path without uploads needs to start the dialog; after uploads it is already
        // showing.
        if (isShow) {
            LoadingUtils.init(getActivity()).startLoadingDialog();
        }

        // applyNum travels in the query string and the entity is serialized as the JSON body.
        new OkHttpRequest.Builder().
                url("http://app.example/requestPayment/saveInsurancePolicyInfo?applyNum=" +applyNum)
                .jsonContent(baoDanEntity)
                .post(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);

                        Activity activity = getActivity();
                        // The fragment may be detached by the time the response arrives, leaving
                        // no activity to toast on or finish.
                        if (activity == null) {
                            return;
                        }
                        ToastUtil.showLongToast(activity,"提交保单信息成功！");
                        activity.finish();
                    }
                });
    }




    private void chooseImg() {
        // Position 0 takes a photo and position 1 opens the album, matching the switch below.
        String[] items = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), items, view);
        dialog.isTitleShow(false).show();

        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:     // 拍照
                        takePhoto();
                        break;
                    case 1:     // 从相册选择
                        takeAlbum();
                        break;
                    default:
                        break;
                }
                // Dismissed after any item, including positions that neither branch handles.
                dialog.dismiss();
            }
        });
    }

    /**
     * Android 7.0裁剪图片
     *
     * @param uri
     */
    private Uri startImageZoom(Uri uri) {

        // The output file goes in the configured image directory. Its name is
        // DateUtils.pictureName() with img.jpg appended.
        File originFile = new File(FileUtils.checkDirPath(Config.IMGPATH), DateUtils.pictureName() + "img.jpg");

        Uri outputUri;
        outputUri = Uri.fromFile(originFile);     // 裁剪后输出图片的Uri

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {//判断系统为7.0及以上
            //临时赋予读取Uri所包含文件的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");        // uri是已经选择的图片Uri
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);//黑边
        intent.putExtra("scaleUpIfNeeded", true);//黑边

        // A 3:4 aspect with a 2400x3200 output keeps the same ratio (2400/3200 = 3/4).
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 2400);
        intent.putExtra("outputY", 3200);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);         // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // return-data false asks for the cropped image to be written to outputUri instead of being
        // returned as a bitmap extra.
        intent.putExtra("return-data", false);

        startActivityForResult(intent, REQUEST_CROP_PHOTO);

        // The Uri is returned at once; the file only exists after the crop activity has written
        // it.
        return outputUri;
    }

    private void takePhoto() {
        // The helper is given this fragment, whose onActivityResult handles the PictureConfig
        // request codes.
        TakePhotoHelper.byCameraWithFragment( BaoNewCarFragment.this);
    }

    private void takeAlbum() {
        TakePhotoHelper.byGalleryWithFragment( BaoNewCarFragment.this);
    }

    private void setImg(ImageView iv,String url) {
        Glide.with(getActivity()).load(url).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(iv);
    }

    /**
     * 显示图片
     * @param imgType
     */
    private void showTypeImage(int imgType,String path) {
        // Only slots 1 and 2 have views here; other values change nothing.
        switch (imgType) {
            case 1:     // 商业险
                setImg(ivShangye,path);
                break;
            case 2:     // 交强险
                setImg(ivJiaoQiang,path);
                break;
        }
    }


}
