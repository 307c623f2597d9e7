/*
 * Collects four spouse images for the application identified by the host EnclosureActivity's
 * unique mark and submits them as one MateEntity. On view creation it loads any saved record and
 * shows its image URLs. Tapping an image slot stores that slot's number in imgType and offers
 * camera or gallery; onActivityResult then previews the pick and queues it in imgList under that
 * number. Pressing the post button uploads the queued files one at a time, writes each returned
 * URL into the matching MateEntity field, and then posts the whole entity as JSON.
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
import com.cysato.taimengbao.entity.newonline.MateEntity;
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

public class SpouseFragment extends BaseFragment implements View.OnClickListener{
    private static final String TAG = "SpouseFragment";
    private View view;
    private ImageView ivIDCardFront, ivIDCardBack, ivHandCredit, ivCredit;
    private Button btnPost;
    private PopupWindow popupWindow;
    /**
     * 选中拍照类型
     */
    private int imgType;
    private Uri mUri;

    /**
     * Loaded by getImg, filled in by postImg and sent by postSpouse. It is replaced by a fresh
     * empty entity whenever the view is created.
     */
    private MateEntity mateInfo;

    /**
     * Picks waiting for upload, at most one per slot type, consumed from the front by postImg.
     */
    private ArrayList<ImgInfoEntity> imgList;

    /**
     * Holds the instance handed out by getInstance.
     */
    private static SpouseFragment spouse;

    /**
     * Creates one shared instance lazily; every later call returns the same object until it is
     * destroyed.
     */
    public static SpouseFragment getInstance() {
        if (null == spouse) {
            spouse = new SpouseFragment();
        }
        return spouse;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared field only when it points at this instance, so destroying a separately
        // constructed instance does not drop the one getInstance returns.
        if (spouse == this) {
            spouse = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newonline_spouse, null);
        initView();
        // Casts the host to EnclosureActivity to read the unique mark, so this fragment must be
        // attached to one; any other host throws ClassCastException.
        getImg(((EnclosureActivity) getActivity()).getUniqueMark());
        return view;
    }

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
        // Fresh state on each view creation: picks not yet uploaded are dropped, and getImg's
        // result later replaces mateInfo.
        mateInfo = new MateEntity();
        imgList = new ArrayList<>();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivIDCardFront:
                // These slot numbers match the type strings that postImg maps to MateEntity
                // setters and the cases in showTypeImage.
                imgType = 1;
                chooseImg();
                break;
            case R.id.ivIDCardBack:
                imgType = 2;
                chooseImg();
                break;
            case R.id.ivHandCredit:
                imgType = 3;
                chooseImg();
                break;
            case R.id.ivCredit:
                imgType = 4;
                chooseImg();
                break;
            case R.id.btnPost:
                // With pending picks, the upload chain ends in postSpouse; with none, the current
                // mateInfo is posted at once.
                LoadingUtils.init(getActivity()).startLoadingDialog();
                if (imgList.size() > 0) {
                    doPostImg(imgList);
                } else {
                    postSpouse(mateInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the previews and imgList unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Only the first selected item and its compressed path are used. An empty list
                // throws on get(0), and a null compressed path becomes the text "null" through the
                // + "" concatenation.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                Log.i(TAG,selectList.size()+"----path-"+selectList.get(0).getPath());
                Log.i(TAG,selectList.size()+"----cath-"+selectList.get(0).getCompressPath());
                path = selectList.get(0).getCompressPath() + "";
                showTypeImage(imgType, path);
                boolean isExists = false;
                // Replaces the file of the queued entry for this slot, or appends a new entry, so
                // each slot keeps only its newest pick. For example, picking the front twice
                // leaves one type "1" entry holding the second file.
                for (ImgInfoEntity infoEntity : imgList) {
                    if (infoEntity.getType().equals(String.valueOf(imgType))) {
                        infoEntity.setFile(new File(path));
                        isExists = true;
                    }
                }
                if (!isExists) {
                    ImgInfoEntity infoEntity = new ImgInfoEntity();
                    infoEntity.setType(String.valueOf(imgType));
                    infoEntity.setFile(new File(path));
                    imgList.add(infoEntity);
                }
                break;
            case PictureConfig.REQUEST_CAMERA:
                // Camera results get the same preview-and-queue handling as gallery picks.
                List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                Log.i(TAG,selectList2.size()+"-----"+selectList2.get(0).getCompressPath());

                path = selectList2.get(0).getCompressPath() + "";
                showTypeImage(imgType, path);
                boolean isExists2 = false;
                for (ImgInfoEntity infoEntity : imgList) {
                    if (infoEntity.getType().equals(String.valueOf(imgType))) {
                        infoEntity.setFile(new File(path));
                        isExists2 = true;
                    }
                }
                if (!isExists2) {
                    ImgInfoEntity infoEntity = new ImgInfoEntity();
                    infoEntity.setType(String.valueOf(imgType));
                    infoEntity.setFile(new File(path));
                    imgList.add(infoEntity);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 获取图片
     */
    private void getImg(String uniqueMark) {
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://app.example/onLineApply/getMateFileInfo")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        mateInfo = new Gson().fromJson(response, MateEntity.class);
                        // Gson returns null for an empty body, so an empty entity is used instead
                        // and showImg still runs.
                        if (null == mateInfo) {
                            mateInfo = new MateEntity();
                        }
                        showImg(mateInfo);
                    }
                });

    }

    /**
     * 上传图片
     */
    private void doPostImg(ArrayList<ImgInfoEntity> entityArrayList) {
        // Sends only the head of the list. postImg's success handler removes it and calls back
        // here, so files go out one request at a time in pick order.
        ImgInfoEntity infoEntity = entityArrayList.get(0);
        postImg(infoEntity);
    }

    private void postImg(ImgInfoEntity infoEntity) {
        // Each file is sent with the type "mateFile", and the response JSON must carry a "url"
        // field.
        new OkHttpRequest.Builder().url("https://app.example/files").addRequestParams("type", "mateFile")
                .files(infoEntity.getFile()).upload(new BaseNetCallBack() {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                try {
                    JSONObject json = new JSONObject(response);
                    String urls = json.get("url").toString();
                    // Type "1" fills the ID card front field, "2" the back, "3" the hand-held
                    // letter field, and any other type the letter-of-credit field.
                    if (infoEntity.getType().equals("1")) {
                        mateInfo.setMateIdCardFrontImg(urls);
                    } else if (infoEntity.getType().equals("2")) {
                        mateInfo.setMateIdCardBehindImg(urls);
                    } else if (infoEntity.getType().equals("3")) {
                        mateInfo.setMateHandHoldLetterOfCredit(urls);
                    } else {
                        mateInfo.setMateLetterOfCredit(urls);
                    }

                    // The head is removed only after its URL is stored. On a JSON error it stays
                    // queued, and the next press of the post button retries from it.
                    imgList.remove(0);
                    if (imgList.size() > 0) {
                        doPostImg(imgList);
                    } else {
                        postSpouse(mateInfo);
                    }
                } catch (JSONException e) {
                    // A response without a readable "url" ends the chain here, so later files and
                    // the final post are not sent.
                    LoadingUtils.init(getActivity()).stopLoadingDialog();
                    ToastUtil.showLongToast(getContext(), "图片上传失败，请重试！");
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A network failure also ends the chain, with the remaining picks still queued.
                LoadingUtils.init(getActivity()).stopLoadingDialog();
            }
        });
    }

    /**
     * 提交配偶
     */
    private void postSpouse(MateEntity mateInfo) {
        // The unique mark goes in the query string and the entity is sent as the JSON body. The
        // parameter shadows the field, but both callers pass the field itself.
        String url = MessageFormat.format("https://app.example/onLineApply/addMateFileInfo?uniqueMark={0}", ((EnclosureActivity) getActivity()).getUniqueMark());
        new OkHttpRequest.Builder().url(url).jsonContent(mateInfo)
                .post(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(getContext(), "提交成功！");
                    }
                });
    }

    /**
     * 设置图片
     */
    private void showImg(MateEntity mateInfo) {
        // Receives server URLs; local picks reach setImg through showTypeImage instead.
        setImg(ivHandCredit, mateInfo.getMateHandHoldLetterOfCredit());
        setImg(ivCredit, mateInfo.getMateLetterOfCredit());
        setImg(ivIDCardBack, mateInfo.getMateIdCardBehindImg());
        setImg(ivIDCardFront, mateInfo.getMateIdCardFrontImg());

    }

    private void setImg(ImageView iv, String path) {
        // Skips loading when the fragment is no longer attached, since Glide.with needs an
        // activity.
        if (getActivity() == null) {
            return;
        }
        // The add-image placeholder shows until the image has loaded.
        Glide.with(getActivity()).load(path).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(iv);
    }

    /**
     * 选择图片
     */
    private void chooseImg() {
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, view);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));
        // Item 0 opens the camera and item 1 the gallery; the sheet is dismissed after either
        // choice.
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
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开相机
     */
    private void takePhoto() {
        // Starts the camera picker with this fragment as the caller.
        TakePhotoHelper.byCameraWithFragment(this, true);
    }

    /**
     * 打开相册
     */
    private void takeAlbum() {
        TakePhotoHelper.byGalleryWithFragment(this, true);
    }

    /**
     * 生成图片保存路径
     */
    private Uri startImageZoom(Uri mUri) {
        // Builds a file Uri named from DateUtils.pictureName() plus "img.jpg" inside the
        // Config.IMGPATH directory. Uri.fromFile only forms the Uri and does not create the file.
        File fileDir = new File(FileUtils.checkDirPath(Config.IMGPATH));
        File file = new File(fileDir, DateUtils.pictureName() + "img.jpg");
        return Uri.fromFile(file);
    }

    private void showTypeImage(int type, String path) {
        // A slot number outside 1 to 4 updates no preview.
        switch (type) {
            case 1:
                setImg(ivIDCardFront, path);
                break;
            case 2:
                setImg(ivIDCardBack, path);
                break;
            case 3:
                setImg(ivHandCredit, path);
                break;
            case 4:
                setImg(ivCredit, path);
                break;
            default:
                break;
        }
    }
}
