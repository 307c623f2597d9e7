/*
 * Collects three credit attachment images (hand-held letter of credit, letter of credit,
 * application form), shows them in three image slots and submits them to the server. Tapping a
 * slot stores its type in imgType and opens a camera/gallery popup; the chosen image goes through
 * the system crop activity, and when cropping finishes it is shown in its slot and queued in
 * imgList with at most one entry per type. Submitting uploads the queued files one at a time: each
 * success stores the returned URL in creditImg and drops the queue head, and after the last upload
 * creditImg is posted under the host activity's unique mark. An "updateCredit" broadcast reloads
 * the attachments already stored on the server into creditImg and the slots.
 */
package com.cysato.taimengbao.fragment.newonline;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.EnclosureActivity;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.newonline.CreditEntitiy;
import com.cysato.taimengbao.entity.newonline.ImgInfoEntity;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditFragment extends BaseFragment implements View.OnClickListener {


    private static final String TAG = "CreditFragment";
    private ImageView ivHandCredit;
    private ImageView ivCredit;
    private ImageView ivApplication;
    private Button btnPost;
    private View view;
    /**
     * Shared instance handed out by getInstance and cleared again in onDestroy.
     */
    private static CreditFragment credit;

    /**
     * Creates one shared instance on the first call and returns that same object on every later
     * call, until it is destroyed.
     */
    public static CreditFragment getInstance() {
        if (credit == null) {
            credit = new CreditFragment();
        }
        return credit;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newonline_credit, null);
        initView();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHandCredit:
                // imgType must be set before chooseImg, because the crop result handler reads it
                // later to decide which slot and queue entry the new image belongs to.
                imgType = "handHoldLetterOfCredit";
                chooseImg();
                break;
            case R.id.ivCredit:
                imgType = "letterOfCredit";
                chooseImg();
                break;
            case R.id.ivApplication:
                imgType = "applyForm";
                chooseImg();
                break;
            case R.id.btnPost:
                // Submission is blocked only when no hand-held URL is known yet and the queue does
                // not hold all three types. For example, after getImg has loaded a stored
                // hand-held URL, submitting with zero or one queued image passes this check.
                if (TextUtils.isEmpty(creditImg.getHandHoldLetterOfCredit()) && imgList.size() != 3) {
                    ToastUtil.showLongToast(getActivity(), "此页面每一项都为必填项");
                } else {
                    // Queued images are uploaded first and the info post follows the last upload;
                    // with nothing queued, the URLs already in creditImg are posted directly.
                    if (imgList.size() > 0) {
                        doPostImg(imgList);
                    } else {
                        postCreditInfo(creditImg);
                    }
                }
                break;
        }

    }


    private PopupWindow popupWindow;
    private Uri mUri;

    /**
     * Request codes that route the camera, gallery and crop results through onActivityResult.
     */
    private final int REQUEST_CAPTURE = 100;
    private final int REQUEST_PICK = 101;
    private final int REQUEST_CROP_PHOTO = 102;
    private String imgType;
    /**
     * Upload queue in insertion order, one entry per type; postImg always uploads and removes
     * index 0, so the head is the upload in progress.
     */
    private ArrayList<ImgInfoEntity> imgList;

    private void initView() {
        ivHandCredit = view.findViewById(R.id.ivHandCredit);
        ivCredit = view.findViewById(R.id.ivCredit);
        ivApplication = view.findViewById(R.id.ivApplication);
        btnPost = view.findViewById(R.id.btnPost);
        ivHandCredit.setOnClickListener(this);
        ivCredit.setOnClickListener(this);
        ivApplication.setOnClickListener(this);
        btnPost.setOnClickListener(this);
        imgList = new ArrayList<>();
        // Created empty so the submit check and the upload callbacks have an object to read and
        // write before getImg returns.
        creditImg = new CreditEntitiy();
        broadcast = new UnpdateBroadcast();
        filter = new IntentFilter("updateCredit");
        // Registered each time the view is created and unregistered in onDestroyView, so
        // registrations stay paired with view lifecycles.
        getActivity().registerReceiver(broadcast, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote its photo to the URI stored in mUri by the camera button;
                    // that URI becomes the crop input, and mUri is replaced by the crop output
                    // URI, which REQUEST_CROP_PHOTO reads.
                    mUri = startImageZoom(mUri);  //启动系统裁剪程序

                }
                break;
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // Gallery result URI of the picked image, used as crop input and then replaced
                    // by the crop output URI.
                    mUri = data.getData();

                    mUri = startImageZoom(mUri);
                }
                break;

            case REQUEST_CROP_PHOTO://裁剪完成

                if (resultCode == Activity.RESULT_OK) {
                    // Without a crop output URI there is no file to show or queue, so the result
                    // is ignored.
                    if (mUri == null) {
                        return;
                    }

                    String realFilePathFromUri = FileUtils.getRealFilePathFromUri(getActivity(), mUri);
                    //将裁剪后的图片显示到对应位置


                    showTypeImage(imgType, realFilePathFromUri);
                    //创建图片传参实体，存入待上传队列
                    boolean isexist = false;
                    // Picking a second image for a type that is already queued only swaps that
                    // entry's file. For example, choosing letterOfCredit twice leaves one entry
                    // holding the second file, so the queue never exceeds one entry per type.
                    for (ImgInfoEntity entity : imgList) {

                        if (entity.getType().equals(imgType)) {
                            entity.setFile(new File(realFilePathFromUri));
                            isexist = true;
                        }
                    }

                    if (!isexist) {
                        ImgInfoEntity entity = new ImgInfoEntity();
                        entity.setType(imgType);
                        entity.setFile(new File(realFilePathFromUri));
                        imgList.add(entity);
                    }
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView; without it the receiver would stay registered
        // against the activity after the view is gone.
        getActivity().unregisterReceiver(broadcast);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the shared reference if it still points to this instance, so destroying an
        // older instance does not drop a newer one.
        if (credit == this) {
            credit = null;
        }
    }

    //获取已上传的附件信息
    private void getImg(String uniqueMark) {
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.service.example/onLineApply/getApplyFileInfo")
                .addRequestParams("uniqueMark", uniqueMark)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The whole response replaces creditImg, so any URL stored there by an
                        // earlier upload in this session is overwritten by the server's copy.
                        creditImg = new Gson().fromJson(response, CreditEntitiy.class);
                        if (creditImg == null) {
                            creditImg = new CreditEntitiy();
                        }
                        showImg(creditImg);
                    }

                });
    }

    CreditEntitiy creditImg;
    private UnpdateBroadcast broadcast;
    private IntentFilter filter;

    /**
     * 接收刷新页面的广播实例类
     */
    public class UnpdateBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads using the unique mark held by the host activity, which is cast to
            // EnclosureActivity.
            getImg(((EnclosureActivity) getActivity()).getUniqueMark());

        }
    }

    /**
     * Uploads one file with its type as a parameter; on success it continues the chain itself, so
     * the whole queue is sent by repeated calls rather than a loop.
     */
    private void postImg(final ImgInfoEntity imgInfo) {
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.service.example/files")
                .addRequestParams("type", imgInfo.getType())
                .files(imgInfo.getFile())
                .upload(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        try {
                            // The URL from the response's "url" field goes to the field matching
                            // the entry type; any type other than the first two lands in
                            // applyForm.
                            String url = new JSONObject(response).get("url").toString();
                            if (imgInfo.getType().equals("handHoldLetterOfCredit")) {
                                creditImg.setHandHoldLetterOfCredit(url);
                            } else if (imgInfo.getType().equals("letterOfCredit")) {
                                creditImg.setLetterOfCredit(url);
                            } else {
                                creditImg.setApplyForm(url);
                            }
                            // Removing index 0 is correct only because doPostImg always uploads
                            // list.get(0), so the head is the entry that just succeeded.
                            imgList.remove(0);
                            if (imgList.size() > 0) {
                                doPostImg(imgList);
                            } else {
                                postCreditInfo(creditImg);
                            }
                        } catch (JSONException e) {
                            // When the response is not valid JSON the chain stops with the entry
                            // still at the head, so the next submit starts again from that same
                            // file.
                            if (getActivity() != null) {
                                ToastUtil.showLongToast(getActivity(), "上传失败，请重试");
                            }
                        }
                    }
                });
    }

    /**
     * Always takes the head of the list, so the caller must make sure the list is not empty.
     */
    private void doPostImg(ArrayList<ImgInfoEntity> list) {
        postImg(list.get(0));
    }

    private void postCreditInfo(CreditEntitiy creditImg) {
        LoadingUtils.init(getActivity()).startLoadingDialog();
        // The unique mark is inserted into the query string through the {0} placeholder, and
        // creditImg is sent as the JSON body.
        String url = MessageFormat.format("https://api.service.example/onLineApply/addApplyFileInfo?uniqueMark={0}",((EnclosureActivity) getActivity()).getUniqueMark());
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent(creditImg)
                .post(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(getContext(), "提交成功！");
                    }
                });
    }

    /**
     * The three slots are filled from the server URLs in the same order as the three click
     * targets.
     */
    private void showImg(CreditEntitiy creditImg) {
        setImg(ivHandCredit, creditImg.getHandHoldLetterOfCredit());
        setImg(ivCredit, creditImg.getLetterOfCredit());
        setImg(ivApplication, creditImg.getApplyForm());
    }

    private void setImg(ImageView imageView, String data) {
        // Skips loading once the fragment has no activity, for example when a network callback
        // arrives after it was detached.
        if (getActivity() == null) {
            return;
        }
        Glide.with(getActivity())
                .load(data)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                .into(imageView);
    }

    private void chooseImg() {
        // The popup is built and shown on the first call only; later calls hide it if it is
        // showing and otherwise dim the window and show it again.
        if (popupWindow == null) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popimgwindow, null);
            TextView btnCamera = popupView.findViewById(R.id.btn_camera);
            TextView btnPhoto = popupView.findViewById(R.id.btn_photo);
            TextView btnCancel = popupView.findViewById(R.id.btn_cancel);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //设置PopupWindow是否能响应点击事件
            popupWindow.setTouchable(true);
            //设置PopupWindow是否能响应外部点击事件
            popupWindow.setOutsideTouchable(true);
            // Replaces the transparent background set a few lines above, so this BitmapDrawable is
            // the background actually used.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Returning false leaves every touch to the popup's normal handling.
                    return false;
                }
            });
            // The same params object is captured by the dismiss listener, which sets alpha back to
            // 1 on these attributes to undo the 0.5 dimming.
            final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 0.5f;
            getActivity().getWindow().setAttributes(params);

            popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
            // On this first show the popup is anchored to its own content view; later shows use
            // the fragment's view.
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
                }
            });
            // The photo file is named with DateUtils.pictureName() plus "img.jpg" inside
            // Config.IMGPATH; its URI is kept in mUri so the REQUEST_CAPTURE branch can pass it to
            // the crop step.
            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //获取文件
                    File file = new File(FileUtils.checkDirPath(Config.IMGPATH), DateUtils.pictureName() + "img.jpg");
                    //如果7.0及以上的系统使用FileProvider的方式创建一个Uri
                    mUri = getUriForFile(getActivity(), file);

                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    //如果是7.0及以上的系统要添加这个属性
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 给目标应用一个临时授权
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // With EXTRA_OUTPUT the camera app writes the full image to mUri instead of
                    // returning it in the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                    startActivityForResult(intent, REQUEST_CAPTURE);


                    popupWindow.dismiss();
                }
            });


            btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gallery picker; the picked URI comes back in the result data instead of
                    // through mUri.
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 给目标应用一个临时授权
                        pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    pickIntent.setType("image/*");
                    startActivityForResult(pickIntent, REQUEST_PICK);


                    popupWindow.dismiss();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Repeats the dimming for each later show; the dismiss listener set on the first call
            // still restores it.
            final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 0.5f;
            getActivity().getWindow().setAttributes(params);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * 根据当前API版本来获取指定文件的Uri
     *
     * @param file    指定的文件
     */
    private Uri getUriForFile(Context context, File file) {
        // Both arguments are required; a null context or file throws immediately.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.cysato.taimengbao.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Starts the system crop activity on the given image and returns the URI of a newly named
     * output file, which the caller stores in mUri for the crop result.
     */
    private Uri startImageZoom(Uri uri) {
        Uri imageUri = Uri.fromFile(new File(FileUtils.checkDirPath(Config.IMGPATH), DateUtils.pictureName() + "img.jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        //如果是7.0及以上的系统要添加这个属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 使图片处于可裁剪状体
        // 设置宽高比例
        intent.putExtra("scale", true);// 去黑边
        intent.putExtra("scaleUpIfNeeded", true);
        // A 3:4 aspect ratio matches the 2400x3200 output size below, since 2400/3200 = 0.75 =
        // 3/4.
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        // 设置裁剪图片宽高
        intent.putExtra("outputX", 2400);
        intent.putExtra("outputY", 3200);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 保存
        intent.putExtra("noFaceDetection", true); // 关闭人脸识别
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // With return-data false the cropped image is written to imageUri instead of being
        // returned as a bitmap in the result intent, which is why the crop branch reads the file
        // through mUri.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
        return imageUri;
    }

    /**
     * Any type other than the first two is shown in the application form slot, matching the
     * mapping used in postImg.
     */
    private void showTypeImage(String type, String realFilePathFromUri) {
        if (type.equals("handHoldLetterOfCredit")) {
            setImg(ivHandCredit, realFilePathFromUri);
        } else if (type.equals("letterOfCredit")) {
            setImg(ivCredit, realFilePathFromUri);
        } else {
            setImg(ivApplication, realFilePathFromUri);
        }
    }
}
