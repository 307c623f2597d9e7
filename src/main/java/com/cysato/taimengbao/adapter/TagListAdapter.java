/*
 * Lists sales areas as rows, each with a parent area label above a FlowTagLayout of its child
 * areas, and reports picks to one OnClickArea listener. Each bind builds a new TagAdapter for the
 * row and fills it with the row's child data after wiring the tag click handler. Clicking a parent
 * label reports that area with the first row's parent as the enclosing area. Clicking a child tag
 * reports the child with its own row's parent.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.SalesAreaShowDataEntity;
import com.cysato.taimengbao.ui.PopWindowAreaUi;
import com.cysato.taimengbao.ui.tag.FlowTagLayout;
import com.cysato.taimengbao.ui.tag.OnTagClickListener;

import java.util.ArrayList;

/**
 * @des 销售区域
 */
public class TagListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<SalesAreaShowDataEntity> listArea;
    private PopWindowAreaUi.OnClickArea mOnClick;

    public TagListAdapter(Context context, ArrayList<SalesAreaShowDataEntity> list) {
        this.listArea = list;
        this.mContext = context;
    }

    /**
     * May be left unset, in which case both click handlers check for null and do nothing.
     */
    public void setOnClickAreaListener(PopWindowAreaUi.OnClickArea listener) {
        this.mOnClick = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItem returns null for it.
        return listArea == null ? 0 : listArea.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public SalesAreaShowDataEntity getItem(int position) {
        return listArea == null ? null : listArea.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.personnel_statistics_area_detail, null);
            viewHoder.person_statistics_area_detail_flowtaglayout = (FlowTagLayout) convertView.findViewById(R.id.person_statistics_area_detail_flowtaglayout);
            viewHoder.person_statistics_area_detail_areaParent = (TextView) convertView.findViewById(R.id.person_statistics_area_detail_areaParent);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        if (null != getItem(position)) {
            final SalesAreaShowDataEntity model = getItem(position);
            viewHoder.person_statistics_area_detail_areaParent.setText(model.getParentArea().getAreaName());
            viewHoder.person_statistics_area_detail_areaParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Arguments are the clicked parent's name, the first row's parent name, then
                    // the matching two level ids; for row 0 both pairs describe the same area.
                    if (null != mOnClick)
                        mOnClick.onChooseArea(model.getParentArea().getAreaName(), listArea.get(0).getParentArea().getAreaName(), model.getParentArea().getLevelId(), listArea.get(0).getParentArea().getLevelId());
                }
            });
            // set adapter for FlowTagLayout
            final TagAdapter adapterList = new TagAdapter(mContext);
            // A new TagAdapter on every bind means a recycled row shows only this row's child tags
            // and none left from its previous position.
            viewHoder.person_statistics_area_detail_flowtaglayout.setAdapter(adapterList);
            viewHoder.person_statistics_area_detail_flowtaglayout.setOnTagClickListener(new OnTagClickListener() {
                @Override
                public void onItemClick(FlowTagLayout parent, View view, int position) {
                    if (null != mOnClick) {
                        mOnClick.onChooseArea(model.getChildData().get(position).getAreaName(), model.getParentArea().getAreaName(), model.getChildData().get(position).getLevelId(), model.getParentArea().getLevelId());
                    }
                }
            });
            // add initial data for FlowTagLayout
            adapterList.onlyAddAll(model.getChildData());
        }
        return convertView;
    }

    class ViewHoder {
        FlowTagLayout person_statistics_area_detail_flowtaglayout;
        TextView person_statistics_area_detail_areaParent; //父地区
    }
}
