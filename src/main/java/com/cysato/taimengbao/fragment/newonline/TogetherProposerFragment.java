/*
 * Manages the co-applicant's four document photos: ID card front, ID card back, a hand-held credit
 * letter and a credit letter. It first downloads the saved image URLs and shows them. It records
 * each photo the user picks or takes as a local file tagged with its slot type. On submit, it
 * uploads those files one at a time, writes each returned URL into the shared
 * TogetherProposeEntity, and after the last upload posts that entity. The imgType field links a
 * click on a slot to the picker result that arrives later.
 */
package com.cysato.taimengbao.fragment.newonline;

import android.app.Activity;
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
import com.cysato.taimengbao.entity.newonline.TogetherProposeEntity;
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
 * Requires its host activity to be an EnclosureActivity, because both the initial download and the
 * final submit cast getActivity() to read the unique mark.
 */
public class TogetherProposerFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "TogetherProposerFragmen";

    private Uri mUri;

    /**
     * Process-wide instance handed out by getInstance and cleared in onDestroy.
     */
    private static TogetherProposerFragment togetherProposer;
    private View view;
    private ImageView ivIDCardFront;
    private ImageView ivIDCardBack;
    private ImageView ivHandCredit;
    private ImageView ivCredit;
    private Button btnPost;
    /**
     * Slot chosen by the last image click: 1 front, 2 back, 3 hand-held credit letter, 4 credit
     * letter. It must persist until onActivityResult runs.
     */
    private int imgType;

    /**
     * Body of the final submit. It starts empty, is replaced by the downloaded record, and
     * receives the uploaded URLs.
     */
    private TogetherProposeEntity togetherPropose;
    /**
     * Pending local files, holding at most one entry per type string. Each successful upload
     * removes its entry from here.
     */
    private ArrayList<ImgInfoEntity> imgList;

    /**
     * Creates the instance lazily; every later call returns the same object until it is destroyed.
     */
    public static TogetherProposerFragment getInstance() {
        if (togetherProposer == null) {
            togetherProposer = new TogetherProposerFragment();
        }
        return togetherProposer;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newonline_togetherproposer, null);

        // initView must run before getImg, because the download callback draws into the image
        // views that initView looks up.
        initView();

        //把联合申请人的图片放进页面
        getImg(
                ((EnclosureActivity) (getActivity())).getUniqueMark()
        );

        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ivIDCardFront = (ImageView) view.findViewById(R.id.ivIDCardFront);
        ivIDCardBack = (ImageView) view.findViewById(R.id.ivIDCardBack);
        ivHandCredit = (ImageView) view.findViewById(R.id.ivHandCredit);
        ivCredit = (ImageView) view.findViewById(R.id.ivCredit);
        btnPost = (Button) view.findViewById(R.id.btnPost);

        ivIDCardFront.setOnClickListener(this);
        ivIDCardBack.setOnClickListener(this);
        ivHandCredit.setOnClickListener(this);
        ivCredit.setOnClickListener(this);
        btnPost.setOnClickListener(this);

        togetherPropose = new TogetherProposeEntity();
        imgList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        // Each image click records its slot before opening the picker, so the asynchronous result
        // knows which view and entry to update.
        switch (v.getId()) {
            case R.id.ivIDCardFront:
                //身份证正面
                imgType = 1;
                chooseImg();
                break;
            case R.id.ivIDCardBack:
                //身份证反面
                imgType = 2;
                chooseImg();
                break;
            case R.id.ivHandCredit:
                //手持征信
                imgType = 3;
                chooseImg();
                break;
            case R.id.ivCredit:
                //征信
                imgType = 4;
                chooseImg();
                break;
            case R.id.btnPost:
                //提交
                LoadingUtils.init(getActivity()).startLoadingDialog();
                // With picked files, the upload chain ends by calling postTogetherProposer itself.
                // Without any, the entity is posted directly with whatever was downloaded.
                if (imgList.size() > 0) {
                    doPostImg(imgList);
                } else {
                    postTogetherProposer(togetherPropose);
                }
                break;
        }
    }

    /**
     * 拍照和相册回调图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean hasOne;//判断imgList中是否有存在该单据类型的对象
        // Gallery and camera results are handled the same way. Any other request code, or a result
        // that is not RESULT_OK, changes nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // Only the first selected item is used. A cancelled pick (no RESULT_OK) is ignored.
            LocalMedia media = selectList.get(0);
            Log.i(TAG, selectList.size() + "----path-" + media.getPath());
            Log.i(TAG, selectList.size() + "----cath-" + media.getCompressPath());
            String img = media.getCompressPath() + "";
            hasOne = false;
            showTypeImage(imgType, img);
            // Replaces the file of an existing entry of the same type instead of adding a second
            // one. For example, picking the front side twice leaves one "1" entry holding the
            // newer file.
            for (ImgInfoEntity item : imgList) {
                if (item.getType().equals(String.valueOf(imgType))) {
                    hasOne = true;
                    item.setFile(new File(img));
                }
            }
            if (!hasOne) {
                ImgInfoEntity imgInfoEntity = new ImgInfoEntity();
                imgInfoEntity.setType(String.valueOf(imgType));
                imgInfoEntity.setFile(new File(img));
                imgList.add(imgInfoEntity);
            }
        } else if (requestCode == PictureConfig.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            LocalMedia media = selectList.get(0);
            Log.i(TAG, selectList.size() + "-----" + media.getCompressPath());
            String img = media.getCompressPath() + "";
            showTypeImage(imgType, img);
            hasOne = false;
            for (ImgInfoEntity item : imgList) {
                if (item.getType().equals(String.valueOf(imgType))) {
                    hasOne = true;
                    item.setFile(new File(img));
                }
            }
            if (!hasOne) {
                ImgInfoEntity imgInfoEntity = new ImgInfoEntity();
                imgInfoEntity.setType(String.valueOf(imgType));
                imgInfoEntity.setFile(new File(img));
                imgList.add(imgInfoEntity);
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
        // Clears the static reference only when it still points here, so a newer instance created
        // by getInstance is not dropped.
        if (togetherProposer == this) {
            togetherProposer = null;
        }
    }

    /**
     * 根据返回的uniquemark拿图片信息
     *
     * @param uniquemark
     */
    private void getImg(String uniquemark) {
        // Loads the co-applicant's saved images for the given mark. The downloaded entity replaces
        // togetherPropose as a whole.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://api.service.example/onLineApply/getJointFileInfo")
                .addRequestParams("uniqueMark", uniquemark)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String json) {
                        super.onSuccess(call, json);
                        Gson gson = new Gson();
                        togetherPropose = gson.fromJson(json, TogetherProposeEntity.class);
                        // Falls back to an empty entity when parsing yields null, so showImg and
                        // later setters always have an object to work on.
                        if (togetherPropose == null) {
                            togetherPropose = new TogetherProposeEntity();
                        }
                        showImg(togetherPropose);
                    }
                });
    }

    /**
     * 将本地图片信息上传到服务器
     *
     * @param imgList
     */
    private void doPostImg(ArrayList<ImgInfoEntity> imgList) {
        // Uploads only the head of the list. postImg's success callback calls back here for the
        // next entry, so uploads run one after another, never in parallel.
        postImg(imgList.get(0));
    }

    private void postImg(ImgInfoEntity imgInfo) {
        // Sends one file and maps the "url" field of the JSON reply onto the entity field for its
        // type.
        new OkHttpRequest.Builder().url("https://api.service.example/files")
                .addRequestParams("type", "jointFile")
                .files(imgInfo.getFile())
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String json) {
                        super.onSuccess(call, json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String img = jsonObject.get("url").toString();
                            // Types "1", "2" and "3" pick their own fields. Every other type
                            // string, such as "4", falls through to the credit-letter field.
                            if (imgInfo.getType().equals("1")) {
                                //正面
                                togetherPropose.setJointIdCardFrontImg(img);
                            } else if (imgInfo.getType().equals("2")) {
                                //反面
                                togetherPropose.setJointIdCardBehindImg(img);
                            } else if (imgInfo.getType().equals("3")) {
                                //手握征信
                                togetherPropose.setJointHandHoldLetterOfCredit(img);
                            } else {
                                //征信
                                togetherPropose.setJointLetterOfCredit(img);
                            }
                            // Removes the entry just uploaded from the field list. The chain
                            // advances while entries remain, and the entity is posted once the
                            // list is empty.
                            imgList.remove(0);
                            if (imgList.size() > 0) {
                                doPostImg(imgList);
                            } else {
                                postTogetherProposer(togetherPropose);
                            }
                        } catch (JSONException e) {
                            // A reply without a readable "url" stops the chain here. The remaining
                            // entries stay in the list for the next submit.
                            LoadingUtils.init(getActivity()).stopLoadingDialog();
                            ToastUtil.showLongToast(getContext(), "图片上传失败，请重试！");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        // A network failure also stops the chain, leaving the current and later
                        // entries queued.
                        LoadingUtils.init(getActivity()).stopLoadingDialog();
                    }
                });
    }


    /**
     * 提交联合申请人信息
     *
     * @param togetherPropose
     */
    private void postTogetherProposer(TogetherProposeEntity togetherPropose) {
        // The unique mark goes in the query string, and the entity is sent as the JSON body.
        String url = MessageFormat.format("https://api.service.example/onLineApply/addJointFileInfo?uniqueMark={0}",
                ((EnclosureActivity) getActivity()).getUniqueMark());
        new OkHttpRequest.Builder().url(url)
                .jsonContent(togetherPropose)
                .post(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String json) {
                        super.onSuccess(call, json);
                        ToastUtil.showLongToast(getContext(), "提交成功！");
                    }
                });
    }


    /**
     * 将下载的图片显示到view上
     *
     * @param togetherPropose
     */
    private void showImg(TogetherProposeEntity togetherPropose) {
        // Each view gets the matching downloaded URL, with the placeholder shown until the image
        // loads.
        setImg(ivHandCredit, togetherPropose.getJointHandHoldLetterOfCredit());
        setImg(ivCredit, togetherPropose.getJointLetterOfCredit());
        setImg(ivIDCardBack, togetherPropose.getJointIdCardBehindImg());
        setImg(ivIDCardFront, togetherPropose.getJointIdCardFrontImg());
    }

    private void setImg(ImageView iv, String img) {
        // Async callbacks can arrive after the fragment has detached. Loading is skipped then,
        // because Glide needs the activity.
        if (getActivity() == null) {
            return;
        }
        Glide.with(getActivity())
                .load(img)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                .into(iv);
    }


    /**
     * 选择照片获取方式
     */
    private void chooseImg() {
        // Position 0 of the sheet takes a photo and position 1 opens the gallery. The dialog
        // closes after either choice.
        String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, view);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        /**
                         * 拍照
                         */
                        takePhoto();
                        break;
                    case 1:

                        /**
                         * 从相册选取
                         */
                        takeAlbum();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 生成裁剪图片的保存路径
     *
     * @param uri
     */
    private Uri startImageZoom(Uri uri) {
        // Builds a file Uri inside the Config.IMGPATH directory, using a name from
        // DateUtils.pictureName() followed by "img.jpg".
        File cropfile = new File(FileUtils.checkDirPath(Config.IMGPATH), DateUtils.pictureName() + "img.jpg");
        return Uri.fromFile(cropfile);
    }


    //拍照
    private void takePhoto() {
        // Passes this fragment so the camera result is delivered to its onActivityResult under
        // PictureConfig.REQUEST_CAMERA.
        TakePhotoHelper.byCameraWithFragment(this, true);
    }


    //从相册选取
    private void takeAlbum() {
        // Passes this fragment so the gallery result is delivered to its onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        TakePhotoHelper.byGalleryWithFragment(this, true);
    }

    /**
     * 设置类型图片显示
     *
     * @param imgType
     * @param img
     */
    private void showTypeImage(int imgType, String img) {
        // Maps slot types 1 to 4 to their views. Any other value leaves every view unchanged.
        switch (imgType) {
            case 1:
                setImg(ivIDCardFront, img);
                break;
            case 2:
                setImg(ivIDCardBack, img);
                break;
            case 3:
                setImg(ivHandCredit, img);
                break;
            case 4:
                setImg(ivCredit, img);
                break;
            default:
                break;
        }
    }
}
