/*
 * Drives a cascading area picker in a RecyclerView where each row is one level. Each row is titled
 * by its first entry's qyjb and lists that level's NewChooseAreaSubEntity choices as single-select
 * tags. Choosing a tag marks it as the only selected entry of its level, drops every later level
 * from datas and reports the choice to OnAreaSelectedInterface. The whole list is then redrawn.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesSearch.NewChooseAreaEntity;
import com.cysato.taimengbao.entity.SalesSearch.NewChooseAreaSubEntity;
import com.cysato.taimengbao.ui.tag.FlowTagLayout;
import com.cysato.taimengbao.ui.tag.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

public class NewAreaAdapter extends RecyclerView.Adapter<NewAreaAdapter.ViewHolder> {

    private ArrayList<NewChooseAreaEntity> datas;
    private Context context;
    private int overdueType;
    /**
     * Must be set through setOnAreaSelectedLinseter before any tag is chosen, because the select
     * handler calls it without a null check.
     */
    private OnAreaSelectedInterface linseter;

    public NewAreaAdapter(Context context, ArrayList<NewChooseAreaEntity> datas, int type) {
        this.context = context;
        this.datas = datas;
        this.overdueType = type;
    }

    public void setOverdueType(int overdueType) {
        this.overdueType = overdueType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_area, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        final NewChooseAreaEntity parentItem = datas.get(position);
        // Each level's area list must be non-empty, since its first entry supplies the row title.
        holder.tvParentArea.setText(parentItem.getAreaList().get(0).getQyjb());
        // A fresh tag adapter wraps this level's list on every bind instead of being kept in the
        // holder.
        final NewAreaSubAdapter areaSubAdapter = new NewAreaSubAdapter(context, parentItem.getAreaList());
        // 单选模式
        holder.flowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        holder.flowTag.setAdapter(areaSubAdapter);
        holder.flowTag.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

                // An empty selection list changes nothing.
                if (selectedList.size()>0) {

                    for (int i = 0; i < parentItem.getAreaList().size(); i++) {
                        if (i != selectedList.get(0)) {
                            parentItem.getAreaList().get(i).setSelected(false);
                        }
                    }

                    NewChooseAreaSubEntity selectedEntity = parentItem.getAreaList().get(selectedList.get(0));
                    selectedEntity.setSelected(true);
                    // 移除当前层级之后的所有层级
                    for (int i = datas.size()-1; i > position; i--) {
                        datas.remove(i);
                    }
                    // The listener is called before notifyDataSetChanged, so any change it makes
                    // to the adapter's list is drawn in the same refresh.
                    linseter.onAreaSeleted(selectedEntity,position);
                    NewAreaAdapter.this.notifyDataSetChanged();
                }
            }
        });
        areaSubAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Replaces the list without notifying, so callers must call notifyDataSetChanged themselves.
     */
    public void setDatas(ArrayList<NewChooseAreaEntity> datas) {
        this.datas = datas;
    }

    public void setOnAreaSelectedLinseter(OnAreaSelectedInterface linseter) {
        this.linseter = linseter;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvParentArea;
        FlowTagLayout flowTag;

        public ViewHolder(View itemView) {
            super(itemView);
            tvParentArea = (TextView) itemView.findViewById(R.id.tvParentArea);
            flowTag = (FlowTagLayout) itemView.findViewById(R.id.flowTag);
        }
    }

    public  interface OnAreaSelectedInterface {

        void onAreaSeleted(NewChooseAreaSubEntity selectedEntity, int position);

    }
}
