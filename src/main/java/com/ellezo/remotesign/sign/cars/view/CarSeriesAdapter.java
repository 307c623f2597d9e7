/*
 * Lists car series names in a RecyclerView, keeps one row highlighted and shows a divider under
 * every row but the last. Binding sets the name, picks the color by comparing the position with
 * clickPosition, and sets the divider visibility. A tap on the name reports the position through
 * OnAdapterClickListener and marks the previously and newly highlighted rows for rebinding. The
 * listener must be set before any tap, and clearColor resets the highlight without redrawing.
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
import com.ellezo.remotesign.bean.result.CarSeriesResult;

import java.util.ArrayList;
import java.util.List;

public class CarSeriesAdapter extends RecyclerView.Adapter {
    private static final String TAG = "CarSeriesAdapter";

    /**
     * Never null: a null constructor argument becomes an empty list, so an empty adapter shows no
     * rows.
     */
    private List<CarSeriesResult.CarSeries> list;
    private Context context;
    private OnAdapterClickListener listener;
    /**
     * -1 means no row is highlighted; otherwise it is the position of the last tapped row.
     */
    private int clickPosition = -1;   // 点击的位置

    public CarSeriesAdapter(List<CarSeriesResult.CarSeries> list, Context context) {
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
        String title = list.get(position).getSerieName();
        ((MyViewHolder) holder).tvType.setText(title);
        if (position == clickPosition) {
            ((MyViewHolder) holder).tvType.setTextColor(Color.parseColor("#ff6400"));
        } else {
            ((MyViewHolder) holder).tvType.setTextColor(Color.BLACK);
        }

        // Only the last position hides its divider. Example: with 4 series, only position 3 hides
        // it and positions 0 to 2 show it. Recycled views carry an old visibility, so both
        // branches set it.
        if (position == list.size() - 1) {
            ((MyViewHolder) holder).tvDivide.setVisibility(View.GONE);
        } else {
            ((MyViewHolder) holder).tvDivide.setVisibility(View.VISIBLE);
        }

        ((MyViewHolder) holder).tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener has no null check, so setOnItemClickListener must come before any
                // tap.
                listener.onItemClick(position);

                // The old row is marked changed first. Its rebind runs later and reads the updated
                // clickPosition, so it turns black. Tapping the already highlighted row leaves it
                // highlighted.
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

    public void clearColor() {
        // Only clears the field; rows already drawn keep the highlight color until they are
        // rebound.
        clickPosition = -1;
    }

    public void setOnItemClickListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvType;
        TextView tvDivide;

        public MyViewHolder(View view) {
            super(view);
            tvType = (TextView) view.findViewById(R.id.tv_item_carband_name);
            tvDivide = (TextView)view.findViewById(R.id.tv_item_carband_divide);
        }
    }
}
