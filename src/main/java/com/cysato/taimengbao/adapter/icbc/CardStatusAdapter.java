/*
 * Binds card order records into list rows and lets each row start one of two network lookups by
 * the row's card number. The details link fetches verification info, keeps the raw body in a field
 * and posts a handler message that opens the detail screen. The logistics link fetches card
 * management info, reads a courier number from it, then fetches the express record and opens the
 * logistics screen with both raw bodies. The response fields and the handler are shared by every
 * row, so the most recently stored body is what the handler reads.
 */
package com.cysato.taimengbao.adapter.icbc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.icbc.ICBCCardLogisticsActivity;
import com.cysato.taimengbao.activity.newonline.icbc.ICBCDetailsActivity;
import com.cysato.taimengbao.entity.icbc.CardInfomationEntity;
import com.cysato.taimengbao.entity.icbc.ICBCOrderListEntity;
import com.cysato.taimengbao.utils.BankNumberUtils;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CardStatusAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference, not copied, so later changes the caller makes to this list show up when
     * the list is redrawn; getCount reads it directly and needs it non-null.
     */
    private List<ICBCOrderListEntity.DataBean> data;

    public CardStatusAdapter(Context context, List<ICBCOrderListEntity.DataBean> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ICBCOrderListEntity.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ICBCOrderListEntity.DataBean dataBean = getItem(position);
        ViewHolder viewHolder;
        // Row views are recycled: a new row is inflated once and its looked-up children are cached
        // in a ViewHolder stored as the view tag, so rebinding skips findViewById.
        if (convertView == null){
            viewHolder = new ViewHolder();
            // Inflating with a null parent means layout parameters on the item root are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.item_icbc_cardstatus,null);
            viewHolder.name = convertView.findViewById(R.id.card_status_name);
            viewHolder.status = convertView.findViewById(R.id.card_status);
            viewHolder.cardno = convertView.findViewById(R.id.card_status_cardno);
            viewHolder.card_details = convertView.findViewById(R.id.card_details);
            viewHolder.cardStatusTime = convertView.findViewById(R.id.card_status_time);
            viewHolder.cardStatusCount = convertView.findViewById(R.id.card_status_count);
            viewHolder.tvCardStatusLogistics = convertView.findViewById(R.id.tv_card_status_logistics);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (dataBean != null) {
            // Codes 1 and 2 hide the logistics link; 3, 4, 5 and any other code show it, with case
            // 5 falling into default for the same result. Visibility is set in every branch
            // because a recycled row keeps whatever its previous item left.
            switch (data.get(position).getCS_STS_CODE()) {
                case 1:
                case 2:
                    viewHolder.tvCardStatusLogistics.setVisibility(View.GONE);
                    break;

                case 3:
                case 4:
                    viewHolder.tvCardStatusLogistics.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    viewHolder.tvCardStatusLogistics.setVisibility(View.VISIBLE);
                default:
                    viewHolder.tvCardStatusLogistics.setVisibility(View.VISIBLE);
                    break;
            }
            // The card number is captured as text for the click listeners below; both listeners
            // are replaced on each bind, so a recycled row always acts on its current card rather
            // than the one it showed before.
            final String cardNo = String.valueOf(data.get(position).getCS_CARD_NO());
            viewHolder.name.setText(data.get(position).getCI_NAME());
            viewHolder.status.setText(data.get(position).getCS_STS_DESC());
            // The list shows the masked form produced by BankNumberUtils, while the unmasked
            // cardNo is what gets sent to the server.
            viewHolder.cardno.setText(BankNumberUtils.BankNumber2StarNumber(cardNo));
            viewHolder.cardStatusCount.setText(String.valueOf(data.get(position).getCI_COUNT()));
            viewHolder.cardStatusTime.setText(DateUtils.Long2Dateymd(data.get(position).getCI_CREATE_TM()));
            viewHolder.tvCardStatusLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cardInformationNet(cardNo);
                }
            });
            viewHolder.card_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCardInformation(cardNo);
                }
            });
        }
        return convertView;
    }

    //获取普通客户核查信息
    private String cardInfoResult;
    /**
     * Shows a loading dialog, then requests verification info for the card. On success the raw
     * body is stored in cardInfoResult and GET_CARDINFORMATION_OK is posted, so jump2Details runs
     * through mHandler. Errors and failures only show a short toast with the message.
     */
    private void getCardInformation(String bankCardNum) {

        LoadingUtils.init(context).startLoadingDialog();

        new OkHttpRequest.Builder()
                .url("https://api.example/sysUsers/getVerificationInfo")
                .addRequestParams("bankCardNum",bankCardNum)
                .get(new BaseNetCallBack(context) {

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        cardInfoResult = result;
                        Message message = Message.obtain();
                        message.what = GET_CARDINFORMATION_OK;
                        // A zero delay behaves like sendMessage: the message is queued and handled
                        // later by mHandler's looper, not inside this callback.
                        mHandler.sendMessageDelayed(message,0);
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        ToastUtil.showShortToast(context,error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        e.printStackTrace();
                        ToastUtil.showShortToast(context,e.toString());
                    }
                });
    }


    //卡片管理信息查询接口
    private String card_information_response;
    /**
     * First step of the logistics chain. The next step is triggered from onResponse, not
     * onSuccess, which here only logs. The body is stored in card_information_response because the
     * handler reads it again to pass it to the logistics screen.
     */
    private void cardInformationNet(String bankCardNum) {

        LoadingUtils.init(context).startLoadingDialog();

        new OkHttpRequest.Builder()
                .url("https://api.example/sysUsers/getExpressInfoByCardNO")
                .addRequestParams("bankCardNum",bankCardNum)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.i("response = " + response);
                        card_information_response = response;

                        Message message = Message.obtain();
                        message.what = CARD_INFORMATION_OK;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("result = " + result);
                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        ToastUtil.showLongToast(context,error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showLongToast(context,e.toString());
                    }
                });
    }

    /**
     * Message codes for mHandler: 1 continues the logistics chain, 2 opens the logistics screen, 3
     * opens the detail screen.
     */
    private final int CARD_INFORMATION_OK = 1;
    private final int GET_EXPRESS_OK = 2;
    private final int GET_CARDINFORMATION_OK = 3;

    /**
     * Created at field initialisation with the no-argument constructor, so it handles messages on
     * the looper of the thread that constructs the adapter. The switch links the three requests:
     * CARD_INFORMATION_OK leads to getExpress, whose reply posts GET_EXPRESS_OK.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case CARD_INFORMATION_OK :
                    Gson gson  = new Gson();
                    // Gson returns null for a null or empty body, and a missing data object also
                    // stops the chain here, so no express request is made and no screen opens.
                    CardInfomationEntity entity = gson.fromJson(card_information_response,CardInfomationEntity.class);
                    if (entity == null || entity.getData() == null) {
                        break;
                    }
                    // The courier number is a long sent as its decimal text, e.g. 1234567890
                    // becomes "1234567890".
                    long couriernumber = entity.getData().getCOURIERNUMBER();
                    getExpress(String.valueOf(couriernumber));
                    break;
                case GET_EXPRESS_OK:
                    // Both raw bodies go to the logistics screen unparsed, under the keys
                    // responseData and card_information_response.
                    Intent intent = new Intent(context, ICBCCardLogisticsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("responseData",responseData);
                    bundle.putString("card_information_response",card_information_response);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case GET_CARDINFORMATION_OK:
                    jump2Details();
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    String responseData;
    /**
     * Second request of the logistics chain. Its raw body is kept in responseData, and
     * GET_EXPRESS_OK is posted from onResponse so the handler can attach it to the intent.
     */
    private void getExpress(String courierNumber) {
        LoadingUtils.init(context).startLoadingDialog();

        new OkHttpRequest.Builder()
                .url("https://api.example/sysUsers/getExpress")
                .addRequestParams("courierNumber",courierNumber)
                .get(new BaseNetCallBack(context) {

                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        LogUtils.i("response = " + response);
                        responseData = response;

                        Message message = Message.obtain();
                        message.what = GET_EXPRESS_OK;
                        mHandler.sendMessage(message);

                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call, result);
                        LogUtils.i("result = " + result);

                    }

                    @Override
                    public void onError(Call call, String error) {
                        super.onError(call, error);
                        ToastUtil.showLongToast(context,error);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showLongToast(context,e.toString());
                    }
                });
    }

    /**
     * Opens the detail screen only when a verification body was stored. All seven keys are
     * required, because getString throws JSONException if any is missing. verificationCount must
     * parse as an int and is shown in normalised form, e.g. "007" becomes "7", while "" throws
     * NumberFormatException. Both exceptions are caught and printed, so no screen opens.
     */
    private void jump2Details() {
        if (!TextUtils.isEmpty(cardInfoResult)){
            try {
                JSONObject json = new JSONObject(cardInfoResult);
                String contractNum = json.getString("contractNum");
                String phoneNum = json.getString("phoneNum");
                String bankCardNum = json.getString("bankCardNum");
                String verificationCount = json.getString("verificationCount");
                String showVerificationCount = String.valueOf(Integer.parseInt(verificationCount));
                String idCardNum = json.getString("idCardNum");
                String name = json.getString("name");
                String address = json.getString("address");
                LogUtils.i("verificationCount  = " + verificationCount + "\n" +
                        "showVerificationCount  = " + showVerificationCount);

                Intent intent = new Intent(context,ICBCDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("contractNum",contractNum);
                bundle.putString("phoneNum",phoneNum);
                // The card number is masked before it is handed to the detail screen.
                bundle.putString("bankCardNum",BankNumberUtils.BankNumber2StarNumber(bankCardNum));
                bundle.putString("showVerificationCount",showVerificationCount);
                bundle.putString("idCardNum",idCardNum);
                bundle.putString("name",name);
                bundle.putString("address",address);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Inner holder caching the seven text views of a row, attached to the row as its tag.
     */
    class ViewHolder{
        TextView name;
        TextView status;
        TextView cardno;
        TextView card_details;
        TextView cardStatusTime;
        TextView cardStatusCount;
        TextView tvCardStatusLogistics;
    }
}
