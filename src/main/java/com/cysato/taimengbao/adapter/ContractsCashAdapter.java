/*
 * Feeds a pinned-header sectioned list of repayment plans: each ContractRepayGroupEntity becomes
 * one section whose header shows its dateTime, and each entry of its repayPlan list becomes one
 * row. The group list is handed in through setContractstatelist, which has to be called before the
 * list asks for counts, since the count and item methods read repayGroup directly. Each row shows
 * the plan's fields, colours its status text through getColor, and on tap opens
 * RepaymentDetailsActivity_ with the plan's BASQBH value under the key "condition".
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.pinnedheaderlistview.SectionedBaseAdapter;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.querycontract.RepaymentDetailsActivity_;
import com.cysato.taimengbao.entity.ContractCashDataEntity;
import com.cysato.taimengbao.entity.ContractRepayGroupEntity;

import java.util.ArrayList;

/**
 * 合同查询---还款明细(现金贷)
 */
public class ContractsCashAdapter extends SectionedBaseAdapter {
	private Context mContext;

	private ArrayList<ContractRepayGroupEntity> repayGroup;

	/**
	 * Keeps the given list reference as is, not a copy, so all later reads in this adapter go
	 * through the caller's list.
	 */
	public void setContractstatelist(ArrayList<ContractRepayGroupEntity> repayGroup) {
		this.repayGroup = repayGroup;
	}


	public ContractsCashAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getSectionCount() {
		if (repayGroup.size() > 0) {
			return repayGroup.size();
		} else {
			return 0;
		}

	}

	@Override
	public ContractCashDataEntity.ContractRepayPlanEntity getItem(int section, int position) {
		if (repayGroup.size() > 0) {
			return repayGroup.get(section).getRepayPlan().get(position);
		} else {
			return null;
		}

	}

	@Override
	public long getItemId(int section, int position) {
		// The id is the position inside the section, so rows in different sections can share an
		// id, for example row 0 of sections 0 and 1 both give 0.
		return position;
	}


	@Override
	public int getCountForSection(int section) {
		// A group whose repayPlan is null counts as an empty section with zero rows.
		return repayGroup.get(section).getRepayPlan() == null ? 0 : repayGroup.get(section).getRepayPlan().size();
	}

	@Override
	public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
		ViewHoderDate hoder = null;
		// The row layout is inflated once and its views are cached in a holder kept in the view's
		// tag, so a recycled row skips the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contract_detail_cash_item, null);
			hoder = new ViewHoderDate();
			hoder.contract_detail_TextView_company = (TextView) convertView
					.findViewById(R.id.contract_detail_TextView_company);
			hoder.contract_detail_TextView_name = (TextView) convertView.findViewById(R.id.contract_detail_TextView_name);
			hoder.contract_detail_TextView_num = (TextView) convertView.findViewById(R.id.contract_detail_TextView_num);
			hoder.contract_detail_TextView_state = (TextView) convertView
					.findViewById(R.id.contract_detail_TextView_state);
			hoder.layout_contract = (LinearLayout) convertView.findViewById(R.id.layout_contract);

			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoderDate) convertView.getTag();
		}


		// Each field calls getItem again, and each call walks repayGroup to the same plan entry.
		if (repayGroup.size() > 0) {
			hoder.contract_detail_TextView_company.setText(getItem(section, position).getBAKHJC());
			hoder.contract_detail_TextView_name.setText(getItem(section, position).getBASQXM());
			hoder.contract_detail_TextView_num.setText(getItem(section, position).getBASQBH());
			hoder.contract_detail_TextView_state.setText(getItem(section, position).getBAHKZT());
			hoder.contract_detail_TextView_state
					.setTextColor(Color.parseColor(getColor(getItem(section, position).getBAHKZT())));

			// The click listener is set anew on every bind, so a recycled row opens the plan it
			// now shows rather than the one it was first built for; section and position are final
			// so the listener can capture them.
			hoder.layout_contract.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, RepaymentDetailsActivity_.class);
					Bundle bundle = new Bundle();
					bundle.putString(
							"condition",
							repayGroup.get(section).getRepayPlan().get(position)
									.getBASQBH());
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
		}

		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		// A header view is reused as is when the list passes one back, and only the date text is
		// rewritten.
		if (convertView == null) {
			layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.contract_detail_date, null);
		} else {
			layout = (LinearLayout) convertView;
		}

		String time = repayGroup.get(section).getDateTime();
		// dateTime starts with eight characters in yyyyMMdd order. For example "12345678"
		// becomes "1234-56-78". A group without a full date shows none.
		String str = time == null || time.length() < 8 ? time : time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);


		((TextView) layout.findViewById(R.id.contract_detail_TextView_time)).setText(str);

		return layout;
	}

	class ViewHoderDate {

		TextView contract_detail_TextView_company;// 申请公司

		TextView contract_detail_TextView_name;// 申请人

		TextView contract_detail_TextView_num;// 申请编号

		TextView contract_detail_TextView_state;

		LinearLayout layout_contract;
	}

	@Override
	public int getItemViewTypeCount() {
		return 1;
	}

	/**
	 * Status text containing 逾期 anywhere gives red, text exactly equal to 正常 gives green, and any
	 * other text gives black; for example 逾期3天 turns red.
	 */
	private String getColor(String str) {
		if (str.contains("逾期")) {
			return "#cc0000";
		} else if (str.equals("正常")) {
			return "#27c24c";
		}
		return "#000000";
	}
}
