/*
 * Shows the delivery progress of a card. initData uses Gson to parse two JSON strings from the
 * launching Intent: one gives the list of tracking entries, the other the card and shipping
 * details. initView then fills the header views and the tracking list. Tapping the service phone
 * line goes through the permissions dispatcher, which calls callPhone directly when CALL_PHONE is
 * held. Otherwise it requests the permission and routes the answer back through
 * onRequestPermissionsResult. onCreate binds the views before initData and initView, since
 * initView reads both the bound views and the parsed fields.
 */
package com.cysato.taimengbao.activity.newonline.icbc;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.icbc.LogisticsInfoAdapter;
import com.cysato.taimengbao.entity.icbc.CardInfomationEntity;
import com.cysato.taimengbao.entity.icbc.ICBCCardExpressEntity;
import com.cysato.taimengbao.ui.CustomRecyclerView;
import com.cysato.taimengbao.ui.FullyLinearLayoutManager;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ICBCLogisticsDetailsActivity extends BaseActivity {

    @BindView(R.id.logisticsinfolist)
    CustomRecyclerView logistics_rv;
    @BindView(R.id.logistics_status)
    TextView logisticsStatus;
    @BindView(R.id.logistics_company)
    TextView logisticsCompany;
    @BindView(R.id.logistics_address)
    TextView logisticsAddress;
    @BindView(R.id.logistics_status_official_phone)
    TextView logisticsStatusOfficialPhone;
    private LogisticsInfoAdapter adapter;
    /**
     * data keeps the parsed order, while upData holds the same entries reversed and is the list
     * handed to the adapter.
     */
    private List<ICBCCardExpressEntity.DataBean> data = new ArrayList<>();
    private List<ICBCCardExpressEntity.DataBean> upData = new ArrayList<>();

    private long bankcardnum;
    private String phonenum;
    private String consignor;//寄件
    private long couriernumber;//快递单号
    private String receiveaddressr;//接收地址
    private String consignee;//收件人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbclogistics_details);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        // Linkify scans the text the layout already holds and marks each phone, web or e-mail
        // match with a URLSpan. Only the first match is recoloured with the theme colour, so the
        // text must contain at least one linkable match. SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour
        // from spreading to text inserted at its edges.
        String text = logisticsStatusOfficialPhone.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        Linkify.addLinks(spannableString, Linkify.ALL);
        URLSpan[] urlSpan = spannableString.getSpans(0, text.length(), URLSpan.class);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.apptheme_color))
                , spannableString.getSpanStart(urlSpan[0]), spannableString.getSpanEnd(urlSpan[0])
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        logisticsStatusOfficialPhone.setText(spannableString);
        // The status is a fixed string, not derived from the parsed tracking entries.
        logisticsStatus.setText("配送中");
        // String.valueOf on a long never yields an empty string, so this line is always written,
        // with the number appended to the fixed prefix.
        if (!TextUtils.isEmpty(String.valueOf(couriernumber))) {
            logisticsCompany.setText("顺丰快递：" + couriernumber);
        }
        if (!TextUtils.isEmpty(receiveaddressr)) {
            logisticsAddress.setText("[收货地址]" + receiveaddressr);
        }
        // The list is set up only when there is at least one entry; with none, the RecyclerView
        // keeps no adapter. The cast to ArrayList holds because upData is created as an ArrayList
        // in its initializer. Nested scrolling is turned off so the list does not scroll on its
        // own inside the parent.
        if (data != null && upData.size() > 0) {
            logistics_rv.setLayoutManager(new FullyLinearLayoutManager(ICBCLogisticsDetailsActivity.this));
            adapter = new LogisticsInfoAdapter(this, (ArrayList<ICBCCardExpressEntity.DataBean>) upData);
            logistics_rv.setNestedScrollingEnabled(false);
            logistics_rv.setAdapter(adapter);
        }
    }

    private void initData() {
        String responseData = getIntent().getStringExtra("responseData");
        String card_information_response = getIntent().getStringExtra("card_information_response");
        // Both extras are required: Gson returns null for a null input, and each result is
        // dereferenced at once.
        data = new Gson().fromJson(responseData, ICBCCardExpressEntity.class).getData();

        // Walks from the last index down, so parsed entries [A, B, C] become [C, B, A] in upData.
        for (int i = data.size() - 1; i >= 0; i--) {
            upData.add(data.get(i));
        }

        CardInfomationEntity cardInfomationEntity = new Gson().fromJson(card_information_response, CardInfomationEntity.class);

        bankcardnum = cardInfomationEntity.getData().getBANKCARDNUM();
        consignee = cardInfomationEntity.getData().getCONSIGNEE();
        consignor = cardInfomationEntity.getData().getCONSIGNOR();
        couriernumber = cardInfomationEntity.getData().getCOURIERNUMBER();
        phonenum = cardInfomationEntity.getData().getPHONENUM();
        receiveaddressr = cardInfomationEntity.getData().getRECEIVEADDRESSR();
    }


    /**
     * Both the back view and the phone view land here and are told apart by id.
     */
    @OnClick({R.id.back, R.id.logistics_status_official_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.logistics_status_official_phone:
                // Calls through the dispatcher rather than calling callPhone directly, so the call
                // starts only once CALL_PHONE is held.
                ICBCLogisticsDetailsActivityPermissionsDispatcher.callPhoneWithPermissionCheck(this);
                break;
        }
    }

    /**
     * Package-private so the dispatcher in the same package can invoke it after the permission
     * check.
     */
    @NeedsPermission({Manifest.permission.CALL_PHONE})
    void callPhone() {
        call();
    }

    private void call() {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE is required. The number is fixed and is not taken from the parsed data.
        intent.setAction(Intent.ACTION_CALL);
        final String phoneNumber = "tel:95338";
        intent.setData(Uri.parse(phoneNumber));
        startActivity(intent);
    }

    /**
     * Reached when the permission was refused and the system will no longer show the request. The
     * toast tells the user to enable the permission manually.
     */
    @OnNeverAskAgain({Manifest.permission.CALL_PHONE})
    void showNeverAskForCamera() {
        ToastUtil.showShortToast(this,"您已拒绝打电话，请手动开启后重试");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets a grant made in the request dialog go on to start the
        // call.
        ICBCLogisticsDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
