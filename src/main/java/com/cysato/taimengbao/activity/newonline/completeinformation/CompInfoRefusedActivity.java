/*
 * Reuses the approval list screen unchanged except for the in-approval title text.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

/**
 * 完善信息 审批中的进件列表, 点一项查看审核日志。
 */
public class CompInfoRefusedActivity extends CompInfoApprovalingActivity {

    @Override
    protected String getTitleText() {
        return "审批中";
    }
}
