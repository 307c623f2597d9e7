/*
 * Backs a list with pinned section headers, showing contract applications grouped into sections.
 * Each group supplies a date header and a list of contract state entries. setContractstatelist
 * must be given a non-null list before the list asks for counts, because getSectionCount reads
 * groupList directly. Each item row shows company, name, number and status, colors the status
 * text, marks "挂起" entries, and shows waiting hours for "审批阶段" entries. Clicking a row opens
 * ContactApplyDetailActivity_ with the entry's number.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.pinnedheaderlistview.SectionedBaseAdapter;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.ContactApplyDetailActivity_;
import com.cysato.taimengbao.entity.ContractDataEntity;
import com.cysato.taimengbao.entity.ContractStateGroupEntity;

import java.util.ArrayList;

public class ContractsApplyAdapter extends SectionedBaseAdapter {

    private Context mContext;
    /**
     * Holds one entry per section, and an entry's index in this list is its section number.
     */
    private ArrayList<ContractStateGroupEntity> groupList;
    public ContractsApplyAdapter(Context context){
        this.mContext = context;
    }

    public void setContractstatelist(ArrayList<ContractStateGroupEntity> datalist){
        this.groupList = datalist;
    }


    @Override
    public int getSectionCount() {
        if (groupList.size() > 0){
            return groupList.size();
        }
        return 0;
    }

    @Override
    public int getCountForSection(int section) {
        // A group with a null state list gives an empty section instead of failing.
        return groupList.get(section).getContractSateList() == null ? 0 :
                groupList.get(section).getContractSateList().size();
    }

    @Override
    public ContractDataEntity.ContractStateEntity getItem(int section, int position) {
        // Returns null only when the group list is empty. Otherwise section and position index
        // straight into the nested lists.
        if (groupList != null && groupList.size() > 0){
            return groupList.get(section).getContractSateList().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        ViewHoderDate holder = null;
        // A new row is inflated and its seven views are cached once. A recycled row returns its
        // holder from the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contract_detail_item
                    ,null);
            holder = new ViewHoderDate();
            holder.contract_detail_TextView_company = (TextView) convertView.
                    findViewById(R.id.contract_detail_TextView_company);
            holder.contract_detail_TextView_name = (TextView) convertView.
                    findViewById(R.id.contract_detail_TextView_name);
            holder.contract_detail_TextView_num = (TextView) convertView.
                    findViewById(R.id.contract_detail_TextView_num);
            holder.contract_detail_TextView_state = (TextView) convertView.
                    findViewById(R.id.contract_detail_TextView_state);
            holder.layout_contract = (LinearLayout) convertView.findViewById(R.id.layout_contract);
            holder.tvGua = (TextView) convertView.findViewById(R.id.tvGua);
            holder.tvWaitTime = (TextView) convertView.findViewById(R.id.tvWaitTime);
            convertView.setTag(holder);
        }else {
            holder = (ViewHoderDate) convertView.getTag();
        }

        if (groupList.size() > 0){
            holder.contract_detail_TextView_company.
                    setText(getItem(section, position).getBAKHJC());
            holder.contract_detail_TextView_name.
                    setText(getItem(section, position).getBASQXM());
            holder.contract_detail_TextView_num.
                    setText(getItem(section, position).getBASQBH());
            holder.contract_detail_TextView_state.
                    setText(getItem(section, position).getBASQZT());

            // The status text color comes from getColor, whose hex string Color.parseColor turns
            // into a color value.
            holder.contract_detail_TextView_state.
                    setTextColor(Color.parseColor(getColor(getItem(section, position).getBASQZT())));


            // A new listener on each bind captures this section and position. At click time it
            // reads the entry from groupList again and passes its getBASQBH() value under the
            // "condition" key.
            holder.layout_contract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查询合同信息详情
                    Intent intent = new Intent(mContext,ContactApplyDetailActivity_.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("condition", groupList.get(section).getContractSateList().
                            get(position).getBASQBH());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            // INVISIBLE keeps the marker's space in the layout, so rows stay aligned whether or
            // not the entry is "挂起".
            if ("挂起".equals(getItem(section, position).getBAGQZT())) {
                holder.tvGua.setVisibility(View.VISIBLE);
            } else {
                holder.tvGua.setVisibility(View.INVISIBLE);
            }

            String status = getItem(section, position).getBASQZT();
            if ("审批阶段".equals(status)) {
                String time = getItem(section, position).getBADDSJ();
                // An empty wait time counts as 0. The value is parsed as hours and cut toward
                // zero, so 5.9 shows as 5 inside the contact_apply_list_time string.
                if (TextUtils.isEmpty(time)){
                    time = "0";
                }
                double hours = Double.parseDouble(time);
                String showString = String.valueOf((int) (hours));
                holder.tvWaitTime.setText(mContext.getString(R.string.contact_apply_list_time, showString));
                holder.tvWaitTime.setVisibility(View.VISIBLE);
            } else {
                // For any other status, GONE removes the wait row from the layout entirely, unlike
                // the INVISIBLE marker above.
                holder.tvWaitTime.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        // A provided header view is reused and must be a LinearLayout.
        if (convertView == null) {
            LayoutInflater  inflator = LayoutInflater.from(mContext);
            layout = (LinearLayout) inflator.inflate(R.layout.contract_detail_date, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        // yyyyMMdd -> yyyy-MM-dd
        String dateTime = groupList.get(section).getDateTime();
        // A group whose records have no full date (fewer than eight characters) shows none.
        if (dateTime != null && dateTime.length() >= 8) {
            // Only the first eight characters are used, so "ABCDEFGHIJ" becomes "ABCD-EF-GH". A
            // null or shorter value is set unchanged.
            dateTime = dateTime.substring(0,4) + "-" + dateTime.substring(4,6) + "-" + dateTime.substring(6,8);
        }
        ((TextView) layout.findViewById(R.id.contract_detail_TextView_time)).setText(dateTime);
        return layout;
    }

    @Override
    public int getItemViewTypeCount() {
        // All item rows share one layout, so there is a single view type.
        return 1;
    }

    /**
     * Maps a status to a hex color string. "拒绝" and "取消" share one color, "条件通过" and "审批通过" each
     * have their own, and any other status gets #000000.
     */
    private String getColor(String str){
        if(str.equals("拒绝") || str.equals("取消")){
            return "#cc0000";
        }else if(str.equals("条件通过")){
            return "#fad733";
        }else if(str.equals("审批通过")){
            return "#27c24c";
        }else{
            return "#000000";
        }
    }

    /**
     * Caches the item row's views so recycled rows skip the findViewById lookups.
     */
    class ViewHoderDate {
        TextView contract_detail_TextView_company;
        TextView contract_detail_TextView_name;
        TextView contract_detail_TextView_num;
        TextView contract_detail_TextView_state;
        LinearLayout layout_contract;
        TextView tvGua;
        TextView tvWaitTime;
    }

}
