/*
 * Renders a form of CompleteDetailInfoBean rows in a RecyclerView, picking one of six row layouts
 * from each bean's type string and binding it through a matching view holder. Free-text rows write
 * edits straight back into the bean and post an EventBus NoticeEvent. Selection rows either open a
 * picker or start another activity, passing the tab index, adapter position and applyId as extras.
 * The tag of every posted event is chosen from tabPosition, so one adapter class serves several
 * tabs. The list, applyId, tabPosition and the single areasPicker instance are shared by all
 * holders, and a picker that is already open is closed by the next tap instead of opening another.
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.ChoosePaymentActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.ComInfoAreaAnalysisActivity2;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoAreaListActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoPledgeCityActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoProductPlanActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoSetChannelInfoActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoUsedCarAssessActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.VehicleInfoListActivity2;
import com.cysato.taimengbao.entity.completeinformation.CompleteDetailInfoBean;
import com.cysato.taimengbao.ui.SingleTimePickerView;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.DesensitizationUserInfoUtil;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.KeyboardUtils;
import com.cysato.taimengbao.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holders are created per view type in onCreateViewHolder and filled by one setData method per
 * holder class in onBindViewHolder.
 */
public class CompleteInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * The constructor and the setData methods replace this list with the caller's list cast to
     * ArrayList, so callers must pass an ArrayList or the cast throws ClassCastException. Holders
     * mutate the beans in it directly.
     */
    private ArrayList<CompleteDetailInfoBean> list = new ArrayList<>();
    /**
     * Shared by singlePickerView and getAreas. Row click handlers check it first, so while it is
     * showing, any tap on a selection or action row only dismisses it.
     */
    private OptionsPickerView areasPicker;
    private ArrayList<String> provinces;
    /**
     * Read by getAreas as a list parallel to provinces: citys.get(i) holds the city names for
     * provinces.get(i).
     */
    private ArrayList<ArrayList<String>> citys;
    private SingleTimePickerView pvTime;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int   ITEM_TYPE0= 0;
    private final int   ITEM_TYPE1= 1;
    private final int   ITEM_TYPE2= 2;
    private final int   ITEM_TYPE3= 3;
    private final int   ITEM_TYPE4= 4;
    private final int   ITEM_TYPE5= 5;
    private final int   ITEM_TYPE_TITLE= 99;

    /**
     * Selects the EventBus tag family: 0 SELF, 1 SPOUSE, 2 CARS, 3 FINANCE. It is also sent as the
     * "tab" extra to the activities started from selection rows.
     */
    private int tabPosition;
    /**
     * Sent as the "applyId" or "applyNum" extra and as the first element of the invest/insurance
     * event. setDataChange replaces it together with the list.
     */
    private String applyId;

    /**
     * These are constant variables because they are final and initialised with literals, which is
     * what lets them serve as case labels in the click handler switches.
     */
    private final String TYPE_COMPINFO1= "1";
    private final String TYPE_COMPINFO2= "2";
    private final String TYPE_COMPINFO3= "3";
    private final String TYPE_COMPINFO5= "5";
    private final String TYPE_COMPINFO9= "9";
    private final String TYPE_COMPINF10= "10";
    private final String TYPE_COMPINFO11= "11";
    private final String TYPE_COMPINFO12= "12";
    private final String TYPE_COMPINFO13= "13";
    private final String TYPE_COMPINFO14= "14";
    private final String TYPE_COMPINFO15= "15";
    private final String TYPE_COMPINFO16= "16";

    /**
     * Stores the caller's list itself rather than a copy, so the beans the holders edit are the
     * caller's objects.
     */
    public CompleteInfoAdapter(Context context, int tabPosition, String applyId, List<CompleteDetailInfoBean> list){
        this.context = context;
        this.list = (ArrayList<CompleteDetailInfoBean>) list;
        this.tabPosition = tabPosition;
        this.applyId = applyId;
    }

    @Override
    public int getItemViewType(int position) {

        // The type must not be null, because a switch on a null String throws
        // NullPointerException. For example, "9" and "10" map to ITEM_TYPE3 and "99" maps to the
        // title layout. Any unlisted type, such as "7", falls back to the read-only ITEM_TYPE4
        // layout.
        String type = list.get(position).getType();
        LogUtils.e("position == "+position);
        LogUtils.e("type == "+type);
        switch (type) {
            case "0":
                return ITEM_TYPE0;
            case "1":
            case "2":
            case "3":
            case "5":
            case "11":
            case "12":
            case "13":
            case "14":
            case "15":
            case "16":
                return ITEM_TYPE1;
            case "8":
                return ITEM_TYPE2;
            case "9":
            case "10":
                return ITEM_TYPE3;
            case "4":
                return ITEM_TYPE4;
            case "99":
                return ITEM_TYPE_TITLE;
            default:
                return ITEM_TYPE4;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every value getItemViewType can return has a case here, so the default branch is not
        // reached through that method.
        switch (viewType){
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
                View viewTitle = LayoutInflater.from(context).inflate(R.layout.item_compinfo_type_title, null);
                return new ViewHolderTitle(viewTitle);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The row's type string becomes the view tag and its adapter position becomes the view id.
        // These are overwritten on every bind, so they always describe the row currently shown.
        holder.itemView.setTag(list.get(position).getType());
        holder.itemView.setId(position);

        // Dispatch goes by the holder's class, which onCreateViewHolder chose from the view type
        // of this same position.
        if (holder instanceof ViewHolder0){
            ((ViewHolder0) holder).setData0(list.get(position),position);
        } else if (holder instanceof ViewHolder1){
            ((ViewHolder1) holder).setData1(list.get(position),position);
        } else if (holder instanceof ViewHolder2){
            ((ViewHolder2) holder).setData2(list.get(position),position);
        } else if (holder instanceof ViewHolder3){
            ((ViewHolder3) holder).setData3(list.get(position),position);
        } else if (holder instanceof ViewHolder4){
            ((ViewHolder4) holder).setData4(list.get(position),position);
        } else if (holder instanceof ViewHolderTitle){
            ((ViewHolderTitle) holder).setDataTitle(list.get(position),position);
        }
    }

    @Override
    public int getItemCount() {

        // A null or empty list yields 0 rows instead of throwing.
        return GeneralUtils.isNotNullOrZeroSize(list)?list.size():0;
    }

    /**
     * Swaps the list and applyId together and rebinds every visible row.
     */
    public void setDataChange(List<CompleteDetailInfoBean> list, String applyId){
        this.list = (ArrayList<CompleteDetailInfoBean>) list;
        this.applyId = applyId;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list but rebinds only the row at position. Other visible rows keep their old
     * bindings until they are rebound.
     */
    public void setSingleDataChanged(List<CompleteDetailInfoBean> list, int position){
        this.list = (ArrayList<CompleteDetailInfoBean>) list;
        notifyItemChanged(position);
    }

    /**
     * Only swaps the list reference. No notify call is made, so visible rows keep showing the
     * previous binding until something else triggers a rebind.
     */
    public void setSingleDataChanged(List<CompleteDetailInfoBean> list){
        this.list = (ArrayList<CompleteDetailInfoBean>) list;
    }

    private int realPosition = 0;

    /**
     * Free-text input row for type "0".
     */
    class ViewHolder0 extends RecyclerView.ViewHolder {

        LinearLayout ll_item_compinfo_type0;
        TextView tvItemCompinfoType00;
        TextView tvItemCompinfoType0;
        EditText etItemCompinfoType0;

        public ViewHolder0(View itemView) {
            super(itemView);

            ll_item_compinfo_type0 = (LinearLayout) itemView.findViewById(R.id.ll_item_compinfo_type0);
            tvItemCompinfoType00 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type00);
            tvItemCompinfoType0 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type0);
            etItemCompinfoType0 = (EditText) itemView.findViewById(R.id.et_item_compinfo_type0);
        }

        /**
         * Both value and isMust must be non-null. value.length() and isMust.equals would otherwise
         * throw NullPointerException.
         */
        public void setData0(final CompleteDetailInfoBean item, final int position) {

            final String value = item.getValue();
            final String title = item.getTitle();
            String isMust = item.getIsMust();
            String inputType = item.getInputType();

            // An inputType of "2" allows decimals, for example 12.5. "3" allows integers only.
            // Anything else, including null, gives plain text.
            if ("2".equals(inputType)) {
                etItemCompinfoType0.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }else if ("3".equals(inputType)) {
                etItemCompinfoType0.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                etItemCompinfoType0.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            // INVISIBLE rather than GONE keeps the required-field marker's space, so titles stay
            // aligned whether or not the field is required.
            if (isMust.equals("1")){
                tvItemCompinfoType00.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType00.setVisibility(View.INVISIBLE);
            }

            // The watcher from the previous bind of this recycled holder must be removed before
            // setText. Otherwise setText would fire it and write this row's text into the previous
            // row's bean and position.
            if (etItemCompinfoType0.getTag()!=null && etItemCompinfoType0.getTag() instanceof TextWatcher) {

                etItemCompinfoType0.removeTextChangedListener((TextWatcher) etItemCompinfoType0.getTag());
            }

            tvItemCompinfoType0.setText(title);
            // The text is set before the new watcher is attached, so binding does not itself post
            // a change event.
            etItemCompinfoType0.setText(value);
            // Puts the cursor after the existing text. With value "abc" the selection index is 3.
            etItemCompinfoType0.setSelection(value.length());

            // The hint is only set for empty values. It only shows when the field is empty anyway.
            if (TextUtils.isEmpty(value)) {
                etItemCompinfoType0.setHint("请输入" + title);
            }

            // The watcher captures this bind's item and position, which is why the stale one must
            // be removed on the next bind.
            TextWatcher mTextWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // The text is trimmed before it is stored and posted. "  12 " becomes "12",
                    // and text that is only spaces becomes "" and brings the hint back.
                    String infoModifyContent = editable.toString().trim();
                    if (TextUtils.isEmpty(infoModifyContent)){
                        etItemCompinfoType0.setHint("请输入"+title);
                    }
                    // Writing into the bean keeps the edit when the row scrolls off and is rebound
                    // from the list. The event then reports the same value upward.
                    item.setValue(infoModifyContent);
                    notifyTextChange(position,item.getTitle(),infoModifyContent);
                }
            };
            // The watcher is stored as the tag so the next bind can find it and remove it in the
            // check above.
            etItemCompinfoType0.addTextChangedListener(mTextWatcher);
            //将这个监听器作为editText的tag存起来
            etItemCompinfoType0.setTag(mTextWatcher);
        }
    }

    /**
     * Selection row used for types "1", "2", "3", "5" and "11" through "16". Tapping the row opens
     * a picker or another screen.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder{

        LinearLayout llItemCompinfoType11;
        TextView tvItemCompinfoType10;
        TextView tvItemCompinfoType11;
        TextView tvItemCompinfoType12;
        TextView tvItemCompinfoType121;
        LinearLayout llItemCompinfoType12;
        LinearLayout llItemCompinfoType13;

        public ViewHolder1(View itemView) {
            super(itemView);

            llItemCompinfoType11 = (LinearLayout) itemView.findViewById(R.id.ll_item_compinfo_type11);
            tvItemCompinfoType10 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type10);
            tvItemCompinfoType11 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type11);
            tvItemCompinfoType12 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type12);
            tvItemCompinfoType121 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type121);
            llItemCompinfoType12 = (LinearLayout) itemView.findViewById(R.id.ll_item_compinfo_type12);
            llItemCompinfoType13 = (LinearLayout) itemView.findViewById(R.id.ll_item_compinfo_type13);
        }

        /**
         * isMust must be non-null, and title must be non-null for the title.equals check below.
         */
        public void setData1(final CompleteDetailInfoBean item, final int position) {

            final String value = item.getValue();
            String title = item.getTitle();
            String isMust = item.getIsMust();

            if (isMust.equals("1")){
                tvItemCompinfoType10.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType10.setVisibility(View.INVISIBLE);
            }

            // A non-empty row titled "车架号" shows the alternate layout llItemCompinfoType13 instead
            // of llItemCompinfoType12. Both text views receive the same value and hint, so
            // whichever layout is visible shows it.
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

            // Hints are set only when the value is empty. Text views showing a value do not
            // display them.
            if (TextUtils.isEmpty(value)){
                tvItemCompinfoType12.setHint("请选择"+title);
                tvItemCompinfoType121.setHint("请选择"+title);
            }

            // setOnClickListener replaces the previous listener, so a recycled holder only reacts
            // with the current bind's item and position.
            llItemCompinfoType11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hiding the keyboard first keeps it from covering the picker or dialog about
                    // to open.
                    KeyboardUtils.hideKeyboard(v);

                    // If a single-choice picker is already open, this tap only closes it, and the
                    // user must tap again to act on the row.
                    if (areasPicker != null && areasPicker.isShowing()) {
                        areasPicker.dismiss();
                        return;
                    }

                    // Each type routed to this holder by getItemViewType has a case below, and the
                    // switch on it decides the action.
                    String type = item.getType();

                    Log.i("EEEEEEEEEE", "itempos:"+item.getPosition() + "   adapterpos:"+position+ "   title:"+item.getTitle());

                    switch (type) {
                        case TYPE_COMPINFO1:
                            // Type "1" opens a single-choice picker only when the bean supplies a
                            // non-empty option list. The list must be an ArrayList for the cast.
                            List<String> modelData = item.getList();
                            if (modelData!=null && modelData.size()>0) {
                                // item.getPosition() is passed as the index and the adapter
                                // position as position. The posted event carries the adapter
                                // position.
                                singlePickerView(item.getPosition(), position, item.getTitle(), tvItemCompinfoType12, (ArrayList<String>) modelData);
                            }
                            break;
                        case TYPE_COMPINFO2:
                            // Type "2" opens a year-month-day date picker.
                            showLimiteTimeDialog(item.getPosition(), position, item.getTitle());
                            break;
                        case TYPE_COMPINFO16:

                            // Type "16" passes tab, position and the bean's list as "titleList",
                            // so the opened screen can report back which row it belongs to.
                            Intent areaAnalysis = new Intent(context,ComInfoAreaAnalysisActivity2.class);

                            Bundle areaAnalysisExtras = new Bundle();
                            areaAnalysisExtras.putString("from","CompleteInfoAdapter");
                            areaAnalysisExtras.putInt("tab",tabPosition);
                            areaAnalysisExtras.putInt("position",position);
                            areaAnalysisExtras.putStringArrayList("titleList", (ArrayList<String>) item.getList());

                            areaAnalysis.putExtras(areaAnalysisExtras);
                            context.startActivity(areaAnalysis);
                            break;
                        case TYPE_COMPINFO3:

                            // Type "3" sends the same extras as type "16" plus the row title.
                            Intent applyArea = new Intent(context,CompleteInfoAreaListActivity.class);

                            Bundle applyAreaExtras = new Bundle();
                            applyAreaExtras.putString("from","CompleteInfoAdapter");
                            applyAreaExtras.putString("title",item.getTitle());
                            applyAreaExtras.putInt("tab",tabPosition);
                            applyAreaExtras.putInt("position",position);
                            applyAreaExtras.putStringArrayList("titleList", (ArrayList<String>) item.getList());

                            applyArea.putExtras(applyAreaExtras);
                            context.startActivity(applyArea);
                            break;
                        case TYPE_COMPINFO5:

                            // Type "5" passes only applyId. No tab or position is sent for this
                            // row.
                            Intent usedCarAssess = new Intent(context,CompleteInfoUsedCarAssessActivity.class);

                            Bundle usedCarAssessExtras = new Bundle();
                            usedCarAssessExtras.putString("applyId",applyId);

                            usedCarAssess.putExtras(usedCarAssessExtras);
                            context.startActivity(usedCarAssess);
                            break;
                        case TYPE_COMPINFO11:

                            // Type "11" passes applyId and titleList but no tab or position.
                            Intent vehicleInfoList = new Intent(context,VehicleInfoListActivity2.class);

                            Bundle vehicleInfoListExtras = new Bundle();
                            vehicleInfoListExtras.putString("from","CompleteInfoAdapter");
                            vehicleInfoListExtras.putString("applyId",applyId);
                            vehicleInfoListExtras.putStringArrayList("titleList", (ArrayList<String>) item.getList());

                            vehicleInfoList.putExtras(vehicleInfoListExtras);
                            context.startActivity(vehicleInfoList);
                            break;
                        case TYPE_COMPINFO12:

                            // Types "12" to "15" share one extras shape: from, title, tab,
                            // position, and applyId under the key "applyNum" rather than
                            // "applyId".
                            Intent setChannelInfo = new Intent(context,CompleteInfoSetChannelInfoActivity.class);

                            Bundle setChannelInfoExtras = new Bundle();
                            setChannelInfoExtras.putString("from","CompleteInfoAdapter");
                            setChannelInfoExtras.putString("title",item.getTitle());
                            setChannelInfoExtras.putInt("tab",tabPosition);
                            setChannelInfoExtras.putInt("position",position);
                            setChannelInfoExtras.putString("applyNum",applyId);

                            setChannelInfo.putExtras(setChannelInfoExtras);
                            context.startActivity(setChannelInfo);
                            break;
                        case TYPE_COMPINFO13:

                            Intent choosePayment = new Intent(context,ChoosePaymentActivity.class);

                            Bundle choosePaymentExtras = new Bundle();
                            choosePaymentExtras.putString("from","CompleteInfoAdapter");
                            choosePaymentExtras.putString("title",item.getTitle());
                            choosePaymentExtras.putInt("tab",tabPosition);
                            choosePaymentExtras.putInt("position",position);
                            choosePaymentExtras.putString("applyNum",applyId);

                            choosePayment.putExtras(choosePaymentExtras);
                            context.startActivity(choosePayment);
                            break;
                        case TYPE_COMPINFO14:

                            Intent pledgeCity = new Intent(context,CompleteInfoPledgeCityActivity.class);

                            Bundle pledgeCityExtras = new Bundle();
                            pledgeCityExtras.putString("from","CompleteInfoAdapter");
                            pledgeCityExtras.putString("title",item.getTitle());
                            pledgeCityExtras.putInt("tab",tabPosition);
                            pledgeCityExtras.putInt("position",position);
                            pledgeCityExtras.putString("applyNum",applyId);

                            pledgeCity.putExtras(pledgeCityExtras);
                            context.startActivity(pledgeCity);
                            break;
                        case TYPE_COMPINFO15:

                            Intent productPlan = new Intent(context,CompleteInfoProductPlanActivity.class);

                            Bundle productPlanExtras = new Bundle();
                            productPlanExtras.putString("from","CompleteInfoAdapter");
                            productPlanExtras.putString("title",item.getTitle());
                            productPlanExtras.putInt("tab",tabPosition);
                            productPlanExtras.putInt("position",position);
                            productPlanExtras.putString("applyNum",applyId);

                            productPlan.putExtras(productPlanExtras);
                            context.startActivity(productPlan);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Numeric or text input row for type "8", with a second label showing the bean's getCompany
     * value next to the field.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder{

        TextView tvItemCompinfoType20;
        TextView tvItemCompinfoType21;
        EditText etItemCompinfoType22;
        TextView tvItemCompinfoType23;

        public ViewHolder2(View itemView) {
            super(itemView);

            tvItemCompinfoType20 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type20);
            tvItemCompinfoType21 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type21);
            etItemCompinfoType22 = (EditText) itemView.findViewById(R.id.et_item_compinfo_type22);
            tvItemCompinfoType23 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type23);
        }

        /**
         * Mirrors setData0, including the watcher swap, except that it also shows the company
         * label and does not move the cursor to the end.
         */
        public void setData2(final CompleteDetailInfoBean item, final int position) {

            final String value = item.getValue();
            final String title = item.getTitle();
            String company = item.getCompany();
            String isMust = item.getIsMust();
            String inputType = item.getInputType();

            // Input type mapping matches setData0: "2" decimal, "3" integer, otherwise text.
            if ("2".equals(inputType)) {
                etItemCompinfoType22.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }else if ("3".equals(inputType)) {
                etItemCompinfoType22.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                etItemCompinfoType22.setInputType(InputType.TYPE_CLASS_TEXT);
            }


            // isMust must be non-null here too.
            if (isMust.equals("1")){
                tvItemCompinfoType20.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType20.setVisibility(View.INVISIBLE);
            }

            // Removing the previous bind's watcher before setText stops a recycled holder from
            // writing into another row's bean.
            if (etItemCompinfoType22.getTag()!=null && etItemCompinfoType22.getTag() instanceof TextWatcher){

                etItemCompinfoType22.removeTextChangedListener((TextWatcher) etItemCompinfoType22.getTag());
            }

            tvItemCompinfoType21.setText(title);
            tvItemCompinfoType23.setText(company);
            etItemCompinfoType22.setText(value);

            if (TextUtils.isEmpty(value)){
                etItemCompinfoType22.setHint("请输入"+title);
            }

            // The focus listener only logs gains and losses of focus for the bound position. It is
            // replaced on each bind.
            etItemCompinfoType22.setFocusable(true);
            etItemCompinfoType22.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        Log.i("FFFFFFFFFF", position + "--"+"得到焦点");
                    }else{
                        Log.i("FFFFFFFFFF", position + "--"+"失去焦点");
                    }
                }
            });

            // Trims, stores into the bean and posts through notifyTextChange, the same as the type
            // "0" row.
            TextWatcher mTextWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    String infoModifyContent = editable.toString().trim();
                    if (TextUtils.isEmpty(infoModifyContent)){
                        etItemCompinfoType22.setHint("请输入"+title);
                    }
                    item.setValue(infoModifyContent);
                    notifyTextChange(position,item.getTitle(),infoModifyContent);
                }
            };
            // The watcher is added after setText and stored as the tag for removal on the next
            // bind.
            etItemCompinfoType22.addTextChangedListener(mTextWatcher);
            //将这个监听器作为editText的tag存起来
            etItemCompinfoType22.setTag(mTextWatcher);
        }
    }

    /**
     * Read-only value row with an action label, used for types "9" and "10".
     */
    class ViewHolder3 extends RecyclerView.ViewHolder{

        TextView tvItemCompinfoType30;
        TextView tvItemCompinfoType31;
        TextView tvItemCompinfoType32;
        TextView tvItemCompinfoType33;

        public ViewHolder3(View itemView) {
            super(itemView);

            tvItemCompinfoType30 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type30);
            tvItemCompinfoType31 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type31);
            tvItemCompinfoType32 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type32);
            tvItemCompinfoType33 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type33);
        }

        /**
         * isMust must be non-null. The value is shown as is, with no hint.
         */
        public void setData3(final CompleteDetailInfoBean item, final int position) {

            final String value = item.getValue();
            String title = item.getTitle();
            String isMust = item.getIsMust();

            if (isMust.equals("1")){
                tvItemCompinfoType30.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType30.setVisibility(View.INVISIBLE);
            }

            tvItemCompinfoType31.setText(title);
            tvItemCompinfoType32.setText(value);

            String itemType = item.getType();
            // "9" labels the action "投资试算" and "10" labels it "保险试算". No other type reaches this
            // holder, so one of the two always applies.
            if ("9".equals(itemType)){
                tvItemCompinfoType33.setText("投资试算");
            } else if ("10".equals(itemType)){
                tvItemCompinfoType33.setText("保险试算");
            }

            tvItemCompinfoType33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // As in the selection row, an open single-choice picker makes this tap only
                    // dismiss it.
                    if (areasPicker != null && areasPicker.isShowing()) {
                        areasPicker.dismiss();
                        return;
                    }

                    String type = item.getType();

                    // pageType stays "" for any other type. For routed types, "10" maps to "1" and
                    // "9" maps to "2".
                    String pageType = "";
                    switch (type) {
                        case TYPE_COMPINF10:
                            pageType = "1";
                            break;
                        case TYPE_COMPINFO9:
                            pageType = "2";
                            break;
                    }
                    // This row opens nothing itself. It posts applyId and pageType, and the
                    // receiver of "TAG_INVEST_INSURANCE" decides what to show.
                    EventBus.getDefault().post(new NoticeEvent<>("TAG_INVEST_INSURANCE", new String[]{applyId,pageType}));
                }
            });
        }
    }

    /**
     * Read-only row for type "4" and for every unrecognised type.
     */
    class ViewHolder4 extends RecyclerView.ViewHolder{

        TextView tvItemCompinfoType40;
        TextView tvItemCompinfoType41;
        TextView tvItemCompinfoType42;

        public ViewHolder4(View itemView) {
            super(itemView);

            tvItemCompinfoType40 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type40);
            tvItemCompinfoType41 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type41);
            tvItemCompinfoType42 = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type42);
        }

        /**
         * isMust must be non-null. The value may be null or empty, which takes the else branch
         * below.
         */
        public void setData4(CompleteDetailInfoBean item, int position) {

            final String value = item.getValue();
            final String title = item.getTitle();
            String isMust = item.getIsMust();

            if (isMust.equals("1")){
                tvItemCompinfoType40.setVisibility(View.VISIBLE);
            } else {
                tvItemCompinfoType40.setVisibility(View.INVISIBLE);
            }

            tvItemCompinfoType41.setText(title);

            // Non-empty values are masked by title: phone number, ID number, account number and
            // bank electronic code each go through their DesensitizationUserInfoUtil method, and
            // other titles show the raw value.
            if (!GeneralUtils.isNullOrZeroLength(value)){

                if ("手机号".equals(title)) {
                    tvItemCompinfoType42.setText(DesensitizationUserInfoUtil.dealPhoneNum(value));
                } else if ("证件号码".equals(title)) {
                    tvItemCompinfoType42.setText(DesensitizationUserInfoUtil.dealIdCard(value));
                } else if ("收款帐号".equals(title)) {
                    tvItemCompinfoType42.setText(DesensitizationUserInfoUtil.dealBankNumber(value));
                } else if ("收款银行电子联行号".equals(title)) {
                    tvItemCompinfoType42.setText(DesensitizationUserInfoUtil.dealBankNumber(value));
                }  else {
                    tvItemCompinfoType42.setText(value);
                }
            } else {
                // The text is cleared explicitly because a recycled holder may still show the
                // previous row's value. The hint reads "不可更改".
                tvItemCompinfoType42.setText("");
                tvItemCompinfoType42.setHint("不可更改");
            }
        }
    }

    /**
     * Section heading row for type "99". It shows only the bean's title.
     */
    class ViewHolderTitle extends RecyclerView.ViewHolder{

        TextView tvItemCompinfoTypeTitle;

        public ViewHolderTitle(View itemView) {
            super(itemView);

            tvItemCompinfoTypeTitle = (TextView) itemView.findViewById(R.id.tv_item_compinfo_type_title);
        }

        public void setDataTitle(CompleteDetailInfoBean item, int position) {

            tvItemCompinfoTypeTitle.setText(item.getTitle());
        }
    }

    /**
     * 输入框
     * 录入的文本输入后,通过EventBus通知刷新id对应的数据
     * @param position
     */
    private void notifyTextChange(int position, String title, String infoModifyContent) {

        // Tab 0, or any value outside 0 to 3, posts the SELF tag. Tabs 1, 2 and 3 post the SPOUSE,
        // CARS and FINANCE tags.
        String tag;

        if (tabPosition == 0) {
            tag = "TAG_COMPLETE_INFO_CHANGE_SELF_EDITTEXT";
        } else if (tabPosition == 1) {
            tag = "TAG_COMPLETE_INFO_CHANGE_SPOUSE_EDITTEXT";
        }else if (tabPosition == 2) {
            tag = "TAG_COMPLETE_INFO_CHANGE_CARS_EDITTEXT";
        }else if (tabPosition == 3) {
            tag = "TAG_COMPLETE_INFO_CHANGE_FINANCE_EDITTEXT";
        }else {
            tag = "TAG_COMPLETE_INFO_CHANGE_SELF_EDITTEXT";
        }

        // The payload is {position, title, text}, with position autoboxed to Integer. For example,
        // typing "5000" in row 7 of tab 3 posts FINANCE_EDITTEXT with {7, title, "5000"}.
        EventBus.getDefault().post(new NoticeEvent<>(tag, new Serializable[]{position, title, infoModifyContent}));
    }

    /**
     * 日期选择器
     */
    private void showLimiteTimeDialog(final int index, final int position, final String title) {

        // Each call builds a fresh year-month-day picker, so no picker state carries over between
        // rows.
        TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);

        // Today's date, formatted as yyyy-MM-dd, is passed to setStartTime.
        Date lastDate = new Date();
        String dateLastDate = CommonUtils.getTime(lastDate,"yyyy-MM-dd");


        pvTime.setTopInVisible();

        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String timeMillis, String time) {
                Log.i("FFFFFFFFF", timeMillis);

                // Only tab 2 posts the chosen value, under "TAG_COMPLETE_INFO_CHANGE_CARS_TIME"
                // with {position, title, timeMillis}. On other tabs a selection just closes the
                // dialog. The row's text is not updated here.
                if (tabPosition == 2) {
                    EventBus.getDefault().post(new NoticeEvent<>("TAG_COMPLETE_INFO_CHANGE_CARS_TIME", new Serializable[]{position, title, timeMillis}));
                }
                // The dialog is dismissed after every selection, whether or not an event was
                // posted.
                pvTime.dismiss();
            }
        });

        // The start time is set before show so the dialog opens at today.
        pvTime.setStartTime(dateLastDate);
        pvTime.selectStart();
        pvTime.show();

    }

    //单项选择器
    private void singlePickerView(final int index, final int position, final String title, final TextView textView, final ArrayList<String> listData) {

        // This duplicates the caller's check, so repeated calls close an open picker instead of
        // stacking a second one.
        if (areasPicker != null && areasPicker.isShowing()) {
            areasPicker.dismiss();
            return;
        }

        // A new picker is built per opening and kept in the field so other rows' clicks can find
        // and dismiss it.
        areasPicker = new OptionsPickerView(context);
        areasPicker.setPicker(listData);
        areasPicker.setCyclic(false);
        areasPicker.setCancelable(true);
        areasPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Only the first column index is used. With listData ["A","B","C"] and options1 =
                // 1, "B" is shown in textView and posted.
                String itemModel = listData.get(options1);
                textView.setText(itemModel);

                // The selected text is shown immediately. The event uses the non-EDITTEXT tag
                // variant, and when tabPosition is outside 0 to 3 no event is posted.
                if (tabPosition == 0) {

                    EventBus.getDefault().post(new NoticeEvent<>("TAG_COMPLETE_INFO_CHANGE_SELF", new Serializable[]{position, title, itemModel}));
                } else if (tabPosition == 1) {

                    EventBus.getDefault().post(new NoticeEvent<>("TAG_COMPLETE_INFO_CHANGE_SPOUSE", new Serializable[]{position, title, itemModel}));
                }else if (tabPosition == 2) {

                    EventBus.getDefault().post(new NoticeEvent<>("TAG_COMPLETE_INFO_CHANGE_CARS", new Serializable[]{position, title, itemModel}));
                }else if (tabPosition == 3) {

                    EventBus.getDefault().post(new NoticeEvent<>("TAG_COMPLETE_INFO_CHANGE_FINANCE", new Serializable[]{position, title, itemModel}));
                }
            }
        });
        areasPicker.show();
    }

    /**
     * 省市二级选择器
     */
    private void getAreas(final TextView textView) {

        // Two-level picker built from provinces and citys. It replaces any picker previously
        // stored in areasPicker.
        areasPicker = new OptionsPickerView(context);
        areasPicker.setPicker(provinces,citys,true);
        areasPicker.setCyclic(false);
        areasPicker.setCancelable(true);
        areasPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // option2 indexes the city list of the chosen province. With options1 = 2 and
                // option2 = 0, the first city of the third province is taken.
                String city = citys.get(options1).get(option2);
                String province = provinces.get(options1);

                // The result is "Province - City" with a spaced hyphen, shown only in textView and
                // not posted as an event.
                String pro_city = province+" - "+city;

                textView.setText(pro_city);
            }
        });
        areasPicker.show();
    }
}
