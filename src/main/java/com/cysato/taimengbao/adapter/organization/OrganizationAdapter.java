/*
 * Renders a tree of OrganizationOrderEntity nodes, one row per node, with its user name, a
 * bracketed label and up to three action controls. A node with sub-users hosts a nested
 * RecyclerView that uses a new OrganizationAdapter over those children. Expansion state is stored
 * on the entities through isExpand, so a tap toggles it and rebinds this adapter. Each nested
 * adapter inherits isLimits and forwards its add, reset, limits and expand events to this
 * adapter's listener, so a single top-level listener hears events from every depth.
 */
package com.cysato.taimengbao.adapter.organization;

import android.content.Context;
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

public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationAdapter.ViewHolder>{
    private String userLevel = "";
    private int islimits = 0;
    private Context context;
    private ArrayList<OrganizationOrderEntity> organizationOrderEntities;
    /**
     * When true, rows that are not main accounts show all three actions. It is copied into each
     * child adapter at bind time, so a change reaches existing rows only after a rebind.
     */
    private boolean isLimits;
    private OnItemClickListener onItemClickListener;
    public OrganizationAdapter(Context context, ArrayList<OrganizationOrderEntity> organizationOrderEntities){
        this.context = context;
        this.organizationOrderEntities = organizationOrderEntities;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_organization_item,null));
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {

        final OrganizationOrderEntity organizationOrderEntity = organizationOrderEntities.get(position);

        holder.tvName.setText(organizationOrderEntity.getUserName());
        holder.xtczmc.setText("["+organizationOrderEntity.getXtczmc()+"]");

        // A new child adapter is built on every bind of a row with sub-users. A toggle that calls
        // notifyDataSetChanged therefore rebuilds children with the current isLimits value. The
        // forwarder reads this adapter's listener field when a click happens, so a listener set
        // later still receives child events.
        if (organizationOrderEntity.getUsers()!=null && organizationOrderEntity.getUsers().size()>0) {
            // sub-users are shown in a nested list that forwards its clicks to this adapter's listener
            final OrganizationAdapter organizationAdapter = new OrganizationAdapter(context,organizationOrderEntity.getUsers());
                holder.rvOrganization.setHasFixedSize(true);
                // With nested scrolling off, the inner list scrolls together with the outer list
                // instead of intercepting the gesture.
                holder.rvOrganization.setNestedScrollingEnabled(false);
                holder.rvOrganization.setLayoutManager(new LinearLayoutManager(context));
                organizationAdapter.setLimits(isLimits);
                holder.rvOrganization.setAdapter(organizationAdapter);
                organizationAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onAdd(String userName) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onAdd(userName);
                        }

                    }

                    @Override
                    public void onReset(String userName) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onReset(userName);
                        }
                    }

                    @Override
                    public void onLimits(String userName) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onLimits(userName);
                        }
                    }

                    @Override
                    public void onExpend() {
                        if (onItemClickListener!=null){
                            onItemClickListener.onExpend();
                        }
                    }
                });
        }else {
            // This is not the final visibility. The isExpand check below sets it again in both
            // branches.
            holder.rvOrganization.setVisibility(View.GONE);
        }


        // INVISIBLE keeps the arrow's space in the layout for rows with no sub-users, whereas GONE
        // would remove it.
        if (organizationOrderEntity.getUsers()!=null &&organizationOrderEntity.getUsers().size()!=0) {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }else {
            holder.ivArrow.setVisibility(View.INVISIBLE);
        }

        // An expanded node shows its child list with the down arrow. A collapsed node hides the
        // list and shows the right arrow.
        if (organizationOrderEntity.isExpand()){
            holder.rvOrganization.setVisibility(View.VISIBLE);
            holder.ivArrow.setImageResource(R.mipmap.btn_down);
        }else {
            holder.rvOrganization.setVisibility(View.GONE);
            holder.ivArrow.setImageResource(R.mipmap.btn_right);
        }


        // Flips the entity's flag and rebinds every row of this adapter. It then calls onExpend,
        // which child adapters forward upward, so outer levels can refresh as well.
        holder.llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (organizationOrderEntity.isExpand()){
                    organizationOrderEntity.setExpand(false);
                }else {
                    organizationOrderEntity.setExpand(true);
                }
                notifyDataSetChanged();
                if (onItemClickListener!=null){
                    onItemClickListener.onExpend();
                }
            }
        });

        // Each action reports the row's user name, not its position.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onAdd(organizationOrderEntity.getUserName());
                }
            }
        });

        holder.ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onReset(organizationOrderEntity.getUserName());
                }
            }
        });


        holder.ivLimits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onLimits(organizationOrderEntity.getUserName());
                }
            }
        });

                    if (isLimits) {
                        holder.ivLimits.setVisibility(View.VISIBLE);
                    }else {
                        holder.ivLimits.setVisibility(View.GONE);
                    }

            // getUserLevel must not be null, or trim() throws. A main account ("主账号" after
            // trimming) shows only the add control, whatever isLimits is. Other rows show all
            // three controls when isLimits is true and none when it is false. For example, a
            // sub-account with isLimits false shows no actions.
            if (organizationOrderEntity.getUserLevel().trim().equals("主账号")){
                holder.ivAdd.setVisibility(View.VISIBLE);
                holder.ivReset.setVisibility(View.GONE);
                holder.ivLimits.setVisibility(View.GONE);
            }else {
                if (isLimits) {
                    holder.ivAdd.setVisibility(View.VISIBLE);
                    holder.ivReset.setVisibility(View.VISIBLE);
                    holder.ivLimits.setVisibility(View.VISIBLE);
                } else {
                    holder.ivAdd.setVisibility(View.GONE);
                    holder.ivReset.setVisibility(View.GONE);
                    holder.ivLimits.setVisibility(View.GONE);
                }
            }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return organizationOrderEntities==null?0:organizationOrderEntities.size();
    }

    /**
     * Has the same effect as setLimits and returns the value just stored.
     */
    public boolean setUserType(boolean isLimits){
        this.isLimits = isLimits;
        return this.isLimits;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Affects only rows bound afterwards. Existing rows need a notify call to reflect the change.
     */
    public void setLimits(boolean isLimits){
        this.isLimits = isLimits;
    }

    /**
     * The three action controls are TextViews used as tap targets. rvOrganization holds a row's
     * sub-users.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout llOrder;
        public TextView tvName;
        public TextView xtczmc;
        public ImageView ivArrow;
        public TextView ivLimits;
        public TextView ivAdd;
        public TextView ivReset;

        public RecyclerView rvOrganization;
        public ViewHolder(View itemView) {
            super(itemView);
            llOrder = (RelativeLayout) itemView.findViewById(R.id.llOrder);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            xtczmc = (TextView) itemView.findViewById(R.id.xtczmc);
            ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
            ivLimits = (TextView) itemView.findViewById(R.id.ivLimits);
            ivAdd = (TextView) itemView.findViewById(R.id.ivAdd);
            ivReset = (TextView) itemView.findViewById(R.id.ivReset);
            rvOrganization = (RecyclerView) itemView.findViewById(R.id.rvOrganization);
        }
    }

    /**
     * The three action callbacks receive the user name of the tapped row. onExpend carries no data
     * and fires after a row at any depth toggles its expansion.
     */
    public interface OnItemClickListener {
        void onAdd(String userName);

        void onReset(String userName);

        void onLimits(String userName);

        void onExpend();
    }
}
