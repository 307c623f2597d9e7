/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): a plain replacement written for this project; no Baidu service is reached. */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/**
 * 百度 OCR 入口。这里没有百度的识别服务：身份证识别交回运行方（测试）用
 * setNextIDCardResult 给出的结果，没有给出时走 onError。回调都投递到主线程。
 */
public class OCR {

    private static OCR instance;
    private static IDCardResult nextIDCardResult;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * 下一次 recognizeIDCard 交回的结果（用一次即清空）；null 表示识别失败。
     */
    public static synchronized void setNextIDCardResult(IDCardResult result) {
        nextIDCardResult = result;
    }

    private static synchronized IDCardResult takeNextIDCardResult() {
        IDCardResult result = nextIDCardResult;
        nextIDCardResult = null;
        return result;
    }

    /**
     * 没有百度的授权服务，取不到 accessToken，回调 onError。
     */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError("百度 OCR 服务不可用，未取得 accessToken"));
            }
        });
    }

    /**
     * The params, including the image file and the card side, are ignored. Nothing is uploaded or
     * recognised, whereas the SDK sends the image to its service.
     */
    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        final IDCardResult result = takeNextIDCardResult();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onResult(result);
                } else {
                    listener.onError(new OCRError("未识别到身份证"));
                }
            }
        });
    }

    /**
     * 本地识别的授权串；这里没有本地授权，返回 null。
     */
    public String getLicense() {
        return null;
    }
}
