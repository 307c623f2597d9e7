/*
 * Shows a form for creating or viewing one channel filing record, and the "type" intent extra
 * picks the mode. In "add" mode the form starts blank and editable. Any other type loads the
 * record for "badmid" through ChannelFilingModelImpl, which calls back getChannelInfoSuccess to
 * fill the views. The user picks the property from a popup, the address in FPCitySelectedActivity
 * (sent back as a NoticeEvent), the year in a picker and attachments in AnnexActivity (sent back
 * through onActivityResult). On submit, initRequestBean copies the views and the shared address
 * fields into a request, and addChannelRemarkSuccess closes the screen.
 */
package com.cysato.taimengbao.activity.fp;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.hjq.toast.ToastUtils;
import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.fp.AddChannelRemarkRequestBean;
import com.cysato.taimengbao.entity.fp.ChannelPropertyBean;
import com.cysato.taimengbao.model.fp.ChannelFilingContract;
import com.cysato.taimengbao.model.fp.ChannelFilingModelImpl;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ChannelFilingInfoActivity extends BaseAppActivity implements ChannelFilingContract.ChannelFilingCallBack, View.OnClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_channel_property)
    TextView tvChannelProperty;
    @BindView(R.id.iv_select_channel_property)
    ImageView ivSelectChannelProperty;
    @BindView(R.id.ll_select_channel_property)
    LinearLayout mLlSelectChannelProperty;
    @BindView(R.id.edt_sale_brand)
    EditText edtSaleBrand;
    @BindView(R.id.ll_sale_brand)
    LinearLayout llSaleBrand;
    @BindView(R.id.edt_channel_full_name)
    EditText edtChannelFullName;
    @BindView(R.id.iv_select_address)
    ImageView ivSelectAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_select_address)
    LinearLayout mLlSelectAddress;
    @BindView(R.id.edt_street)
    EditText edtStreet;
    @BindView(R.id.edt_fp_name)
    EditText edtFpName;
    @BindView(R.id.edt_fp_phone)
    EditText edtFpPhone;
    @BindView(R.id.edt_channel_contact)
    EditText edtChannelContact;
    @BindView(R.id.edt_channel_phone)
    EditText edtChannelPhone;
    @BindView(R.id.edt_channel_contact_address)
    EditText edtChannelContactAddress;
    @BindView(R.id.tv_operating_time)
    TextView tvOperateTime;
    @BindView(R.id.iv_select_oprate_time)
    ImageView ivSelectOprateTime;
    @BindView(R.id.ll_operate_time)
    LinearLayout mLlOperateTime;
    @BindView(R.id.edt_monthly_sale_total)
    EditText edtMonthlySaleTotal;
    @BindView(R.id.edt_exhibition_car_total)
    EditText edtExhibitionCarTotal;
    @BindView(R.id.edt_review_remark)
    EditText edtReviewRemark;
    @BindView(R.id.ll_approval_remark)
    LinearLayout mLlApproalRemark;
    @BindView(R.id.edt_approval_remark)
    EditText edtApprovalRemark;
    @BindView(R.id.ll_put_annex)
    LinearLayout mLlPutAnnex;
    @BindView(R.id.iv_put_annex)
    ImageView ivPutAnnex;
    @BindView(R.id.tv_annex_title)
    TextView tvAnnexTitle;
    @BindView(R.id.btn_commit_review)
    Button btnCommitReview;

    private ChannelFilingModelImpl channelFilingModel;
    private PopupWindow mPopupWindow;
    /**
     * Overwritten in initBaseData by getStringExtra, so a missing extra leaves null, which matches
     * none of the compared strings and falls to the fully locked branch.
     */
    private String type = "";
    /**
     * Record id sent to the model when loading and to AnnexActivity; it goes into the submit
     * request only for the "7004000" and "7005000" types.
     */
    private String badmid;
    /**
     * The three address parts are filled either by the loaded record or by the city-selection
     * event, and initRequestBean sends them from here rather than from the address label.
     */
    private String cityName;
    private String districtAndCountyName;
    private String provinceName;
    /**
     * Rebuilt from scratch on every submit, so nothing from an earlier attempt carries over.
     */
    private AddChannelRemarkRequestBean addChannelRemarkRequestBean;
    /**
     * Stays null until AnnexActivity returns a result, and is sent in the request as it stands
     * even when null.
     */
    private List<AddChannelRemarkRequestBean.ListBean> annexList;
    /**
     * Matched in onActivityResult to recognise the attachment screen's result.
     */
    private static final int REQUEST_CODE_GET_ANNEX_LIST = 668;
    private static final int REQUEST_CODE_GET_ADDRESS = 200;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_channel_filing_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initModelImpl() {
        // The activity passes itself as the callback target, so load and submit results arrive in
        // getChannelInfoSuccess and addChannelRemarkSuccess.
        channelFilingModel = new ChannelFilingModelImpl(this);
    }

    @Override
    protected void initBaseData() {
        // Uses channelFilingModel below, so initModelImpl must already have run.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        badmid = intent.getStringExtra("badmid");
        Log.e("Luffy", "initBaseData: badmid == " + badmid);
        Log.e("Luffy", "initBaseData: type == " + type);
        // Add mode hides the approval remark row, keeps every field editable and loads nothing.
        if ("add".equals(type)) {
            mLlApproalRemark.setVisibility(View.GONE);
        } else {
            // For "7004000" only the approval remark is locked, so the other fields and the submit
            // button stay usable for editing the loaded record.
            if ("7004000".equals(type)) {
                CommonUtils.setEditTextNotEditable(edtApprovalRemark);
            } else if ("7005000".equals(type)) {
                setNotEditable();
            } else {
                // Every type other than "add", "7004000" and "7005000" (null included) relabels
                // the attachment row and locks the whole form.
                tvAnnexTitle.setText("附件");
                setNotEditable();
            }
            //通过badmid获取渠道信息
            channelFilingModel.getChannelInfo(this, badmid);
        }
    }

    @OnClick({R.id.ivBack, R.id.ll_select_channel_property, R.id.ll_select_address, R.id.ll_operate_time, R.id.ll_put_annex, R.id.btn_commit_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ll_select_channel_property:
                // The popup is built on the first tap and then reused, and each tap on the row
                // toggles it open or closed.
                if (mPopupWindow == null) {
                    initPopupWindow();
                }
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.showAsDropDown(mLlSelectChannelProperty);
                }
                break;
            case R.id.ll_select_address:
                // Started without a result code because the chosen address comes back as a
                // NoticeEvent handled in onEventMainThread.
                startActivity(new Intent(ChannelFilingInfoActivity.this, FPCitySelectedActivity.class));
                break;
            case R.id.ll_operate_time:
                showTimePicker();
                break;
            case R.id.ll_put_annex:
                Intent intent = new Intent(ChannelFilingInfoActivity.this, AnnexActivity.class);
                intent.putExtra("badmid", badmid);
                intent.putExtra("type", type);
                // Only in add mode is the locally held list passed along, so attachments chosen
                // earlier reappear when the screen is reopened; other modes let AnnexActivity work
                // from badmid and type.
                if ("add".equals(type)) {
                    intent.putExtra("annexList", (Serializable) annexList);
                }
                startActivityForResult(intent, REQUEST_CODE_GET_ANNEX_LIST);
                break;
            case R.id.btn_commit_review:
                // The request is rebuilt from the current view contents right before sending, and
                // no field is checked here first.
                initRequestBean();
                channelFilingModel.addChannelInfo(addChannelRemarkRequestBean, this);
                break;
        }
    }


    @Override
    public void getChannelInfoSuccess(ChannelPropertyBean.DataBean data) {
        // A null record leaves the form as the layout defines it.
        if (data != null) {
            String bahzsx, basspp, bakhjd, fpname,
                    fptel, balxry, balxdh, balxdz, sales, basxbz, badmmc;
            int year, carnumber;

            bakhjd = data.getBakhjd();
            bahzsx = data.getBahzsx();
            basspp = data.getBasspp();
            data.getBakhmc();
            balxry = data.getBalxry();
            fpname = data.getFpname();
            badmmc = data.getBadmmc();
            basxbz = data.getBasxbz();
            data.getBadmid();
            fptel = data.getFptel();
            data.getBakhdm();
            // Storing the address parts in fields lets a later submit send them without the user
            // reselecting an address.
            districtAndCountyName = data.getBakhqy();
            year = data.getYear();
            balxdz = data.getBalxdz();
            provinceName = data.getBakhsf();
            balxdh = data.getBalxdh();
            cityName = data.getBakhcs();
            sales = data.getSales();
            carnumber = data.getCarnumber();

            // Only this property value shows the brand row here; other values leave its visibility
            // unchanged.
            if ("4S店".equals(bahzsx)) {
                llSaleBrand.setVisibility(View.VISIBLE);
            }
            tvChannelProperty.setText(bahzsx);
            edtSaleBrand.setText(basspp);
            edtChannelFullName.setText(badmmc);
            // The label is the plain concatenation with no separator, the same format
            // onEventMainThread builds.
            tvAddress.setText(provinceName + cityName + districtAndCountyName);
            edtStreet.setText(bakhjd);
            edtFpName.setText(fpname);
            edtFpPhone.setText(fptel);
            edtChannelContact.setText(balxry);
            edtChannelPhone.setText(balxdh);
            edtChannelContactAddress.setText(balxdz);
            edtMonthlySaleTotal.setText(sales);
            // The int counts are shown as text, for example carnumber 12 becomes "12", and
            // initRequestBean later reads them back as strings.
            edtExhibitionCarTotal.setText(String.valueOf(carnumber));
            tvOperateTime.setText(String.valueOf(year));
            edtReviewRemark.setText(basxbz);
            // The approval remark is always cleared, whatever the loaded record holds.
            edtApprovalRemark.setText("");
        }

    }

    @Override
    public void addChannelRemarkSuccess(String msg) {
        // Shows the message returned on a successful submit, then closes the screen.
        ToastUtils.show(msg);
        finish();
    }

    //初始化PopupWindow
    private void initPopupWindow() {
        // Inflated with no parent because the popup supplies its own window.
        View mView = LayoutInflater.from(this).inflate(R.layout.popupwindow_select_channel_property, null);

        TextView tv1 = mView.findViewById(R.id.tv_channel_property_1);
        TextView tv2 = mView.findViewById(R.id.tv_channel_property_2);
        TextView tv3 = mView.findViewById(R.id.tv_channel_property_3);
        TextView tv4 = mView.findViewById(R.id.tv_channel_property_4);
        TextView tv5 = mView.findViewById(R.id.tv_channel_property_5);
        TextView tv6 = mView.findViewById(R.id.tv_channel_property_6);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        // WRAP_CONTENT sizes the popup to the option list, and the final true makes it focusable.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置外部触摸可消失
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The empty ColorDrawable background, set alongside outside-touchable, lets taps outside
        // the popup close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Returning false means touches are never consumed here and reach the popup's option views
        // as usual.
        mPopupWindow.setTouchInterceptor((v, event) -> false);
    }

    /**
     * Writes the chosen label into tvChannelProperty, and initRequestBean later sends that text as
     * the property. Only the first option shows the brand row. Hiding the row does not clear
     * edtSaleBrand, so text typed before choosing, for example, option 2 is still sent.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_channel_property_1:
                tvChannelProperty.setText("4S店");
                llSaleBrand.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_channel_property_2:
                tvChannelProperty.setText("二网");
                llSaleBrand.setVisibility(View.GONE);
                break;
            case R.id.tv_channel_property_3:
                tvChannelProperty.setText("二手车商");
                llSaleBrand.setVisibility(View.GONE);
                break;
            case R.id.tv_channel_property_4:
                tvChannelProperty.setText("自然人");
                llSaleBrand.setVisibility(View.GONE);
                break;
            case R.id.tv_channel_property_5:
                tvChannelProperty.setText("综合店");
                llSaleBrand.setVisibility(View.GONE);
                break;
            case R.id.tv_channel_property_6:
                tvChannelProperty.setText("其他");
                llSaleBrand.setVisibility(View.GONE);
                break;
        }
        // Closes the popup after any selection.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    //初始化请求bean
    private void initRequestBean() {
        addChannelRemarkRequestBean = new AddChannelRemarkRequestBean();
        // In add mode no badmid is set, and the other fields are sent the same way in every mode.
        if ("7004000".equals(type) || "7005000".equals(type)) {
            Log.e("Luffy", "initRequestBean: badmid == " + badmid);
            addChannelRemarkRequestBean.setBadmid(badmid);
        }
        // Each text value is trimmed, so a field holding only spaces is sent as an empty string.
        addChannelRemarkRequestBean.setBahzsx(tvChannelProperty.getText().toString().trim());
        addChannelRemarkRequestBean.setBasspp(edtSaleBrand.getText().toString().trim());
        addChannelRemarkRequestBean.setBadmmc(edtChannelFullName.getText().toString().trim());
        addChannelRemarkRequestBean.setBakhsf(provinceName);
        addChannelRemarkRequestBean.setBakhcs(cityName);
        addChannelRemarkRequestBean.setBakhqy(districtAndCountyName);
        addChannelRemarkRequestBean.setBakhjd(edtStreet.getText().toString().trim());
        addChannelRemarkRequestBean.setFpname(edtFpName.getText().toString().trim());
        addChannelRemarkRequestBean.setFptel(edtFpPhone.getText().toString().trim());
        addChannelRemarkRequestBean.setBalxry(edtChannelContact.getText().toString().trim());
        addChannelRemarkRequestBean.setBalxdh(edtChannelPhone.getText().toString().trim());
        addChannelRemarkRequestBean.setBalxdz(edtChannelContactAddress.getText().toString().trim());
        addChannelRemarkRequestBean.setSales(edtMonthlySaleTotal.getText().toString().trim());
        addChannelRemarkRequestBean.setCarnumber(edtExhibitionCarTotal.getText().toString().trim());
        // The year is whatever the picker or the loaded record last put into the label.
        addChannelRemarkRequestBean.setYear(tvOperateTime.getText().toString().trim());
        addChannelRemarkRequestBean.setBasxbz(edtReviewRemark.getText().toString().trim());
        // Sends the list from the last AnnexActivity result, or null if none came back.
        addChannelRemarkRequestBean.setList(annexList);
    }

    //地址选择界面传过来的信息
    @Override
    public void onEventMainThread(NoticeEvent event) {
        // The base class gets the event first, and this screen then reacts only to its own tag.
        super.onEventMainThread(event);
        // Expects args to hold province, city and district in that order; for example "A", "B",
        // "C" shows as "ABC".
        if ("TAG_FP_CITY".equals(event.tag)) {
            String address;
            provinceName = event.args[0];
            cityName = event.args[1];
            districtAndCountyName = event.args[2];
            address = provinceName + cityName + districtAndCountyName;
            tvAddress.setText(address);
        }
    }

    //开业时间
    private void showTimePicker() {
        //控件默认年月日，这里取消
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.YEAR);
        Date date = new Date();
        // The current year is taken as a number so the picker range can be computed from it.
        int currentYear = Integer.parseInt(DateUtils.DateYear2String(date));
        pickerView.setTopInVisible();
        // If the current year is Y, the selectable range is Y-50 through Y, so a future year can't
        // be picked.
        pickerView.setRange(currentYear - 50, currentYear);
        pickerView.setTime(date);
        String startTime = CommonUtils.getTime(date, "yyyy");
        pickerView.setStartTime(startTime);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        // The selected text goes straight into the label, and the second callback argument is not
        // used.
        pickerView.setOnTimeSelectListener((text, endTime) -> tvOperateTime.setText(text));
        pickerView.show();
    }

    //设置界面不可编辑
    private void setNotEditable() {
        // Turns off the three picker rows and hides their arrows and the submit button, so a
        // locked record can't be changed or sent. The attachment row stays clickable so
        // attachments can still be viewed.
        mLlSelectChannelProperty.setClickable(false);
        mLlSelectAddress.setClickable(false);
        mLlOperateTime.setClickable(false);
        ivSelectChannelProperty.setVisibility(View.INVISIBLE);
        ivSelectAddress.setVisibility(View.INVISIBLE);
        ivSelectOprateTime.setVisibility(View.INVISIBLE);
        btnCommitReview.setVisibility(View.GONE);
        CommonUtils.setEditTextNotEditable(edtSaleBrand);
        CommonUtils.setEditTextNotEditable(edtChannelFullName);
        CommonUtils.setEditTextNotEditable(edtStreet);
        CommonUtils.setEditTextNotEditable(edtFpName);
        CommonUtils.setEditTextNotEditable(edtFpPhone);
        CommonUtils.setEditTextNotEditable(edtChannelContact);
        CommonUtils.setEditTextNotEditable(edtChannelPhone);
        CommonUtils.setEditTextNotEditable(edtChannelContactAddress);
        CommonUtils.setEditTextNotEditable(edtMonthlySaleTotal);
        CommonUtils.setEditTextNotEditable(edtExhibitionCarTotal);
        CommonUtils.setEditTextNotEditable(edtReviewRemark);
        CommonUtils.setEditTextNotEditable(edtApprovalRemark);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the attachment request is handled, and other request codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_GET_ANNEX_LIST:
                // A cancelled result or one with no data keeps the previous attachment list.
                if (resultCode == RESULT_OK && data != null) {
                    // Unchecked cast that relies on AnnexActivity putting a list of ListBean under
                    // "annexList".
                    annexList = (List<AddChannelRemarkRequestBean.ListBean>) data.getSerializableExtra("annexList");
                    Log.e("Luffy", "onActivityResult: annexlist  == " + annexList);
                }
                break;
        }
    }
}
