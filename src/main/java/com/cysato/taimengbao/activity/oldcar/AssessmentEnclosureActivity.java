/*
 * Collects seventeen photos of a used car for an evaluation and returns their upload links to the
 * calling screen. Tapping a slot records its number in imgType and opens a camera-or-gallery
 * sheet. onActivityResult reads imgType to show the picked image in that slot and to add or
 * replace the slot's entry in mImgList. Confirm is accepted only when the list holds 17 entries;
 * postImg then uploads them one at a time, each success writing the returned URL into
 * mUsedCarFileDto and starting the next. After the last one, the remark is added and the DTO is
 * returned with result code 1025.
 */
package com.cysato.taimengbao.activity.oldcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.ImgInfoEntity;
import com.cysato.taimengbao.entity.oldcar.UsedCarFileDto;
import com.cysato.taimengbao.ui.UpdateFileProgressDialog;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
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
 * 二手车评估(附件)
 */

public class AssessmentEnclosureActivity extends BaseActivity {

    /**
     * The seventeen photo slots, bound by ButterKnife. Slot N is enclosureN in the layout and is
     * matched to the constant EnclosureN in onViewClicked and in showTypeImage.
     */
    @BindView(R.id.enclosure1)
    ImageView mEnclosure1_iv;
    @BindView(R.id.enclosure2)
    ImageView mEnclosure2_iv;
    @BindView(R.id.enclosure3)
    ImageView mEnclosure3_iv;
    @BindView(R.id.enclosure4)
    ImageView mEnclosure4_iv;
    @BindView(R.id.enclosure5)
    ImageView mEnclosure5_iv;
    @BindView(R.id.enclosure6)
    ImageView mEnclosure6_iv;
    @BindView(R.id.enclosure7)
    ImageView mEnclosure7_iv;
    @BindView(R.id.enclosure8)
    ImageView mEnclosure8_iv;
    @BindView(R.id.enclosure9)
    ImageView mEnclosure9_iv;
    @BindView(R.id.enclosure10)
    ImageView mEnclosure10_iv;
    @BindView(R.id.enclosure11)
    ImageView mEnclosure11_iv;
    @BindView(R.id.enclosure12)
    ImageView mEnclosure12_iv;
    @BindView(R.id.enclosure13)
    ImageView mEnclosure13_iv;
    @BindView(R.id.enclosure14)
    ImageView mEnclosure14_iv;
    @BindView(R.id.enclosure15)
    ImageView mEnclosure15_iv;
    @BindView(R.id.enclosure16)
    ImageView mEnclosure16_iv;
    @BindView(R.id.enclosure17)
    ImageView mEnclosure17_iv;
    /**
     * Free-text remark, limited to 50 characters by the watcher set up in init.
     */
    @BindView(R.id.remark)
    EditText remark_et;
    /**
     * Shows the remark length as "n/50".
     */
    @BindView(R.id.remarkcount)
    TextView remarkcount_tv;
    /**
     * Picked photos, at most one entry per slot type, because onActivityResult replaces an
     * existing entry of the same type rather than adding one. Its size therefore counts the filled
     * slots. Entries stay in the order in which their slots were first filled.
     */
    private ArrayList<ImgInfoEntity> mImgList;
    /**
     * Filled with upload URLs as each upload succeeds. It lives for the whole activity, so a later
     * confirm overwrites the same fields.
     */
    private UsedCarFileDto mUsedCarFileDto;
    /**
     * Slot numbers 1 to 17. They are compile-time constants, which lets them serve as case labels.
     * As strings such as "5" they are also the type stored in ImgInfoEntity and used in the setter
     * chain of onSuccess.
     */
    private final int Enclosure1 = 1;
    private final int Enclosure2 = 2;
    private final int Enclosure3 = 3;
    private final int Enclosure4 = 4;
    private final int Enclosure5 = 5;
    private final int Enclosure6 = 6;
    private final int Enclosure7 = 7;
    private final int Enclosure8 = 8;
    private final int Enclosure9 = 9;
    private final int Enclosure10 = 10;
    private final int Enclosure11 = 11;
    private final int Enclosure12 = 12;
    private final int Enclosure13 = 13;
    private final int Enclosure14 = 14;
    private final int Enclosure15 = 15;
    private final int Enclosure16 = 16;
    private final int Enclosure17 = 17;
    /**
     * The slot whose picker is open. takePhoto sets it before the sheet opens, and
     * onActivityResult reads it when the picture comes back.
     */
    private int imgType;
    private Uri mUri;

    /**
     * Created lazily by postImg. It is set to null when uploads finish or fail, so the next
     * confirm builds a fresh dialog.
     */
    UpdateFileProgressDialog updateFileProgressDialog;
    /**
     * 1-based number of the file being uploaded now. It also serves as the index of the next list
     * entry, shifted by one.
     */
    int succount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_enclosure);
        // Binding must come before init, because init attaches a listener to remark_et.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mImgList = new ArrayList<>();
        mUsedCarFileDto = new UsedCarFileDto();
        remark_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: a paste brings the length to 53. The counter shows "53/50", and
                // delete(50, 53) leaves 50 characters. setText calls this watcher again with
                // length 50, which sets the counter to "50/50" and does not trim, so the calls do
                // not loop.
                int number = editable.length();
                remarkcount_tv.setText(number + "/50");
                if (number > 50) {
                    editable.delete(50, number);
                    remark_et.setText(editable);
                    // setText puts the cursor at the start, so it is moved back to the end of the
                    // trimmed text.
                    remark_et.setSelection(editable.length());
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.enclosure1, R.id.enclosure2, R.id.enclosure3, R.id.enclosure4,
            R.id.enclosure5, R.id.enclosure6, R.id.enclosure7, R.id.enclosure8,
            R.id.enclosure9, R.id.enclosure10, R.id.enclosure11, R.id.enclosure12,
            R.id.enclosure13, R.id.enclosure14, R.id.enclosure15, R.id.enclosure16,
            R.id.enclosure17, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Every slot click goes through takePhoto with its own slot number; only the number
            // differs between cases.
            case R.id.enclosure1:
                takePhoto(Enclosure1);
                break;
            case R.id.enclosure2:
                takePhoto(Enclosure2);
                break;
            case R.id.enclosure3:
                takePhoto(Enclosure3);
                break;
            case R.id.enclosure4:
                takePhoto(Enclosure4);
                break;
            case R.id.enclosure5:
                takePhoto(Enclosure5);
                break;
            case R.id.enclosure6:
                takePhoto(Enclosure6);
                break;
            case R.id.enclosure7:
                takePhoto(Enclosure7);
                break;
            case R.id.enclosure8:
                takePhoto(Enclosure8);
                break;
            case R.id.enclosure9:
                takePhoto(Enclosure9);
                break;
            case R.id.enclosure10:
                takePhoto(Enclosure10);
                break;
            case R.id.enclosure11:
                takePhoto(Enclosure11);
                break;
            case R.id.enclosure12:
                takePhoto(Enclosure12);
                break;
            case R.id.enclosure13:
                takePhoto(Enclosure13);
                break;
            case R.id.enclosure14:
                takePhoto(Enclosure14);
                break;
            case R.id.enclosure15:
                takePhoto(Enclosure15);
                break;
            case R.id.enclosure16:
                takePhoto(Enclosure16);
                break;
            case R.id.enclosure17:
                takePhoto(Enclosure17);
                break;
            case R.id.btn_confirm://提交上传、返回
                // Since each type appears only once in the list, a size of exactly 17 means every
                // slot has a photo.
                if (mImgList.size() != 17) {
                    ToastUtil.showShortToast(this, "请补全所有附件信息");
                } else {
                    // Resets the count so that a confirm after a failed run starts again from the
                    // first entry and uploads every photo, including those that already went up.
                    succount = 1;
                    postImg(mImgList.get(0));
                }
                break;
        }
    }

    /**
     * Uploads one photo under the "usedCarEvaluation" type and updates the progress dialog. The
     * callbacks below either call this method again for the next entry or end the run.
     */
    public void postImg(final ImgInfoEntity imgInfo) {
        // The dialog is reused across the chain; show is called only if it is not already showing.
        if (updateFileProgressDialog == null)
            updateFileProgressDialog = new UpdateFileProgressDialog(this);
        if (updateFileProgressDialog != null && !updateFileProgressDialog.isShowing()) {
            updateFileProgressDialog.show();
        }

        updateFileProgressDialog.init("需要上传" + 17 + "个文件", "正在上传第" + succount + "个文件");
        // Integer division, taken before the upload. Example: file 1 gives 100 / 17 = 5, and file
        // 17 gives 1700 / 17 = 100. The bar therefore shows the file being started, not the files
        // completed.
        updateFileProgressDialog.setProgress(succount * 100 / 17);
        new OkHttpRequest.Builder()
                .url("https://upload.example/files")
                .addRequestParams("type", "usedCarEvaluation")
                .files(imgInfo.getFile())
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String res) {
                        super.onSuccess(call, res);
                        try {
                            // A response that is not JSON, or has no "url" key, lands in the catch
                            // below. mImgList is left as it is, the dialog is closed and no further
                            // upload starts.
                            JSONObject jsonObject = new JSONObject(res);
                            String url = jsonObject.get("url").toString();
                            LogUtils.i("zy", "图片链接" + url);
                            LogUtils.i("zy", "图片类型" + imgInfo.getType());
                            // The entry's type string picks which DTO field receives the URL; for
                            // example, "1" sets the driving licence and "17" sets the VIN.
                            if (String.valueOf(Enclosure1).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setDrivingLicense(url);
                            } else if (String.valueOf(Enclosure2).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setRegistrationPage12(url);
                            } else if (String.valueOf(Enclosure3).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setRegistrationPage34(url);
                            } else if (String.valueOf(Enclosure4).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setLeftFront45(url);
                            } else if (String.valueOf(Enclosure5).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setLeftAAndLeftB(url);
                            } else if (String.valueOf(Enclosure6).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setDashboard(url);
                            } else if (String.valueOf(Enclosure7).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setSeatBelt(url);
                            } else if (String.valueOf(Enclosure8).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setLeftC(url);
                            } else if (String.valueOf(Enclosure9).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setCenterConsole(url);
                            } else if (String.valueOf(Enclosure10).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setTrunk(url);
                            } else if (String.valueOf(Enclosure11).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setTrunkFloor(url);
                            } else if (String.valueOf(Enclosure12).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setRightRear45(url);
                            } else if (String.valueOf(Enclosure13).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setRightC(url);
                            } else if (String.valueOf(Enclosure14).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setRightAAndRightB(url);
                            } else if (String.valueOf(Enclosure15).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setNameplate(url);
                            } else if (String.valueOf(Enclosure16).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setEngineCompartment(url);
                            } else if (String.valueOf(Enclosure17).equals(imgInfo.getType())) {
                                mUsedCarFileDto.setVin(url);
                            }
                            // Uploads run one at a time. Each success starts the next entry of the
                            // list, which stays whole so a later confirm can send all 17 again.
                            // The upload order is the order in which slots were first
                            // filled, not the type order.
                            succount++;
                            // After the 17th success, succount is 18, so the dialog is closed and
                            // set to null before the result is returned.
                            if (succount > 17 && updateFileProgressDialog != null) {
                                updateFileProgressDialog.dismiss();
                                updateFileProgressDialog = null;
                            }
                            // With 17 entries the chain goes on while succount is 17 or less.
                            // Example: after the first success succount is 2, so get(1), the
                            // second entry, is sent next.
                            if (succount <= mImgList.size()) {
                                postImg(mImgList.get(succount - 1));
                            } else {
                                // The remark is read only here, at the end, so edits typed during
                                // the uploads are included.
                                mUsedCarFileDto.setRemake(remark_et.getText().toString());  // 二手车评估备注信息
                                Intent intent = new Intent();
                                intent.putExtra("usercarfiledto", mUsedCarFileDto);
                                // The caller receives result code 1025, with the filled DTO under
                                // the "usercarfiledto" extra.
                                setResult(1025, intent);
                                AssessmentEnclosureActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissUploadDialog();
                            ToastUtil.showShortToast(AssessmentEnclosureActivity.this, "上传失败");
                        }

                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        dismissUploadDialog();
                        ToastUtil.showShortToast(AssessmentEnclosureActivity.this, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // On a network failure the chain stops with no toast. The shared loading
                        // dialog is stopped as well as the upload dialog.
                        super.onFailure(call, e);
                        LoadingUtils.init(AssessmentEnclosureActivity.this).stopLoadingDialog();
                        dismissUploadDialog();
                    }
                });
    }

    /**
     * Setting the field to null makes the next postImg create a new dialog instead of reusing a
     * dismissed one.
     */
    private void dismissUploadDialog() {
        if (updateFileProgressDialog != null) {
            updateFileProgressDialog.dismiss();
            updateFileProgressDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; an empty selection list is treated as a cancel.
        boolean picHad = false;
        String path = "";
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 取消选择时没有结果
            if (selectList.isEmpty()) {
                return;
            }
            LocalMedia media = selectList.get(0);
            // path starts empty, so it becomes the text of the compressed path, which is what gets
            // shown and uploaded.
            path += media.getCompressPath();
            showTypeImage(imgType, path);
            // An existing entry of the same slot gets the new file in place, so it keeps its
            // position in the upload order. There is at most one match, so the loop not breaking
            // changes nothing.
            for (ImgInfoEntity imgFile : mImgList) {
                if (imgFile.getType().equals(String.valueOf(imgType))) { //修改原先的图片
                    picHad = true;
                    imgFile.setFile(new File(path));
                }
            }
            if (!picHad) {
                ImgInfoEntity imgInfoEntity = new ImgInfoEntity();
                imgInfoEntity.setType(String.valueOf(imgType));
                imgInfoEntity.setFile(new File(path));
                mImgList.add(imgInfoEntity);
            }
        }
        // Same handling as the gallery branch, for pictures taken with the camera.
        if (requestCode == PictureConfig.REQUEST_CAMERA) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 取消拍照时没有结果
            if (selectList.isEmpty()) {
                return;
            }
            LocalMedia media = selectList.get(0);
            path += media.getCompressPath();
            showTypeImage(imgType, path);
            for (ImgInfoEntity imgFile : mImgList) {
                if (imgFile.getType().equals(String.valueOf(imgType))) { //修改原先的图片
                    picHad = true;
                    imgFile.setFile(new File(path));
                }
            }
            if (!picHad) {
                ImgInfoEntity imgInfoEntity = new ImgInfoEntity();
                imgInfoEntity.setType(String.valueOf(imgType));
                imgInfoEntity.setFile(new File(path));
                mImgList.add(imgInfoEntity);
            }
        }
    }

    /**
     * The slot number must be stored before the sheet opens, because the picker's result arrives
     * later in onActivityResult without it.
     */
    private void takePhoto(int index) {
        imgType = index;
        AssessmentEnclosureActivity.this.chooseImg(AssessmentEnclosureActivity.this);
    }

    //选择图片来源对话框
    public void chooseImg(Context context) {

        // Position 0 opens the camera and position 1 the gallery. Each hands its result back
        // through onActivityResult under its own request code.
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        TakePhotoHelper.byCameraWithActivity(AssessmentEnclosureActivity.this, true);
                        break;
                    case 1:
                        TakePhotoHelper.byGallyWithActivity(AssessmentEnclosureActivity.this, true);
                        break;

                }

                // The sheet is closed after either choice.
                dialog.dismiss();

            }
        });
    }

    /**
     * Loads the local file into the ImageView of the given slot, with the add-image icon as the
     * placeholder while loading. A number outside 1 to 17 matches no case and changes nothing.
     */
    private void showTypeImage(int imgType, String path) {
        switch (imgType) {
            case Enclosure1:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)))
                        .into(mEnclosure1_iv);
                break;
            case Enclosure2:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure2_iv);
                break;
            case Enclosure3:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure3_iv);
                break;
            case Enclosure4:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure4_iv);
                break;
            case Enclosure5:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure5_iv);
                break;
            case Enclosure6:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure6_iv);
                break;
            case Enclosure7:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure7_iv);
                break;
            case Enclosure8:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure8_iv);
                break;
            case Enclosure9:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure9_iv);
                break;
            case Enclosure10:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure10_iv);
                break;
            case Enclosure11:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure11_iv);
                break;
            case Enclosure12:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure12_iv);
                break;
            case Enclosure13:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure13_iv);
                break;
            case Enclosure14:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure14_iv);
                break;
            case Enclosure15:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure15_iv);
                break;
            case Enclosure16:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure16_iv);
                break;
            case Enclosure17:
                Glide.with(this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_addimg))
                        .into(mEnclosure17_iv);
                break;
        }
    }
}
