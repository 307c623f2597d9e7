/*
 * Shows a selectable list of area names in a RecyclerView and reports taps to a listener. Each row
 * binds through MyViewHolder.setData, which hides the first label, shows the name, and marks with
 * a check image the row whose name equals selectTitle. setDataChanged swaps in a new list together
 * with a type and the selected name. That type is passed back unchanged with every tap.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompleteInfoAreaInfoBean;
import com.cysato.taimengbao.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

public class CompleteInfoAreaListAdapter extends RecyclerView.Adapter<CompleteInfoAreaListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<CompleteInfoAreaInfoBean> mData;
    private OnItemSelectedListener onItemSelectedListener = null;
    /**
     * Returned in each selection callback; it changes only through setDataChanged.
     */
    private int type = 0;
    /**
     * Name of the currently selected entry. When it is empty, no row shows the check image.
     */
    private String selectTitle = "";

    public CompleteInfoAreaListAdapter(Context context, ArrayList<CompleteInfoAreaInfoBean> data) {
        super();
        this.context = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comp_info_arearlist,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.itemView.setTag(position);
        CompleteInfoAreaInfoBean bean = mData.get(position);
        holder.setData(bean,position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return (mData != null && mData.size() > 0) ? mData.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvCompInfoArearlist1;
        TextView tvCompInfoArearlist2;
        ImageView ivCompInfoArearlist;

        public MyViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item_area_list);
            tvCompInfoArearlist1 = (TextView) itemView.findViewById(R.id.tv_comp_info_arearlist1);
            tvCompInfoArearlist2 = (TextView) itemView.findViewById(R.id.tv_comp_info_arearlist2);
            ivCompInfoArearlist = (ImageView) itemView.findViewById(R.id.iv_comp_info_arearlist);
        }

        public void setData(final CompleteInfoAreaInfoBean item , final int position) {

            tvCompInfoArearlist1.setVisibility(View.INVISIBLE);

            tvCompInfoArearlist2.setText(item.getName());

            // Visibility is set in every branch because a recycled row could otherwise keep the
            // mark from the name it showed before. Only a row whose name equals selectTitle shows
            // the check.
            if (GeneralUtils.isNotNullOrZeroLength(selectTitle)){
                if (selectTitle.equals(item.getName())){
                    ivCompInfoArearlist.setVisibility(View.VISIBLE);
                }else{
                    ivCompInfoArearlist.setVisibility(View.INVISIBLE);
                }
            }else{
                ivCompInfoArearlist.setVisibility(View.INVISIBLE);
            }

            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing. With one, the tapped row shows its
                    // check at once, but other rows keep theirs until the adapter is refreshed.
                    // The position reported is the one captured at bind time.
                    if (onItemSelectedListener != null){
                        ivCompInfoArearlist.setVisibility(View.VISIBLE);
                        onItemSelectedListener.onItemSelected(position,type,item.getName(),item.getId());
                    }
                }
            });
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener){
        onItemSelectedListener = listener;
    }

    /**
     * A null list is ignored, leaving the old type and selected name in place. A non-null list
     * must be an ArrayList at runtime because it is cast, and it is kept by reference.
     */
    public void setDataChanged(List<CompleteInfoAreaInfoBean> datas,int type,String selectTitle){
        if (datas != null){
            mData = (ArrayList<CompleteInfoAreaInfoBean>)datas;
            this.type = type;
            this.selectTitle = selectTitle;
            notifyDataSetChanged();
        }
    }

    public interface OnItemSelectedListener{
        void onItemSelected(int position,int type,String name,String id);
    }
}
