/*
 * Lists FPRegisterBean records in a plain RecyclerView. Each row shows the record's fields, masks
 * the contact name and phone through PrivacyUtil, and builds the time from XTCZRQ and XTCZSJ.
 * BAZTDM picks the progress icon and the action label. The label opens FPAddInfoActivity with the
 * status code and BADMID. setNewData replaces the list and setAddData appends to it; both redraw
 * everything.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.fp.FPAddInfoActivity;
import com.cysato.taimengbao.entity.fp.FPRegisterBean;
import com.cysato.taimengbao.utils.DateTimeUtils;
import com.cysato.taimengbao.utils.PrivacyUtil;

import java.util.List;

public class FPRegisterItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FPRegisterBean> list;

    public FPRegisterItemAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes of the item's root are not
        // applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fp_register_result, null);
        return new ViewHolderMy(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderMy) {
            FPRegisterBean b = list.get(position);
            ViewHolderMy my = (ViewHolderMy) holder;
            my.tvFPName.setText(b.getBADMMC());
            my.tvBrand.setText(b.getBASSPP());
            my.tvContactName.setText(PrivacyUtil.hideName(b.getBALXRY()));
            my.tvDesc.setText(b.getBAHZSX());
            my.tvPhone.setText(PrivacyUtil.hidePhone(b.getBALXDH()));
            my.tvLocation.setText(b.getBAKHCS());
            // Joins the date and the time with a space so the text matches the pattern "yyyyMMdd
            // HHmmss": an eight-digit date, a space, then a six-digit time.
            my.tvtime.setText(DateTimeUtils.parseDateString(b.getXTCZRQ() + " " + b.getXTCZSJ(), "yyyyMMdd HHmmss"));
            // The literal is on the left of equals, so a null status falls safely to the final
            // branch; any unmatched code shows the same icon and label as 7002000.
            if ("7004000".equals(b.getBAZTDM())) {//被退回
                my.ivProgress.setImageResource(R.mipmap.fp_beituihui);
                my.tvToDo.setText("修改");
            } else if ("7003000".equals(b.getBAZTDM())) {//通过
                my.ivProgress.setImageResource(R.mipmap.fp_tongguo);
                my.tvToDo.setText("查看");
            } else if ("7005000".equals(b.getBAZTDM())) {//拒绝
                my.ivProgress.setImageResource(R.mipmap.fp_jujue);
                my.tvToDo.setText("查看");
            } else if ("7002000".equals(b.getBAZTDM())) {//审核中
                my.ivProgress.setImageResource(R.mipmap.fp_shenhe);
                my.tvToDo.setText("查看");
            } else {//其他按审核中显示
                my.ivProgress.setImageResource(R.mipmap.fp_shenhe);
                my.tvToDo.setText("查看");
            }

            // The lambda captures this row's bean, so each label opens its own record; the status
            // goes under "type" and the id under "badmid".
            my.tvToDo.setOnClickListener(view -> {
                Intent intent = new Intent(context, FPAddInfoActivity.class);
                intent.putExtra("type", b.getBAZTDM());
                intent.putExtra("badmid", b.getBADMID());
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Before the first setNewData the list is null, which yields zero rows.
        if (list == null || list.size() <= 0) {
            return 0;
        } else {
            return list.size();
        }
    }


    public void setNewData(List<FPRegisterBean> list) {
        // The previous list object is cleared before the new one is adopted, so passing the same
        // list instance again would leave it empty.
        if (this.list != null) {
            this.list.clear();
        }
        this.list = list;
        notifyDataSetChanged();
    }

    public void setAddData(List<FPRegisterBean> list) {
        // Appends into the list object taken in by setNewData, so the caller's list grows too;
        // with no list yet, the passed one is adopted.
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once so binding only sets their contents.
     */
    private class ViewHolderMy extends RecyclerView.ViewHolder {
        private TextView tvFPName, tvBrand, tvDesc, tvLocation, tvContactName, tvtime, tvPhone;
        private ImageView ivProgress;
        private TextView tvToDo;

        public ViewHolderMy(View itemView) {
            super(itemView);
            tvFPName = (TextView) itemView.findViewById(R.id.tv_item_fp_name);
            tvBrand = (TextView) itemView.findViewById(R.id.tv_item_fp_brand);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_item_fp_desc);
            tvLocation = (TextView) itemView.findViewById(R.id.tv_item_fp_location);
            tvContactName = (TextView) itemView.findViewById(R.id.tv_item_fp_contact);
            tvtime = (TextView) itemView.findViewById(R.id.tv_item_fp_time);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_item_fp_phone);
            ivProgress = (ImageView) itemView.findViewById(R.id.iv_item_fp_progress);
            tvToDo = (TextView) itemView.findViewById(R.id.tv_item_fp_todo);
        }
    }

}
