/*
 * Holds a uniqueMark and msgCode pair; the only constructor requires both values, and the setters
 * can replace either afterwards.
 */
package com.cysato.taimengbao.entity.sign;

public class PostSMREntity {

   private String uniqueMark;
   private String msgCode;

   /**
    * Declaring this constructor removes the implicit no-argument one, so new PostSMREntity() does
    * not compile.
    */
   public PostSMREntity(String uniqueMark, String msgCode) {
      this.uniqueMark = uniqueMark;
      this.msgCode = msgCode;
   }

   public String getUniqueMark() {
      return uniqueMark;
   }

   public void setUniqueMark(String uniqueMark) {
      this.uniqueMark = uniqueMark;
   }

   public String getMsgCode() {
      return msgCode;
   }

   public void setMsgCode(String msgCode) {
      this.msgCode = msgCode;
   }
}
