/*
 * Shows signing records as rows, at most one of which is expanded into a bar of action buttons.
 * currtItem and secItem together mark the expanded row: a tap on a row sets both to its position,
 * and a second tap on it clears secItem. Every tap rebinds the whole list. In the expanded row the
 * button colours follow contractState, and download appears once a sign state exists. The buttons
 * either open the car-info edit screen or the contract list directly, or report through the
 * CreateContract and SignOnClick listeners the host sets.
 */
package com.cysato.taimengbao.adapter.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.ContractListActivity;
import com.cysato.taimengbao.activity.contractsign.CarInfoEditActivity_;
import com.cysato.taimengbao.entity.contractsign.SignInfoEntity;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<SignInfoEntity> list;
    private SignOnClick signOnClick;
    private CreateContract createContract;
    /**
     * Position of the last tapped row; -1 means no row has been tapped yet.
     */
    private int currtItem = -1;
    /**
     * Equals currtItem while that row is expanded; set to -1 to collapse it while currtItem keeps
     * the position.
     */
    private int secItem = -1;

    /**
     * Width limit handed to GeneralUtils.adjustTvTextSize for the action button labels.
     */
    private int TEXT_MAX_WIDTH = 220;

    public SignAdapter(Context context, ArrayList<SignInfoEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sign_info, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Binding errors are printed and swallowed, so a bad entity leaves its row partly filled
        // instead of failing the list; the click listeners below are still attached.
        try {
            final SignInfoEntity entity = list.get(position);

            holder.tvName.setText(entity.getName());
            holder.tvCreater.setText(entity.getSubUserDM());
            holder.tvOrderId.setText(entity.getApplyNum());

            holder.tvProductType.setText(entity.getProductValue());

            // The time is set only when passTime is non-empty, and then it must follow yyyyMMdd.
            String passTime = entity.getPassTime();
            if (passTime != null && !passTime.equals("")) {
                Date date = DateUtils.parseDate(passTime, "yyyyMMdd");
                holder.tvTime.setText(DateUtils.getTime(date));
            }

            // A row counts as expanded only when both markers equal its position; after a collapse
            // tap secItem is -1, so no row matches.
            if (currtItem == position && secItem == position) {
                holder.seclin.setVisibility(View.VISIBLE);
                // contractState 1 greys the first two buttons and highlights sign. Other
                // non-empty, non-zero states highlight all three. Empty or 0 highlights the first
                // two and greys sign. A null state takes the middle branch, since only empty and 0
                // are tested.
                if (!"".equals(list.get(position).getContractState()) && !"0".equals(list.get(position).getContractState())) {
                    if ("1".equals(list.get(position).getContractState())) {
                        holder.wsinfo.setBackgroundColor(context.getResources().getColor(R.color.text999));
                        holder.scht.setBackgroundColor(context.getResources().getColor(R.color.text999));
                        holder.qy.setBackgroundColor(context.getResources().getColor(R.color.colorselect));
                    } else {
                        holder.wsinfo.setBackgroundColor(context.getResources().getColor(R.color.colorselect));
                        holder.scht.setBackgroundColor(context.getResources().getColor(R.color.colorselect));
                        holder.qy.setBackgroundColor(context.getResources().getColor(R.color.colorselect));
                    }

                } else {
                    holder.wsinfo.setBackgroundColor(context.getResources().getColor(R.color.colorselect));
                    holder.scht.setBackgroundColor(context.getResources().getColor(R.color.colorselect));
                    holder.qy.setBackgroundColor(context.getResources().getColor(R.color.text999));
                }
                // Download shows only when signState is set and not 0; it can be tapped only in
                // the expanded row.
                if (list.get(position).getSignState() == null || list.get(position).getSignState().equals("") || list.get(position).getSignState().equals("0")) {
                    holder.download.setVisibility(View.GONE);
                } else {
                    holder.download.setVisibility(View.VISIBLE);
                }
                holder.status.setText(list.get(position).getState());
                currtItem = position;
                secItem = position;
            } else {
                holder.seclin.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.llRoot.setOnClickListener(view -> {
            // tapping the expanded item collapses it, any other item expands
            if (currtItem == position && secItem == position) {
                secItem = -1;
            } else {
                currtItem = position;
                secItem = position;
            }
            // Rebinding every row is what collapses the previously expanded row when another one
            // is tapped.
            notifyDataSetChanged();

        });

        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(context, ContractListActivity.class);
                    // applyNum is read from the list at the bound position when the tap happens.
                    intent.putExtra("applyNum", list.get(position).getApplyNum());
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        holder.wsinfo.setOnClickListener(view -> {
            // Editing is refused once contractState is 1. Otherwise the edit screen receives
            // applyNum, bankVerifyState, and the product type under the key type.
            if (list.get(position).getContractState() != null && list.get(position).getContractState().equals("1")) {
                ToastUtil.showShortToast(context, "已生成合同,不可修改,请前去签约");
            } else {
                Intent intent = new Intent(context, CarInfoEditActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putString("applyNum", list.get(position).getApplyNum());
                bundle.putString("bankVerifyState", list.get(position).getBankVerifyState());
                bundle.putString("type", list.get(position).getProductType());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }

        });

        holder.scht.setOnClickListener(view -> {
            // Generating a contract does nothing when contractState is 1. For any other state,
            // including null, the CreateContract listener, if set, gets applyNum and the state.
            if ("1".equals(list.get(position).getContractState())) {

            } else {
                if (createContract != null) {
                    createContract.onClick(list.get(position).getApplyNum(), list.get(position).getContractState());
                }
            }


        });
        holder.qy.setOnClickListener(view -> {
            // Signing does nothing for an empty or 0 contractState, matching the greyed button. A
            // null state fails both tests and still reaches SignOnClick.
            if ("".equals(list.get(position).getContractState()) || "0".equals(list.get(position).getContractState())) {
            } else {
                if (signOnClick != null) {
                    signOnClick.onClick(list.get(position).getApplyNum(), list.get(position).getContractState(), list.get(position).getSignState(),
                            list.get(position).getProductCode(), list.get(position).getProductType());  //list.get(position).getSignState()签约状态
                }

            }

        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llRoot, seclin;
        TextView tvName, tvCreater, tvOrderId, tvTime, wsinfo, scht, qy, status, download;
        TextView tvProductType;

        public MyViewHolder(View view) {
            super(view);

            tvName = (TextView) view.findViewById(R.id.tvName);
            tvCreater = (TextView) view.findViewById(R.id.tvCreater);
            tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            seclin = view.findViewById(R.id.seclin);
            wsinfo = view.findViewById(R.id.wsinfo);
            scht = view.findViewById(R.id.scht);
            qy = view.findViewById(R.id.qy);
            status = view.findViewById(R.id.status);
            download = view.findViewById(R.id.download);
            tvProductType = view.findViewById(R.id.tv_product_type);

            // Labels are sized once per holder from the text inflated with the layout, not from
            // any bound data, against TEXT_MAX_WIDTH.
            GeneralUtils.adjustTvTextSize(wsinfo, TEXT_MAX_WIDTH, wsinfo.getText().toString());
            GeneralUtils.adjustTvTextSize(scht, TEXT_MAX_WIDTH, scht.getText().toString());
            GeneralUtils.adjustTvTextSize(qy, TEXT_MAX_WIDTH, qy.getText().toString());
            GeneralUtils.adjustTvTextSize(download, TEXT_MAX_WIDTH, download.getText().toString());
        }
    }

    public void setSignOnClick(SignOnClick signOnClick) {
        this.signOnClick = signOnClick;
    }

    public void setCreateContractOnClick(CreateContract createContract) {
        this.createContract = createContract;
    }

    public interface SignOnClick {
        void onClick(String applyNum, String contractState, String signState, String productCode, String productType);
    }

    public interface CreateContract {
        void onClick(String applyNum, String contractState);
    }
}
