/*
 * Shows an editable form row for each emergency contact and later copies the typed values back
 * into the entities. onBindViewHolder fills a row from its entity and records the holder in
 * viewHolderList at that position. saveData reads this shared list to collect each row's current
 * text. The relationship field is handed to CommonUtils.showBottomWheelDialog with the
 * RelationShip string array. Binding alone never updates the entities, so saveData has to run
 * after editing.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.onlineapply.EmergencyContactEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.RegExpTools;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 联系人适配器
 *
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> {

    /**
     * These entities are bound to rows and updated in place by saveData. The constructor keeps the
     * caller's list reference.
     */
    private ArrayList<EmergencyContactEntity> contactList;
    private Context context;
    /**
     * Index i holds the holder currently showing contact i, or null when none is tracked. Each
     * holder appears at most once, because binding clears its older slot.
     */
    private ArrayList<ViewHolder> viewHolderList;
    public ContactListAdapter(Context context,ArrayList<EmergencyContactEntity> contactList){
        this.context = context;
        this.contactList = contactList;
        this.viewHolderList = new ArrayList<>();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.contact_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        EmergencyContactEntity contactEntity = contactList.get(position);
        if (viewHolderList==null){
            viewHolderList = new ArrayList<>();
        }
        // A recycled holder is dropped from its old position, and missing positions are padded
        // with null so that rows may be bound in any order.
        for (int i = 0; i < viewHolderList.size(); i++) {
            if (viewHolderList.get(i) == holder) {
                viewHolderList.set(i, null);
            }
        }
        // For example, binding position 4 on an empty list first adds five nulls, and then the set
        // below fills index 4.
        while (viewHolderList.size() <= position) {
            viewHolderList.add(null);
        }
        viewHolderList.set(position, holder);
        // The label uses the entity's serial code, not position + 1.
        holder.tvSerialCode.setText("联系人"+contactEntity.getSerialCode());
        // Contact number 3 has no address row. Other contacts show it.
        if (contactEntity.getSerialCode()==3){
            holder.layoutAddress.setVisibility(View.GONE);
        } else {
            holder.layoutAddress.setVisibility(View.VISIBLE);
        }
        // Each bind overwrites the fields from the entity. Typed text that has not gone through
        // saveData is replaced when this holder is bound again.
        holder.etContactName.setText(contactEntity.getContactName());
        holder.etContactPhone.setText(contactEntity.getContactPhone());
        holder.tvContactRelationship.setText(contactEntity.getRelationship());
        holder.etContactAddress.setText(contactEntity.getContactAddress());
        // A new listener is set on every bind, and the dialog receives the clicked TextView
        // itself.
        holder.tvContactRelationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showBottomWheelDialog(context,(TextView) v,context.getResources().getStringArray(R.array.RelationShip));
            }
        });
    }

    @Override
    public int getItemCount() {
        return contactList==null?0:contactList.size();
    }
    /**
     * Its input fields are the views that saveData reads back after editing.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvSerialCode;
        public EditText etContactName;
        public EditText etContactPhone;
        public TextView tvContactRelationship;
        public EditText etContactAddress;
        public RelativeLayout layoutAddress;
        public ViewHolder(View itemView) {
            super(itemView);
            tvSerialCode = itemView.findViewById(R.id.tvSerialCode);
            etContactName = itemView.findViewById(R.id.etContactName);
            etContactPhone = itemView.findViewById(R.id.etContactPhone);
            tvContactRelationship = itemView.findViewById(R.id.tvContactRelationship);
            etContactAddress = itemView.findViewById(R.id.etContactAddress);
            layoutAddress = itemView.findViewById(R.id.layoutAddress);
        }
    }

    /**
     * Copies each tracked row's text and the given status into the matching entity. A position
     * with no holder keeps its entity's text and only gets the status. It stops at the first
     * non-empty phone that fails isMobileNO and
     * returns false. Contacts up to and including that one are already updated by then. An empty
     * phone is accepted.
     */
    public boolean saveData(int status) {
        for (int i=0;i<contactList.size();i++){
            ViewHolder holder = i < viewHolderList.size() ? viewHolderList.get(i) : null;
            if (holder == null) {
                contactList.get(i).setStatus(status);
                continue;
            }
            contactList.get(i).setContactName(holder.etContactName.getText().toString());
            contactList.get(i).setContactPhone(holder.etContactPhone.getText().toString());
            contactList.get(i).setRelationship(holder.tvContactRelationship.getText().toString());
            contactList.get(i).setContactAddress(holder.etContactAddress.getText().toString());
            contactList.get(i).setStatus(status);
            if (!RegExpTools.isMobileNO(holder.etContactPhone.getText().toString())&&!"".equals(holder.etContactPhone.getText().toString())){
                // The message numbers the contact as i + 1, which can differ from the serial code
                // shown in the row's label.
                ToastUtil.showShortToast(context,"联系人"+(i+1)+"输入的内容不符合手机号码的格式");
                return false;
            }
        }
        return true;
    }
}
