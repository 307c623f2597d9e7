/*
 * Backs an expandable list in which each CreditGroupEntity is a group headed by its dateTime, and
 * each CreditDetailEntity in its creditDetail list is a swipeable child row showing the entity's
 * name. The swipe state is kept on each entity's isOpen flag: a row being bound is set open or
 * closed from that flag, and the swipe listener writes opens and closes back to it. Taps on a row
 * and clicks on its delete icon go to the OnSwipeChildClickListener set through
 * setOnSwipeChildClickListener; with none set, both are ignored.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.CreditDetailEntity;
import com.cysato.taimengbao.entity.CreditGroupEntity;
import com.cysato.taimengbao.ui.SwipeDragLayout;

import java.util.ArrayList;

public class CreditAdapter extends BaseExpandableListAdapter {


    private LayoutInflater inflater = null;

    private Context mContext;
    private ArrayList<CreditGroupEntity> groupList;

    /**
     * The inflater is fetched once from the context's system service and reused for every group
     * and child view.
     */
    public CreditAdapter(Context mContext, ArrayList<CreditGroupEntity> groupList) {
        this.mContext = mContext;
        this.groupList = groupList;
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    // 获得父项的数量
    @Override
    public int getGroupCount() {
        return groupList.size();
    }
    //获得某个父项的子项数目
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's creditDetail list must be non-null, since its size is read directly.
        return groupList.get(groupPosition).getCreditDetail().size();
    }
    //获得某个父项
    @Override
    public CreditGroupEntity getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }
    //获得某个父项的某个子项
    @Override
    public CreditDetailEntity getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getCreditDetail().get(childPosition);
    }
    //获得父项的id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    //获得某个父项的某个子项的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The combined id from BaseExpandableListAdapter packs the group and child ids into one
        // long, so a child id stays distinct across groups.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }
    //是否具有稳定的id
    @Override
    public boolean hasStableIds() {
        // Group ids are group positions and child ids are built from group and child positions,
        // which the list treats as stable.
        return true;
    }
    //获得父项显示的view
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder hoder = null;
        if (convertView == null) {
            hoder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.layout_credit_detail_date, null);
            hoder.tv_credit_time = (TextView) convertView.findViewById(R.id.tv_credit_time);
            convertView.setTag(hoder);
        } else {
            hoder = (GroupViewHolder) convertView.getTag();
        }
      // The date text is set only when the group entry is non-null; a recycled header view with a
      // null entry keeps its old text.
      if(getGroup(groupPosition)!=null){
          hoder.tv_credit_time.setText(getGroup(groupPosition).getDateTime());
      }
        return convertView;
    }
    //获得子项显示的view
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHoder hoder = null;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.layout_credit_detail, null);
            hoder.swipeDragLayout=(SwipeDragLayout) convertView.findViewById(R.id.swipeDragLayout);
            hoder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
            hoder.tv_credit_name = (TextView) convertView.findViewById(R.id.tv_credit_name);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        CreditDetailEntity entity = getChild(groupPosition, childPosition);
        if(entity!=null){
            render(hoder, entity,groupPosition,childPosition,convertView,parent);
        }
        return convertView;
    }
    //子项是否可选中，如果要设置子项的点击事件，需要返回true
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver its own child clicks for these rows.
        return true;
    }
    private void render(final ViewHoder hoder,final CreditDetailEntity entity,final int groupPosition,final int childPosition, final View convertView, final ViewGroup parent) {

        // The layout is forced open or closed from the entity's stored flag, so a recycled row
        // does not keep the swipe state of the entity it showed before.
        if (entity.isOpen) {
            hoder.swipeDragLayout.smoothOpen(false);
        }else {
            hoder.swipeDragLayout.smoothClose(false);
        }
        //设置滑动监听
        hoder.swipeDragLayout.addListener(new SwipeDragLayout.SwipeListener() {
            @Override
            public void onUpdate(SwipeDragLayout dragListLayout, float y) {

            }

            @Override
            public void onOpened(SwipeDragLayout dragListLayout) {
                entity.isOpen=true;
            }

            @Override
            public void onClosed(SwipeDragLayout dragListLayout) {
                entity.isOpen=false;
            }

            @Override
            public void onStartOpen(SwipeDragLayout swipeDragLayout) {
            }

            @Override
            public void onStartClose(SwipeDragLayout swipeDragLayout) {
            }

            @Override
            public void onCancel(SwipeDragLayout swipeDragLayout) {

            }
            //点击事件回调
            @Override
            public void onClick(SwipeDragLayout swipeDragLayout) {
                if (mOnSwipeChildClickListener != null){
                    // The tap is forwarded with the same id that getChildId gives for this row;
                    // parent is cast, so it must be an ExpandableListView.
                    mOnSwipeChildClickListener.onChildClick((ExpandableListView) parent, convertView, groupPosition,childPosition, getCombinedChildId(groupPosition,childPosition));
                }

            }
        });
        hoder.tv_credit_name.setText(entity.getName());
        // The delete icon passes the entity's id along with its positions; this adapter removes
        // nothing itself, and any change to groupList is up to the listener.
        hoder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeChildClickListener != null) {
                    mOnSwipeChildClickListener.deleteClick(entity.getId(),groupPosition,childPosition);
                }
            }
        });
    }

    class ViewHoder {

        TextView tv_credit_name;

        SwipeDragLayout swipeDragLayout;

        ImageView img_delete;
    }

    class GroupViewHolder {
        TextView tv_credit_time;

    }

    /**
     * Stays null until setOnSwipeChildClickListener is called; both click paths check for null
     * before using it.
     */
    private CreditAdapter.OnSwipeChildClickListener mOnSwipeChildClickListener;

    public void setOnSwipeChildClickListener(CreditAdapter.OnSwipeChildClickListener onSwipeChildClickListener) {
        this.mOnSwipeChildClickListener = onSwipeChildClickListener;
    }
    /**
     * 滑动item回调
     */
    public interface OnSwipeChildClickListener {
        /**
         * onChildClick has the same parameters as the list's own child-click callback, and the
         * adapter ignores its return value; deleteClick receives the entity id and its group and
         * child positions.
         */
        boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
        /**
         * 删除
         */
        void deleteClick(String id,int groupPosition,int childPosition);

    }
}
