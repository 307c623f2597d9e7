/*
 * Lists products as rows that show a name and one of three type badges, chosen by the entity's
 * integer production type. Row views are recycled through a ViewHolder held in each view's tag.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.NewsProductionEntity;

import java.util.ArrayList;

public class NewsProductionListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NewsProductionEntity> newsProductionEntitys;

    /**
     * The list is kept by reference; getCount and getItem call it directly, so it must be
     * non-null.
     */
    public NewsProductionListAdapter(Context context, ArrayList<NewsProductionEntity> newsProductionEntitys) {
        this.context = context;
        this.newsProductionEntitys = newsProductionEntitys;
    }

    @Override
    public int getCount() {
        return newsProductionEntitys.size();
    }

    @Override
    public Object getItem(int position) {
        return newsProductionEntitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder stays null only if a reused view carries no tag; binding is then skipped and
        // the view is returned as is.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // With a null root, the row's root layout parameters from XML are not applied during
            // inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.news_production_item, null);
            viewHolder = new ViewHolder();
            viewHolder.productionName = (TextView) convertView.findViewById(R.id.news_production_name_tv);
            viewHolder.productionTypeNew = (RelativeLayout) convertView.findViewById(R.id.news_production_type_new);
            viewHolder.productionTypeRecommend = (RelativeLayout) convertView.findViewById(R.id.news_production_type_recommend);
            viewHolder.productionTypeHot = (RelativeLayout) convertView.findViewById(R.id.news_production_type_hot);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (viewHolder != null&&newsProductionEntitys!=null) {
            viewHolder.productionName.setText(newsProductionEntitys.get(position).getProductionName());
            // Type 1 shows the new badge, 2 the recommended badge and 3 the hot badge, and each
            // hides the other two; any other value changes no badge's visibility.
            switch (newsProductionEntitys.get(position).getProductionType()) {
                case 1:
                    viewHolder.productionTypeNew.setVisibility(View.VISIBLE);
                    viewHolder.productionTypeRecommend.setVisibility(View.GONE);
                    viewHolder.productionTypeHot.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.productionTypeNew.setVisibility(View.GONE);
                    viewHolder.productionTypeRecommend.setVisibility(View.VISIBLE);
                    viewHolder.productionTypeHot.setVisibility(View.GONE);
                    break;
                case 3:
                    viewHolder.productionTypeNew.setVisibility(View.GONE);
                    viewHolder.productionTypeRecommend.setVisibility(View.GONE);
                    viewHolder.productionTypeHot.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return convertView;
    }

    /**
     * Holds the name view and the three badge layouts; the explicit casts above require the
     * layout's badge views to be RelativeLayouts.
     */
    private class ViewHolder {
        public TextView productionName;
        public RelativeLayout productionTypeNew;
        public RelativeLayout productionTypeRecommend;
        public RelativeLayout productionTypeHot;
    }
}
