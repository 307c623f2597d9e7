/*
 * One-method callback that gets the unparsed server response on success.
 */
package com.cysato.taimengbao.control.CompleteInfo;

public interface IFrameNumberSubmission {

    /**
     * 车架号添加成功回调
     */
    void frameNumberSubmissionSuccess(String response);
}
