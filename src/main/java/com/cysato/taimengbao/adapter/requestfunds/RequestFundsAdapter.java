/*
 * Shows funding-request records in a RecyclerView, one item_requestfunds_info row per
 * RequestFundsEntity. Binding maps each entity's return code, interview flag and creation date
 * onto the row's text and camera icon. A row tap does something only once a RequestFundsOnClick
 * listener is set through setSignOnClick: it asks the FaceSignatureControl for the signing account
 * and parses the JSON reply with Gson. It caches the reply's fields in the adapter, then hands the
 * row data and those fields together to the listener. The list is held by reference, so the caller
 * changes it and notifies the adapter itself.
 */
package com.cysato.taimengbao.adapter.requestfunds;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.control.FaceSignatureControl;
import com.cysato.taimengbao.control.oldcar.ResultCallBack;
import com.cysato.taimengbao.entity.newonline.SignAccountEntity;
import com.cysato.taimengbao.entity.requestfunds.RequestFundsEntity;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;

public class RequestFundsAdapter extends RecyclerView.Adapter<RequestFundsAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<RequestFundsEntity> list;
    private RequestFundsOnClick signOnClick;
    private FaceSignatureControl faceSignaturControl;

    /**
     * Signing-account values copied from the latest lookup reply. They are shared by all rows and
     * overwritten on every tap, so they always hold the values fetched for the row tapped last.
     */
    private String signAccount,password,orgCode,assureNo,bankCode,userType,businessType,regfrom,esbUrl;
    /**
     * No listener is passed here; until setSignOnClick is called, row taps do nothing.
     */
    public RequestFundsAdapter(Context context, ArrayList<RequestFundsEntity> list,FaceSignatureControl faceSignaturControl){
        this.context = context;
        this.list = list;
        this.faceSignaturControl = faceSignaturControl;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_requestfunds_info, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final RequestFundsEntity infoEntity = list.get(position);

        final String applyResult = infoEntity.getApplyResult();
        // Stays empty when applyResult is null or empty, so such rows show a blank status rather
        // than the entity state.
        String status = "";

        if (!TextUtils.isEmpty(applyResult)) {
            // Two return codes get fixed texts; every other non-empty code falls through to the
            // entity's own state string.
            if (applyResult.equals("51001")) {
                status = "退回，待请款";
            } else if (applyResult.equals("61001")) {
                status = "退回，待保单上传";
            }else {
                status = infoEntity.getState();
            }
        }

        String isvisaInterview = infoEntity.getIsvisaInterview();
        String mqbgzt = infoEntity.getMqbgzt();

        //操盘状态是否需要面签 1无需 2未面签 3已面签
        holder.ivCreater.setVisibility(View.GONE);
        // The icon was hidden just above because holders are recycled. A row whose flag is empty,
        // unrecognised or 1 must not keep the camera icon of an earlier row.
        if (!TextUtils.isEmpty(isvisaInterview)) {
            if (isvisaInterview.equals("1")) {
                holder.ivCreater.setVisibility(View.GONE);
            }else if (isvisaInterview.equals("2")) {
                holder.ivCreater.setVisibility(View.VISIBLE);
                holder.ivCreater.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_camera_no));
            }else if (isvisaInterview.equals("3")) {
                holder.ivCreater.setVisibility(View.VISIBLE);

                // Any mqbgzt other than the exact text 通过, including null or empty, gets the
                // failed icon.
                if (!TextUtils.isEmpty(mqbgzt) && mqbgzt.equals("通过")) {
                    holder.ivCreater.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_camera_yes));
                }else {
                    holder.ivCreater.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_camera_failed));
                }
            }
        }

        holder.tvName.setText(infoEntity.getName());
        holder.tvCreater.setText(infoEntity.getOriginName());
        holder.tvOrderId.setText(infoEntity.getApplyNum());

        // createTime is parsed with the yyyyMMdd pattern, so it must be an eight-digit
        // year-month-day string; DateUtils.getTime then formats the parsed Date for display.
        Date date = DateUtils.parseDate(infoEntity.getCreateTime(), "yyyyMMdd");
        holder.tvTime.setText(DateUtils.getTime(date));

        holder.tvStatus.setText(status);


        // The listener is reset on every bind and captures this row's entity and applyResult, so a
        // recycled holder acts on the row it currently shows.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap makes no network call at all.
                if (signOnClick != null) {
                    // The lookup reports back through a callback; nothing reaches the listener
                    // until callback runs with the JSON result.
                    faceSignaturControl.getSignAccountNet(context, new ResultCallBack() {
                        @Override
                        public void callback(String result) {

                            // The parsed entity's getters supply the values cached in the adapter
                            // fields below.
                            SignAccountEntity entity = new Gson().fromJson(result, SignAccountEntity.class);
                            signAccount = entity.getSignAccount();
                            password = entity.getPassword();
                            orgCode = entity.getOrgCode();
                            assureNo = entity.getAssureNo();
                            bankCode = entity.getBankCode();
                            regfrom = entity.getRegfrom();
                            esbUrl = entity.getEsbUrl();
                            userType = entity.getUserType();

                            businessType = entity.getBusinessType();

                            LogUtils.e("signAccount =  " + signAccount + "\n" +
                                    "orgCode =  " + orgCode + "\n" +
                                    "assureNo =  " + assureNo + "\n" +
                                    "bankCode =  " + bankCode + "\n" +
                                    "userType =  " + userType + "\n" +
                                    "businessType =  " + businessType);


                            // applyResult passed here is the raw code, not the status text shown
                            // on the row. state is the entity state even when a return code
                            // replaced it on screen.
                            signOnClick.onClick(infoEntity.getApplyNum(), infoEntity.getName(), applyResult, infoEntity.getApplyResultReason(), infoEntity.getCarType(), infoEntity.getState(), infoEntity.getSignState(),
                                    signAccount,password,orgCode,assureNo,bankCode,regfrom,esbUrl,userType,businessType);
                        }
                    });

                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row views once per inflated layout so each bind reuses them instead of
     * searching the view tree.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llRoot;
        TextView tvName,tvCreater,tvOrderId,tvTime,tvStatus;
        ImageView ivCreater;

        public MyViewHolder(View view) {
            super(view);

            tvName = (TextView) view.findViewById(R.id.tvName);
            tvCreater = (TextView) view.findViewById(R.id.tvCreater);
            tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            ivCreater = (ImageView) view.findViewById(R.id.ivCreater);
        }
    }

    public void setSignOnClick(RequestFundsOnClick signOnClick){
        this.signOnClick = signOnClick;
    }

    /**
     * Receives the tapped row's request fields first, then the signing-account fields from the
     * lookup reply, in that order.
     */
    public interface RequestFundsOnClick{
        void onClick(String applyNum, String name, String applyResult, String applyResultReason, String carType, String state, String signState,
                     String signAccount, String password, String orgCode, String assureNo, String bankCode, String regfrom, String esbUrl, String userType, String businessType);
    }

}
