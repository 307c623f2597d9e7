/*
 * Shows request-funds attachment categories in a RecyclerView, each row with its name and a count
 * of uploaded images. A tapped row's position is passed to the listener set with
 * setOnItemClickListener. The count is read from the item's URL list at bind time, so after that
 * list changes the caller must notify the adapter for the text to refresh.
 */
package com.cysato.taimengbao.adapter.requestfunds;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.requestfunds.FileAttach;

import java.util.List;

/**
 * 请款附件分类列表: 名称和已上传张数, 点一项进入该类附件。
 */
public class FileAttachAdapter extends RecyclerView.Adapter<FileAttachAdapter.MyViewHolder> {

    private Activity context;
    private List<FileAttach> list;
    private OnItemClickListener onItemClickListener;

    public FileAttachAdapter(Activity context, List<FileAttach> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching keeps the row layout's own width and
        // height parameters.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_attach, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        FileAttach item = list.get(position);
        holder.tvName.setText(item.getName());
        // A null or empty URL list shows the not-uploaded text; three URLs show the uploaded text
        // with the number 3.
        int count = item.getUrlList() == null ? 0 : item.getUrlList().size();
        holder.tvCount.setText(count > 0 ? "已上传" + count + "张" : "未上传");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are dropped.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCount = itemView.findViewById(R.id.tvCount);
        }
    }
}
