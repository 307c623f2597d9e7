/*
 * Serializable holder pairing an apply number with an sn string; both are stored and returned as
 * given, and read as null until set.
 */
package com.cysato.taimengbao.entity.requestfunds;

import java.io.Serializable;

public class InputSNEntity implements Serializable {
   private String applyNum;
   private String sn;

   public String getApplyNum() {
      return applyNum;
   }

   public void setApplyNum(String applyNum) {
      this.applyNum = applyNum;
   }

   public String getSn() {
      return sn;
   }

   public void setSn(String sn) {
      this.sn = sn;
   }
}
