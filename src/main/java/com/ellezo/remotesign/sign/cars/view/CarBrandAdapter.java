/*
 * Shows a list of car brands in a RecyclerView, one name per row, and keeps one row highlighted.
 * Each row is inflated from the shared item layout and filled from the list. A tap on a name
 * passes the row position to the OnAdapterClickListener and moves the highlight by marking the old
 * and new rows as changed. setOnItemClickListener must be called before the first tap, and
 * cleanSelect drops the highlight state.
 */
package com.ellezo.remotesign.sign.cars.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellezo.remotesign.R;
import com.ellezo.remotesign.bean.result.CarBandsResult;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter extends RecyclerView.Adapter {

    /**
     * Never null: a null constructor argument is replaced by an empty list, so getItemCount
     * returns 0 instead of failing.
     */
    private List<CarBandsResult.CarBand> list;
    private Context context;
    private OnAdapterClickListener listener;
    /**
     * -1 means no row is highlighted; otherwise it holds the adapter position of the last tapped
     * row.
     */
    private int clickPosition = -1; // 点击的位置

    public CarBrandAdapter(List<CarBandsResult.CarBand> list, Context context) {
        if (null == list) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 转换布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_info, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CarBandsResult.CarBand carBand = list.get(position);
        ((MyViewHolder) holder).title.setText(carBand.getCarBrandName());
        // Views are recycled, so both branches set the color explicitly; otherwise a reused view
        // could keep an old highlight.
        if (position == clickPosition) {
            ((MyViewHolder) holder).title.setTextColor(Color.parseColor("#ff6400"));
        } else {
            ((MyViewHolder) holder).title.setTextColor(Color.BLACK);
        }
        ((MyViewHolder) holder).title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound. The listener is called
                // without a null check, so a tap before setOnItemClickListener would fail here.
                listener.onItemClick(position);
                // The old row is marked changed before clickPosition moves, but RecyclerView
                // rebinds it later and by then sees the new value. Example: with the highlight on
                // 2, tapping 5 redraws row 2 in black and row 5 highlighted.
                if (clickPosition != -1) {
                    notifyItemChanged(clickPosition);
                }
                if (position != clickPosition) {
                    clickPosition = position;
                }
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_item_carband_name);
        }
    }

    public void cleanSelect() {
        // Only resets the field; nothing is redrawn here, so the highlighted row keeps its color
        // until it is rebound or the caller notifies the adapter.
        clickPosition = -1;
    }
}
