/*
 * Pairs an apply number with a list of named file entries, where each nested FileListBean holds a
 * name and an untyped urlList value.
 */
package com.cysato.taimengbao.entity.requestfunds;

import java.util.List;

public class FileAttachSubmit {

   private String applyNum;
   private List<FileListBean> fileList;

   public String getApplyNum() {
      return applyNum;
   }

   public void setApplyNum(String applyNum) {
      this.applyNum = applyNum;
   }

   public List<FileListBean> getFileList() {
      return fileList;
   }

   public void setFileList(List<FileListBean> fileList) {
      this.fileList = fileList;
   }

   /**
    * Declared static, so entries can be created on their own without an enclosing FileAttachSubmit
    * instance.
    */
   public static class FileListBean {

      private String name;
      /**
       * Typed as Object, so any value fits and readers must cast it back to the type that was
       * stored.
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
   }
}
