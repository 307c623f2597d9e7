/*
 * Pairs an apply number with a sign account string; accessors store and return both fields without
 * checks.
 */
package com.cysato.taimengbao.entity.test_icbc;

public class ICBCAddOne {

   private String applyNum;
   private String signAccount;

   public String getApplyNum() {
      return applyNum;
   }

   public void setApplyNum(String applyNum) {
      this.applyNum = applyNum;
   }

   public String getSignAccount() {
      return signAccount;
   }

   public void setSignAccount(String signAccount) {
      this.signAccount = signAccount;
   }
}
