/*
 * Holds eight strings for a funds request: a bank card image, an invoice and its QR code image, a
 * card list image and a bank detail image each with a signed counterpart, and a payment agreement
 * image. Every accessor stores or returns its field unchanged, so a field that was never set reads
 * as null.
 */
package com.cysato.taimengbao.entity.requestfunds;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the JVM derives one from the class
 * structure; changing the fields stops instances serialized before the change from being read
 * back.
 */
public class FileEntity implements Serializable {
   private String bankCardImg;
   private String invoice;
   private String invoiceQRCodeImg;
   private String cardListImg;
   private String bankDetailedImg;
   private String bankDetailedSignImg;
   private String cardListSignImg;
   private String paymentAgreementImg;

   public String getBankCardImg() {
      return bankCardImg;
   }

   public void setBankCardImg(String bankCardImg) {
      this.bankCardImg = bankCardImg;
   }

   public String getInvoice() {
      return invoice;
   }

   public void setInvoice(String invoice) {
      this.invoice = invoice;
   }

   public String getInvoiceQRCodeImg() {
      return invoiceQRCodeImg;
   }

   public void setInvoiceQRCodeImg(String invoiceQRCodeImg) {
      this.invoiceQRCodeImg = invoiceQRCodeImg;
   }

   public String getCardListImg() {
      return cardListImg;
   }

   public void setCardListImg(String cardListImg) {
      this.cardListImg = cardListImg;
   }

   public String getCardListSignImg() {
      return cardListSignImg;
   }

   public void setCardListSignImg(String cardListSignImg) {
      this.cardListSignImg = cardListSignImg;
   }

   public String getBankDetailedImg() {
      return bankDetailedImg;
   }

   public void setBankDetailedImg(String bankDetailedImg) {
      this.bankDetailedImg = bankDetailedImg;
   }

   public String getBankDetailedSignImg() {
      return bankDetailedSignImg;
   }

   public void setBankDetailedSignImg(String bankDetailedSignImg) {
      this.bankDetailedSignImg = bankDetailedSignImg;
   }

   public String getPaymentAgreementImg() {
      return paymentAgreementImg;
   }

   public void setPaymentAgreementImg(String paymentAgreementImg) {
      this.paymentAgreementImg = paymentAgreementImg;
   }
}
