/*
 * Single success callback that receives the response string unparsed.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IGetPledgeCities {

    /**
     * 获取抵押城市回调
     */
    void getSuccess(String response);
}
