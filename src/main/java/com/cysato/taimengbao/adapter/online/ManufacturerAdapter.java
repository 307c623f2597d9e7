/*
 * Shows manufacturer entries in a RecyclerView grouped by letter, with a letter header only on the
 * first row of each run of equal letters. Grouping compares each row only with the row above it,
 * so entries must arrive sorted by letter for each letter to get a single header.
 * getPositionForSection lets an index bar jump to a letter. A listener registered through setClick
 * receives the tapped row's name and id.
 */
package com.cysato.taimengbao.adapter.online;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.ManufacturerEntity;

import java.util.ArrayList;

/**
 * Manufacturer / brand list grouped by Letter: the first row of each letter shows the letter as a
 * header. A tap reports the name (BACLMC) and the id (ID).
 */
public class ManufacturerAdapter extends RecyclerView.Adapter<ManufacturerAdapter.MyViewHolder> {
    private Activity context;
    private ArrayList<ManufacturerEntity> list;
    private OnClick click;

    public ManufacturerAdapter(Activity context, ArrayList<ManufacturerEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_manufacture_head, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ManufacturerEntity entity = list.get(position);
        // A null letter is shown as empty text, and a row that follows a null-letter row always
        // starts a new group, because equals(null) is false.
        String letter = entity.getLetter() == null ? "" : entity.getLetter();
        // Example: the letters A, A, B give headers on rows 0 and 2 only.
        boolean groupStart = position == 0 || !letter.equals(list.get(position - 1).getLetter());
        holder.tv_letter.setVisibility(groupStart ? View.VISIBLE : View.GONE);
        holder.tv_letter.setText(letter);
        holder.tv_name.setText(entity.getBACLMC());
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setClick is called are ignored.
                if (click != null) {
                    click.onClick(entity.getBACLMC(), entity.getID());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 返回首字母等于给定字母的第一项的位置，没有则返回 -1
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getItemCount(); i++) {
            String letter = list.get(i).getLetter();
            // Only the stored letter is upper-cased, so the section argument must already be upper
            // case; a lower-case "a" never matches.
            if (letter != null && letter.toUpperCase().equals(section)) {
                return i;
            }
        }
        return -1;
    }

    public void setClick(OnClick click) {
        this.click = click;
    }

    public interface OnClick {
        void onClick(String name, String id);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_letter;
        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_letter = itemView.findViewById(R.id.tv_letter);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
