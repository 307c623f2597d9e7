/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): a plain replacement written for this project; no Baidu service is reached. */
package com.baidu.ocr.sdk.exception;

/**
 * OCR 请求失败的原因，文字由 getMessage 取得。
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
