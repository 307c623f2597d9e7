/*
 * Once the views are bound, reads the "type" and "contract" extras and sets the page title from
 * the type. It then fills two parallel lists with the label and PDF address of each non-empty
 * document in the contract. The list view shows the labels, and a tap takes the address at the
 * same position and opens ShowPdfActivity with it. The back icon and the finish button both just
 * close the page.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.contractsign.OriginContractEntity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 合同签署成功页: 列出签署后的合同文件("contract" extra), 点一项用 ShowPdfActivity 查看。
 * "type": 0 主合同, 1 共同借款人合同, 2 担保人合同。
 */
@EActivity(R.layout.activity_contract_signed)
public class ApplyContractSignedActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvSignedTip;
    @ViewById
    ListView lvContract;
    @ViewById
    Button btnFinish;

    /**
     * Only addContract adds to names and urls, and it always adds to both together, so index i in
     * one matches index i in the other; onItemClick relies on this.
     */
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<String> urls = new ArrayList<>();

    @AfterViews
    void init() {
        Bundle bundle = getIntent().getExtras();
        // These defaults keep the page usable without extras: type 0 gives the loan-contract
        // title, and a null contract leaves the list empty.
        int type = 0;
        OriginContractEntity contract = null;
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            contract = (OriginContractEntity) bundle.getSerializable("contract");
        }
        switch (type) {
            case 1:
                tvTitle.setText("共同借款人合同");
                break;
            case 2:
                tvTitle.setText("担保人合同");
                break;
            // Any type other than 1 or 2, including 0 and unknown values, gets the loan-contract
            // title.
            default:
                tvTitle.setText("借款合同");
                break;
        }
        tvSignedTip.setText("签署成功！");
        // Documents are listed in this fixed order, skipping empty ones. For example, if only the
        // main contract and repayment plan URLs are set, the list shows those two at positions 0
        // and 1.
        if (contract != null) {
            addContract("合同", contract.getContactPdfUrl());
            addContract("抵押合同", contract.getMortgageContractPdfUrl());
            addContract("风险告知书", contract.getRiskNotificationPdfUrl());
            addContract("还款计划表", contract.getRepaymentPlanPdfUrl());
            addContract("交车确认书", contract.getDeliveryReceitp());
        }
        // The adapter reads the names list itself, so names must be complete before this line; any
        // later additions would need notifyDataSetChanged.
        lvContract.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvContract.setOnItemClickListener(this);
    }

    private void addContract(String name, String url) {
        // Null or empty URLs are skipped, so the list never offers a document with no address.
        if (!TextUtils.isEmpty(url)) {
            names.add(name);
            urls.add(url);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ShowPdfActivity.class);
        // position indexes both lists, which works only because addContract keeps them aligned.
        intent.putExtra("url", urls.get(position));
        intent.putExtra("contractTitle", names.get(position));
        startActivity(intent);
    }

    @Click({R.id.ivBack, R.id.btnFinish})
    void onClick(View view) {
        finish();
    }
}
