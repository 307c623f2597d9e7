/*
 * Shows the cities of one province as expandable rows. Only the row at currSelectedPos shows a
 * nested RecyclerView, filled by a new FPSelectDistrictAdapter with that city's districts. Tapping
 * a district checks it and posts a "TAG_FP_CITY" NoticeEvent carrying the province text, city name
 * and district name. notifyDataAndPosChanged toggles which city is open, and notifyDataChanged
 * swaps in another province with every city collapsed.
 */
package com.cysato.taimengbao.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.fp.city.CityBean;
import com.cysato.taimengbao.entity.fp.city.DistrictAndCountryBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FPSelectCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    private int level = 2;
    private String parentText = "";
    /**
     * -1 means no city is expanded.
     */
    private int currSelectedPos = -1;
    private int check = -1;
    List<CityBean> citys;

    public FPSelectCityAdapter(int level, String parentText) {
        super(R.layout.item_fp_city_select, null);
        this.level = level;
        this.parentText = parentText;
    }


    @Override
    protected void convert(BaseViewHolder holder, CityBean s) {
        holder.setText(R.id.tv_city, s.getCityName());
        RecyclerView rv = holder.getView(R.id.rv_fp_district);
        //只展开当前选中城市的区县列表
        if (currSelectedPos != holder.getAdapterPosition()) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are made on every bind, so a district checkmark is
            // lost whenever the open row is rebound.
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            FPSelectDistrictAdapter adapter = new FPSelectDistrictAdapter(parentText + "-" + s.getCityName());
            rv.setAdapter(adapter);
            adapter.setNewData(s.getDistrictAndCountys());

            // The listener reads the district from the nested adapter's own data, so the position
            // refers to the district list, not the city list.
            adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
                DistrictAndCountryBean district = (DistrictAndCountryBean) adapter1.getData().get(position);
                adapter.notifyDataChanged(position);
                //选中了区县的数据，通过EventBus返回
                EventBus.getDefault().post(new NoticeEvent("TAG_FP_CITY",
                        new String[]{parentText, s.getCityName(), district.getDistrictAndCountyName()}));

            });
        }

    }


    public void notifyDataAndPosChanged(int pos, RecyclerView rv) {
        // Tapping the open city collapses it and tapping another moves the expansion: with pos 2
        // already open, currSelectedPos goes to -1; with 0 open, it goes to 2.
        if (currSelectedPos == pos) {
            currSelectedPos = -1;
        } else {
            currSelectedPos = pos;
        }
        check = -1;
        notifyDataSetChanged();

    }

    public void notifyDataChanged(String parentText, List<CityBean> list) {
        this.parentText = parentText;
        // Collapses everything because the old position would point into the previous province's
        // list.
        currSelectedPos = -1;
        setNewData(list);
    }

}
