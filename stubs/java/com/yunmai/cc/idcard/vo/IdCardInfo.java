/* Stand-in for the Yunmai ID-card OCR engine (com.yunmai.cc.idcard): a plain replacement written for this project; there is no camera or recognition engine here. */
package com.yunmai.cc.idcard.vo;

/**
 * 身份证识别结果：charInfo 是引擎给出的 GBK 编码的 JSON 文字。
 */
public class IdCardInfo {

    private byte[] charInfo;

    public IdCardInfo(byte[] charInfo) {
        this.charInfo = charInfo;
    }

    public byte[] getCharInfo() {
        return charInfo;
    }
}
