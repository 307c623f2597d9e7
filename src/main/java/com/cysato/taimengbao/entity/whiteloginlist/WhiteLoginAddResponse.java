/*
 * Wraps a single WhiteLoginAddBean, rather than a list, in a BaseEntity subclass.
 */
package com.cysato.taimengbao.entity.whiteloginlist;

import com.cysato.base.BaseEntity;

public class WhiteLoginAddResponse extends BaseEntity {

   private WhiteLoginAddBean data;

   public WhiteLoginAddBean getData() {
      return data;
   }

   public void setData(WhiteLoginAddBean data) {
      this.data = data;
   }

   /**
    * Prints only the data field through its own toString, or null if unset; anything inherited
    * from BaseEntity is left out.
    */
   @Override
   public String toString() {
      return "WhiteLoginAddResponse{" +
              "data=" + data +
              '}';
   }
}
