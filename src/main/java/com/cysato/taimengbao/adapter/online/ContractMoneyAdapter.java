/*
 * RecyclerView adapter for the editable payment-request fields, which keeps typed text in the item
 * list and reports it to the host activity. Each bind detaches the holder's old TextWatcher, fills
 * in the name, required star, hint and current value, and then attaches a new watcher. The watcher
 * writes the trimmed text back to the item at the holder's current position. It then calls
 * SaveEdit or removeEdit on the activity when the activity implements SaveEditListener.
 */
package com.cysato.taimengbao.adapter.online;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.newonline.RequestPaymentInfoEntity;
import com.cysato.taimengbao.interfaces.SaveEditListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 请款信息的填写项: 每项一个名称(必填显示星号)和输入框, 提示文字取 hints 的同位置项。
 * 最后一项是备注, 由页面自己的备注框填写, 不在列表里。
 * 输入变化时回调页面(SaveEditListener): 有内容 SaveEdit, 清空 removeEdit。
 */
public class ContractMoneyAdapter extends RecyclerView.Adapter<ContractMoneyAdapter.MyViewHolder> {

    private Activity context;
    private List<RequestPaymentInfoEntity.ItemListBean> list;
    /**
     * Hints matched to the fields by position; positions past its end get an empty hint.
     */
    private ArrayList<String> hints;

    public ContractMoneyAdapter(Activity context, List<RequestPaymentInfoEntity.ItemListBean> list, ArrayList<String> hints) {
        this.context = context;
        this.list = list;
        this.hints = hints;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contract_money, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        RequestPaymentInfoEntity.ItemListBean item = list.get(position);
        // 先去掉旧的监听, 再填入当前行的值
        if (holder.watcher != null) {
            // Without removing it, the setText below would fire the old watcher and report the
            // filled-in value as a user edit, and watchers would pile up on reused views.
            holder.etValue.removeTextChangedListener(holder.watcher);
        }
        holder.tvName.setText(item.getName());
        // Only the string "1" marks a field as required; null or any other value hides the star.
        holder.tvRequired.setVisibility("1".equals(item.getRequired()) ? View.VISIBLE : View.GONE);
        holder.etValue.setHint(position < hints.size() ? hints.get(position) : "");
        // A null value shows as an empty box.
        holder.etValue.setText(item.getValue() == null ? "" : item.getValue());
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the text changes, not captured at bind time, so a row
                // that has moved still updates the right item. NO_POSITION means the holder has no
                // valid position at that moment.
                int index = holder.getAdapterPosition();
                // When the host is not a SaveEditListener, the value is not written back to the
                // list either.
                if (index == RecyclerView.NO_POSITION || !(context instanceof SaveEditListener)) {
                    return;
                }
                String content = s.toString().trim();
                // Stored trimmed, so " 12 " is saved as "12" while the box still shows the spaces.
                list.get(index).setValue(content);
                // Text that is empty after trimming, such as only spaces, counts as cleared and
                // calls removeEdit.
                if (TextUtils.isEmpty(content)) {
                    ((SaveEditListener) context).removeEdit(index);
                } else {
                    ((SaveEditListener) context).SaveEdit(index, content);
                }
            }
        };
        holder.etValue.addTextChangedListener(holder.watcher);
    }

    /**
     * For example, five items give four rows, and a null or empty list gives none.
     */
    @Override
    public int getItemCount() {
        // 最后一项(备注)不在列表中显示
        return list == null || list.isEmpty() ? 0 : list.size() - 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvRequired;
        EditText etValue;
        /**
         * The watcher now attached to etValue, kept so that the next bind can remove it.
         */
        TextWatcher watcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvRequired = itemView.findViewById(R.id.tvRequired);
            etValue = itemView.findViewById(R.id.etValue);
        }
    }
}
