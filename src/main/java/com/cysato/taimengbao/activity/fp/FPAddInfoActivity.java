/*
 * Shows a form for one channel record, either empty for a new entry or filled by the model from
 * the intent's badmid, and submits it through FPAddInfoActivityModelImpl. The intent's "type"
 * extra picks the mode: "7004000" and "add" keep the pickers and submit button active, while any
 * other value hides them and locks the fields. The model answers through the FPAddInfoCallBack
 * methods, which fill the views, keep the attachment list and its fetch state in list and
 * getAttachment, or close the screen after a save. Region and attachment choices made in other
 * screens come back as NoticeEvent posts handled in onEventMainThread.
 */
package com.cysato.taimengbao.activity.fp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.cysato.base.BaseAppActivity;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.fp.AddFPInfoRequestBean;
import com.cysato.taimengbao.entity.fp.FPAttachmentBean;
import com.cysato.taimengbao.entity.fp.FPInfoBean;
import com.cysato.taimengbao.interfaces.WheelDialogOnSelectedListen;
import com.cysato.taimengbao.model.fp.FPAddInfoActivityModelImpl;
import com.cysato.taimengbao.model.fp.FPAddInfoContract;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.PrivacyUtil;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.ui.WheelDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FPAddInfoActivity extends BaseAppActivity implements FPAddInfoContract.FPAddInfoCallBack {
	@BindView(R.id.tv_channel_property)
	TextView tvChannelProperty;
	@BindView(R.id.iv_select_channel_property)
	ImageView ivSelectChannelProperty;
	@BindView(R.id.edt_sale_brand)
	EditText edtSaleBrand;
	@BindView(R.id.edt_channel_full_name)
	EditText edtChannelFullName;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.iv_select_address)
	ImageView ivSelectAddress;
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
	@BindView(R.id.edt_monthly_sale_total)
	EditText edtMonthlySaleTotal;
	@BindView(R.id.edt_exhibition_car_total)
	EditText edtExhibitionCarTotal;
	@BindView(R.id.tv_operating_time)
	TextView tvOperateTime;
	@BindView(R.id.iv_select_oprate_time)
	ImageView ivSelectOprateTime;
	@BindView(R.id.tv_annex_title)
	TextView tvAnnexTitle;
	@BindView(R.id.edt_review_remark)
	EditText edtReviewRemark;
	@BindView(R.id.edt_approval_remark)
	EditText edtApprovalRemark;

	@BindView(R.id.btn_commit_review)
	Button btnCommitReview;

	@BindView(R.id.ll_select_channel_property)
	LinearLayout mLlSelectChannelProperty;
	@BindView(R.id.ll_select_address)
	LinearLayout mLlSelectAddress;
	@BindView(R.id.ll_operate_time)
	LinearLayout mLlOperateTime;
	@BindView(R.id.ll_put_annex)
	LinearLayout mLlPutAnnex;
	@BindView(R.id.ll_approval_remark)
	LinearLayout mLlApproalRemark;
	@BindView(R.id.ll_fp_info)
	LinearLayout llFpInfo;
	@BindView(R.id.ll_sale_brand)
	LinearLayout llSaleBrand;

	@BindView(R.id.ivBack)
	ImageView ivBack;
	@BindView(R.id.tvTitle)
	TextView tvTitle;


	/**
	 * Kept as a field so the wheel callbacks can dismiss the dialog that showSingleSelect opened
	 * most recently.
	 */
	private WheelDialog dialog;
	private FPAddInfoActivityModelImpl model;
	/**
	 * Replaced in initView by the intent extra, which is null when absent; every check compares a
	 * constant against type, so a null type falls into the read-only branch.
	 */
	String type = "";
	/**
	 * Province, city and district are set from loaded data or from a TAG_FP_CITY event;
	 * initRequestBean sends them separately and also joined with the street as the full address.
	 */
	private String provinceName;
	private String cityName;
	private String districtAndCountyName;
	/**
	 * Record id from the intent; when null or empty, no attachments are fetched and the attachment
	 * screen opens directly.
	 */
	private String badmid;
	/**
	 * Replaced wholesale by the fetch callback or a TAG_FP_ATTACHMENT event, handed to the
	 * attachment screen and sent with the request.
	 */
	private List<FPAttachmentBean> list = new ArrayList<>();
	/**
	 * 1 once attachments have loaded, 0 before that or after a failed fetch; the attachment tap
	 * opens the attachment screen only when a record id exists and this is 1.
	 */
	private int getAttachment = 0;

	@Override
	protected int getResLayoutId() {
		return R.layout.activity_fp_add_info;
	}

	@Override
	protected void initBaseData() {

	}

	@Override
	protected void initModelImpl() {
		// initView calls the model, so it has to exist before initView runs.
		model = new FPAddInfoActivityModelImpl(this);
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		badmid = intent.getStringExtra("badmid");
		//小额风盘--通过
		if ("7004000".equals(type)) {
			// The approval remark stays visible but locked, while the loaded record remains
			// editable for resubmission.
			GeneralUtils.setEditable(edtApprovalRemark,false);
			model.getFPInfo(this, badmid);
		} //小额风盘--新增
		else if ("add".equals(type)) {
			GeneralUtils.hideView(mLlApproalRemark);
		} //非小额风盘--新增/复审
		else {
			tvAnnexTitle.setText("附件");
			// Hiding the picker arrows and the submit button, together with the early return in
			// registerListener, makes this mode view-only.
			GeneralUtils.hideView(ivSelectChannelProperty, ivSelectAddress, ivSelectOprateTime, btnCommitReview);
			GeneralUtils.setEditTextNotEditable(llFpInfo);
			model.getFPInfo(this, badmid);
		}
		//查找风盘附件
		if (GeneralUtils.isNotNullOrZeroLength(badmid)) {
			// Fetched up front so the first attachment tap can usually open the screen at once;
			// the result sets getAttachment.
			model.getAttachmentInfo(this, badmid);
		}

		registerListener();
	}

	@SuppressLint("CheckResult")
	private void registerListener() {
		//返回
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//放置附件
		mLlPutAnnex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.isFastDoubleClick()) {
					return;
				}
				// The attachment screen receives the channel property, so nothing opens until one
				// has been chosen.
				if(GeneralUtils.isNotNullOrZeroLength(tvChannelProperty.getText().toString().trim())){
					//传type判断经销商类型
					String otype = "";
					// For example, type "add" gives otype "1", while type "7005000" gives "0".
					if("7004000".equals(type) || "add".equals(type)){
						otype = "1";
					}else{
						otype = "0";
					}
					// With no record id there is nothing to fetch, so the current list, possibly
					// empty, goes straight to the attachment screen.
					if(GeneralUtils.isNullOrZeroLength(badmid)){
						Intent intent = new Intent(FPAddInfoActivity.this,FPAttachmentActivity2.class);
						intent.putExtra("otype",otype);
						intent.putExtra("badmid",badmid);
						intent.putExtra("property",tvChannelProperty.getText().toString().trim());
						intent.putExtra("list", (Serializable) list);
						startActivity(intent);
					}else if(getAttachment == 0){
						// Attachments are not loaded yet or the fetch failed: this tap only
						// fetches again, and the user must tap once more after
						// getFPAttachmentInfoSuccess sets getAttachment to 1.
						model.getAttachmentInfo(FPAddInfoActivity.this,badmid);
					}else if(getAttachment == 1){
						Intent intent = new Intent(FPAddInfoActivity.this,FPAttachmentActivity2.class);
						intent.putExtra("otype",otype);
						intent.putExtra("badmid",badmid);
						intent.putExtra("property",tvChannelProperty.getText().toString().trim());
						intent.putExtra("list", (Serializable) list);
						startActivity(intent);
					}
				}else{
					ToastUtil.showShortToast(mContext, "请先选择渠道属性");
				}

			}
		});
		//小额风盘复审和新增是必录项，非小额风盘不必录，非小额风盘渠道属性、地址和经营状况不允许编辑
		if (!"7004000".equals(type) && !"add".equals(type)) {
			// Read-only modes stop here, so the channel, region and year pickers and the submit
			// button get no listeners.
			return;
		}
		//渠道属性
		mLlSelectChannelProperty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.isFastDoubleClick()) {
					return;
				}
				// A fresh ArrayList is needed because showSingleSelect casts its list to
				// ArrayList, and the list from Arrays.asList alone would fail that cast.
				List<String> dataList = new ArrayList<>(Arrays.asList("4S店", "二网", "二手车商", "自然人", "综合店", "其他"));
				showSingleSelect("渠道属性", dataList, tvChannelProperty);
			}
		});
		// 所在地区
		mLlSelectAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.isFastDoubleClick()) {
					return;
				}
				Intent intent = new Intent(FPAddInfoActivity.this, FPCitySelectedActivity.class);
				// The chosen region comes back as a TAG_FP_CITY NoticeEvent rather than as an
				// activity result.
				startActivity(intent);
			}
		});
		//经营年份
		mLlOperateTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.isFastDoubleClick()) {
					return;
				}
				showTimePicker();
			}
		});
		//提交复审
		btnCommitReview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.isFastDoubleClick()) {
					return;
				}
				initRequestBean();
			}
		});


	}

	@Override
	public void getFPInfoSuccess(FPInfoBean data) {
		// A null result leaves the form as it was.
		if (data != null) {
			String bakhjd = data.getBakhjd();//街道
			String bahzsx = data.getBahzsx();//渠道属性
			String basspp = data.getBasspp();//销售品牌
			data.getBakhmc();
			String balxry = data.getBalxry();//渠道联系人
			String fpname = data.getFpname();//经销商联系人
			String badmmc = data.getBadmmc();//渠道全称
			String basxbz = data.getBasxbz();//复审备注
			String baspbz = data.getBaspbz();//拟审备注
			data.getBadmid();
			String fptel = data.getFptel();//经销商电话
			data.getBakhdm();
			int year = data.getYear();//经营年份
			data.getBalxdz();
			String balxdh = data.getBalxdh();//渠道电话
			String sales = data.getSales();//月销售总量
			int carnumber = data.getCarnumber();//展示车数量
			String bakhsf = data.getBakhsf();//省
			String bakhcs = data.getBakhcs();//市
			String bakhqy = data.getBakhqy();//区
			provinceName = bakhsf;
			cityName = bakhcs;
			districtAndCountyName = bakhqy;
			//渠道属性
			tvChannelProperty.setText(bahzsx);

			// The brand row shows only for "4S店", the same rule that showSingleSelect applies when
			// a property is picked.
			if ("4S店".equals(bahzsx)) {
				llSaleBrand.setVisibility(View.VISIBLE);
			} else {
				llSaleBrand.setVisibility(View.GONE);
			}
			//销售品牌
			edtSaleBrand.setText(basspp);
			//渠道全称
			edtChannelFullName.setText(badmmc);

			//所在地区
			tvAddress.setText(bakhsf + bakhcs + bakhqy);
			//街道
			edtStreet.setText(bakhjd);
			// Only type "7004000" shows contacts and phones as stored; other loaded types pass
			// them through PrivacyUtil first, and "add" leaves these fields untouched.
			if ("7004000".equals(type)) {
				//经销商联系人
				edtFpName.setText(fpname);
				//经销商电话
				edtFpPhone.setText(fptel);
				//渠道联系人
				edtChannelContact.setText(balxry);
				//渠道电话
				edtChannelPhone.setText(balxdh);
			} else if(!"add".equals(type)) {
				//经销商联系人
				edtFpName.setText(PrivacyUtil.hideName(fpname));
				//经销商电话
				edtFpPhone.setText(PrivacyUtil.hidePhone(fptel));
				//渠道联系人
				edtChannelContact.setText(PrivacyUtil.hideName(balxry));
				//渠道电话
				edtChannelPhone.setText(PrivacyUtil.hidePhone(balxdh));
			}
			//月销售总量
			edtMonthlySaleTotal.setText(sales);
			//展示车数量

			edtExhibitionCarTotal.setText(String.valueOf(carnumber));

			//经营年份
			tvOperateTime.setText(String.valueOf(year));
			//复审备注
			edtReviewRemark.setText(basxbz);
			//拟审意见
			edtApprovalRemark.setText(baspbz);
		}

	}

	private void initRequestBean() {
		AddFPInfoRequestBean requestBean = new AddFPInfoRequestBean();
		// Only these two types send the record id; any other type, including "add", submits
		// without one.
		if ("7004000".equals(type) || "7005000".equals(type)) {
			requestBean.setBadmid(badmid);
		}
		//渠道属性
		requestBean.setBahzsx(tvChannelProperty.getText().toString().trim());
		//销售品牌
		requestBean.setBasspp(edtSaleBrand.getText().toString().trim());
		//渠道全称
		requestBean.setBadmmc(edtChannelFullName.getText().toString().trim());
		//所在地区
		requestBean.setBakhsf(provinceName);
		// The region parts come from the fields, not from tvAddress, so the request matches the
		// last load or the last TAG_FP_CITY event.
		requestBean.setBakhcs(cityName);
		requestBean.setBakhqy(districtAndCountyName);
		//街道
		requestBean.setBakhjd(edtStreet.getText().toString().trim());
		//经销商联系人
		requestBean.setFpname(edtFpName.getText().toString().trim());
		//经销商电话
		requestBean.setFptel(edtFpPhone.getText().toString().trim());
		//渠道联系人
		requestBean.setBalxry(edtChannelContact.getText().toString().trim());
		//渠道电话
		requestBean.setBalxdh(edtChannelPhone.getText().toString().trim());
		//渠道地址
		requestBean.setBalxdz(provinceName + cityName + districtAndCountyName + edtStreet.getText().toString().trim());
		//月销售总量
		requestBean.setSales(edtMonthlySaleTotal.getText().toString().trim());
		//展示车数量
		requestBean.setCarnumber(edtExhibitionCarTotal.getText().toString().trim());
		//经营年份
		requestBean.setYear(tvOperateTime.getText().toString().trim());
		//复审备注
		requestBean.setBasxbz(edtReviewRemark.getText().toString().trim());
		//附件
		requestBean.setList(list);

		// A successful save ends in addFPInfoSuccess, which closes this screen.
		model.addFPInfo(requestBean, this);

	}

	@Override
	public void onEventMainThread(NoticeEvent event) {
		super.onEventMainThread(event);
		if ("TAG_FP_CITY".equals(event.tag)) {
			// The args array must hold province, city and district at indexes 0, 1 and 2.
			provinceName = event.args[0];
			cityName = event.args[1];
			districtAndCountyName = event.args[2];
			String address = provinceName + cityName + districtAndCountyName;
			tvAddress.setText(address);
		}
		if ("TAG_FP_ATTACHMENT".equals(event.tag)) {
			// events[0] is cast straight to the attachment list, so the sender must post a List of
			// FPAttachmentBean.
			list = (List<FPAttachmentBean>) event.events[0];
		}
	}

	public void showSingleSelect(String title, List<String> list, final TextView tv) {
		// The list is cast to ArrayList, so callers must pass an ArrayList.
		dialog = new WheelDialog(this, title, (ArrayList<String>) list, new WheelDialogOnSelectedListen() {
			@Override
			public void onSelectedYes(String dataname) {
				tv.setText(dataname);
				// Every choice clears the brand; a choice other than "4S店" also hides the brand
				// row and locks the field, while "4S店" shows and unlocks it.
				if (!"4S店".equals(dataname)) {
					llSaleBrand.setVisibility(View.GONE);
					edtSaleBrand.setText("");
					edtSaleBrand.setHint("选择非4S店时不可编辑");
					GeneralUtils.setEditable(edtSaleBrand,false);
				} else {
					llSaleBrand.setVisibility(View.VISIBLE);
					edtSaleBrand.setText("");
					edtSaleBrand.setHint("请输入销售车辆品牌");
					GeneralUtils.setEditable(edtSaleBrand,true);
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}

			@Override
			public void onSelectedNo() {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	/**
	 * 选择经营年份
	 */
	private void showTimePicker() {
		final TimePickerView mTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR);
		Date currentDate = new Date();
		//获取年份
		int currentYear = Integer.parseInt(DateUtils.DateYear2String(currentDate));
		mTimePicker.setTopInVisible();
		// Allows the current year and the 50 before it, e.g. a current year Y gives Y-50 through
		// Y; the picker opens on the current year.
		mTimePicker.setRange(currentYear - 50, currentYear);
		mTimePicker.setTime(currentDate);
		String time = CommonUtils.getTime(currentDate, "yyyy");
		mTimePicker.setStartTime(time);
		mTimePicker.setCyclic(false);
		mTimePicker.setCancelable(true);
		//时间选择后回调
		mTimePicker.setOnTimeSelectListener((startTime, endTime) ->
				tvOperateTime.setText(startTime));
		mTimePicker.show();
	}

	@Override
	public void addFPInfoSuccess(String data) {
		ToastUtil.showShortToast(mContext, data);
		// Posts TAG_SEARCH_FP with a one-element empty-string argument, so other subscribers learn
		// of the save before this screen finishes.
		EventBus.getDefault().post(new NoticeEvent<String>("TAG_SEARCH_FP", new String[]{""}));
		finish();

	}

	@Override
	public void getFPAttachmentInfoSuccess(List<FPAttachmentBean> data) {
		list = data;
		// Marks attachments as ready so the next attachment tap opens the attachment screen.
		getAttachment = 1 ;
	}

	@Override
	public void onFPAttachmentInfoError() {
		// Resetting to 0 makes the next attachment tap fetch again instead of opening the screen.
		getAttachment =0;
	}
}
