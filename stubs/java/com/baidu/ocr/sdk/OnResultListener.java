/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): a plain replacement written for this project; no Baidu service is reached. */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * OCR 请求的回调：成功时 onResult，失败时 onError。
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
