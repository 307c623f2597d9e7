/*
 * Shows a history of attachments in a RecyclerView, one attachitem row per AttachBean. Each bind
 * writes the operator, type and operation time as text and uses Glide to load the attachment image
 * and the operator's avatar into the row's two ImageViews. MyViewHolder gets its views from
 * ButterKnife.bind in its constructor, so the fields are set before any bind call.
 */
package com.cysato.taimengbao.adapter.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.AttachHistoryActivity;
import com.cysato.taimengbao.entity.newonline.AttachBean;

import java.util.List;

public class AttachHistoryAdapter extends RecyclerView.Adapter<AttachHistoryAdapter.MyViewHolder> {

    private Context context;
    private List<AttachBean> list;

    /**
     * Takes an AttachHistoryActivity rather than any Context, so only that screen can build this
     * adapter.
     */
    public AttachHistoryAdapter(AttachHistoryActivity context, List<AttachBean> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.attachitem, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.username.setText(list.get(position).getOperator());
        holder.attachtype.setText(list.get(position).getType());

        // Logs each row's attachment URL under the tag "url", printing "null" when there is none.
        Log.i("url", String.valueOf(list.get(position).getUrl()));

        // With a null URL a null load replaces any earlier request and empties the ImageView.
        if (list.get(position).getUrl() != null) {
            Glide.with(context).load(list.get(position).getUrl()).into(holder.attachimg);
        } else {
            Glide.with(context).load((String) null).into(holder.attachimg);
        }

        // The avatar follows the same rule as the attachment image: a null getTxUrl clears the
        // ImageView instead of leaving a recycled row's old avatar.
        if (list.get(position).getTxUrl() != null) {
            Glide.with(context).load(list.get(position).getTxUrl()).into(holder.userphoto);
        } else {
            Glide.with(context).load((String) null).into(holder.userphoto);
        }
        holder.submittime.setText(list.get(position).getOperationTime());
    }

    @Override
    public int getItemCount() {
        // Calls size on the list directly, so the list passed in must not be null.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userphoto)
        ImageView userphoto;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.attachimg)
        ImageView attachimg;
        @BindView(R.id.attachtype)
        TextView attachtype;
        @BindView(R.id.submittime)
        TextView submittime;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
