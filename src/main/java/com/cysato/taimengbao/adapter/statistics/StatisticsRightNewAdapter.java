/*
 * RecyclerView version of the right-hand area column, built on BaseQuickAdapter with item_right
 * rows. setItemDataChanged swaps in a new list headed by a synthetic "全部" row and remembers the
 * parent id and name, which callers read back through the getters. Each row shows the area name of
 * its item's parentArea.
 */
package com.cysato.taimengbao.adapter.statistics;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.SalesAreaDataEntity;
import com.cysato.taimengbao.entity.statistics.RealShowDataBean;

import java.util.ArrayList;
import java.util.List;

public class StatisticsRightNewAdapter extends BaseQuickAdapter<RealShowDataBean, BaseViewHolder>{

    /**
     * Null until the first setItemDataChanged call. After that, it holds the id of the parent
     * whose children are shown.
     */
    private String parentId;
    private String parentName;
    private Context context;

    public StatisticsRightNewAdapter(Context context, ArrayList<RealShowDataBean> list) {
        super(R.layout.item_right, list);
        this.context = context;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    /**
     * Builds the leading row: its parentArea is named "全部" and carries parentId as its level id,
     * so choosing it stands for the whole parent. The given list follows unchanged; for example,
     * three children yield four rows.
     */
    public void setItemDataChanged(List<RealShowDataBean> list, String parentId, String parentName) {
        RealShowDataBean realShowDataBean = new RealShowDataBean();
        SalesAreaDataEntity.SalesAreaDetailEntity salesAreaDetailEntity = new SalesAreaDataEntity.SalesAreaDetailEntity();
        salesAreaDetailEntity.setAreaName("全部");
        salesAreaDetailEntity.setLevelId(parentId);
        realShowDataBean.setParentArea(salesAreaDetailEntity);
        List<RealShowDataBean> list1 = new ArrayList<>();
        list1.add(realShowDataBean);
        list1.addAll(list);
        // setNewData replaces the adapter's data with list1. parentId and parentName are assigned
        // only after this call.
        setNewData(list1);
        this.parentId = parentId;
        this.parentName = parentName;
    }

    @Override
    protected void convert(BaseViewHolder helper, RealShowDataBean item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        // Reads the parentArea field directly. For the leading row, this is the "全部" entry.
        tv_content.setText(item.parentArea.getAreaName());
        LinearLayout ll_content = helper.getView(R.id.ll_content);
    }

}
