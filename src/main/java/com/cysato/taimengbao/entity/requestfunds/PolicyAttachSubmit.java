/*
 * Pairs an apply number with a list of policy entries. Each nested PolicyListBean has a name, a
 * required string and an untyped urlList, the same shape as a FileAttachSubmit entry plus that
 * extra string.
 */
package com.cysato.taimengbao.entity.requestfunds;

import java.util.List;

public class PolicyAttachSubmit {

   private String applyNum;
   private List<PolicyListBean> policyList;

   public String getApplyNum() {
      return applyNum;
   }

   public void setApplyNum(String applyNum) {
      this.applyNum = applyNum;
   }

   public List<PolicyListBean> getPolicyList() {
      return policyList;
   }

   public void setPolicyList(List<PolicyListBean> policyList) {
      this.policyList = policyList;
   }

   public static class PolicyListBean {

      private String name;
      /**
       * Kept as a String rather than a boolean, and nothing in this class interprets its value.
       */
      private String required;
      /**
       * Typed as Object, so readers must cast it back to whatever type was stored.
       */
      private Object urlList;

      public String getName() {
         return name;
      }

      public void setName(String name) {
         this.name = name;
      }

      public Object getUrlList() {
         return urlList;
      }

      public void setUrlList(Object urlList) {
         this.urlList = urlList;
      }

      public String getRequired() {
         return required;
      }

      public void setRequired(String required) {
         this.required = required;
      }
   }
}
