/* Stand-in for the Yunmai bank-card OCR engine (com.yunmai.cc.bank.card): a plain replacement written for this project; there is no camera or recognition engine here. */
package com.yunmai.cc.bank.card.vo;

/**
 * 银行卡识别结果：卡号、银行名与卡面图片的路径。
 */
public class BankCardInfo {

    private String num;
    private String bankName;
    private String imgPath;

    public BankCardInfo(String num, String bankName) {
        this.num = num;
        this.bankName = bankName;
    }

    public String getNum() {
        return num;
    }

    public String getBankName() {
        return bankName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
