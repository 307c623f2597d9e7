/*
 * Binds rows of the apply-count statistics list: a BaseQuickAdapter over EmptyBean items that
 * inflates item_statistics_apply_count for each row. The constructor hands the base adapter null
 * as the initial data.
 */
package com.cysato.taimengbao.adapter.statistics;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.EmptyBean;

public class ApplyCountStatisticsAdapter extends BaseQuickAdapter<EmptyBean, BaseViewHolder> {
    private Context context;

    public ApplyCountStatisticsAdapter( ) {
        super(R.layout.item_statistics_apply_count,null);

    }


    @Override
    protected void convert(final BaseViewHolder helper, EmptyBean emptyBean) {
        // Looks up the row's six TextViews by their item ids: index, area, count, approved,
        // refused and cancelled.
        TextView index=helper.getView(R.id.tv_statistics_apply_count_index);
        TextView area=helper.getView(R.id.tv_statistics_apply_count_area);
        TextView num=helper.getView(R.id.tv_statistics_apply_count_num);
        TextView approvaled=helper.getView(R.id.tv_statistics_apply_count_approvaled);
        TextView refuse=helper.getView(R.id.tv_statistics_apply_count_refuse);
        TextView cancel=helper.getView(R.id.tv_statistics_apply_count_cancel);
    }
}
