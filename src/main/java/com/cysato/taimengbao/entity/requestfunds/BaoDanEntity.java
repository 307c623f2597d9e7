/*
 * Groups four strings (commercial insurance, compulsory insurance, registration and driving
 * license) in a Serializable holder whose accessors store and return them without checks.
 */
package com.cysato.taimengbao.entity.requestfunds;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or renaming a field changes it and stops older serialized forms from being read
 * back.
 */
public class BaoDanEntity implements Serializable{
   private String commercialInsurance;
   private String compulsoryInsurance;
   private String registration;
   private String drivingLicense;

   public String getCommercialInsurance() {
      return commercialInsurance;
   }

   public void setCommercialInsurance(String commercialInsurance) {
      this.commercialInsurance = commercialInsurance;
   }

   public String getCompulsoryInsurance() {
      return compulsoryInsurance;
   }

   public void setCompulsoryInsurance(String compulsoryInsurance) {
      this.compulsoryInsurance = compulsoryInsurance;
   }

   public String getRegistration() {
      return registration;
   }

   public void setRegistration(String registration) {
      this.registration = registration;
   }

   public String getDrivingLicense() {
      return drivingLicense;
   }

   public void setDrivingLicense(String drivingLicense) {
      this.drivingLicense = drivingLicense;
   }
}
