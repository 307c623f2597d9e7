/*
 * Lets the user review and submit the bank card details of the application named by the applyNum
 * extra, then confirm them with an SMS code. On start the screen loads saved details through
 * BankSignModelImpl and fills the form. The OCR, camera and gallery pickers each set the local
 * file field. On submit, a picked image is uploaded first and its returned URL is stored in bank
 * before the form is posted; without one, the form is posted directly. The model's callbacks drive
 * the rest: posting success opens the code dialog, and verification success moves on to
 * SignListActivity_.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.authentication.OCRBankActivity;
import com.cysato.taimengbao.entity.contractsign.BankInfoEntity;
import com.cysato.taimengbao.entity.newonline.BankEntity;
import com.cysato.taimengbao.model.sign.BankSignContract;
import com.cysato.taimengbao.model.sign.BankSignModelImpl;
import com.cysato.taimengbao.ui.tag.BottomWheelDialog;
import com.cysato.taimengbao.ui.wheelview.adapter.BaseWheelAdapter;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;
import com.cysato.taimengbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BankSignActivity extends BaseAppActivity implements BankSignContract.BankSignCallBack {

    @BindView(R.id.ivBank)
    ImageView ivBank;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.etBankAccount)
    TextView etBankAccount;
    @BindView(R.id.etAccountName)
    TextView etAccountName;
    @BindView(R.id.tvSubmitBank)
    TextView tvSubmitBank;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * One request object is reused for every submit. Only onPostBackImageSuccess sets its image
     * URL, so a submit without a new picture sends whatever URL an earlier upload on this screen
     * left in it.
     */
    BankInfoEntity bank;
    /**
     * Local card image chosen on this screen. It is null until a picker returns, and whether it
     * points at a real file decides if submit uploads first.
     */
    File file;
    private BankSignModelImpl model;
    String applyNum;
    String producttype;

    @Override
    protected void initModelImpl() {
        // The model reports back through this activity's BankSignCallBack methods, so it must
        // exist before initView asks for the bank info.
        model = new BankSignModelImpl(this);

    }

    @Override
    protected void initBaseData() {
        bank=new BankInfoEntity();
        // The launcher must supply these extras: applyNum keys every request, and type is passed
        // on when the bank list is fetched.
        Bundle bundle = getIntent().getExtras();
        applyNum = bundle.getString("applyNum");
        producttype = bundle.getString("type");
    }

    @Override
    protected void initView() {
        // Prefills the form from the server; onBankInfoSuccess writes the fields.
        model.getBankInfo(applyNum, this);
    }

    @OnClick({R.id.ivBack, R.id.tvSubmitBank, R.id.tvBankName, R.id.ivBank, R.id.ivCamera,R.id.tvNext})
    public void onClickView(View view) {
        switch (view.getId()) {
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
                model.getBanksNameList(producttype,this);
                break;
            case R.id.tvSubmitBank:
                // With a picked image, it is uploaded first and onPostBackImageSuccess then posts
                // the form with isFinish false; without one, the form is posted straight away with
                // isFinish true.
                if (file!=null&&file.isFile()){
                    model.postImage(file,this);
                }else {
                    postBankInfo(true);
                }

                break;
        }
    }

    /**
     * 选择OCR扫描、拍照或从相册中选取照片
     */
    private void chooseImg() {

        // The index in this array is the position handled below: 0 opens the OCR activity, 1 the
        // camera and 2 the gallery.
        final String[] stringItems = {"OCR扫描", "拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(BankSignActivity.this, stringItems, llRoot);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(Color.parseColor("#EF7C21"));
        dialog.cancelText(Color.parseColor("#EF7C21"));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Request code 2000 matches the OCR branch in onActivityResult.
                        startActivityForResult(new Intent(BankSignActivity.this, OCRBankActivity.class), 2000);
                        break;
                    case 1://拍照
                        takePhotos();
                        break;
                    case 2://从相册选择
                        getImg();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    //拍照
    private void takePhotos() {
        TakePhotoHelper.byCameraWithActivity(this, true);
    }

    //获取相册中的照片
    private void getImg() {
        TakePhotoHelper.byGallyWithActivity(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode != RESULT_OK) break;
                // Only the first returned item is used, and its compressed path rather than the
                // original. Because of the "" + concatenation, a null compressed path becomes the
                // text "null", which names no existing file, so submit then skips the upload.
                List<LocalMedia> iamgesLocals = PictureSelector.obtainMultipleResult(data);
                String url = "" + iamgesLocals.get(0).getCompressPath();
                file = new File(url);
                // Disk caching is off so that a new image stored at a reused path is not shown
                // from Glide's cache.
                Glide.with(this).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivBank);
                break;
            // Same handling as the gallery branch: the first item's compressed path becomes the
            // file to upload.
            case PictureConfig.REQUEST_CAMERA:
                if (resultCode != RESULT_OK) break;
                List<LocalMedia> iamgesLocals1 = PictureSelector.obtainMultipleResult(data);
                String url1 = "" + iamgesLocals1.get(0).getCompressPath();
                file = new File(url1);
                Glide.with(this).load(url1).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivBank);
                break;
            case 2000:
                if (resultCode != RESULT_OK) break;
                // The OCR result carries a serialized BankEntity under "bank". Its image path
                // becomes the file to upload, and its account number replaces the typed one.
                Bundle bundle = data.getExtras();
                if (bundle.containsKey("bank")){
                    BankEntity enitity = (BankEntity) bundle.getSerializable("bank");
                    file=new File(enitity.getBankImg());
                    Glide.with(this).load(file).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivBank);
                    etBankAccount.setText(enitity.getAccountNum());
                }
                break;
        }
    }


    @Override
    public void onBankInfoSuccess(BankInfoEntity entity) {
        // The card picture shows the add-image placeholder while loading, and also when the saved
        // URL is null.
        etAccountName.setText(entity.getName());
        tvBankName.setText(entity.getBank());
        etBankAccount.setText(entity.getBankCardNum());
        etPhone.setText(entity.getPhoneNum());
        Glide.with(this).load(entity.getBankcardImg()).apply(new RequestOptions().placeholder(R.mipmap.ic_addimg)).into(ivBank);

    }

    @Override
    public void onPostBackImageSuccess(String url) {
         // Stores the server URL, deletes the uploaded local copy, then posts the form with
         // isFinish false.
         bank.setBankcardImg(url);
        FileUtils.deleteFile(file.getAbsolutePath());
        postBankInfo(false);
    }

    private void postBankInfo(boolean isFinish) {
        // Collects the trimmed form text into the shared bank object. isFinish is passed to the
        // model unchanged.
        bank.setBank(tvBankName.getText().toString().trim());
        bank.setApplyNum(applyNum);
        bank.setPhoneNum(etPhone.getText().toString().trim());
        bank.setBankCardNum(etBankAccount.getText().toString().trim());
        bank.setName(etAccountName.getText().toString().trim());
        model.postBankInfo(bank,isFinish, this);

    }

    @Override
    public void submitBankInfoSuccess() {
        // Asks for the SMS code in a dialog without a title. Confirm does nothing while the field
        // is empty, and tapping outside cannot dismiss it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.view_edit_dialog, null);
        final EditText etCode = (EditText) dialogView.findViewById(R.id.et_info);
        etCode.setHint("请输入手机验证码");
        AppCompatButton tvCancel = (AppCompatButton) dialogView.findViewById(R.id.tv_cancel_dialog);
        AppCompatButton tvConfirm = (AppCompatButton) dialogView.findViewById(R.id.tv_confirm_dialog);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msgCode = etCode.getText().toString().trim();
                if (!TextUtils.isEmpty(msgCode)){
                    dialog.dismiss();
                    // The phone number is read again at confirm time, so an edit made after
                    // posting the form is what gets verified.
                    String phone = etPhone.getText().toString().trim();
                    model.postVerify4ys( applyNum,phone,msgCode,BankSignActivity.this);

                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    @Override
    public void onVerify4ysSuccess() {
        // After verification the user goes to SignListActivity_, and this screen finishes so Back
        // does not return to it.
        ToastUtil.showShortToast(this,"合同信息已经完善，如需生成合同请点击【02生成合同】");
        Intent intent=new Intent();
        intent.setClass(this, SignListActivity_.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBankNameListSuccess(final ArrayList<com.cysato.taimengbao.entity.BankEntity> banksList) {

        // Shows the returned banks in a wheel three rows high, each row labelled with getBAHKYH.
        final BottomWheelDialog bankDialog = new BottomWheelDialog<com.cysato.taimengbao.entity.BankEntity>(this);
        bankDialog.setWheelData(banksList);
        bankDialog.setWheelSize(3);
        bankDialog.setWheelAdaper(new BaseWheelAdapter<com.cysato.taimengbao.entity.BankEntity>() {
            @Override
            protected View bindView(int i, View itemView, ViewGroup viewGroup) {
                // A new row is inflated on every call, and the recycled itemView is ignored.
                itemView = LayoutInflater.from(BankSignActivity.this).inflate(R.layout.item_wheelview, null);
                TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                tvName.setText(banksList.get(i).getBAHKYH());
                return itemView;
            }
        });
        bankDialog.setOnConfirmListener(new BottomWheelDialog.OnConfirmListener<com.cysato.taimengbao.entity.BankEntity>() {
            @Override
            public void onConfirmClick(com.cysato.taimengbao.entity.BankEntity s) {
                // Only the label is kept, not the chosen entity, so postBankInfo later sends this
                // text as the bank.
                tvBankName.setText(s.getBAHKYH());
                bankDialog.dismiss();
            }
        });
        bankDialog.show();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_bank_sign;
    }
}
