/*
 * Lists CarStyleEntity items in a RecyclerView under letter headers, one layout_manufacture row
 * each. A row shows its letter header only when it is the first item with that letter, which
 * getPositionForSection finds by scanning from the start. Taps on the item area pass the entity to
 * the OnClickCity set through setClick. Items sharing a letter must therefore be adjacent in the
 * list to sit under a single header.
 */
package com.cysato.taimengbao.adapter.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.CarStyleEntity;

import java.util.ArrayList;

public class CarStyleAdapter extends RecyclerView.Adapter<CarStyleAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<CarStyleEntity> list;

    public CarStyleAdapter(Context context, ArrayList<CarStyleEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_manufacture, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CarStyleEntity entity = list.get(position);

        //标题
        String section = getSectionForPosition(position);

        //该标题的第一项才显示标题栏
        if (position == getPositionForSection(section)) {
            // For letters A, A, B: position 0 finds index 0 and shows "A", position 1 also finds 0
            // and hides its header, and position 2 finds 2 and shows "B".
            holder.llHead.setVisibility(View.VISIBLE);
            holder.tvHeader.setText(list.get(position).getLetter());
        } else {
            holder.llHead.setVisibility(View.GONE);
        }
        holder.tvName.setText(entity.getBaclmc());
        // Sets the header text on every row, including rows whose header bar was just hidden.
        holder.tvHeader.setText(entity.getLetter());
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.onClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvHeader;
        LinearLayout llItem;
        LinearLayout llHead;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvHeader = itemView.findViewById(R.id.tvHeader);
            llItem = itemView.findViewById(R.id.llItem);
            llHead = itemView.findViewById(R.id.llHead);
        }
    }

    private OnClickCity click;

    public void setClick(OnClickCity click) {
        this.click = click;
    }

    public interface OnClickCity {
        void onClick(CarStyleEntity entity);
    }

    //获得该位置的标题字母
    public String getSectionForPosition(int position) {
        return list.get(position).getLetter();
    }

    //根据标题位置，返回得对应的item的位置
    public int getPositionForSection(String section) {
        // A linear scan, so each bind costs up to one pass over the list; the first match wins,
        // and -1 means no item has that letter.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = list.get(i).getLetter();
            if (sortStr.equals(section)) {
                return i;
            }
        }
        return -1;
    }
}
