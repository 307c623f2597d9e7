/*
 * Binds a list of whiteLoginListBean records into rows that show account number, name, phone and a
 * time, plus a caption, status text and action label chosen by the record's status code. Tapping
 * the action label opens WhiteLoginAddActivity with the record's status and id as extras. Data
 * arrives through setNewData, which replaces the list, or setAddData, which appends to it, and
 * each ends with notifyDataSetChanged. Until one of them is called the list is null and
 * getItemCount reports 0 rows.
 */
package com.cysato.taimengbao.adapter.whiteloginlist;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.whiteaccount.WhiteLoginAddActivity;
import com.cysato.taimengbao.entity.whiteloginlist.whiteLoginListBean;

import java.util.List;

public class WhiteLoginListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference, not copied: setAddData appends into this same object, and setNewData
     * clears it before swapping in the new one.
     */
    private List<whiteLoginListBean> list;
    private Context context;


    public WhiteLoginListAdapter(Context c) {
        this.context = c;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_white_login_list, null);
        return new ViewHolderMy(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderMy) {
            // Every branch below writes tvCount, tvToDo and tvStatus, and tvtime is reset to the
            // create time just above. This matters because holders are recycled, so a row reused
            // after a 7003000 record does not keep its expiry time.
            whiteLoginListBean bean = list.get(position);
            ((ViewHolderMy) holder).tvAccount.setText(""+bean.getFpNumber());
            ((ViewHolderMy) holder).tvName.setText(bean.getName());
            ((ViewHolderMy) holder).tvPhone.setText(bean.getPhone());
            ((ViewHolderMy) holder).tvtime.setText(bean.getCreateTime());
            // Status codes map to captions. 7001000 shows province plus city with an apply action.
            // 7002000 shows the application count. 7003000 swaps the time for the invalid time.
            // 7004000 shows the approval remarks. 7005000 shows an expired caption. Any other
            // value, including null, gets an empty caption and an unknown-status message.
            if ("7001000".equals(bean.getStatus())){
                ((ViewHolderMy) holder).tvCount.setText(bean.getProvince()+bean.getCity());
                ((ViewHolderMy) holder).tvToDo.setText("申请白名单");
                ((ViewHolderMy) holder).tvStatus.setText("已创建待提交");
            }else if ("7002000".equals(bean.getStatus())){
                ((ViewHolderMy) holder).tvCount.setText("第"+bean.getApplyCount()+"次申请");
                ((ViewHolderMy) holder).tvToDo.setText("查看");
                ((ViewHolderMy) holder).tvStatus.setText("已提交待审核");
            }else if ("7003000".equals(bean.getStatus())){
                ((ViewHolderMy) holder).tvCount.setText("有效期限至");
                ((ViewHolderMy) holder).tvtime.setText(bean.getInvalidTime());
                ((ViewHolderMy) holder).tvToDo.setText("查看");
                ((ViewHolderMy) holder).tvStatus.setText("审核通过");
            }else if ("7004000".equals(bean.getStatus())){
                ((ViewHolderMy) holder).tvCount.setText(bean.getApprovalRemarks());
                ((ViewHolderMy) holder).tvToDo.setText("查看");
                ((ViewHolderMy) holder).tvStatus.setText("被拒绝");
            }else if ("7005000".equals(bean.getStatus())){
                ((ViewHolderMy) holder).tvCount.setText("已失效");
                ((ViewHolderMy) holder).tvToDo.setText("查看");
                ((ViewHolderMy) holder).tvStatus.setText("审核已失效");
            }else {
                ((ViewHolderMy) holder).tvCount.setText("");
                ((ViewHolderMy) holder).tvToDo.setText("查看");
                ((ViewHolderMy) holder).tvStatus.setText("未知状态请联系客服");
            }

            ((ViewHolderMy) holder).tvToDo.setOnClickListener(view -> {
                // The listener is set again on every bind and captures this bean, so a recycled
                // row opens the record it currently shows; the activity receives the status under
                // "type" and the id under "id".
                Intent intent = new Intent(context,WhiteLoginAddActivity.class);
                intent.putExtra("type",bean.getStatus());
                intent.putExtra("id",bean.getId());
                context.startActivity(intent);
            });

        }
    }


    @Override
    public int getItemCount() {
        // Yields 0 both before any data is set and for an empty list.
        return list != null && list.size() > 0 ? list.size() : 0;
    }


    /**
     * Clearing the old list before the reference is replaced also empties it for any other holder
     * of that list.
     */
    public void setNewData(List<whiteLoginListBean> list) {
        if (this.list != null) {
            this.list.clear();
        }
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * With no list yet, the argument itself becomes the held list; later appends then modify the
     * caller's list object.
     */
    public void setAddData(List<whiteLoginListBean> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the seven row TextViews once per inflated item view, so binding does no
     * findViewById calls.
     */
    private class ViewHolderMy extends RecyclerView.ViewHolder {

        private TextView tvAccount;
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvCount;
        private TextView tvStatus;
        private TextView tvtime;
        private TextView tvToDo;


        public ViewHolderMy(View view) {
            super(view);
            tvAccount = view.findViewById(R.id.tv_item_white_account);
            tvName = view.findViewById(R.id.tv_item_white_name);
            tvPhone = view.findViewById(R.id.tv_item_white_phone);
            tvCount = view.findViewById(R.id.tv_item_white_count);
            tvStatus = view.findViewById(R.id.tv_item_white_status);
            tvtime = view.findViewById(R.id.tv_item_white_time);
            tvToDo = view.findViewById(R.id.tv_item_white_todo);
        }
    }



}
