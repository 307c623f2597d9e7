/*
 * Callback that hands a list of company names to its listener; GetInsurCompListControl calls it
 * after a successful lookup.
 */
package com.cysato.taimengbao.control.CompList;

import java.util.ArrayList;

public interface CompListCallBack {

    /**
     * 保险公司列表回调
     * @param companyNames 保险公司名称列表
     */
     void callback(ArrayList<String> companyNames);
}
