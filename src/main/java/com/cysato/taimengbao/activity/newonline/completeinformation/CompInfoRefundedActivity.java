/*
 * Reuses the approval list screen with the returned-applications title and swaps in
 * CompinfoRefundedAdapter, which receives the same data and type the parent loads.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.widget.BaseAdapter;

import com.cysato.taimengbao.adapter.completeinformation.CompinfoRefundedAdapter;
import com.cysato.taimengbao.entity.completeinformation.CompInfoReusedBean;

import java.util.ArrayList;

/**
 * 完善信息 退回的进件列表: 点一项重新完善信息, 或查看审核日志。
 */
public class CompInfoRefundedActivity extends CompInfoApprovalingActivity {

    @Override
    protected String getTitleText() {
        return "退回";
    }

    @Override
    protected BaseAdapter createAdapter(ArrayList<CompInfoReusedBean.DataBean> data, String type) {
        return new CompinfoRefundedAdapter(this, data, type);
    }
}
