/*
 * Shows one page of a grouped form as a flat RecyclerView list and writes edits back into the
 * page's group data and into the shared beans held as static fields on CompInfoActivity. The
 * caller passes both the groups (mData) and a flat list (mShowData) in which each group is a
 * "title" row followed by its field rows. getItemViewType picks a row layout from the row's type
 * string, and each ViewHolder binds and wires one kind of row. Typed text and single-choice picks
 * go through saveData, which maps a flat index back to a group and child, stores the value, pushes
 * mData into the bean chosen by the page position and resyncs mShowData. Other selection rows open
 * a separate screen with the page, group and flat indexes as extras, while the calculation row
 * saves all five beans to the server, runs a calculation and reloads the beans from the reply.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.cysato.taimengbao.activity.newonline.completeinformation.ComInfoAreaAnalysisActivity;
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
 * Each instance serves one page. mShowData must keep the title-then-children order that
 * getShowData builds, because the index arithmetic in saveData depends on it.
 */
public class CompInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Groups of this page, each holding its own list of field rows; saveData writes values here
     * and hands the whole list to a CompInfoActivity bean.
     */
    private ArrayList<CompInfoBean1.DataBeanX> mData;
    /**
     * Flat rows actually displayed: for each group, a "title" row followed by that group's
     * children. It is the list the caller passed in, so changes made through either reference are
     * seen by both.
     */
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> mShowData;
    /**
     * Scratch list refilled on each getShowData call; its child entries are the same objects held
     * in mData.
     */
    private ArrayList<CompInfoBean1.DataBeanX.DataBean> newShowData = new ArrayList<>();

    private Context context;

    private SingleTimePickerView pvTime;
    /**
     * Holds the most recent picker; each singlePickerView or getAreas call replaces it with a new
     * one.
     */
    private OptionsPickerView areasPicker;

    /**
     * View types returned by getItemViewType; onCreateViewHolder inflates one layout for each
     * value.
     */
    private final int ITEM_TYPE0 = 0;//信息输入1
    private final int ITEM_TYPE1 = 1;
    private final int ITEM_TYPE2 = 2;//信息输入2
    private final int ITEM_TYPE3 = 3;//试算
    private final int ITEM_TYPE4 = 4;
    private final int ITEM_TYPE_TITLE = 99;//title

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
    private String mApplyNum;

    /**
     * Page index: in saveData, 1 selects spouseBean, 2 carsBean, 3 financeBean and any other value
     * selfBean. It is also sent to launched screens as the "position" extra.
     */
    private int mPagePosition;
    /**
     * Province names, and for each province its city names, used by getAreas.
     */
    private ArrayList<String> provinces;
    private ArrayList<ArrayList<String>> citys;

    /**
     * Flat index computed by the last click on a selection row and read straight after to fill the
     * launched screen's extras; one field shared by all rows.
     */
    private int realPosition = 0;

    /**
     * Keeps the caller's lists by reference and builds nothing, so mShowData must already hold the
     * flat rows for anything to be shown.
     */
    public CompInfoAdapter(Context context, int position, String applyNum,
                           ArrayList<CompInfoBean1.DataBeanX> data, ArrayList<CompInfoBean1.DataBeanX.DataBean> showData) {
        this.context = context;
        this.mData = data;
        mPagePosition = position;
        mApplyNum = applyNum;
        this.mShowData = showData;
    }

    @Override
    public int getItemViewType(int position) {
        // The type string decides the layout: "title" gives a header, "0" a text field, "8" a text
        // field with a trailing label, "9" and "10" the calculation row, and the listed selection
        // types a tappable chooser row. A null, empty or unlisted type falls through to
        // ITEM_TYPE4, a read-only row.
        String type = mShowData.get(position).getType();
        LogUtils.e("position == " + position);
        LogUtils.e("type == " + type);

        if (!TextUtils.isEmpty(type))
            switch (type) {
                case "title":
                    return ITEM_TYPE_TITLE;
                case "0":
                    return ITEM_TYPE0;
                case "1":
                case "2":
                case "3":
                case "5":
                case "16":
                case "11":
                case "12":
                case "13":
                case "14":
                case "15":
                    return ITEM_TYPE1;
                case "8":
                    return ITEM_TYPE2;
                case "9":
                case "10":
                    return ITEM_TYPE3;
            }

        return ITEM_TYPE4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Inflates with a null parent, so the RecyclerView's layout params are not applied to the
        // layout root. Every value getItemViewType can return has a case, so the trailing null is
        // not reached for those values.
        switch (viewType) {
            case ITEM_TYPE0:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_compinfo_type0, null);
                return new ViewHolder0(view);

            case ITEM_TYPE1:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_compinfo_type1, null);
                return new ViewHolder1(view);
            case ITEM_TYPE2:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_compinfo_type2, null);
                return new ViewHolder2(view);
            case ITEM_TYPE3:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_compinfo_type3, null);
                return new ViewHolder3(view);
            case ITEM_TYPE4:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_compinfo_type4, null);
                return new ViewHolder4(view);

            case ITEM_TYPE_TITLE:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_compinfo_type_title, null);
                return new ViewHolderTitle(view);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Stores the row type as the view's tag and the flat index as its id; both are reset on
        // every bind because holders are recycled between rows.
        holder.itemView.setTag(mShowData.get(position).getType());
        holder.itemView.setId(position);
        // Dispatches on the holder's concrete class; each binder reads its row from mShowData at
        // this position.
        if (mShowData != null) {
            if (holder instanceof ViewHolder0)
                ((ViewHolder0) holder).setData0(mShowData, position);
            else if (holder instanceof ViewHolder1)
                ((ViewHolder1) holder).setData1(mShowData, position);
            else if (holder instanceof ViewHolder2)
                ((ViewHolder2) holder).setData2(mShowData, position);
            else if (holder instanceof ViewHolder3)
                ((ViewHolder3) holder).setData3(mShowData, position);
            else if (holder instanceof ViewHolder4)
                ((ViewHolder4) holder).setData4(mShowData, position);
            else if (holder instanceof ViewHolderTitle)
                ((ViewHolderTitle) holder).setDataTitle(mShowData, position);
        }
    }

    @Override
    public int getItemCount() {


        // Equals mShowData.size(); an empty list gives 0 rows.
        return (mShowData.size() > 0 ? mShowData.size() : 0);
    }


    /**
     * Text field row: required marker, label and an EditText whose content is saved on every
     * change.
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

        /**
         * Binds one text row in this order: input type, required marker, label, current value or
         * hint, then a new watcher.
         */
        public void setData0(final ArrayList<CompInfoBean1.DataBeanX.DataBean> selfDataBean, final int position) {
            final String value = selfDataBean.get(position).getValue();
            final String title = selfDataBean.get(position).getTitle();
            final String isMust = selfDataBean.get(position).getIsMust();
            final String inputType = selfDataBean.get(position).getInputType();
            // inputType "2" allows decimal numbers, "3" whole numbers only, and any other value,
            // null included, plain text.
            if ("2".equals(inputType)) {
                etItemCompinfoType0.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if ("3".equals(inputType)) {
                etItemCompinfoType0.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                etItemCompinfoType0.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            // isMust must not be null here. "1" shows the marker; anything else hides it with
            // INVISIBLE, which keeps its space in the layout.
            if (isMust.equals("1")) {
                tvItemCompinfoType00.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType00.setVisibility(View.INVISIBLE);
            }

            // A recycled holder still carries the watcher of the row it showed before, kept in the
            // EditText tag. It has to be removed before the setText below, otherwise that setText
            // would fire the old watcher and save this row's value into the previous row's
            // position.
            if (etItemCompinfoType0.getTag() != null && etItemCompinfoType0.getTag() instanceof TextWatcher)
                etItemCompinfoType0.removeTextChangedListener((TextWatcher) etItemCompinfoType0.getTag());

            tvItemCompinfoType0.setText(title);
            etItemCompinfoType0.setText(value);

            if (TextUtils.isEmpty(value))
                etItemCompinfoType0.setHint("请输入" + title);

            // The watcher closes over this bind's list and position, so it writes to the row now
            // shown. The group index is read from the row on each change, as stamped by
            // getShowData.
            final TextWatcher tw = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    int parentposition = selfDataBean.get(position).getParentposition();

                    String value = s.toString().trim();
                    // A trimmed value starting with "." empties the field; setText("") runs this
                    // same watcher again with empty text before the current call continues.
                    if (value.startsWith(".")) {
                        etItemCompinfoType0.setText("");
                    }
                    if (TextUtils.isEmpty(value)) {
                        etItemCompinfoType0.setHint("请输入" + title);
                    }
                    // Each change stores the trimmed text, so leading and trailing spaces are not
                    // kept, and saveData then rebuilds the show data.
                    saveData(parentposition, position, value);

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            };
            // Added only after setText, so binding itself does not trigger a save; the tag lets
            // the next bind find and remove this watcher.
            etItemCompinfoType0.addTextChangedListener(tw);
            etItemCompinfoType0.setTag(tw);
        }
    }

    /**
     * Selection row: required marker, label and a tappable area that, depending on the row type,
     * opens a picker or another screen.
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


            final String value = selfDataBean.get(position).getValue();
            final String title = selfDataBean.get(position).getTitle();

            if (selfDataBean.get(position).getIsMust().equals("1")) {
                tvItemCompinfoType10.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType10.setVisibility(View.INVISIBLE);
            }

            // A 车架号 (vehicle frame number) row that already has a value shows the
            // llItemCompinfoType13 block instead of llItemCompinfoType12; every other row shows
            // llItemCompinfoType12.
            if (title.equals("车架号") && !TextUtils.isEmpty(value)) {
                llItemCompinfoType12.setVisibility(View.GONE);
                llItemCompinfoType13.setVisibility(View.VISIBLE);
            } else {
                llItemCompinfoType12.setVisibility(View.VISIBLE);
                llItemCompinfoType13.setVisibility(View.GONE);
            }

            tvItemCompinfoType11.setText(title);
            tvItemCompinfoType12.setText(value);
            tvItemCompinfoType121.setText(value);

            // Both text views get the same value and, when it is empty, the same "请选择" plus title
            // hint, so the two blocks read the same.
            if (TextUtils.isEmpty(value)) {
                tvItemCompinfoType12.setHint("请选择" + title);
                tvItemCompinfoType121.setHint("请选择" + title);
            }


            // setOnClickListener replaces the previous listener, so unlike the text watchers
            // nothing has to be removed on rebind. The type is read at click time from the row at
            // the bound position.
            llItemCompinfoType11.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    KeyboardUtils.hideKeyboard(v);
                    final String type = selfDataBean.get(position).getType();


                    // Type "2" maps to this holder but has no case here, so tapping such a row
                    // only hides the keyboard. The same holds for any other type without a case.
                    switch (type) {
                        case "16":

                            // A type "16" row targets the row right after it. realPosition becomes
                            // position + 1, and that row's group index and flat index go into the
                            // extras, so this row must not be the last in the list.
                            realPosition = position + 1;
                            int parentposition2 = selfDataBean.get(realPosition).getParentposition();
                            Intent intent2 = new Intent(context, ComInfoAreaAnalysisActivity.class);
                            Bundle bundle2 = new Bundle();
                            Log.i("UUUUUUUUU", "----mPagePosition: " + mPagePosition + "----parentposition:" + parentposition2 + "----realPosition: " + realPosition);
                            // Extras shared by the launched screens: "position" is the page,
                            // "parentposition" the group index and "newlistposition" the flat
                            // index of the target row.
                            bundle2.putInt("position", mPagePosition);
                            bundle2.putInt("parentposition", parentposition2);
                            bundle2.putInt("newlistposition", realPosition);
                            intent2.putExtras(bundle2);
                            context.startActivity(intent2);

                            Log.i("UUUUUUUUU", "---position: " + position + "--title:" + selfDataBean.get(position).getTitle() + "--type:" + selfDataBean.get(position).getType());

                            break;
                        case "11":  //车辆详情
                            // Moves realPosition back to the nearest row above whose title
                            // contains 省 or 商 (see getRealPosition), so the extras describe that
                            // row and not the clicked one.
                            getRealPosition(selfDataBean, position);
                            int parentposition4 = selfDataBean.get(realPosition).getParentposition();

                            Intent intent4 = new Intent(context, VehicleInfoListActivity.class);
                            Bundle bundle4 = new Bundle();

                            bundle4.putInt("position", mPagePosition);
                            bundle4.putInt("parentposition", parentposition4);
                            bundle4.putInt("newlistposition", realPosition);
                            bundle4.putString("applyNum", mApplyNum);

                            intent4.putExtras(bundle4);
                            context.startActivity(intent4);


                            break;
                        case "3":  //省市区选择

                            // Same backward search as the vehicle case; this screen is not given
                            // the apply number.
                            getRealPosition(selfDataBean, position);
                            int parentposition = selfDataBean.get(realPosition).getParentposition();


                            Intent intent = new Intent(context, CompInfoAreaListActivity.class);
                            Bundle bundle = new Bundle();

                            Log.i("UUUUUUUUU", "----mPagePosition: " + mPagePosition + "----parentposition:" + parentposition + "----realPosition: " + realPosition);

                            bundle.putInt("position", mPagePosition);
                            bundle.putInt("parentposition", parentposition);
                            bundle.putInt("newlistposition", realPosition);
                            intent.putExtras(bundle);
                            context.startActivity(intent);


                            break;
                        case "1": //单项选择
                            // Only rows with a non-empty option list open the one-column picker.
                            // The list is cast to ArrayList, so it must be one, and its items are
                            // treated as strings. The choice is shown in tvItemCompinfoType12 and
                            // saved at this flat position.
                            List list = selfDataBean.get(position).getList();
                            if (list != null && list.size() > 0) {
                                int parentposition0 = selfDataBean.get(position).getParentposition();
                                singlePickerView(parentposition0, position, tvItemCompinfoType12, (ArrayList) list);
                            }
                            break;
                        case "12": //渠道信息获取

                            // Cases "12", "13", "14" and "15" use the clicked row itself, with no
                            // search, for both the group index and "newlistposition".
                            int parentposition3 = selfDataBean.get(position).getParentposition();

                            Intent intent3 = new Intent(context, CompInfoGetChannelInfoActivity.class);
                            Bundle bundle3 = new Bundle();

                            bundle3.putInt("position", mPagePosition);
                            bundle3.putInt("parentposition", parentposition3);
                            bundle3.putInt("newlistposition", position);
                            bundle3.putString("applyNum", mApplyNum);

                            intent3.putExtras(bundle3);
                            context.startActivity(intent3);

                            break;
                        case "13": // 缴费方式
                            int parentposition6 = selfDataBean.get(position).getParentposition();

                            Intent intent6 = new Intent(context, ChiosePaymentActivity.class);
                            Bundle bundle6 = new Bundle();

                            bundle6.putInt("position", mPagePosition);
                            bundle6.putInt("parentposition", parentposition6);
                            bundle6.putInt("newlistposition", position);
                            bundle6.putString("applyNum", mApplyNum);

                            intent6.putExtras(bundle6);
                            context.startActivity(intent6);

                            break;

                        case "14":

                            int parentposition7 = selfDataBean.get(position).getParentposition();

                            Intent intent7 = new Intent(context, CompInfoPledgeCityActivity.class);
                            Bundle bundle7 = new Bundle();

                            bundle7.putInt("position", mPagePosition);
                            bundle7.putInt("parentposition", parentposition7);
                            bundle7.putInt("newlistposition", position);
                            intent7.putExtras(bundle7);
                            context.startActivity(intent7);

                            break;
                        case "15": //产品方案
                            int parentposition8 = selfDataBean.get(position).getParentposition();

                            Intent intent8 = new Intent(context, CompInfoProductPlanActivity.class);
                            Bundle bundle8 = new Bundle();

                            bundle8.putInt("position", mPagePosition);
                            bundle8.putInt("parentposition", parentposition8);
                            bundle8.putInt("newlistposition", position);
                            // This case puts the apply number under the key "applyNumber", while
                            // the other cases use "applyNum".
                            bundle8.putString("applyNumber", mApplyNum);

                            intent8.putExtras(bundle8);
                            context.startActivity(intent8);

                            break;
                        case "5":  //二手车评估

                            // Same backward search as cases "11" and "3", with the apply number
                            // added to the extras.
                            getRealPosition(selfDataBean, position);
                            int parentposition5 = selfDataBean.get(realPosition).getParentposition();

                            Intent intent5 = new Intent(context, CompInfoUsedCarAssessmentActivity.class);
                            Bundle bundle5 = new Bundle();

                            bundle5.putInt("position", mPagePosition);
                            bundle5.putInt("parentposition", parentposition5);
                            bundle5.putInt("newlistposition", realPosition);
                            bundle5.putString("applyNum", mApplyNum);
                            intent5.putExtras(bundle5);
                            context.startActivity(intent5);


                            break;
                    }
                }
            });

        }
    }


    /**
     * Text field row like ViewHolder0 with an extra trailing text taken from getCompany(). It does
     * not clear a value that starts with ".".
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


            final String value = selfDataBean.get(position).getValue();
            final String title = selfDataBean.get(position).getTitle();
            final String inputType = selfDataBean.get(position).getInputType();
            if ("2".equals(inputType)) {
                etItemCompinfoType22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if ("3".equals(inputType)) {
                etItemCompinfoType22.setInputType(InputType.TYPE_CLASS_NUMBER);
            }else {
                etItemCompinfoType22.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            String company = selfDataBean.get(position).getCompany();

            if (selfDataBean.get(position).getIsMust().equals("1")) {
                tvItemCompinfoType20.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType20.setVisibility(View.INVISIBLE);
            }

            // Same recycling guard as in ViewHolder0: the old watcher is removed before setText so
            // it cannot write this value into another row.
            if (etItemCompinfoType22.getTag() != null && etItemCompinfoType22.getTag() instanceof TextWatcher)
                etItemCompinfoType22.removeTextChangedListener((TextWatcher) etItemCompinfoType22.getTag());

            tvItemCompinfoType21.setText(title);
            tvItemCompinfoType23.setText(company);
            etItemCompinfoType22.setText(value);
            if (TextUtils.isEmpty(value))
                etItemCompinfoType22.setHint("请输入" + title);

            // Saves the trimmed text through saveData on every change, then logs both indexes and
            // the raw text.
            TextWatcher tw = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    int parentposition = selfDataBean.get(position).getParentposition();

                    String value = s.toString().trim();

                    if (TextUtils.isEmpty(value)) {
                        etItemCompinfoType22.setHint("请输入" + title);
                    }
                    saveData(parentposition, position, value);
                    LogUtils.e("tag_418", "\nparentposition == " + parentposition
                            + "\nposition == " + position
                            + "\nafterTextChanged === " + s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            };
            etItemCompinfoType22.addTextChangedListener(tw);
            etItemCompinfoType22.setTag(tw);
        }
    }


    /**
     * Calculation row for types "9" and "10": shows the title and value, and its button starts a
     * three-step server exchange.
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




            final String value = selfDataBean.get(position).getValue();
            final String title = selfDataBean.get(position).getTitle();

            if (selfDataBean.get(position).getIsMust().equals("1")) {
                tvItemCompinfoType30.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType30.setVisibility(View.INVISIBLE);
            }

            tvItemCompinfoType31.setText(title);
            tvItemCompinfoType32.setText(value);

            // Tapping starts a chain in which each call runs only after the previous reply parses
            // with status SUCCESS. Any other status ends the chain without showing anything.
            tvItemCompinfoType33.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Packs the five CompInfoActivity beans in the order self, spouse, cars,
                    // finance, attachment; getAndSaveData reads the reply's data array in this
                    // same order.
                    final List<Object> list = new ArrayList<>();
                    list.add(CompInfoActivity.selfBean);
                    list.add(CompInfoActivity.spouseBean);
                    list.add(CompInfoActivity.carsBean);
                    list.add(CompInfoActivity.financeBean);
                    list.add(CompInfoActivity.attachmentBean);
                    // The request bean carries status "SUCCESS", an empty error and the five beans
                    // as its data.
                    AddImproveInfoBean addImproveInfoBean = new AddImproveInfoBean();
                    addImproveInfoBean.setStatus("SUCCESS");
                    addImproveInfoBean.setError("");
                    addImproveInfoBean.setData(list);
                    // The JSON text is built only for logging; addImproveInfo receives the bean
                    // object itself.
                    String s = new Gson().toJson(addImproveInfoBean);
                    LogUtils.eLong("TAG   " , "s == " + s);

                    CompleteInfoControl.getInstance().addImproveInfo(context, mApplyNum, addImproveInfoBean, new IAddImproveInfoCallBack() {
                        @Override
                        public void addImproveInfoSuccess(String result) {
                            LogUtils.e("result = " + result);
                            // The reply is parsed into AddImproveInfoSuccessBean only to read its
                            // status.
                            String status = new Gson().fromJson(result, AddImproveInfoSuccessBean.class).getStatus();
                            if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {

                                // The row type picks the isFinance flag: "9" sends "2" and "10"
                                // sends "1". Only those two types map to this holder.
                                String type = selfDataBean.get(position).getType();
                                String isFinance = "";

                                switch (type) {
                                    case "9":
                                        isFinance = "2";
                                        break;
                                    case "10":
                                        isFinance = "1";
                                        break;
                                }
                                CompleteInfoControl.getInstance().appInvestmentInsurance(context, mApplyNum, isFinance, new ICompGetAreaListCallback() {
                                    @Override
                                    public void getSuccess(String msg, int code) {
                                        String status = new Gson().fromJson(msg, AddImproveInfoSuccessBean.class).getStatus();

                                        if (!TextUtils.isEmpty(status) && status.equals("SUCCESS")) {
                                            // After the calculation succeeds, the full info is
                                            // fetched again. getAndSaveData replaces the
                                            // CompInfoActivity beans, while this adapter's mData
                                            // and mShowData keep their current contents.
                                            CompleteInfoControl.getInstance().getImproveInfo(context, mApplyNum, new ICompInfoCallback() {
                                                @Override
                                                public void getCompInfoSuccess(String msg) {
                                                    ToastUtil.showShortToast(context, "试算成功");
                                                    getAndSaveData(msg);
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
     * Read-only row for any type not mapped to another layout: marker, title and value, with no
     * listener.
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

            final String value = selfDataBean.get(position).getValue();
            final String title = selfDataBean.get(position).getTitle();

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
     * Group header row created by getShowData; only its title is shown.
     */
    class ViewHolderTitle extends RecyclerView.ViewHolder {

        TextView tvItemCompinfoTypeTitle;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            tvItemCompinfoTypeTitle = itemView.findViewById(R.id.tv_item_compinfo_type_title);
        }

        public void setDataTitle(final ArrayList<CompInfoBean1.DataBeanX.DataBean> selfDataBean, final int position) {

            tvItemCompinfoTypeTitle.setText(selfDataBean.get(position).getTitle());

        }
    }

    /**
     * 获取二手车评估，选择省市区中的实际下标
     *
     * @param position 点击view的下标
     */
    private void getRealPosition(final ArrayList<CompInfoBean1.DataBeanX.DataBean> selfDataBean, int position) {
        // Walks backward from the clicked row, at most ten rows and never above the list start, to
        // the first row whose title contains "省" or "商". Once a match is hit the index stops
        // moving, so later passes keep reassigning the same row. If nothing matches, realPosition
        // is the clicked row.
        realPosition = position;
        final int[] realPositionNegative = {position};
        // Example: the clicked row is 12 and the nearest matching title is at row 9. Passes 0 to 2
        // step back to 9, pass 3 matches and sets realPosition to 9, and passes 4 to 9 set it
        // again. A match more than nine rows up is never reached, and each title checked must be
        // non-null.
        for (int i = 0; i < 10 && realPositionNegative[0] >= 0; i++) {
            String title = selfDataBean.get(realPositionNegative[0]).getTitle();
            if (title.contains("省") || title.contains("商")) {
                realPosition = realPositionNegative[0];
            } else {
                realPositionNegative[0]--;
            }

        }
    }


    /**
     * Expects a reply with a status string and, when status is SUCCESS, a data array of at least
     * five objects in the order self, spouse, cars, finance, attachment. The attachment is parsed
     * as CompInfoBean2 and the other four as CompInfoBean1.
     */
    private void getAndSaveData(String msg) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(msg);
            JSONArray jsonArray = (JSONArray) jsonObject.get("data");
            String status = (String) jsonObject.get("status");
            // status must be present. Any status other than SUCCESS leaves the beans as they were.
            if (status.equals("SUCCESS")) {
                JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                JSONObject jsonObject2 = (JSONObject) jsonArray.get(1);
                JSONObject jsonObject3 = (JSONObject) jsonArray.get(2);
                JSONObject jsonObject4 = (JSONObject) jsonArray.get(3);
                JSONObject jsonObject5 = (JSONObject) jsonArray.get(4);
                // fastjson objects are Maps, so Gson writes each one back out as JSON text, which
                // it then parses into the bean class.
                String self = new Gson().toJson(jsonObject1);
                String spouseString = new Gson().toJson(jsonObject2);
                String carString = new Gson().toJson(jsonObject3);
                String finance = new Gson().toJson(jsonObject4);
                String attchement = new Gson().toJson(jsonObject5);

                CompInfoActivity.selfBean = new Gson().fromJson(self, CompInfoBean1.class);
                CompInfoActivity.spouseBean = new Gson().fromJson(spouseString, CompInfoBean1.class);
                CompInfoActivity.carsBean = new Gson().fromJson(carString, CompInfoBean1.class);
                CompInfoActivity.financeBean = new Gson().fromJson(finance, CompInfoBean1.class);
                CompInfoActivity.attachmentBean = new Gson().fromJson(attchement, CompInfoBean2.class);

            }
        } catch (JSONException e) {
            // JSON text that cannot be parsed only prints a stack trace, and the beans keep their
            // previous values.
            e.printStackTrace();
        }
    }


    /**
     * Shows a non-cyclic, cancelable one-column picker over data. On confirm, the chosen string
     * fills textView and is saved through saveData at the group and flat indexes captured here.
     * Cancelling saves nothing.
     */
    private void singlePickerView(final int parentposition, final int position, final TextView textView, final ArrayList<String> data) {
        areasPicker = new OptionsPickerView(context);
        areasPicker.setPicker(data);
        areasPicker.setCyclic(false);
        areasPicker.setCancelable(true);
        areasPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // option1 is the index of the chosen entry in data.
                String s = data.get(option1);
                textView.setText(s);
                saveData(parentposition, position, s);
            }
        });
        areasPicker.show();

    }


    /*
    弹框获取省市区
     */
    private void getAreas(final TextView textView) {
        // Builds a linked two-column picker. provinces and citys must already be filled, with
        // citys.get(i) holding the cities of provinces.get(i).
        areasPicker = new OptionsPickerView(context);
        areasPicker.setPicker(provinces, citys, true);
        areasPicker.setCyclic(false);
        areasPicker.setCancelable(true);
        areasPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // option1 picks the province and option2 the city within it. The result is shown
                // as province and city joined by " - " and is only displayed, not saved.
                String city = citys.get(option1).get(option2);
                String province = provinces.get(option1);
                String address = province + " - " + city;
                textView.setText(address);
            }
        });
        areasPicker.show();

    }

    /**
     * Turns a flat index back into group and child indexes. Group p's title sits at flat index p
     * plus the sizes of groups 0 to p-1, and its child k sits one past that plus k, so k =
     * position - p - 1 - (sizes before p). Example: with groups of 3 and 4 rows, group 1's title
     * is at 4, and flat row 7 gives 7 - 1 - 1 - 3 = child 2. For group 0 this reduces to position
     * - 1.
     */
    private void saveData(int parentposition, int position, String value) {
        int parentPosition = parentposition;
        int sonPosition;
        if (parentposition > 0) {
            int size2 = 0;
            for (int i = 0; i < parentposition; i++) {
                int size1 = mData.get(i).getData().size();
                size2 = size2 + size1;
            }
            sonPosition = position - parentposition - 1 - size2;

        } else {
            sonPosition = position - 1;
        }
        LogUtils.e("\nmPagePosition === " + mPagePosition + "\nparentPosition === " + parentPosition
                + "\nsonPosition  ===  " + sonPosition);
        // Writes into mData's own child object, which is also the object getShowData places in
        // newShowData. A child index outside the group throws.
        mData.get(parentPosition).getData().get(sonPosition).setValue(value);
        // Pushes the whole group list into this page's bean, so the calculation row's later upload
        // includes the edit. Page 0 and any unlisted page go to selfBean.
        if (mPagePosition == 1) {
            CompInfoActivity.spouseBean.setData(mData);

        } else if (mPagePosition == 2) {
            CompInfoActivity.carsBean.setData(mData);
        } else if (mPagePosition == 3) {
            CompInfoActivity.financeBean.setData(mData);
        } else {
            CompInfoActivity.selfBean.setData(mData);
        }

        // Resyncs mShowData with mData after every save.
        getShowData(mData);
    }


    /**
     * Rebuilds the flat order: one new "title" row per group (isMust "0", parentposition set to
     * the group index), followed by that group's own child objects. Example: groups of sizes 3 and
     * 4 give 9 rows, with titles at 0 and 4.
     */
    private void getShowData(ArrayList<CompInfoBean1.DataBeanX> showData) {
        newShowData.clear();
        for (int i = 0; i < showData.size(); i++) {
            CompInfoBean1.DataBeanX.DataBean d = new CompInfoBean1.DataBeanX.DataBean();
            d.setTitle(showData.get(i).getTitle());
            d.setIsMust("0");
            d.setType("title");
            d.setParentposition(i);
            newShowData.add(d);
            List<CompInfoBean1.DataBeanX.DataBean> son = showData.get(i).getData();
            for (CompInfoBean1.DataBeanX.DataBean b : son) {
                // This stamp is the parentposition that the watchers, pickers and click handlers
                // read.
                b.setParentposition(i);
            }
            newShowData.addAll(son);
        }
        // An empty mShowData is filled with these rows. Otherwise only values are copied index by
        // index, which keeps the existing row objects and requires mShowData to be at least as
        // long and in the same order.
        if (mShowData.size() == 0) {
            mShowData.addAll(newShowData);
        } else {
            for (int i = 0; i < newShowData.size(); i++) {
                mShowData.get(i).setValue(newShowData.get(i).getValue());
            }
        }
    }


}
