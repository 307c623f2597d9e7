/*
 * Success listener with one method that takes the raw response text.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IQueryUsedCarAssessmentList {

    /**
     * 查询旧车评估列表
     */
    void queryUsedCarAssessmentSuccess(String response);
}
