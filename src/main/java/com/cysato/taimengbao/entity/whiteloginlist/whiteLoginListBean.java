/*
 * Carries one white login list entry as string fields plus an int apply count: identity and
 * contact details, approval and check status and remarks, photos, distributor and location, a face
 * comparison result, and several timestamps. Setters store values unchanged. Most getters return
 * their field as is, but getCity, getProvince and getFpNumber return the field only when
 * GeneralUtils.isNotNullOrZeroLength accepts it and an empty string otherwise. For those three
 * fields, what is read back can differ from what was set.
 */
package com.cysato.taimengbao.entity.whiteloginlist;

import com.cysato.taimengbao.utils.GeneralUtils;

public class whiteLoginListBean {


   private String id;
   private String faceId;
   private String dateNumber;
   private String name;
   private String idCard;
   /**
    * The only non-String field; as a primitive int it reads as 0, not null, when it is never set.
    */
   private int applyCount;
   /**
    * status and statusName have separate setters, so nothing in this class keeps the two
    * consistent.
    */
   private String status;
   private String approvalRemarks;
   private String approvalLargeClass;
   private String checksRemarks;
   private String idCardPhoto;
   private String bigHeadPhoto;
   private String fpNumber;
   private String phone;
   private String parentNumber;
   private String distributorName;
   private String province;
   private String city;
   private String contrastTime;
   private String contrastPhoto;
   /**
    * Held as a String, so comparing scores numerically needs parsing outside this class.
    */
   private String contrastScore;
   private String checksTime;
   /**
    * Like the other time fields, kept as a string with no parsing or format check.
    */
   private String createTime;
   private String invalidTime;
   private String statusName;
   private String createUser;
   private String updateTime;
   private String updateUser;



   /**
    * Returns an empty string whenever GeneralUtils.isNotNullOrZeroLength(city) is false, so
    * callers never receive a value the check rejects; for a zero-length city the result is an
    * empty string by either branch.
    */
   public String getCity() {
      if (GeneralUtils.isNotNullOrZeroLength(city)){
         return city;
      }
      return "";
   }

   /**
    * Stores the raw value; the fallback applies only on read, so the field can still hold whatever
    * was passed in.
    */
   public void setCity(String city) {
      this.city = city;
   }

   public String getIdCard() {
      return idCard;
   }

   public void setIdCard(String idCard) {
      this.idCard = idCard;
   }

   /**
    * Returns the primitive directly, so an unset count cannot be told apart from a real zero.
    */
   public int getApplyCount() {
      return applyCount;
   }

   public void setApplyCount(int applyCount) {
      this.applyCount = applyCount;
   }

   public String getFaceId() {
      return faceId;
   }

   public void setFaceId(String faceId) {
      this.faceId = faceId;
   }

   public String getInvalidTime() {
      return invalidTime;
   }

   public void setInvalidTime(String invalidTime) {
      this.invalidTime = invalidTime;
   }

   public String getContrastPhoto() {
      return contrastPhoto;
   }

   public void setContrastPhoto(String contrastPhoto) {
      this.contrastPhoto = contrastPhoto;
   }

   public String getDistributorName() {
      return distributorName;
   }

   public void setDistributorName(String distributorName) {
      this.distributorName = distributorName;
   }

   /**
    * Same fallback as getCity: the stored province is returned only when
    * GeneralUtils.isNotNullOrZeroLength accepts it, otherwise an empty string.
    */
   public String getProvince() {
      if (GeneralUtils.isNotNullOrZeroLength(province)){
         return province;
      }
      return "";
   }

   public void setProvince(String province) {
      this.province = province;
   }

   public String getContrastScore() {
      return contrastScore;
   }

   public void setContrastScore(String contrastScore) {
      this.contrastScore = contrastScore;
   }

   public String getContrastTime() {
      return contrastTime;
   }

   public void setContrastTime(String contrastTime) {
      this.contrastTime = contrastTime;
   }

   public String getStatusName() {
      return statusName;
   }

   public void setStatusName(String statusName) {
      this.statusName = statusName;
   }

   /**
    * Plain accessor with no fallback, unlike getCity; an unset id reads as null.
    */
   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   /**
    * Same fallback as getCity and getProvince, applied to fpNumber; setFpNumber stores the raw
    * value, so the field and this getter can disagree.
    */
   public String getFpNumber() {
      if (GeneralUtils.isNotNullOrZeroLength(fpNumber)){
         return fpNumber;
      }
      return "";
   }

   public void setFpNumber(String fpNumber) {
      this.fpNumber = fpNumber;
   }

   public String getIdCardPhoto() {
      return idCardPhoto;
   }

   public void setIdCardPhoto(String idCardPhoto) {
      this.idCardPhoto = idCardPhoto;
   }

   public String getApprovalRemarks() {
      return approvalRemarks;
   }

   public void setApprovalRemarks(String approvalRemarks) {
      this.approvalRemarks = approvalRemarks;
   }

   public String getUpdateUser() {
      return updateUser;
   }

   public void setUpdateUser(String updateUser) {
      this.updateUser = updateUser;
   }

   public String getUpdateTime() {
      return updateTime;
   }

   public void setUpdateTime(String updateTime) {
      this.updateTime = updateTime;
   }

   public String getDateNumber() {
      return dateNumber;
   }

   public void setDateNumber(String dateNumber) {
      this.dateNumber = dateNumber;
   }

   public String getPhone() {
      return phone;
   }

   public void setPhone(String phone) {
      this.phone = phone;
   }

   public String getParentNumber() {
      return parentNumber;
   }

   public void setParentNumber(String parentNumber) {
      this.parentNumber = parentNumber;
   }

   public String getCreateTime() {
      return createTime;
   }

   public void setCreateTime(String createTime) {
      this.createTime = createTime;
   }

   public String getChecksRemarks() {
      return checksRemarks;
   }

   public void setChecksRemarks(String checksRemarks) {
      this.checksRemarks = checksRemarks;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getApprovalLargeClass() {
      return approvalLargeClass;
   }

   public void setApprovalLargeClass(String approvalLargeClass) {
      this.approvalLargeClass = approvalLargeClass;
   }

   public String getBigHeadPhoto() {
      return bigHeadPhoto;
   }

   public void setBigHeadPhoto(String bigHeadPhoto) {
      this.bigHeadPhoto = bigHeadPhoto;
   }

   public String getCreateUser() {
      return createUser;
   }

   public void setCreateUser(String createUser) {
      this.createUser = createUser;
   }

   public String getChecksTime() {
      return checksTime;
   }

   public void setChecksTime(String checksTime) {
      this.checksTime = checksTime;
   }

   public String getStatus() {
      return status;
   }

   public void setStatus(String status) {
      this.status = status;
   }
}
