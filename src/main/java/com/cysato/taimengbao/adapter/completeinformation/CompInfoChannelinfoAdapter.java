/*
 * Lists channel entries of CompInfoChannelInfoBean.DataBean. Each row takes its label from a
 * different getter depending on beanType, which setDataChange sets together with a new list before
 * refreshing. There are two click paths: the row root reports its tag position to a
 * MyItemClickListener, while the inner llItem layout shows the row's check image and reports the
 * position and label to an OnItemSelectedListener. Until setDataChange supplies a known beanType,
 * rows show empty labels.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompInfoChannelInfoBean;
import com.cysato.taimengbao.interfaces.MyItemClickListener;

import java.util.ArrayList;

public class CompInfoChannelinfoAdapter extends RecyclerView.Adapter<CompInfoChannelinfoAdapter.MyViewHolder>
        implements View.OnClickListener {

    private Context context;
    private ArrayList<CompInfoChannelInfoBean.DataBean> mData;
    private MyItemClickListener myItemClickListener = null;

    public CompInfoChannelinfoAdapter(Context context, ArrayList<CompInfoChannelInfoBean.DataBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Chooses the label source. "CompInfoChannelInfoBean" uses getBADMMC, "searchChannelListBean"
     * uses getChannelName, and any other value, including the initial null, gives an empty label.
     */
    String beanType;

    public void setDataChange(ArrayList<CompInfoChannelInfoBean.DataBean> mData, String beanType) {
        // The reference is stored without copying, so later edits the caller makes to this list
        // show at the next refresh.
        this.mData = mData;
        this.beanType = beanType;
        notifyDataSetChanged();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int postion, String item);
    }

    private OnItemSelectedListener onItemSelectedListener = null;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, since setDataChange stores whatever list it is given.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comp_info_arearlist, null);
        /**将创建的View注册点击事件*/
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rewritten on each bind because holders are reused at other positions.
        holder.itemView.setTag(position);
        holder.setData(mData, position);

    }

    @Override
    public void onClick(View view) {
        if (myItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            myItemClickListener.onItemClick(view, (Integer) view.getTag());
        }

    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        LinearLayout llItem;

        TextView tvCompInfoArearlist1;
        TextView tvCompInfoArearlist2;
        ImageView ivCompInfoArearlist;

        public MyViewHolder(View view) {
            super(view);

            llItem = view.findViewById(R.id.ll_item_area_list);
            tvCompInfoArearlist1 = view.findViewById(R.id.tv_comp_info_arearlist1);
            tvCompInfoArearlist2 = view.findViewById(R.id.tv_comp_info_arearlist2);
            ivCompInfoArearlist = view.findViewById(R.id.iv_comp_info_arearlist);
        }

        public void setData(ArrayList<CompInfoChannelInfoBean.DataBean> mData, final int position) {

            // Starts empty so that an unknown beanType shows a blank label.
            String channelName = "";
            tvCompInfoArearlist1.setVisibility(View.INVISIBLE);
            // Binding hides the check image, so the mark set by a tap lasts only until the row is
            // bound again, for example after notifyDataSetChanged or once the row scrolls away and
            // is recycled.
            ivCompInfoArearlist.setVisibility(View.INVISIBLE);
            if ("CompInfoChannelInfoBean".equals(beanType)) {
                channelName = mData.get(position).getBADMMC();
            } else if ("searchChannelListBean".equals(beanType)) {
                channelName = mData.get(position).getChannelName();
            }

            tvCompInfoArearlist2.setText(channelName);

            // The listener captures a final copy of the label and the bound position; each bind
            // replaces it with a new listener.
            final String finalChannelName = channelName;
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no selection listener set, the tap does nothing, not even showing the
                    // check image.
                    if (onItemSelectedListener != null) {
                        ivCompInfoArearlist.setVisibility(View.VISIBLE);
                        onItemSelectedListener.onItemSelected(position, finalChannelName);
                    }
                }
            });

        }
    }


}
