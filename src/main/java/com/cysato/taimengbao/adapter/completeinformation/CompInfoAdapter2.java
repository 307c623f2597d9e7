/*
 * Shows one section of a form as a flat RecyclerView list built from grouped field data:
 * getShowData lays each group out as a title row followed by its field rows, and getItemViewType
 * maps each row's type code to one of six row layouts. Typed text and single-choice picks go
 * through saveData, which maps the flat row index back to a group and item in mData, writes the
 * value, hands mData to the matching static bean on CompInfoActivity and refreshes the values in
 * mShowData. Other rows open follow-up activities and pass the section, group index and a row
 * index as extras. The trial-calculation row sends all five static beans to the server, requests
 * the calculation, then fetches the whole record again and stores it back into those beans through
 * getAndSaveData.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.ChiosePaymentActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoAreaListActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoGetChannelInfoActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoPledgeCityActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoProductPlanActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoUsedCarAssessmentActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.VehicleInfoListActivity;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.IAddImproveInfoCallBack;
import com.cysato.taimengbao.control.CompleteInfo.ICompGetAreaListCallback;
import com.cysato.taimengbao.control.CompleteInfo.ICompInfoCallback;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoBean;
import com.cysato.taimengbao.entity.completeinformation.AddImproveInfoSuccessBean;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean1;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean2;
import com.cysato.taimengbao.ui.SingleTimePickerView;
import com.cysato.taimengbao.utils.KeyboardUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The row holders are inner classes, so their listeners can call saveData and read mPosition and
 * mApplyNum directly.
 */
public class CompInfoAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Grouped source data: each DataBeanX is one group with a title and its field items. saveData
     * writes into it and then hands the whole list to one of CompInfoActivity's static beans.
     */
    private ArrayList<CompInfoBean1.DataBeanX> mData;   //新的真实的数据
    /**
     * The flat list the adapter draws. The constructor keeps the caller's list object itself
     * rather than a copy, so rows that getShowData adds or updates also appear in the caller's
     * list.
     */
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> mShowData; // 新的，复制mData，用来填写或者更新 要显示的数据。
    /**
     * Scratch list that getShowData clears and rebuilds on every call. Its rows are used only to
     * fill mShowData or to copy values into it.
     */
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> newShowData = new ArrayList<>(); // 新的，复制mData，用来填写或者更新 要显示的数据。
    private Context context;
    /**
     * Section index. saveData uses it to choose the static bean that receives mData, and every
     * opened page gets it as the "position" extra.
     */
    private int mPosition;
    private final int ITEM_TYPE0 = 0;    //带edittext，可输入，修改的根布局
    private final int ITEM_TYPE1 = 1;    //点击后跳转页面，或者弹框选择，然后返回数据展示的根布局
    private final int ITEM_TYPE2 = 2;    //带单位的输入布局
    private final int ITEM_TYPE3 = 3;    //带试算按钮的布局
    private final int ITEM_TYPE4 = 4;    //只展示数据的布局
    private final int ITEM_TYPE_TITLE = 99;//“...信息” 标题
    /**
     * Row type codes compared with DataBean.getType() in getItemViewType and in ViewHolder1's
     * click switch. The codes "0", "4", "8" and "title" are written inline instead.
     */
    private final String TYPE_COMPINFO1 = "1";
    private final String TYPE_COMPINFO2 = "2";
    private final String TYPE_COMPINFO3 = "3";
    private final String TYPE_COMPINFO5 = "5";
    private final String TYPE_COMPINFO9 = "9";
    private final String TYPE_COMPINF10 = "10";
    private final String TYPE_COMPINFO11 = "11";
    private final String TYPE_COMPINFO12 = "12";
    private final String TYPE_COMPINFO13 = "13";
    private final String TYPE_COMPINFO14 = "14";
    private final String TYPE_COMPINFO15 = "15";
    private final String TYPE_COMPINFO16 = "16";
    /**
     * Parallel to citys: citys.get(i) holds the cities of provinces.get(i), which is how getAreas
     * reads them.
     */
    private ArrayList<String> provinces;//省
    private ArrayList<ArrayList<String>> citys;//市
    /**
     * Shared by singlePickerView and getAreas. Each call replaces it with a newly built picker.
     */
    private OptionsPickerView areasPicker;
    private SingleTimePickerView pvTime;
    /**
     * Holds the last result of getRealPosition: the tapped row when a search finds nothing.
     */
    private int realPosition = 0;//点击的新的真实位置
    /**
     * Application number sent with the server calls and, for most opened pages, as an extra.
     */
    private String mApplyNum;

    /**
     * Stores both lists by reference and builds no rows. saveData's index math requires mShowData
     * to have the layout getShowData produces: a title row in front of each group's items, in
     * group order.
     */
    public CompInfoAdapter2(Context context, int position, String applyNum, ArrayList<CompInfoBean1.DataBeanX> mData, ArrayList<CompInfoBean1.DataBeanX.DataBean> mShowData) {
        this.context = context;
        this.mData = mData;
        this.mPosition = position;
        this.mApplyNum = applyNum;
        this.mShowData = mShowData;
    }

    @Override
    public int getItemViewType(int position) {
        // Each call logs the position and type. A null, empty or unrecognised code falls through
        // to the display-only layout. Type "2" gets the tap layout, but ViewHolder1's click switch
        // has no case for it.
        String type = mShowData.get(position).getType();
        LogUtils.e("position == " + position);
        LogUtils.e("type == " + type);
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case TYPE_COMPINFO1:
                case TYPE_COMPINFO2:
                case TYPE_COMPINFO3:
                case TYPE_COMPINFO5:
                case TYPE_COMPINFO11:
                case TYPE_COMPINFO12:
                case TYPE_COMPINFO13:
                case TYPE_COMPINFO14:
                case TYPE_COMPINFO15:
                    return ITEM_TYPE1;// 点击选择或跳转的根布局
                case "8":
                    return ITEM_TYPE2;// 带单位的输入布局
                case TYPE_COMPINFO9:
                case TYPE_COMPINF10:
                    return ITEM_TYPE3;// 带试算按钮的布局
                case "title":// 展示数据-（标题）
                    return ITEM_TYPE_TITLE;//“...信息” 标题
                case "0":// 展示数据-（可编辑）
                    return ITEM_TYPE0;//带edittext，可输入，修改的根布局
                case "4":
                    return ITEM_TYPE4;// 只展示数据
            }
        }
        return ITEM_TYPE4;// 只展示数据
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns only these six values, so the null return at the end is never
        // reached through it.
        switch (viewType) {
            case ITEM_TYPE0:
                View view0 = LayoutInflater.from(context).inflate(R.layout.item_compinfo_type0, null);
                return new ViewHolder0(view0);
            case ITEM_TYPE1:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_compinfo_type1, null);
                return new ViewHolder1(view1);
            case ITEM_TYPE2:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_compinfo_type2, null);
                return new ViewHolder2(view2);
            case ITEM_TYPE3:
                View view3 = LayoutInflater.from(context).inflate(R.layout.item_compinfo_type3, null);
                return new ViewHolder3(view3);
            case ITEM_TYPE4:
                View view4 = LayoutInflater.from(context).inflate(R.layout.item_compinfo_type4, null);
                return new ViewHolder4(view4);
            case ITEM_TYPE_TITLE:
                View viewtitle = LayoutInflater.from(context).inflate(R.layout.item_compinfo_type_title, null);
                return new ViewHolderTitle(viewtitle);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //给itemView设置类型作为tag
        holder.itemView.setTag(mShowData.get(position).getType());
        //这个是给item对象设置了一个唯一的id用来被获取handle
        holder.itemView.setId(position);

        // Each branch passes the whole flat list and the index, not a single row. The holders'
        // listeners later read that row, its parentposition and its type from the list using the
        // index.
        if (holder instanceof ViewHolder0) {
            if (mShowData != null) {
                ((ViewHolder0) holder).setData0(mShowData, position);
            }
        } else if (holder instanceof ViewHolder1) {
            if (mShowData != null) {
                ((ViewHolder1) holder).setData1(mShowData, position);
            }
        } else if (holder instanceof ViewHolder2) {
            if (mShowData != null) {
                ((ViewHolder2) holder).setData2(mShowData, position);
            }
        } else if (holder instanceof ViewHolder3) {
            if (mShowData != null) {
                ((ViewHolder3) holder).setData3(mShowData, position);
            }
        } else if (holder instanceof ViewHolder4) {
            if (mShowData != null) {
                ((ViewHolder4) holder).setData4(mShowData, position);
            }
        } else if (holder instanceof ViewHolderTitle) {
            if (mShowData != null) {
                ((ViewHolderTitle) holder).setDataTitle(mShowData, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // This equals mShowData.size(), so an empty list gives zero rows.
        return mShowData.size() > 0 ? mShowData.size() : 0;
    }

    //从点击的条目往前找标题含“省”或“商”的条目，记为真实位置
    private void getRealPosition(ArrayList<CompInfoBean1.DataBeanX.DataBean> mShowData, int position) {
        // Starting at the tapped row, checks at most 10 rows and never above the list start, moving
        // back one row after each miss. It stops moving at the first title containing "省" or "商"
        // and records that row in realPosition; with no such row the tapped row is recorded.
        realPosition = position;
        // Example: tap row 7 where row 5 is the first title containing "省" or "商". Row 7 misses,
        // so position moves to 6. Row 6 misses, so it moves to 5. Row 5 matches and sets
        // realPosition to 5. The remaining seven passes check row 5 again, because position no
        // longer moves.
        int count = 10;
        for (int i = 0; i < count && position >= 0; i++) {
            String title = mShowData.get(position).getTitle();
            if (title.contains("省") || title.contains("商")) {
                realPosition = position;
            } else {
                position--;
            }
        }
    }

    /**
     * 解析请求的data数据并且保存数据
     * */
    private void getAndSaveData(String rusult) {
        // Reads the reply's status and data array. The beans are replaced only when status equals
        // "SUCCESS".
        JSONArray data = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(rusult);
            data = (JSONArray) jsonObject.get("data");
            String status = (String) jsonObject.get("status");
            if (status.equals("SUCCESS")) {
                // The data array is read by fixed index: 0 self, 1 spouse, 2 cars, 3 finance, 4
                // attachments. This is the same order in which the trial-calculation click builds
                // its submission list.
                JSONObject data0 = (JSONObject) data.get(0);
                JSONObject data1 = (JSONObject) data.get(1);
                JSONObject data2 = (JSONObject) data.get(2);
                JSONObject data3 = (JSONObject) data.get(3);
                JSONObject data4 = (JSONObject) data.get(4);
                // Each fastjson object is written back to JSON text so Gson can map it onto the
                // bean classes. The first four become CompInfoBean1 and the attachments become
                // CompInfoBean2.
                Gson gson = new Gson();
                String s0 = gson.toJson(data0);
                String s1 = gson.toJson(data1);
                String s2 = gson.toJson(data2);
                String s3 = gson.toJson(data3);
                String s4 = gson.toJson(data4);

                // Only the static beans on CompInfoActivity are replaced. This adapter's mData and
                // mShowData keep their current rows and values.
                CompInfoActivity.selfBean = gson.fromJson(s0, CompInfoBean1.class);
                CompInfoActivity.spouseBean = gson.fromJson(s1, CompInfoBean1.class);
                CompInfoActivity.carsBean = gson.fromJson(s2, CompInfoBean1.class);
                CompInfoActivity.financeBean = gson.fromJson(s3, CompInfoBean1.class);
                CompInfoActivity.attachmentBean = gson.fromJson(s4, CompInfoBean2.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通的单选
     * @param applyTextView 输入的位置
     */
    private void singlePickerView(final int parentPosition, final int position, final TextView applyTextView, final ArrayList<String> option1Item) {
        // Builds a one-column picker over option1Item. It does not wrap around at either end and
        // can be cancelled.
        areasPicker = new OptionsPickerView<>(context);
        areasPicker.setPicker(option1Item);
        areasPicker.setCyclic(false);
        areasPicker.setCancelable(true);
        // On confirm, the chosen string is shown in applyTextView and saved through saveData. The
        // caller must pass the row's parentposition and its flat adapter index, because saveData
        // turns that pair into the mData index.
        areasPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String str = option1Item.get(options1);
                //设置选中的文本
                applyTextView.setText(str);
                //每个数据都有对应的值要根据确定位置赋值保存
                saveData(parentPosition, position, str);
            }
        });
        areasPicker.show();
    }

    /**
     * 获取省市数据选择器
     * @param applyTextView 输入的位置
     */
    private void getAreas(final TextView applyTextView) {
        // Two-level picker: the first column lists provinces and the second lists the cities of
        // the selected province, taken from citys at the same index.
        areasPicker = new OptionsPickerView<>(context);
        areasPicker.setPicker(provinces, citys, true);
        areasPicker.setCyclic(false);
        areasPicker.setCancelable(true);
        areasPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The result appears as "province - city" in the view only. Unlike
                // singlePickerView, this listener does not call saveData, so the choice is not
                // written to mData.
                String city = citys.get(options1).get(option2);
                String province = provinces.get(options1);
                applyTextView.setText(province + " - " + city);
            }
        });
        areasPicker.show();
    }

    /**
     * 更改后的保存数据,把显示列表中的位置换算成原始数据中的位置后赋值。
     *
     * @param lastposition 所在分组的位置
     * @param position 在要显示的数据中的位置
     * @param str         要显示的数据
     */
    private void saveData(int lastposition, int position, String str) {
        int realposition;
        // The rows in front of this one in the flat list are one title per earlier group, every
        // item of the earlier groups, and this group's own title. Subtracting them gives the index
        // inside the group. Example: groups of 3 and 4 items give title0 at 0, items at 1–3,
        // title1 at 4 and items at 5–8. Row 6 in group 1 gives len = 3 and 6 - 1 - 1 - 3 = 1, the
        // second item of group 1.
        if (lastposition > 0) {
            int len = 0;
            for (int i = 0; i < lastposition; i++) {
                int size = mData.get(i).getData().size();
                len += size;
            }
            //真实的条目位置 = 当前position - 前面的标题数 - 前面各组的条目数
            realposition = position - lastposition - 1 - len;
        } else {
            // Group 0 has only its own title in front of it, so row 2 maps to item 1.
            realposition = position - 1;
        }
        LogUtils.e("\nmPosition === " + mPosition + "\nparentPosition === " + lastposition + "\nsonPosition  ===  " + realposition);
        // The value is written into mData. The static bean chosen below then takes the whole mData
        // list, and getShowData copies the new values into mShowData.
        mData.get(lastposition).getData().get(realposition).setValue(str);
        // mPosition selects the section: 1 spouse, 2 cars, 3 finance, and any other value, 0
        // included, self.
        if (mPosition == 1) {
            CompInfoActivity.spouseBean.setData(mData);
        } else if (mPosition == 2) {
            CompInfoActivity.carsBean.setData(mData);
        } else if (mPosition == 3) {
            CompInfoActivity.financeBean.setData(mData);
        } else {
            CompInfoActivity.selfBean.setData(mData);
        }
        // Runs on every save, and the text rows save on every change, so each keystroke rebuilds
        // newShowData completely.
        getShowData(mData);
    }

    /**
     * 由原始数据生成要显示的数据（每组前加标题）
     * @param odelDatas 原模型数据    原始的可变集合
     */
    private void getShowData(ArrayList<CompInfoBean1.DataBeanX> odelDatas) {
        newShowData.clear();
        //从原始的数据中获取字段进行拼接成所需要的数据
        for (int i = 0; i < odelDatas.size(); i++) {
            // Synthetic header row for group i. Type "title" routes it to ViewHolderTitle, and
            // parentposition records the group index like the items below it.
            CompInfoBean1.DataBeanX.DataBean emp = new CompInfoBean1.DataBeanX.DataBean();
            emp.setTitle(odelDatas.get(i).getTitle());
            emp.setIsMust("0");
            emp.setType("title");
            emp.setParentposition(i);
            newShowData.add(emp);
            List<CompInfoBean1.DataBeanX.DataBean> data = odelDatas.get(i).getData();
            // Stamps each item with its group index. The text rows and the single-choice picker
            // read this back to give saveData its group.
            for (CompInfoBean1.DataBeanX.DataBean dataBean : data) {
                dataBean.setParentposition(i);
            }
            //添加进新的集合中
            newShowData.addAll(data);
        }
        // On the first fill the rows are copied in. Later calls only copy values index by index,
        // which requires mShowData to already hold the same rows in the same order as newShowData.
        if (mShowData.size() == 0) {
            mShowData.addAll(newShowData);
        } else {
            for (int i = 0; i < newShowData.size(); i++) {
                //只更新值
                mShowData.get(i).setValue(newShowData.get(i).getValue());
            }
        }
    }

    /**
     * Row with a trial-calculation button (types "9" and "10"). It shows the title and current
     * value, and the button runs a three-step server chain.
     */
    class ViewHolder3 extends RecyclerView.ViewHolder {
        TextView tvItemCompinfoType30;
        TextView tvItemCompinfoType31;
        TextView tvItemCompinfoType32;
        TextView tvItemCompinfoType33;


        public ViewHolder3(View itemView) {
            super(itemView);
            tvItemCompinfoType30 = itemView.findViewById(R.id.tv_item_compinfo_type30);
            tvItemCompinfoType31 = itemView.findViewById(R.id.tv_item_compinfo_type31);
            tvItemCompinfoType32 = itemView.findViewById(R.id.tv_item_compinfo_type32);
            tvItemCompinfoType33 = itemView.findViewById(R.id.tv_item_compinfo_type33);
        }

        public void setData3(final ArrayList<CompInfoBean1.DataBeanX.DataBean> selfDataBean, final int position) {
            //取出值
            String value = selfDataBean.get(position).getValue();
            final String title = selfDataBean.get(position).getTitle();
            // isMust "1" shows the required marker. Any other value hides it with INVISIBLE, which
            // keeps its space in the layout.
            if (selfDataBean.get(position).getIsMust().equals("1")) {
                tvItemCompinfoType30.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType30.setVisibility(View.INVISIBLE);
            }
            tvItemCompinfoType31.setText(title);
            tvItemCompinfoType32.setText(value);

            tvItemCompinfoType33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //提交全部完善信息
                    List<Object> list = new ArrayList<>();
                    // Submits every section in a fixed order: self, spouse, cars, finance,
                    // attachments. getAndSaveData later reads the fetched data array in this same
                    // order. The whole record is sent even though only one row was tapped.
                    list.add(CompInfoActivity.selfBean);
                    list.add(CompInfoActivity.spouseBean);
                    list.add(CompInfoActivity.carsBean);
                    list.add(CompInfoActivity.financeBean);
                    list.add(CompInfoActivity.attachmentBean);
                    AddImproveInfoBean improveInfoBean = new AddImproveInfoBean();
                    // The request body uses the same status, error and data shape that
                    // getAndSaveData reads from replies.
                    improveInfoBean.setStatus("SUCCESS");
                    improveInfoBean.setError("");
                    improveInfoBean.setData(list);
                    String s = new Gson().toJson(improveInfoBean);
                    LogUtils.eLong("TAG   ","s == " + s);
                    CompleteInfoControl.getInstance().addImproveInfo(context, mApplyNum, improveInfoBean,
                            new IAddImproveInfoCallBack() {
                                @Override
                                public void addImproveInfoSuccess(String result) {
                                    LogUtils.e("result = "+ result);
                                    AddImproveInfoSuccessBean addImproveInfoSuccessBean = new Gson().fromJson(result, AddImproveInfoSuccessBean.class);
                                    String status = addImproveInfoSuccessBean.getStatus();
                                    // Each step starts only when the previous reply's status is
                                    // "SUCCESS". A missing or different status ends the chain, and
                                    // nothing is shown here.
                                    if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
                                        String type = selfDataBean.get(position).getType();
                                        // The row type picks the calculation: "9" sends idx "2",
                                        // "10" sends idx "1", and any other type sends an empty
                                        // idx.
                                        String idx = "";
                                        switch (type) {
                                            case "9":
                                                idx = "2";
                                                break;
                                            case "10":
                                                idx = "1";
                                                break;
                                        }
                                        CompleteInfoControl.getInstance().appInvestmentInsurance(context, mApplyNum, idx, new ICompGetAreaListCallback() {
                                            @Override
                                            public void getSuccess(String result, int poisition) {
                                                AddImproveInfoSuccessBean analyzeGetAreaResult = new Gson().fromJson(result, AddImproveInfoSuccessBean.class);
                                                String status = analyzeGetAreaResult.getStatus();
                                                // After the calculation succeeds, the full record is
                                                // fetched again, and getAndSaveData stores it into
                                                // the static beans.
                                                if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
                                                    //重新获取完善信息并保存
                                                    CompleteInfoControl.getInstance().getImproveInfo(context, mApplyNum, new ICompInfoCallback() {
                                                        @Override
                                                        public void getCompInfoSuccess(String result) {
                                                            // The toast appears before the reply is parsed, so
                                                            // it shows even when the fetched reply's status is
                                                            // not "SUCCESS".
                                                            ToastUtil.showShortToast(context, "试算成功");
                                                            getAndSaveData(result);
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                }
            });
        }


    }

    /**
     * Input row for type "8". It shows the title, an editable value, and the getCompany() text
     * beside the input.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView tvItemCompinfoType20;
        TextView tvItemCompinfoType21;
        EditText etItemCompinfoType22;
        TextView tvItemCompinfoType23;

        public ViewHolder2(View itemView) {
            super(itemView);
            tvItemCompinfoType20 = itemView.findViewById(R.id.tv_item_compinfo_type20);
            tvItemCompinfoType21 = itemView.findViewById(R.id.tv_item_compinfo_type21);
            etItemCompinfoType22 = itemView.findViewById(R.id.et_item_compinfo_type22);
            tvItemCompinfoType23 = itemView.findViewById(R.id.tv_item_compinfo_type23);
        }

        public void setData2(final ArrayList<CompInfoBean1.DataBeanX.DataBean> selfDataBean, final int position) {
            //取出值
            String value = selfDataBean.get(position).getValue();
            final String title = selfDataBean.get(position).getTitle();
            String company = selfDataBean.get(position).getCompany();
            if (selfDataBean.get(position).getIsMust().equals("1")) {
                tvItemCompinfoType20.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType20.setVisibility(View.INVISIBLE);
            }
            // 为了避免 setText 时触发 afterTextChanged()，先移除 TextWatcher
            if (etItemCompinfoType22.getTag() != null && etItemCompinfoType22.getTag() instanceof TextWatcher) {
                etItemCompinfoType22.removeTextChangedListener((TextWatcher) etItemCompinfoType22.getTag());
            }
            tvItemCompinfoType21.setText(title);
            tvItemCompinfoType23.setText(company);
            // setText runs while no watcher is attached, so binding writes nothing back through
            // saveData.
            etItemCompinfoType22.setText(value);
            if (TextUtils.isEmpty(value)) {
                etItemCompinfoType22.setHint("请输入" + title);
            }
            // 输入变化后保存数据
            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // parentposition is read when the edit happens, from the row captured at bind
                    // time. The text is trimmed first, so input made only of spaces saves an empty
                    // string.
                    int parentposition = selfDataBean.get(position).getParentposition();
                    String value = s.toString().trim();
                    if (TextUtils.isEmpty(value)) {
                        etItemCompinfoType22.setHint("请输入" + title);
                    }
                    saveData(parentposition, position, value);
                    LogUtils.e("tag_418", "\nparentposition == " + parentposition + "\nposition == " + position + "\nafterTextChanged === " + s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            };
            // Attached only after setText and kept in the view's tag, so the next bind of this
            // recycled view can find it and detach it.
            etItemCompinfoType22.addTextChangedListener(textWatcher);
            etItemCompinfoType22.setTag(textWatcher);
        }
    }

    /**
     * Tap-to-choose row. It shows the current value and, on tap, opens a picker or another page
     * depending on the row's type code.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        LinearLayout llItemCompinfoType11;
        TextView tvItemCompinfoType10;
        TextView tvItemCompinfoType11;
        TextView tvItemCompinfoType12;
        TextView tvItemCompinfoType121;
        LinearLayout llItemCompinfoType12;
        LinearLayout llItemCompinfoType13;

        public ViewHolder1(View itemView) {
            super(itemView);
            llItemCompinfoType11 = itemView.findViewById(R.id.ll_item_compinfo_type11);
            tvItemCompinfoType10 = itemView.findViewById(R.id.tv_item_compinfo_type10);
            tvItemCompinfoType11 = itemView.findViewById(R.id.tv_item_compinfo_type11);
            tvItemCompinfoType12 = itemView.findViewById(R.id.tv_item_compinfo_type12);
            tvItemCompinfoType121 = itemView.findViewById(R.id.tv_item_compinfo_type121);
            llItemCompinfoType12 = itemView.findViewById(R.id.ll_item_compinfo_type12);
            llItemCompinfoType13 = itemView.findViewById(R.id.ll_item_compinfo_type13);
        }


        public void setData1(final ArrayList<CompInfoBean1.DataBeanX.DataBean> selfDataBean, final int position) {
            //取出值
            String value = selfDataBean.get(position).getValue();
            final String title = selfDataBean.get(position).getTitle();
            if (selfDataBean.get(position).getIsMust().equals("1")) {
                tvItemCompinfoType10.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType10.setVisibility(View.INVISIBLE);
            }

            // A 车架号 row that has a value switches to the second container (ll13). Otherwise the
            // first container (ll12) is shown.
            if (title.equals("车架号") && !TextUtils.isEmpty(value)) {
                //车架号有值时换用另一种显示方式
                llItemCompinfoType12.setVisibility(View.GONE);
                llItemCompinfoType13.setVisibility(View.VISIBLE);
            } else {
                llItemCompinfoType12.setVisibility(View.VISIBLE);
                llItemCompinfoType13.setVisibility(View.GONE);
            }
            // Both value views get the same text and hint, so whichever container is visible shows
            // the value.
            tvItemCompinfoType11.setText(title);
            tvItemCompinfoType12.setText(value);
            tvItemCompinfoType121.setText(value);
            if (TextUtils.isEmpty(value)) {
                tvItemCompinfoType12.setHint("请选择" + title);
                tvItemCompinfoType121.setHint("请选择" + title);
            }
            // Set again on every bind, replacing the previous listener, so the listener always
            // uses the position from the current bind.
            llItemCompinfoType11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden first, so it is not left open over the picker or the
                    // page that opens next.
                    KeyboardUtils.hideKeyboard(v);
                    //得到类型从原始数据
                    String type = selfDataBean.get(position).getType();
                    // Type "2" rows also use this holder but match no case, so tapping them only
                    // hides the keyboard.
                    switch (type) {
                        case TYPE_COMPINFO1://（请选择）（单选条目）
                            //取出下表可选择数组
                            ArrayList<String> stringArrayList = (ArrayList<String>) selfDataBean.get(position).getList();
                            if (stringArrayList != null && stringArrayList.size() > 0) {
                                int parentposition = selfDataBean.get(position).getParentposition();
                                singlePickerView(parentposition, position, tvItemCompinfoType12, stringArrayList);
                            }
                            break;

                        case TYPE_COMPINFO3:// 地区列表页面跳转
                            // Types "3", "5" and "11" first walk back with getRealPosition to the
                            // nearest row whose title contains "省" or "商". They send that row's
                            // index and group instead of the tapped row's.
                            getRealPosition(selfDataBean, position);
                            int parentposition6 = selfDataBean.get(realPosition).getParentposition();
                            Intent intent6 = new Intent(context, CompInfoAreaListActivity.class);
                            Bundle bundle6 = new Bundle();
                            // Extras: "position" is the section, "parentposition" the group index
                            // and "newlistposition" the flat row index. No application number is
                            // sent to this page.
                            bundle6.putInt("position", mPosition);
                            bundle6.putInt("parentposition", parentposition6);
                            bundle6.putInt("newlistposition", realPosition);
                            intent6.putExtras(bundle6);
                            context.startActivity(intent6);
                            break;

                        case TYPE_COMPINFO5:// 二手车评估页面跳转
                            getRealPosition(selfDataBean, position);
                            int parentposition = selfDataBean.get(realPosition).getParentposition();
                            Intent intent1 = new Intent(context, CompInfoUsedCarAssessmentActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("position", mPosition);
                            bundle1.putInt("parentposition", parentposition);
                            bundle1.putInt("newlistposition", realPosition);
                            bundle1.putString("applyNum", mApplyNum);
                            intent1.putExtras(bundle1);
                            context.startActivity(intent1);
                            break;

                        case TYPE_COMPINFO11:// 车辆信息列表页面跳转
                            getRealPosition(selfDataBean, position);
                            int parentposition1 = selfDataBean.get(realPosition).getParentposition();
                            Intent intent11 = new Intent(context, VehicleInfoListActivity.class);
                            Bundle bundle11 = new Bundle();
                            bundle11.putInt("position", mPosition);
                            bundle11.putInt("parentposition", parentposition1);
                            bundle11.putInt("newlistposition", realPosition);
                            bundle11.putString("applyNum", mApplyNum);
                            intent11.putExtras(bundle11);
                            context.startActivity(intent11);
                            break;
                         case TYPE_COMPINFO12:
                            //跳转渠道信息填写页面进行填写
                            int parentposition2 = selfDataBean.get(position).getParentposition();
                            Intent intent2 = new Intent(context, CompInfoGetChannelInfoActivity.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("position", mPosition);
                            bundle2.putInt("parentposition", parentposition2);
                            bundle2.putInt("newlistposition", position);
                            bundle2.putString("applyNum", mApplyNum);
                            intent2.putExtras(bundle2);
                            context.startActivity(intent2);
                            break;
                        case TYPE_COMPINFO13:
                            //跳转选择付款页面
                            int parentposition3 = selfDataBean.get(position).getParentposition();
                            Intent intent3 = new Intent(context, ChiosePaymentActivity.class);
                            Bundle bundle3 = new Bundle();
                            bundle3.putInt("position", mPosition);
                            bundle3.putInt("parentposition", parentposition3);
                            bundle3.putInt("newlistposition", position);
                            bundle3.putString("applyNum", mApplyNum);
                            intent3.putExtras(bundle3);
                            context.startActivity(intent3);
                            break;
                        case TYPE_COMPINFO14:
                            //抵押城市进行跳转
                            int parentposition4 = selfDataBean.get(position).getParentposition();
                            Intent intent4 = new Intent(context, CompInfoPledgeCityActivity.class);
                            Bundle bundle4 = new Bundle();
                            bundle4.putInt("position", mPosition);
                            bundle4.putInt("parentposition", parentposition4);
                            // As with type "3", no application number is sent to the pledge-city
                            // page.
                            bundle4.putInt("newlistposition", position);
                            intent4.putExtras(bundle4);
                            context.startActivity(intent4);
                            break;
                        case TYPE_COMPINFO15:
                            //跳转融资方案页面
                            int parentposition5 = selfDataBean.get(position).getParentposition();
                            Intent intent5 = new Intent(context, CompInfoProductPlanActivity.class);
                            Bundle bundle5 = new Bundle();
                            bundle5.putInt("position", mPosition);
                            bundle5.putInt("parentposition", parentposition5);
                            bundle5.putInt("newlistposition", position);
                            // This page receives the application number under the key
                            // "applyNumber", not "applyNum".
                            bundle5.putString("applyNumber", mApplyNum);
                            intent5.putExtras(bundle5);
                            context.startActivity(intent5);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Free-text row (type "0"). The trimmed text is saved through saveData after every change.
     */
    class ViewHolder0 extends RecyclerView.ViewHolder {
        TextView tvItemCompinfoType00;
        TextView tvItemCompinfoType0;
        EditText etItemCompinfoType0;

        public ViewHolder0(View itemView) {
            super(itemView);
            tvItemCompinfoType00 = itemView.findViewById(R.id.tv_item_compinfo_type00);
            tvItemCompinfoType0 = itemView.findViewById(R.id.tv_item_compinfo_type0);
            etItemCompinfoType0 = itemView.findViewById(R.id.et_item_compinfo_type0);
        }

        public void setData0(final ArrayList<CompInfoBean1.DataBeanX.DataBean> selfDataBean, final int position) {
            //取出值
            String value = selfDataBean.get(position).getValue();
            final String title = selfDataBean.get(position).getTitle();
            if (selfDataBean.get(position).getIsMust().equals("1")) {
                tvItemCompinfoType00.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType00.setVisibility(View.INVISIBLE);
            }
            // 为了避免 setText 时触发 afterTextChanged()，先移除 TextWatcher
            if (etItemCompinfoType0.getTag() != null && etItemCompinfoType0.getTag() instanceof TextWatcher) {
                etItemCompinfoType0.removeTextChangedListener((TextWatcher) etItemCompinfoType0.getTag());
            }
            tvItemCompinfoType0.setText(title);
            etItemCompinfoType0.setText(value);
            if (TextUtils.isEmpty(value)) {
                etItemCompinfoType0.setHint("请输入" + title);
            }
            // 输入变化后保存数据
            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The position comes from the bind that created this watcher. Detaching at the
                    // next bind stops it from writing with that old position once the view shows a
                    // different row.
                    int parentposition = selfDataBean.get(position).getParentposition();
                    String value = s.toString().trim();
                    if (TextUtils.isEmpty(value)) {
                        etItemCompinfoType0.setHint("请输入" + title);
                    }
                    saveData(parentposition, position, value);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            };
            // afterTextChanged() 在 EditText 初始化时会触发，故先 setText() 再 addTextChangedListener()
            etItemCompinfoType0.addTextChangedListener(textWatcher);
            // 保存 EditText 的 TextWatcher 防止 EditText 复用时 setText() 触发 afterTextChanged()
            etItemCompinfoType0.setTag(textWatcher);
        }
    }

    /**
     * Read-only row for type "4" and for any empty or unknown type. It shows the required marker,
     * title and value, and sets no listeners.
     */
    class ViewHolder4 extends RecyclerView.ViewHolder {
        TextView tvItemCompinfoType40;
        TextView tvItemCompinfoType41;
        TextView tvItemCompinfoType42;

        public ViewHolder4(View itemView) {
            super(itemView);
            tvItemCompinfoType40 = itemView.findViewById(R.id.tv_item_compinfo_type40);
            tvItemCompinfoType41 = itemView.findViewById(R.id.tv_item_compinfo_type41);
            tvItemCompinfoType42 = itemView.findViewById(R.id.tv_item_compinfo_type42);
        }

        public void setData4(final ArrayList<CompInfoBean1.DataBeanX.DataBean> selfDataBean, final int position) {
            //取出值
            String value = selfDataBean.get(position).getValue();
            String title = selfDataBean.get(position).getTitle();
            if (selfDataBean.get(position).getIsMust().equals("1")) {
                tvItemCompinfoType40.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType40.setVisibility(View.INVISIBLE);
            }
            tvItemCompinfoType41.setText(title);
            tvItemCompinfoType42.setText(value);
        }
    }

    /**
     * Header row placed in front of each group. It shows the group title that getShowData copied
     * into the synthetic row.
     */
    class ViewHolderTitle extends RecyclerView.ViewHolder {
        TextView tvItemCompinfoTypeTitle;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            tvItemCompinfoTypeTitle = itemView.findViewById(R.id.tv_item_compinfo_type_title);
        }

        public void setDataTitle(final ArrayList<CompInfoBean1.DataBeanX.DataBean> selfDataBean, final int position) {
            //取出值其实就是title
            String value = selfDataBean.get(position).getTitle();
            tvItemCompinfoTypeTitle.setText(value);
        }
    }

}
