/*
 * One-method listener that gets the unparsed response string on success.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IVehicleSubmission {

    /**
     * 车辆信息提交成功回调
     */
    void vehicleSubmissionSuccess(String response);
}
