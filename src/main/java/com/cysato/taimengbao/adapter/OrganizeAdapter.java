/*
 * Shows a two-level expandable list of organization accounts. Groups are OrganizeInfoEntity
 * records, and their children are the team account names returned by getTeamList. Every row has
 * reset and delete controls, and group rows also have an add control. Taps go to an OrganizeUpdate
 * callback with the account name and the row's positions. setType must be called before any row is
 * built, because type starts null and both view methods call equals on it.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.OrganizeInfoEntity;

import java.util.ArrayList;

public class OrganizeAdapter extends BaseExpandableListAdapter {

    private OrganizeUpdate organizeUpdate;
    private Context context;
    /**
     * "0" labels groups as branch company accounts with an add button and children as team
     * accounts. "1" labels groups as team accounts, and any other value shows bare names.
     */
    private String type;
    private ArrayList<OrganizeInfoEntity> list;

    public OrganizeAdapter(ArrayList<OrganizeInfoEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose team list is null has no children; getChild has no such check.
        return list.get(groupPosition).getTeamList() == null ? 0 : list.get(groupPosition).getTeamList().size();
    }

    @Override
    public OrganizeInfoEntity getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getTeamList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

        // Views are reused, but the listeners are set again on every call so they capture the
        // current positions.
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.item_organize_group, null);
        }

        ImageView ivAdd = view.findViewById(R.id.ivAdd);
        TextView tvReset = view.findViewById(R.id.tvReset);
        TextView tvDetele = view.findViewById(R.id.tvDetele);
        TextView tvName = view.findViewById(R.id.tvName);

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (organizeUpdate != null) {
                    // Passes the group's position and its account name as the superior for the new
                    // account.
                    organizeUpdate.add(groupPosition, getGroup(groupPosition).getUserName());
                }
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (organizeUpdate != null) {
                    organizeUpdate.reset(getGroup(groupPosition).getUserName());
                }
            }
        });

        tvDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (organizeUpdate != null) {
                    // The two-argument delete marks a group row, and the three-argument overload
                    // marks a child row.
                    organizeUpdate.delete(getGroup(groupPosition).getUserName(), groupPosition);
                }
            }
        });

        // Also sets the add button's visibility in every branch, because a recycled group view may
        // arrive from a row in another mode.
        if (type.equals("0")) {

            ivAdd.setVisibility(View.VISIBLE);
            tvName.setText("分公司账号：" + getGroup(groupPosition).getUserName());


        } else if (type.equals("1")) {
            tvName.setText("团队账号：" + getGroup(groupPosition).getUserName());
            ivAdd.setVisibility(View.GONE);

        } else {

            tvName.setText(getGroup(groupPosition).getUserName());
            ivAdd.setVisibility(View.GONE);

        }


        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.item_organize_child, null);
        }


        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvReset = view.findViewById(R.id.tvReset);
        TextView tvDetele = view.findViewById(R.id.tvDetele);


        // Overwritten below for every type; only type "0" adds a prefix.
        tvName.setText(getChild(groupPosition, childPosition));


        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (organizeUpdate != null) {
                    organizeUpdate.reset(getChild(groupPosition, childPosition));
                }
            }
        });

        tvDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (organizeUpdate != null) {
                    // Child positions come from this bind, so they reflect the list as it stood
                    // when the row was drawn.
                    organizeUpdate.delete(getChild(groupPosition, childPosition), groupPosition, childPosition);
                }
            }
        });

        if (type.equals("0")) {
            tvName.setText("团队账号：" + getChild(groupPosition, childPosition));


        } else if (type.equals("1")) {

            tvName.setText(getChild(groupPosition, childPosition));

        } else {

            tvName.setText(getChild(groupPosition, childPosition));
        }


        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable, so child-click callbacks are not delivered; reset and
        // delete are reached through their own buttons.
        return false;
    }


    public void setOrganizeUpdate(OrganizeUpdate organizeUpdate) {
        this.organizeUpdate = organizeUpdate;
    }

    /**
     * The callback owner receives the account name and positions and does the actual work. The
     * adapter changes no data itself.
     */
    public interface OrganizeUpdate {

        void reset(String userName);

        void delete(String userName, int groupPosition, int childPosition);

        void delete(String userName, int groupPosition);

        void add(int groupPosition, String superUser);


    }

    public void setType(String type) {
        this.type = type;
    }
}
