/*
 * Holds an id, an id card photo, a big head photo and check remarks as strings, four fields that
 * whiteLoginListBean also has under the same names. Every accessor stores or returns its field
 * unchanged.
 */
package com.cysato.taimengbao.entity.whiteloginlist;

public class AddWhiteLoginRequestBean {

   private String id;
   private String idCardPhoto;
   private String bigHeadPhoto;
   private String checksRemarks;

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getIdCardPhoto() {
      return idCardPhoto;
   }

   public void setIdCardPhoto(String idCardPhoto) {
      this.idCardPhoto = idCardPhoto;
   }

   public String getBigHeadPhoto() {
      return bigHeadPhoto;
   }

   public void setBigHeadPhoto(String bigHeadPhoto) {
      this.bigHeadPhoto = bigHeadPhoto;
   }

   public String getChecksRemarks() {
      return checksRemarks;
   }

   public void setChecksRemarks(String checksRemarks) {
      this.checksRemarks = checksRemarks;
   }
}
