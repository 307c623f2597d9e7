/*
 * Shows one whitelist application, loaded by the id passed in the intent, and lets the user attach
 * two photos and submit a remark for it. initView reads the type and id, locks the display fields
 * and asks the model for the record; onGetInfoSuccess fills the fields and seeds idcardUrl and
 * userUrl. The attachment row opens WhiteLoginAttachmentActivity with those two URLs, and that
 * screen sends new ones back as a NoticeEvent handled in onEventMainThread. The commit button
 * sends the id, remark and both URLs through the model; submitInfoSuccess then shows a toast,
 * posts TAG_SEARCH_FP and closes the screen.
 */
package com.cysato.taimengbao.activity.whiteaccount;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.fp.FPAttachmentBean;
import com.cysato.taimengbao.entity.whiteloginlist.AddWhiteLoginRequestBean;
import com.cysato.taimengbao.entity.whiteloginlist.WhiteLoginAddBean;
import com.cysato.taimengbao.model.whiteloginlist.WhiteLoginAddActivityModelImpl;
import com.cysato.taimengbao.model.whiteloginlist.WhiteLoginAddContract;
import com.cysato.taimengbao.ui.ClearEditText;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 功能描述: 新增白名单
 */

public class WhiteLoginAddActivity extends BaseAppActivity implements WhiteLoginAddContract.WhiteLoginAddCallBack {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_white_add_account)
    ClearEditText etAccount;
    @BindView(R.id.edt_white_add_name)
    ClearEditText etName;
    @BindView(R.id.edt_white_add_idcard)
    ClearEditText etIdCard;
    @BindView(R.id.edt_white_add_phone)
    ClearEditText etPhone;
    @BindView(R.id.edt_white_add_fp)
    ClearEditText etFpName;
    @BindView(R.id.ll_put_annex)
    LinearLayout llPutAnnex;
    @BindView(R.id.edt_desc_remark)
    EditText edtDescRemark;
    @BindView(R.id.tv_approval_remark_title)
    TextView tvDescApproval;
    @BindView(R.id.edt_desc_approval)
    ClearEditText edtDescApproval;
    @BindView(R.id.btn_commit_review)
    Button btnCommit;

    /**
     * Status code from the intent's "type" extra; it is null when the extra is absent. Each check
     * below puts the literal first, so null never throws: it leaves the button visible and shows
     * the approval remark.
     */
    String type = "";
    private String badmid;
    //省
    private String provinceName;
    //市
    private String cityName;
    //区县
    private String districtAndCountyName;

    private List<FPAttachmentBean> list = new ArrayList<>();
    private WhiteLoginAddActivityModelImpl model;
    //上传成功的身份证照片地址
    private String idcardUrl = "";
    //上传成功的客户照片地址
    private String userUrl = "";

    @Override
    protected void initModelImpl() {
        model = new WhiteLoginAddActivityModelImpl(this);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_white_login_add;
    }

    @Override
    protected void initBaseData() {
    }

    @Override
    protected void initView() {
        Intent intent = this.getIntent();
        type = intent.getStringExtra("type");//状态type
        badmid = intent.getStringExtra("id");//申请id

        //编辑框禁用
        GeneralUtils.setEditable(etAccount, false);
        GeneralUtils.setEditable(etFpName, false);
        GeneralUtils.setEditable(etIdCard, false);
        GeneralUtils.setEditable(etName, false);
        GeneralUtils.setEditable(etPhone, false);
        GeneralUtils.setEditable(edtDescApproval, false);

        // For example, type "7002000" hides the submit button and locks the remark, making the
        // screen view-only.
        if ("7002000".equals(type) || "7003000".equals(type)) {
            btnCommit.setVisibility(View.GONE);
            GeneralUtils.setEditable(edtDescRemark, false);
        }
        // Any type other than "7001000", including null, shows the approval remark title and
        // field.
        if (!"7001000".equals(type)) {
            tvDescApproval.setVisibility(View.VISIBLE);
            edtDescApproval.setVisibility(View.VISIBLE);
        }

        // Listeners are attached before the load starts; the record arrives later through
        // onGetInfoSuccess.
        registerListener();
        model.getLoginUserInfo(this, badmid);
    }

    @SuppressLint("CheckResult")
    private void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //附件
        llPutAnnex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a rapid second tap, so two attachment screens are not stacked.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(WhiteLoginAddActivity.this, WhiteLoginAttachmentActivity.class);
                // Passes the current URLs so the attachment screen can show photos that are
                // already uploaded.
                intent.putExtra("idcard", idcardUrl);
                intent.putExtra("user", userUrl);
                startActivity(intent);
            }
        });

        //提交白名单申请
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                initRequestBean();
            }
        });
    }

    /**
     * Nothing is validated here; the remark is read at tap time, and the URLs may be "" or null if
     * no photo was set.
     */
    private void initRequestBean() {
        AddWhiteLoginRequestBean bean = new AddWhiteLoginRequestBean();
        bean.setId(badmid);//申请id
        bean.setChecksRemarks(edtDescRemark.getText().toString());//申请备注
        bean.setBigHeadPhoto(userUrl);
        bean.setIdCardPhoto(idcardUrl);
        model.addLoginUserInfo(bean, this);
    }

    @Override
    public void onEventMainThread(NoticeEvent event) {
        super.onEventMainThread(event);
        // Argument order is [ID card URL, customer photo URL], matching what the attachment screen
        // posts.
        if ("TAG_WHITE_LOGIN_ATTACHMENT".equals(event.tag)) {//附件页面上传完成
            idcardUrl = event.args[0];
            userUrl = event.args[1];
        }
    }

    @Override
    public void onGetInfoSuccess(WhiteLoginAddBean bean) {
        // A null record leaves the fields empty and the URLs unchanged.
        if (bean != null) {
            etAccount.setText(bean.getFpNumber());
            etName.setText(bean.getName());
            etIdCard.setText(bean.getIdCard());
            etPhone.setText(bean.getPhone());
            etFpName.setText(bean.getDistributorName());
            edtDescRemark.setText(bean.getChecksRemarks());
            edtDescApproval.setText(bean.getApprovalRemarks());
            // These may replace the "" defaults with null; the attachment screen treats null and
            // empty the same.
            userUrl = bean.getBigHeadPhoto();
            idcardUrl = bean.getIdCardPhoto();
        }
    }

    @Override
    public void submitInfoSuccess(String errorMsg) {
        ToastUtil.showShortToast(mContext, errorMsg);
        // Notifies TAG_SEARCH_FP subscribers, with a single empty-string argument, before closing.
        EventBus.getDefault().post(new NoticeEvent<>("TAG_SEARCH_FP", new String[]{""}));
        finish();
    }
}
