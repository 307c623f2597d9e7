/*
 * Response for a bank list lookup: the common code and message plus a list of bank entries.
 */
package com.ellezo.remotesign.bean.result;

import java.util.List;

/**
 * 银编号对应的银行列表
 */
public class BankListResult extends BaseResult {

    private List<BankInfo> data;

    public List<BankInfo> getData() {
        return data;
    }

    /**
     * 银行信息
     */
    public static class BankInfo {
    }
}
