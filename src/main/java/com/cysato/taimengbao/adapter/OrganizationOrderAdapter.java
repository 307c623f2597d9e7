/*
 * Renders a tree of organization accounts as nested RecyclerViews. Each row shows one user, and if
 * that user has sub-users the row hosts a new adapter of the same class and type for them, so the
 * tree recurses until it reaches entities with no users. Expansion state lives on each entity:
 * tapping a row flips it and rebinds that level. Bind, detail and expand events from any depth are
 * passed up level by level to the listener set on the top adapter. The type value picks a mode: 0
 * shows the bind button, and any other value shows the detail button and the order count.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.OrganizationOrderEntity;

import java.util.ArrayList;

public class OrganizationOrderAdapter extends RecyclerView.Adapter<OrganizationOrderAdapter.ViewHolder> {

    private ArrayList<OrganizationOrderEntity> organizationOrderEntities;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * 0 selects bind mode and any other value detail mode. It is passed unchanged to every nested
     * adapter, so all depths share one mode.
     */
    private int type = 0;


    public OrganizationOrderAdapter(Context context, ArrayList<OrganizationOrderEntity> organizationOrderEntities, int type) {
        this.context = context;
        this.organizationOrderEntities = organizationOrderEntities;
        this.type = type;
    }


    @NonNull
    @Override
    public OrganizationOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new OrganizationOrderAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_organization_order, null));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final OrganizationOrderEntity organizationOrderEntity=organizationOrderEntities.get(position);
        holder.tvName.setText(organizationOrderEntity.getUserName());
        // The code shown in brackets and the apply count in parentheses, for example "[abc]" and
        // "(3)".
        holder.username.setText("["+organizationOrderEntity.getXtczmc()+"]");
        holder.tvOrderNum.setText("(" + organizationOrderEntity.getApplyCount()+ ")");

        if(organizationOrderEntity.getUsers()!=null&&organizationOrderEntity.getUsers().size()>0){

        // A fresh child adapter is built on every bind of a row that has sub-users.
        final OrganizationOrderAdapter organizationAdapter = new OrganizationOrderAdapter(context, organizationOrderEntity.getUsers(),type);
        holder.rvOrganization.setHasFixedSize(true);
        // The inner list does not scroll by itself and is laid out inside the outer list's row.
        holder.rvOrganization.setNestedScrollingEnabled(false);
        holder.rvOrganization.setLayoutManager(new LinearLayoutManager(context));
        holder.rvOrganization.setAdapter(organizationAdapter);
        // Forwards child-level events to this adapter's own listener. The field is read at click
        // time, so a listener set after binding is still reached, and events climb one level per
        // adapter.
        organizationAdapter.setOnItemClickListener(new OrganizationOrderAdapter.OnItemClickListener() {
            @Override
            public void onDetailClick(String userName) {

                if(onItemClickListener!=null){
                    onItemClickListener.onDetailClick(userName);
                }
            }

            @Override
            public void onBindClick(String userName) {
                if(onItemClickListener!=null){
                    onItemClickListener.onBindClick(userName);
                }
            }

            @Override
            public void onExpend() {
                if(onItemClickListener!=null){
                    onItemClickListener.onExpend();
                }
            }
        });
        }else {

            // Rows without sub-users never get an inner adapter. The check below hides the list
            // again in any case.
            holder.rvOrganization.setVisibility(View.GONE);
        }
        if(organizationOrderEntity.getUsers()==null||organizationOrderEntity.getUsers().size()==0){

            // INVISIBLE rather than GONE keeps the arrow's space, so names in rows with and
            // without children stay aligned.
            holder.ivArrow.setVisibility(View.INVISIBLE);
        }else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }

        // The inner list shows only when the entity is expanded and has sub-users, with a down
        // arrow. Any other case collapses it and shows a right arrow.
        if(organizationOrderEntity.isExpand()&&organizationOrderEntity.getUsers()!=null&&organizationOrderEntity.getUsers().size()>0){
            holder.rvOrganization.setVisibility(View.VISIBLE);
            holder.ivArrow.setImageResource(R.mipmap.btn_down);
        }else {
            holder.rvOrganization.setVisibility(View.GONE);
            holder.ivArrow.setImageResource(R.mipmap.btn_right);
        }

        holder.llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The flag is stored on the entity, so the state survives recycling and rebinding.
                // notifyDataSetChanged then rebinds every row of this level only, and onExpend
                // tells the levels above that it changed.
                if(organizationOrderEntity.isExpand()){
                    organizationOrderEntity.setExpand(false);
                }else {
                    organizationOrderEntity.setExpand(true);
                }

                notifyDataSetChanged();



                if(onItemClickListener!=null){
                    onItemClickListener.onExpend();
                }
            }
        });

        holder.tvBound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onItemClickListener!=null){
                    // Passes the name of this row's own user. A click in a nested row arrives with
                    // the nested user's name.
                    onItemClickListener.onBindClick(organizationOrderEntity.getUserName());
                }

            }
        });

        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onDetailClick(organizationOrderEntity.getUserName());
                }
            }
        });

        // Set on every bind because holders are recycled across rows.
        if(type==0){
            holder.tvBound.setVisibility(View.VISIBLE);
            holder.tvDetail.setVisibility(View.GONE);
            holder.tvOrderNum.setVisibility(View.GONE);
        }else {
            holder.tvBound.setVisibility(View.GONE);
            holder.tvDetail.setVisibility(View.VISIBLE);
            holder.tvOrderNum.setVisibility(View.VISIBLE);
        }




    }

    @Override
    public int getItemCount() {
        // A null list shows as empty. The same null check lets a nested adapter handle an entity
        // whose users are null.
        return  organizationOrderEntities==null?0: organizationOrderEntities.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName,username,tvOrderNum,tvBound,tvDetail;
        public ImageView ivArrow;
        public RecyclerView rvOrganization;
        public RelativeLayout llOrder;

        public ViewHolder(View itemView) {
            super(itemView);

            llOrder=itemView.findViewById(R.id.llOrder);
            ivArrow=itemView.findViewById(R.id.ivArrow);
            tvName=itemView.findViewById(R.id.tvName);
            username=itemView.findViewById(R.id.ordername);
            tvOrderNum=itemView.findViewById(R.id.tvOrderNum);
            tvBound=itemView.findViewById(R.id.tvBound);
            tvDetail=itemView.findViewById(R.id.tvDetail);
            rvOrganization=itemView.findViewById(R.id.rvOrganization);

        }
    }


    /**
     * Receives events from the row tapped at any depth. The detail and bind callbacks carry that
     * row's user name, and onExpend carries nothing.
     */
    public interface OnItemClickListener {

        void onDetailClick(String userName);

        void onBindClick(String userName);

        void onExpend();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
