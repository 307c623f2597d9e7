/*
 * A screen where the user confirms the bank card details for a contract application and verifies
 * them with an SMS code. When the views are ready it reads applyNum and type from the launching
 * intent and loads any saved card info from the server into the fields. A card image can come from
 * OCR, the camera or the gallery. onActivityResult stores it in the shared file field. Tapping
 * tvInput either uploads that file and then submits the details with the returned image URL, or
 * submits the details straight away. A successful submit opens a code dialog, and confirming the
 * code posts it and moves on to the sign list.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.authentication.OCRBankActivity;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.BankEntity;
import com.cysato.taimengbao.entity.HeadImageEntity;
import com.cysato.taimengbao.entity.contractsign.BankInfoEntity;
import com.cysato.taimengbao.entity.contractsign.MsgCodeEntity;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * BankActivity_ extends this class, inflates the layout and fills every ViewById field, so these
 * views are null until init runs.
 */
@EActivity(R.layout.activity_sign_bank)
public class BankActivity extends BaseActivity implements View.OnClickListener {

    @ViewById ImageView ivBack,ivBank;
    @ViewById TextView tvBankName,etBankAccount,etAccountName,tvInput;
    @ViewById LinearLayout llRoot;
    @ViewById ImageView ivCamera;
    /**
     * Despite its name, this field holds the phone number: setUi fills it from getPhoneNum, and
     * setBank and showDialog read it as the phone.
     */
    @ViewById EditText etMsgCode;
    @ViewById AppCompatButton tvSend;
    @ViewById TextView tvNext;

    @AfterViews
    void init(){
        initView();
        initData();
        getBank();
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        tvBankName.setOnClickListener(this);
        ivBank.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    //初始化参数
    String producttype;
    String applyNum;
    BankInfoEntity bank;
    /**
     * bank starts as an empty entity so the click handlers have something to read before getBank's
     * response replaces it. The extras bundle is read without a null check, so the caller must
     * pass applyNum and type.
     */
    private void initData() {
        bank = new BankInfoEntity();
        Bundle bundle = getIntent().getExtras();
        applyNum = bundle.getString("applyNum");
        producttype = bundle.getString("type");
    }

    /**
     * tvInput has two paths. With a picked image file, postImage uploads it and then submits with
     * the returned URL. Without one, the fields are copied into bank and submitted with its own
     * loading dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivBank:
                chooseImg();
                break;
            case R.id.ivCamera:
                chooseImg();
                break;
            case R.id.tvBankName:
                getBanks();
                break;
            case R.id.tvInput:
                if (file != null && file.isFile()){
                    postImage(file);
                }else {
                    setBank();
                    postBank(bank,true);
                }
                break;
            case R.id.tvNext:
                // Only an authState of exactly "1" on the current bank entity lets the user go on.
                // Null, empty or any other value shows a toast asking them to complete the card
                // info.
                if (!TextUtils.isEmpty(bank.getAuthState()) && "1".equals(bank.getAuthState())){
                    goSignPeople();
                }else {
                    ToastUtil.showLongToast(this,"请补全银行卡信息！");
                }
                break;
        }
    }

    private void goSignPeople() {
        // Opens the sign list with an empty extras bundle; nothing from this screen is passed
        // along.
        Intent i = new Intent(this, SignListActivity_.class);
        Bundle bundle = new Bundle();
        i.putExtras(bundle);
        startActivity(i);
    }

    //获取银行
    private void getBanks() {
        LoadingUtils.init(this).startLoadingDialog();
        // Fetches the bank list filtered by originType, parses the JSON array into BankEntity
        // objects and shows the picker. A null or empty list shows nothing.
        new OkHttpRequest.Builder().url("http://server.example/approval/banks")
                .addRequestParams("originType",producttype)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        Gson gson = new Gson();
                        ArrayList<BankEntity> banksList = gson.fromJson(result, new TypeToken<List<BankEntity>>() {
                        }.getType());
                        if (banksList!=null && banksList.size()>0){
                            showBanksDialog(banksList);
                        }
                    }
                });
    }

    /**
     * The last picked card image. It routes tvInput through the upload only while it points to an
     * existing regular file.
     */
    File file;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results leave file and ivBank unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode){
            case PictureConfig.CHOOSE_REQUEST://相册图片
                // Gallery and camera results both take the compressed path of the first selected
                // item. Glide skips the disk cache so a reused path still shows the new picture.
                String imagePath = "" + PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                file = new File(imagePath);
                Glide.with(this).load(imagePath).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(ivBank);
                break;
            case PictureConfig.REQUEST_CAMERA://拍照
                String imagePath1 = "" + PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                file = new File(imagePath1);
                Glide.with(this).load(imagePath1).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(ivBank);
                break;
            // Request code 2000 matches the OCR launch in chooseImg. The result carries a
            // serializable "bank" entity with a local image path and the recognized account
            // number.
            case 2000://银行卡OCR返回
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle.containsKey("bank")) {
                        com.cysato.taimengbao.entity.newonline.BankEntity bank =
                                (com.cysato.taimengbao.entity.newonline.BankEntity) bundle.getSerializable("bank");
                        file = new File(bank.getBankImg());
                        //加载图片
                        Glide.with(this)
                                .load(file)
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                                .into(ivBank);
                        //加载银行卡账号
                        etBankAccount.setText(bank.getAccountNum());
                    }
                }
                break;
        }

    }

    /**
     * Each wheel row is inflated fresh from item_wheelview. The three-row wheel only shows names;
     * confirming writes the chosen name into tvBankName, where setBank later reads it.
     */
    private void showBanksDialog(final ArrayList<BankEntity> banksList) {
        final BottomWheelDialog bankDialog = new BottomWheelDialog(this);

        //获取数据
        bankDialog.setWheelData(banksList);

        //设置个数
        bankDialog.setWheelSize(3);

        //设置adapter
        bankDialog.setWheelAdaper(new BaseWheelAdapter<BankEntity>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                View view = LayoutInflater.from(BankActivity.this).inflate(R.layout.item_wheelview,null);
                TextView tvName = (TextView)view.findViewById(R.id.tvName);
                tvName.setText(banksList.get(position).getBAHKYH());
                return view;
            }
        });

        //设置确定按钮的回调
        bankDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<BankEntity>() {
            @Override
            public void onConfirmClick(BankEntity result) {
                tvBankName.setText(result.getBAHKYH());
                bankDialog.dismiss();
            }

        });
        bankDialog.show();
    }

    //选择照片
    private void chooseImg() {
        // The item order decides the action: position 0 starts OCR with request code 2000, 1 opens
        // the camera and 2 opens the gallery.
        final String[] stringItems = {"OCR扫描", "拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, llRoot);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0://OCR识别银行卡
                        startActivityForResult(new Intent(BankActivity.this, OCRBankActivity.class), 2000);
                        break;
                    case 1://拍照
                        takePhotos();
                        break;
                    case 2://相册
                        getImg();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private void takePhotos() {
        TakePhotoHelper.byCameraWithActivity(this, true);
    }

    private void getImg() {
        TakePhotoHelper.byGallyWithActivity(this, true);
    }

    Uri mUri;
    //裁剪，设置宽高自行调整
    private Uri startImageZoom(final Uri uri) {
        Uri outputUri = Uri.fromFile(new File(FileUtils.checkDirPath(Config.IMGPATH), DateUtils.pictureName() + "img" + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", 1200);
        intent.putExtra("outputY", 1600);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,  outputUri);
        intent.putExtra("return-data", false);
        return outputUri;
    }

    private Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.cysato.taimengbao.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    //提交图片
    private void postImage(final File file){
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://server.example/files")
                .addRequestParams("type","bankCard")
                .files(file)
                .upload(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String result) {
                        HeadImageEntity.Data data = new Gson().fromJson(result, HeadImageEntity.Data.class);
                        FileUtils.deleteFile(file.getAbsolutePath());
                        setBank(data.getUrl());
                        postBank(bank, false);
                    }

                    @Override
                    public void onError(Call call, String errorInfo) {
                        LoadingUtils.init(BankActivity.this).stopLoadingDialog();
                        ToastUtil.showShortToast(BankActivity.this,errorInfo);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        LoadingUtils.init(BankActivity.this).stopLoadingDialog();
                        ToastUtil.showShortToast(BankActivity.this,e.getMessage());
                    }
                });
    }

    //提交银行卡信息给服务器
    private void postBank(BankInfoEntity saveInfo, final boolean isShowDialog) {
        //请求数据
        if (isShowDialog) LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://server.example/onApplySign/submitBankCardInfo")
                .jsonContent(saveInfo)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        //显示输入验证码的dialog
                        showDialog();
                    }

                    @Override
                    public void onError(Call call, String errorInfo) {
                        super.onError(call, errorInfo);
                        ToastUtil.showShortToast(BankActivity.this, errorInfo);
                    }
                });
    }

    //获取银行卡信息
    private void getBank(){
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://server.example/onApplySign/getBankCardInfo")
                .addRequestParams("applyNum",applyNum)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        bank =  new Gson().fromJson(result, BankInfoEntity.class);
                        setUi(bank);
                    }
                });
    }

    //显示
    private void setUi(BankInfoEntity bank) {
        etAccountName.setText(bank.getName());
        tvBankName.setText(bank.getBank());
        etBankAccount.setText(bank.getBankCardNum());
        etMsgCode.setText(bank.getPhoneNum());
        Glide.with(this).load(bank.getBankcardImg())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_addimg))
                .into(ivBank);
    }

    //提交验证码
    private void postMsgCode(String applyNum , String phoneNum , String msgCode){
        MsgCodeEntity msgCodeEntity = new MsgCodeEntity();
        msgCodeEntity.setApplyNum(applyNum);
        msgCodeEntity.setPhoneNum(phoneNum);
        msgCodeEntity.setMsgCode(msgCode);
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://server.example/onApplySign/fourFactorVerification")
                .jsonContent(msgCodeEntity)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        ToastUtil.showShortToast(BankActivity.this,"合同信息已经完善，如需生成合同请点击【02生成合同】");
                        Intent i = new Intent();
                        i.setClass(BankActivity.this, SignListActivity_.class);
                        startActivity(i);
                        finish();
                    }
                });
    }

    /**
     * An empty code keeps the dialog open. The phone is read from etMsgCode only when the user
     * confirms, so edits made while the dialog is open are included. Touching outside does not
     * cancel it.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.view_edit_dialog, null);
        final EditText et_info = (EditText) dialogView.findViewById(R.id.et_info);
        et_info.setHint("请输入手机验证码");
        AppCompatButton tv_cancel_dialog = (AppCompatButton) dialogView.findViewById(R.id.tv_cancel_dialog);
        AppCompatButton tv_confirm_dialog = (AppCompatButton) dialogView.findViewById(R.id.tv_confirm_dialog);

        tv_confirm_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msgCode = et_info.getText().toString().trim();
                if (TextUtils.isEmpty(msgCode)) return;
                dialog.dismiss();

                String phoneNum = etMsgCode.getText().toString().trim();
                //补全后的请求
                postMsgCode(applyNum, phoneNum, msgCode);
            }
        });
        tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Used after an upload. The no-argument form leaves bankcardImg as it was, for example the URL
     * loaded by getBank.
     */
    private void setBank(String bankcardImg) {
        bank.setBankcardImg(bankcardImg);
        setBank();
    }

    /**
     * Copies the trimmed text of the bank name, phone, card number and account name fields into
     * the shared entity, together with applyNum.
     */
    private void setBank() {
        bank.setBank(tvBankName.getText().toString().trim());
        bank.setApplyNum(applyNum);
        bank.setPhoneNum(etMsgCode.getText().toString().trim());
        bank.setBankCardNum(etBankAccount.getText().toString().trim());
        bank.setName(etAccountName.getText().toString().trim());
    }
}
