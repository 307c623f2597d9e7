/*
 * Shows the delivery status of one card using two JSON strings from the intent extras: one holds
 * the card record with sender and receiver, the other a list of courier tracking entries. onCreate
 * binds the views, then initData parses both strings into fields, then initView copies each
 * non-empty field into its TextView. This order matters because initView reads only what initData
 * stored. The check row passes both raw strings on unchanged to ICBCLogisticsDetailsActivity,
 * which gets the same data this screen parsed.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.icbc.CardInfomationEntity;
import com.cysato.taimengbao.entity.icbc.ICBCCardExpressEntity;
import com.cysato.taimengbao.utils.BankNumberUtils;

import java.util.List;

public class ICBCCardLogisticsActivity extends BaseActivity {

    @BindView(R.id.iv_logistics_dis)
    TextView ivLogisticsDis;
    @BindView(R.id.iv_logistics_time)
    TextView ivLogisticsTime;
    @BindView(R.id.iv_logistics_consignee)
    TextView ivLogisticsConsignee;
    @BindView(R.id.iv_logistics_consignee_phone)
    TextView ivLogisticsConsigneePhone;
    @BindView(R.id.iv_logistics_consignee_address)
    TextView ivLogisticsConsigneeAddress;
    @BindView(R.id.iv_logistics_order_number)
    TextView ivLogisticsOrderNumber;
    @BindView(R.id.iv_logistics_card_number)
    TextView ivLogisticsCardNumber;
    @BindView(R.id.iv_logistics_send_time)
    TextView ivLogisticsSendTime;
    @BindView(R.id.iv_logistics_send_person)
    TextView ivLogisticsSendPerson;

    /**
     * The raw JSON is kept so it can be forwarded as is. responseData holds the tracking entries
     * and card_information_response holds the card record.
     */
    private String responseData;
    private String card_information_response;
    /**
     * These three come from the last tracking entry. They stay null when the entry list is missing
     * or empty.
     */
    private String accept_address;
    private String accept_time;
    private String remark;
    /**
     * Zero counts as "not set". initView leaves the order number and card number views alone when
     * their value is 0.
     */
    private long bankcardnum;
    private long couriernumber;

    private String consignee;// 收件人
    private String consignor;//发件人
    private String phonenum;//收件人手机号
    private String receiveaddressr;//收件人地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbccard_logistics);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        // Both parts must be present. If either the address or the remark is empty, the
        // description view keeps its layout text.
        if (!TextUtils.isEmpty(accept_address) && !TextUtils.isEmpty(remark)) {
            ivLogisticsDis.setText(accept_address + " " + remark);
        }
        if (!TextUtils.isEmpty(accept_time)) {
            ivLogisticsTime.setText(accept_time);
        }
        if (couriernumber != 0) {
            ivLogisticsOrderNumber.setText(String.valueOf(couriernumber));
        }
        if (bankcardnum != 0) {
            // Only the masked form from BankNumberUtils reaches the view; the plain card number is
            // not shown here.
            ivLogisticsCardNumber.setText(BankNumberUtils.BankNumber2StarNumber(String.valueOf(bankcardnum)));
        }
        if (!TextUtils.isEmpty(accept_time)) {
            // The send-time view reuses accept_time, the same value as the time view above.
            ivLogisticsSendTime.setText(accept_time);
        }
        if (!TextUtils.isEmpty(consignor)) {
            ivLogisticsSendPerson.setText(consignor);
        }
        if (!TextUtils.isEmpty(consignee)) {
            ivLogisticsConsignee.setText(consignee);
        }
        if (!TextUtils.isEmpty(phonenum)) {
            ivLogisticsConsigneePhone.setText(phonenum);
        }
        if (!TextUtils.isEmpty(receiveaddressr)) {
            ivLogisticsConsigneeAddress.setText(receiveaddressr);
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // These keys must match the ones the caller put into the intent, and the same keys are
        // reused when forwarding.
        responseData = bundle.getString("responseData");
        card_information_response = bundle.getString("card_information_response");

        // Only JsonSyntaxException is caught. If the card record fails to parse, the tracking
        // string is not parsed either, and every field left unset keeps null or 0, which initView
        // then skips.
        try {
            Gson gson = new Gson();
            CardInfomationEntity cardInfomationEntity = gson.fromJson(card_information_response, CardInfomationEntity.class);
            bankcardnum = cardInfomationEntity.getData().getBANKCARDNUM();
            consignee = cardInfomationEntity.getData().getCONSIGNEE();
            consignor = cardInfomationEntity.getData().getCONSIGNOR();
            couriernumber = cardInfomationEntity.getData().getCOURIERNUMBER();
            phonenum = cardInfomationEntity.getData().getPHONENUM();
            receiveaddressr = cardInfomationEntity.getData().getRECEIVEADDRESSR();

            ICBCCardExpressEntity entity = gson.fromJson(responseData, ICBCCardExpressEntity.class);
            List<ICBCCardExpressEntity.DataBean> list = entity.getData();
            if (list != null && !list.isEmpty()) {
                // The last element is taken as the latest status. For example, with three entries,
                // index 2 supplies the address, time and remark.
                accept_address = list.get(list.size() - 1).getAccept_address();
                accept_time = list.get(list.size() - 1).getAccept_time();
                remark = list.get(list.size() - 1).getRemark();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both ids are wired to this method by the binding class, which dispatches on the view id.
     */
    @OnClick({R.id.iv_logistics_back, R.id.ll_logistics_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_logistics_back:
                finish();
                break;
            case R.id.ll_logistics_check:
                // The raw strings are sent instead of the parsed fields, so the details screen
                // does its own parsing.
                Intent it = new Intent(this, ICBCLogisticsDetailsActivity.class);
                it.putExtra("responseData", responseData);
                it.putExtra("card_information_response", card_information_response);
                startActivity(it);
                break;
        }
    }
}
