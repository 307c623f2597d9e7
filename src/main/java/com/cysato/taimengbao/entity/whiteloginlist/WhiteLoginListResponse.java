/*
 * Wraps a list of whiteLoginListBean entries in a BaseEntity subclass.
 */
package com.cysato.taimengbao.entity.whiteloginlist;

import com.cysato.base.BaseEntity;

import java.util.List;

public class WhiteLoginListResponse extends BaseEntity {


   private List<whiteLoginListBean> data;

   public List<whiteLoginListBean> getData() {
      return data;
   }

   public void setData(List<whiteLoginListBean> data) {
      this.data = data;
   }

   /**
    * Prints only the list; whiteLoginListBean has no toString override, so each element shows as
    * its class name and hash code.
    */
   @Override
   public String toString() {
      return "WhiteLoginListResponse{" +
              "data=" + data +
              '}';
   }
}
