/*
 * Shows a table of application counts per area for a date range, and lets the user move up and
 * down an area hierarchy. Each change of condition (date range, checkbox, area picked in the
 * popup, tapped row) stores the new value in a field and calls model.getData with levelId, the
 * dates without dashes and queryAll, passing this as the callback. onGetInfoSuccess hands the
 * reply and parentGroup to model.resolveNetData, and updateUi refills the shared tableGrid list.
 * parentGroup works as a path of visited levels, from the top area down to the current one.
 */
package com.cysato.taimengbao.fragment.statistics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.cysato.base.BaseAppFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.SalesQuantityStatisticsAdapter;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.SalesSearch.SalesDataEntity;
import com.cysato.taimengbao.entity.SalesSearch.SalesDetailEntity;
import com.cysato.taimengbao.entity.statistics.RealShowDataBean;
import com.cysato.taimengbao.model.statistics.ApplyCountStatisticsFragmentContract;
import com.cysato.taimengbao.model.statistics.ApplyCountStatisticsFragmentModelImpl;
import com.cysato.taimengbao.ui.AreaPopupWindowUtil;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

public class ApplyCountStatisticsFragment extends BaseAppFragment
		implements ApplyCountStatisticsFragmentContract.ApplyCountStatisticsFragmentCallBack {

	/**
	 * One shared instance is kept statically until it is destroyed. setSearchCondition must run
	 * before the view is built, since areaList and parentGroup are read without null checks.
	 */
	private static ApplyCountStatisticsFragment applyCountStatisticsFragment;
	/**
	 * Area id of the level currently shown; row taps, popup picks and moving back up a level all
	 * change it.
	 */
	private String levelId;
	private String areaName;
	private String startTime;
	private String endTime;
	private TimePickerView pvTime;
	/**
	 * Takes one of two fixed strings: the checked box gives the first and the unchecked box gives
	 * the second.
	 */
	private String queryAll;
	private ArrayList<RealShowDataBean> areaList;
	private PopupWindow popupWindow;
	/**
	 * Area picker popup; it stays null when areaList is empty, and then tapping the type header
	 * does nothing.
	 */
	private PopupWindow popupWindowUtil;
	/**
	 * Together with maxParentId, identifies the top level: the parent area of the first areaList
	 * entry, or the starting area when the list is empty.
	 */
	private String maxAreaName = "";
	private String maxParentId = "";
	private ApplyCountStatisticsFragmentModelImpl model;

	@BindView(R.id.sales_search_TextView_startTime)
	TextView tvStartTime;
	@BindView(R.id.sales_search_TextView_endTime)
	TextView tvEndTime;
	@BindView(R.id.quantity_statistics_ListView_list)
	ListView lvList;
	@BindView(R.id.quantity_statistics_head)
	LinearLayout llHead;
	@BindView(R.id.sales_search_LinearLayout_type)
	LinearLayout llType;
	@BindView(R.id.sales_search_TextView_typeName)
	TextView tvTypeName;
	@BindView(R.id.cbGender)
	CheckBox cbGender;
	Unbinder unbinder;
	@BindView(R.id.sales_search_Table_TextView_one)
	TextView tvArea;
	@BindView(R.id.sales_search_Table_TextView_two)
	TextView tvQuantity;
	@BindView(R.id.sales_search_Table_TextView_three)
	TextView tvPass;
	@BindView(R.id.sales_search_Table_TextView_four)
	TextView tvRefuse;
	@BindView(R.id.sales_search_Table_TextView_five)
	TextView tvCancel;
	/**
	 * Last element is the current level; row taps push and pop elements, the popup rebuilds the
	 * list, and each reply is resolved against it.
	 */
	private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup;
	/**
	 * The adapter holds this same list, so updateUi refills it in place and then notifies the
	 * adapter.
	 */
	private ArrayList<SalesDetailEntity> tableGrid;

	private SalesQuantityStatisticsAdapter adapter;

	@Override
	protected void initModelImpl() {
		model = new ApplyCountStatisticsFragmentModelImpl(getActivity());
	}

	@Override
	protected int getResLayoutId() {
		return R.layout.fragment_quantity_statistics;
	}

	@Override
	protected void initBaseData() {
	}

	/**
	 * Returns the cached instance and creates one on the first call; onDestroy clears it so that a
	 * later call builds a new fragment.
	 */
	public static ApplyCountStatisticsFragment getInstance() {
		if (null == applyCountStatisticsFragment) {
			applyCountStatisticsFragment = new ApplyCountStatisticsFragment();
		}
		return applyCountStatisticsFragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The identity check stops an older destroyed instance from clearing a newer cached one.
		if (applyCountStatisticsFragment == this) {
			applyCountStatisticsFragment = null;
		}
	}

	@Override
	protected void initView() {
		// queryAll starts at the checked value, so the first request matches the checked box.
		cbGender.setChecked(true);
		queryAll = "否";
		// initData must run before the first getData because it sets startTime and endTime, which
		// the date helpers read. It also sets maxParentId before initPopupWindowUtil uses it.
		init();
		initData();
		initPopupWindowUtil();
		initTimeDialog();
		model.getData(levelId, supplyStartDate(), supplyEndDate(), queryAll, this);
	}

	@OnClick({ R.id.sales_search_TextView_startTime, R.id.sales_search_TextView_endTime,
			R.id.sales_search_LinearLayout_type })
	public void onViewClicked(View view) {
		switch (view.getId()) {

		case R.id.sales_search_TextView_startTime:
			// The picker reopens showing the range currently applied.
			pvTime.setStartTime(startTime);
			pvTime.setEndTime(endTime);
			pvTime.selectStart();
			pvTime.show();
			break;
		case R.id.sales_search_TextView_endTime:
			pvTime.setStartTime(startTime);
			pvTime.setEndTime(endTime);
			pvTime.selectEnd();
			pvTime.show();
			break;
		case R.id.sales_search_LinearLayout_type:
			if (null != popupWindowUtil) {
				if (popupWindowUtil.isShowing()) {
					popupWindowUtil.dismiss();
				} else {
					popupWindowUtil.showAsDropDown(llHead);
				}
			}
			break;
		}
	}

	/**
	 * 初始化表格
	 */
	protected void init() {
		tableGrid = new ArrayList<SalesDetailEntity>();
		adapter = new SalesQuantityStatisticsAdapter(getActivity(), tableGrid);
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 is taken as a way back up one level unless its id is the top level. With
				// parentGroup holding top, province and city, tapping row 0 removes city and
				// reloads the province. Tapping row 2 pushes that row's area and loads it.
				if (tableGrid.size() > 0) {
					// Tapping row 0 at the top level matches neither branch and does nothing.
					if (position == 0 && !maxParentId.equals(tableGrid.get(position).getLevelId())) {// 返回上一层
						int index = parentGroup.size() - 1;
						parentGroup.remove(index);
						levelId = parentGroup.get(parentGroup.size() - 1).getLevelId();
						areaName = parentGroup.get(parentGroup.size() - 1).getAreaName();
						model.getData(levelId, supplyStartDate(), supplyEndDate(), queryAll,
								ApplyCountStatisticsFragment.this);
					} else if (position > 0) {// 进入下一层
						levelId = tableGrid.get(position).getLevelId();
						areaName = tableGrid.get(position).getArea();
						SalesAreaDataEntity.SalesAreaDetailEntity entity = new SalesAreaDataEntity.SalesAreaDetailEntity();
						entity.setLevelId(levelId);
						entity.setAreaName(tableGrid.get(position).getArea());
						parentGroup.add(entity);
						model.getData(levelId, supplyStartDate(), supplyEndDate(), queryAll,
								ApplyCountStatisticsFragment.this);
					}
				}
			}
		});
	}

	private void initData() {
		tvArea.setText(R.string.sales_search_table_region);
		tvQuantity.setText(R.string.sales_search_table_realquantity);
		tvPass.setText(R.string.sales_search_table_approved);
		tvRefuse.setText(R.string.sales_search_table_refuse);
		tvCancel.setText(R.string.sales_search_table_cancel);
		// Both dates are reset to today, replacing any dates given through setSearchCondition.
		startTime = CommonUtils.getTime(new Date(), "yyyy-MM-dd");
		endTime = startTime;
		tvStartTime.setText(startTime);
		tvEndTime.setText(endTime);
		// areaList is read without a null check, so setSearchCondition must supply a list, even an
		// empty one.
		if (areaList.size() > 0) {
			maxAreaName = areaList.get(0).getParentArea().getAreaName();
			maxParentId = areaList.get(0).getParentArea().getLevelId();
		} else {
			maxAreaName = areaName;
			maxParentId = levelId;
		}
		tvTypeName.setText(areaName);
		cbGender.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The checkbox only swaps the filter value and reloads the current level; levelId
				// and the dates are kept.
				if (cbGender.isChecked()) {
					queryAll = "否";
				} else {
					queryAll = "是";
				}
				model.getData(levelId, supplyStartDate(), supplyEndDate(), queryAll, ApplyCountStatisticsFragment.this);
			}
		});
	}

	private void initPopupWindow() {

	}

	private void initPopupWindowUtil() {
		// The popup is built only when there are areas to choose from.
		if (null != areaList && areaList.size() > 0) {
			popupWindowUtil = AreaPopupWindowUtil.PopWindowAreaInit(getActivity(), areaList,
					new AreaPopupWindowUtil.OnClickArea() {

						@Override
						public void onChooseArea(String selectName, String parentName, String selectId,
								String parentId) {
							// The path is rebuilt from the popup pick. Picking city C under
							// province P gives top, P, C. Picking P when its parent is the top
							// level gives the top, added from parentId, followed by P.
							parentGroup.clear();
							if (!maxParentId.equals(parentId)) {
								SalesAreaDataEntity.SalesAreaDetailEntity entityParent = new SalesAreaDataEntity.SalesAreaDetailEntity();
								entityParent.setLevelId(maxParentId);
								entityParent.setAreaName(maxAreaName);
								parentGroup.add(entityParent);
							}
							SalesAreaDataEntity.SalesAreaDetailEntity entityParent = new SalesAreaDataEntity.SalesAreaDetailEntity();
							entityParent.setLevelId(parentId);
							entityParent.setAreaName(parentName);
							parentGroup.add(entityParent);
							SalesAreaDataEntity.SalesAreaDetailEntity entity = new SalesAreaDataEntity.SalesAreaDetailEntity();
							entity.setLevelId(selectId);
							entity.setAreaName(selectName);
							parentGroup.add(entity);
							levelId = selectId;
							areaName = selectName;
							popupWindowUtil.dismiss();
							model.getData(levelId, supplyStartDate(), supplyEndDate(), queryAll,
									ApplyCountStatisticsFragment.this);
						}
					});
		}
	}

	private void initTimeDialog() {
		// Both ends of the range start at today, and the picker is limited to year, month and day.
		pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
		Date date = new Date();
		pvTime.setTime(date);
		pvTime.setStartTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
		pvTime.setEndTime(CommonUtils.getTime(date, "yyyy-MM-dd"));
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		// The lambda parameters shadow the fields, hence the this. prefixes. If formatting throws,
		// the exception is printed, no request is sent and the picker stays open, because dismiss
		// comes last in the try block.
		pvTime.setOnTimeSelectListener((startTime, endTime) -> {
			try {
				this.startTime = CommonUtils.getFormatTime(startTime);
				this.endTime = CommonUtils.getFormatTime(endTime);
				tvStartTime.setText(this.startTime);
				tvEndTime.setText(this.endTime);
				model.getData(levelId, supplyStartDate(), supplyEndDate(), queryAll, ApplyCountStatisticsFragment.this);
				pvTime.dismiss();

			} catch (Exception e) {
				e.printStackTrace();
			}

		});
	}

	private String supplyStartDate() {
		// Turns a yyyy-MM-dd value into yyyyMMdd for the request by removing every dash.
		return startTime.replaceAll("-", "");
	}

	private String supplyEndDate() {
		return endTime.replaceAll("-", "");
	}

	@Override
	public void onError(String msg) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onGetInfoSuccess(SalesDataEntity entity) {
		// parentGroup is passed along so that the model can resolve the reply against the current
		// path.
		model.resolveNetData(parentGroup, entity, ApplyCountStatisticsFragment.this);
	}

	@Override
	public void updateUi(ArrayList<SalesDetailEntity> entities) {
		// A reply of exactly one row keeps the previous table and shows a tip; two or more rows
		// replace the table.
		if (1 == entities.size()) {
			ToastUtil.showShortToast(getActivity(), R.string.common_sales_tip);
		} else {
			tableGrid.clear();
			tableGrid.addAll(entities);
			// When areas are known, the header shows the area of the first row; otherwise it keeps
			// areaName.
			if (areaList.size() > 0) {
				tvTypeName.setText(tableGrid.get(0).getArea());
			} else {
				tvTypeName.setText(areaName);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The lists are stored by reference, so the clear, add and remove calls made on parentGroup
	 * here also change the caller's list.
	 */
	public void setSearchCondition(String levelId, String areaName, String startTime, String endTime,
			ArrayList<RealShowDataBean> areaList, ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> parentGroup) {
		this.levelId = levelId;
		this.areaName = areaName;
		this.startTime = startTime;
		this.endTime = endTime;
		this.areaList = areaList;
		this.parentGroup = parentGroup;
	}
}
