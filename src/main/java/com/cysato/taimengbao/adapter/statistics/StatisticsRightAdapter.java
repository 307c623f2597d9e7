/*
 * ListView adapter for the right-hand column of an area picker. onlyAddAll fills it with the child
 * areas of one parent, placed after a synthetic "全部" (all) row, and records that parent's index in
 * mDataList. Rows are recycled through a ButterKnife ViewHolder stored as the view's tag. Tapping
 * a row reports to the PopWindowAreaUi.OnClickArea listener the chosen name and level id, together
 * with the parent's name and level id.
 */
package com.cysato.taimengbao.adapter.statistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.SalesAreaShowDataEntity;
import com.cysato.taimengbao.ui.PopWindowAreaUi;

import java.util.ArrayList;
import java.util.List;

public class StatisticsRightAdapter extends BaseAdapter {

    private PopWindowAreaUi.OnClickArea mOnClick;
    ArrayList<SalesAreaShowDataEntity> mDataList;

    /**
     * Index into mDataList of the parent whose children are shown. getView reads
     * mDataList.get(pos), so the list needs an entry at this index before any row is drawn.
     */
    int pos;
    private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> data;
    private Context context;

    public StatisticsRightAdapter(Context context, ArrayList<SalesAreaShowDataEntity> dataList) {
        this.context = context;
        data = new ArrayList<>();
        mDataList = dataList;
    }

    public void setOnClickAreaListener(PopWindowAreaUi.OnClickArea onClick) {
        mOnClick = onClick;
    }

    /**
     * Replaces the rows rather than appending: clears data, puts the "全部" entry at index 0, then
     * adds the given children. List position n therefore maps to child n-1.
     */
    public void onlyAddAll(List<SalesAreaDataEntity.SalesAreaDetailEntity> list, int pos) {
        data.clear();
        this.pos = pos;
        SalesAreaDataEntity.SalesAreaDetailEntity salesAreaDetailEntity = new SalesAreaDataEntity.SalesAreaDetailEntity();
        salesAreaDetailEntity.setAreaName("全部");
        data.add(salesAreaDetailEntity);
        data.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_right, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast relies on data holding only SalesAreaDetailEntity entries, which is all that
        // onlyAddAll adds.
        if (getItem(position) != null) {
            SalesAreaDataEntity.SalesAreaDetailEntity item = (SalesAreaDataEntity.SalesAreaDetailEntity) getItem(position);
            holder.tvContent.setText(item.getAreaName());
        }

        final SalesAreaShowDataEntity bean = mDataList.get(pos);
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClick != null) {
                    // Row 0 is the "全部" entry. The parent's own name and level id are sent as both
                    // the chosen and the parent values, since bean is mDataList.get(pos).
                    if (position == 0) {
                        mOnClick.onChooseArea(bean.getParentArea().getAreaName()
                                , mDataList.get(pos).getParentArea().getAreaName()
                                , bean.getParentArea().getLevelId()
                                , mDataList.get(pos).getParentArea().getLevelId());
                    } else {
                        // Other rows step back one to skip the "全部" entry when indexing the
                        // parent's child list. For example, a tap on row 3 reports
                        // getChildData().get(2) with the parent's name and level id.
                        mOnClick.onChooseArea(bean.getChildData().get(position - 1).getAreaName()
                                , bean.getParentArea().getAreaName()
                                ,bean.getChildData().get(position-1).getLevelId()
                               , bean.getParentArea().getLevelId());
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row views. Its fields are filled by StatisticsRightAdapter$ViewHolder_ViewBinding
     * when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
