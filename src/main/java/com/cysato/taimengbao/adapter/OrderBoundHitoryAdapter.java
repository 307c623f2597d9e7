/*
 * Shows order-binding history in a sectioned list with pinned headers, where each section is one
 * group entity holding a date and its list of history records. setContractstatelist must be called
 * before the list asks for counts or views, because the group list starts null and the count and
 * item methods read it directly. Item rows show the record's name, apply number, target user in
 * the bound-account field and source user in the operator field. Section headers reformat the
 * group's compact date string.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.pinnedheaderlistview.SectionedBaseAdapter;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.OrderBoundHistoryEntity;
import com.cysato.taimengbao.entity.OrderBoundHistoryStateGroupEntity;

import java.util.ArrayList;

public class OrderBoundHitoryAdapter extends SectionedBaseAdapter {


    private Context mContext = null;
    /**
     * Stays null until setContractstatelist runs; the caller's list is stored by reference, not
     * copied.
     */
    private ArrayList<OrderBoundHistoryStateGroupEntity> groupList;

    public OrderBoundHitoryAdapter(Context context) {
        mContext = context;
    }

    //此方法用来配置组。
    public void setContractstatelist(ArrayList<OrderBoundHistoryStateGroupEntity> groupDateEntityArrayList) {
        groupList = groupDateEntityArrayList;
    }

    @Override
    public OrderBoundHistoryEntity getItem(int section, int position) {
        // An empty group list yields null. Otherwise section and position are assumed in range,
        // and a group with a null record list would throw here.
        if (groupList.size() > 0)
            return groupList.get(section).getOrderBoundHistoryEntityArrayList().get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int section, int position) {
        // The id is the position within its section, so two sections can return the same id.
        return position;
    }


    @Override
    public int getSectionCount() {

        if (groupList.size() > 0)
            return groupList.size();
        else
            return 0;
    }

    @Override
    public int getCountForSection(int section) {
        // A group whose record list is null counts as an empty section.
        return groupList.get(section).getOrderBoundHistoryEntityArrayList() == null
                ? 0 : groupList.get(section).getOrderBoundHistoryEntityArrayList().size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {

        ViewHoderDate holder = null;
        // A new row gets its four text views looked up once and cached in a holder stored as the
        // tag, and recycled rows read the holder back from that tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_bound_history_item, null);
            holder = new ViewHoderDate();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvApplyNum = (TextView) convertView.findViewById(R.id.tvApplyNum);
            holder.tvBoundAccount = (TextView) convertView.findViewById(R.id.tvBoundAccount);
            holder.tvOperator = (TextView) convertView.findViewById(R.id.tvOperator);
            convertView.setTag(holder);
        } else
            holder = (ViewHoderDate) convertView.getTag();
        // Matches getItem's null for an empty group list. Each setText repeats the getItem lookup.
        if (groupList.size() > 0) {
            holder.tvName.setText(getItem(section, position).getName());
            holder.tvApplyNum.setText(getItem(section, position).getApplyNum());
            holder.tvBoundAccount.setText(getItem(section, position).getTargetUser());
            holder.tvOperator.setText(getItem(section, position).getSourceUser());
        }
        return convertView;

    }

    @Override
    public int getItemViewTypeCount() {
        // All item rows share the one layout that getItemView inflates.
        return 1;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.contract_detail_date, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        String dateTime = groupList.get(section).getDateTime();

        // Expects at least eight characters, the first eight being year, month and day, so
        // "20190305" shows as "2019-03-05". A shorter string makes substring throw.
        dateTime = dateTime.substring(0, 4) + "-" + dateTime.substring(4, 6) + "-" + dateTime.substring(6, 8);
        ((TextView) layout.findViewById(R.id.contract_detail_TextView_time)).setText(dateTime);
        return layout;
    }

    class ViewHoderDate {
        TextView tvName;
        TextView tvApplyNum;
        TextView tvBoundAccount;
        TextView tvOperator;
    }
}
