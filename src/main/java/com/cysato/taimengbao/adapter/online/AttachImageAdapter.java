/*
 * Shows uploaded FileListBean attachments as image rows, with an add button on the last row while
 * there are fewer than five. With an empty list the adapter still reports one item of view type
 * -1, which onCreateViewHolder maps to the attachimgitem01 placeholder layout. Taps on the add
 * button reach the listener set through setOnItemClickListener, along with the row position.
 */
package com.cysato.taimengbao.adapter.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.OnLineSubmitBean;

import java.util.List;

public class AttachImageAdapter extends RecyclerView.Adapter<AttachImageAdapter.MyViewHolder> {
    private Context context;
    private List<OnLineSubmitBean.FileListBean> list;

    private AttachImageAdapter.MyViewHolder emptyHolder;
    private AttachImageAdapter.MyViewHolder myViewHolder;


    public AttachImageAdapter(Context context, List<OnLineSubmitBean.FileListBean> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both layouts are inflated on every call, but only one is returned. emptyHolder always
        // points to the most recent placeholder holder.
        emptyHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.attachimgitem01, null));
        myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.attachimgitem, null));

        return viewType == -1 ? emptyHolder : myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final int lastPosition = list.size() - 1;

        // The placeholder row skips all content binding but still gets the add button's click
        // listener below, with position 0.
        if (holder.getItemViewType() != -1) {

            // With five or more items this block is skipped, and the image and type keep whatever
            // visibility their layout or an earlier bind left.
            if (list.size() > 0 && list.size() < 5) {

                holder.attachimg.setVisibility(View.VISIBLE);
                holder.imgtype.setVisibility(View.VISIBLE);
                holder.addimg.setVisibility(View.GONE);

            }

            // Three items give lastPosition 2, so only position 2 shows the button; five items
            // give lastPosition 4, so no row does.
            if (position == lastPosition && lastPosition != 4) {

                holder.addimg.setVisibility(View.VISIBLE);

            } else {

                holder.addimg.setVisibility(View.GONE);
            }

            if (list.size() > 0) {

                Glide.with(context).load(list.get(position).getUrl()).into(holder.attachimg);

                holder.imgtype.setText(list.get(position).getType());
            }

        }

        holder.addimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position gets its own view type, so no holder is reused across positions; -1 marks
        // the single placeholder row of an empty list.
        return list.size() == 0 ? -1 : position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.attachimg)
        ImageView attachimg;
        @BindView(R.id.imgtype)
        TextView imgtype;
        @BindView(R.id.addimg)
        ImageView addimg;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    private AttachImageAdapter.OnItemClickListener onItemClickListener;
    //声明监听器

    public interface OnItemClickListener {
        /**
         * Receives the position of the row whose add button was tapped.
         */
        void onItemClick(int id);

        void onItemDelete(int id);
    }

    public void setOnItemClickListener(AttachImageAdapter.OnItemClickListener onItemClickListener) {
        //通过传递过来的事件监听器设置设置item的监听器
        this.onItemClickListener = onItemClickListener;
    }
}
