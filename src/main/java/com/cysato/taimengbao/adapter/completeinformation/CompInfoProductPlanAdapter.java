/*
 * Builds a ListView of product-plan groups in which each row shows a group title and a wrapping
 * row of checkboxes, one per child option, that act as a single choice within that group. A
 * checkbox click goes to refreshCheckBox, which rechecks the group and writes the selection back
 * into the CompInfoProductPlanBean children, so a recycled row redraws the same state. When the
 * clicked group's title reads "产品细分：", the matching entry of the product list also sets productID
 * and writes its remarks into the TextView passed in. getProductID later returns that ID, or null
 * if no such choice was made.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompInfoProductPlanBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoProductProgramListBean;
import com.cysato.taimengbao.ui.AutoRelineLayout;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CompInfoProductPlanAdapter extends BaseAdapter {

    private Activity context;
    private List<CompInfoProductPlanBean> dictList;
    /**
     * Indexed with the same position as the checkboxes of the product group, so its order must
     * match that group's children.
     */
    private ArrayList<CompInfoProductProgramListBean.DataBean.ProductListBean> mProductList;
    private TextView mTv;
    /**
     * Written only by refreshCheckBox; stays null until an option in the product group is clicked.
     */
    private String productID;

    public CompInfoProductPlanAdapter(Activity context, List<CompInfoProductPlanBean> dictList, ArrayList<CompInfoProductProgramListBean.DataBean.ProductListBean> productList, TextView mTv) {
        this.context = context;
        this.dictList = dictList;
        this.mProductList = productList;
        this.mTv = mTv;
    }

    @Override
    public int getCount() {
        // dictList must be non-null; each bean gives one row.
        return dictList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // View reuse: a new row caches its two views in a ViewHolder stored as the tag, and a
        // recycled row fetches them back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_lv_product_plan, null);
            holder = new ViewHolder();
            holder.tvTypeName = convertView.findViewById(R.id.tv_type_name);
            holder.layoutProperty = convertView.findViewById(R.id.layout_property);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompInfoProductPlanBean dict = dictList.get(position);
        holder.tvTypeName.setText(dict.getTypeName());
        final List<CompInfoProductPlanBean.Children> childrenList = dict.getChildren();
        setFlowLayoutData(childrenList, holder.layoutProperty);
        return convertView;
    }

    private void setFlowLayoutData(final List<CompInfoProductPlanBean.Children> childrenList, final AutoRelineLayout flowLayout) {
        // Cleared first because a recycled row still holds the checkboxes of the group it showed
        // before.
        flowLayout.removeAllViews();
        for (int i = 0; i < childrenList.size(); i++) {
            // 动态创建子类布局
            final CheckBox checkBox = (CheckBox) View.inflate(context, R.layout.item_cb_product_plan, null);
            checkBox.setText(childrenList.get(i).getValue());
            final int finalX = i;
            // Restores each checkbox from the saved flag, so scrolling away and back keeps the
            // choice.
            if (childrenList.get(i).isSelected()) {
                checkBox.setChecked(true);
                childrenList.get(i).setSelected(true);
            } else {
                checkBox.setChecked(false);
                childrenList.get(i).setSelected(false);
            }
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Walks from the checkbox to the flow layout, then to that layout's parent,
                    // whose first child must be the group title TextView. If item_lv_product_plan
                    // changes so that parent is not a LinearLayout with the title first, this cast
                    // breaks.
                    TextView tv = (TextView) ((LinearLayout) view.getParent().getParent()).getChildAt(0);
                    String s = tv.getText().toString();

                    LogUtils.e("s == " + s);
                    // finalX is this checkbox's index in both the flow layout and childrenList.
                    refreshCheckBox(flowLayout, finalX, childrenList, s);
                }
            });
            // 将子类条目布局添加到父类布局中
            flowLayout.addView(checkBox);
        }
    }


    class ViewHolder {
        private TextView tvTypeName;
        private AutoRelineLayout layoutProperty;
    }

    /**
     * Makes the group single-choice: every box and flag is cleared, then only index child1 is set.
     * Example: three options with index 0 checked, then a click on index 2, leaves 0 and 1 cleared
     * and 2 checked and flagged true.
     */
    private void refreshCheckBox(AutoRelineLayout flowLayout, int child1, List<CompInfoProductPlanBean.Children> childrenList, String s) {
        // flowLayout holds one checkbox per childrenList entry, added in the same order, so y is
        // valid for both.
        for (int y = 0; y < flowLayout.getChildCount(); y++) {
            LogUtils.e("finalX == " + child1 + "y =  " + y);
            CheckBox cb = (CheckBox) flowLayout.getChildAt(y);
            cb.setChecked(false);
            childrenList.get(y).setSelected(false);
            if (child1 == y) {
                cb.setChecked(true);
                childrenList.get(y).setSelected(true);
                // The title comparison is exact, including the trailing full-width colon; other
                // groups change only their checkboxes.
                if (!TextUtils.isEmpty(s) && s.equals("产品细分：")) {
                    productID = mProductList.get(y).getProductID();
                    final String productRemarks = mProductList.get(y).getProductRemarks();
                    // The remarks text is posted to the UI thread through the Activity.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTv.setText(productRemarks);
                        }
                    });
                }
            }
        }
    }

    public String getProductID() {
        return productID;
    }
}
