/*
 * Holds four string values for one question entry: an id, a title, content and a traffic volume.
 * Each is read and written through a plain accessor with no checks or conversion.
 */
package com.cysato.taimengbao.entity.questions;

public class QuestionsDetailBean {

   private String PROBLEM_ID;
   private String TITLE;
   private String CONTENT;
   /**
    * Kept as a String, so any arithmetic on it needs parsing outside this class.
    */
   private String TRAFFIC_VOLUME;

   public String getPROBLEM_ID() {
      return PROBLEM_ID;
   }

   public void setPROBLEM_ID(String PROBLEM_ID) {
      this.PROBLEM_ID = PROBLEM_ID;
   }

   public String getTITLE() {
      return TITLE;
   }

   public void setTITLE(String TITLE) {
      this.TITLE = TITLE;
   }

   public String getCONTENT() {
      return CONTENT;
   }

   public void setCONTENT(String CONTENT) {
      this.CONTENT = CONTENT;
   }

   public String getTRAFFIC_VOLUME() {
      return TRAFFIC_VOLUME;
   }

   public void setTRAFFIC_VOLUME(String TRAFFIC_VOLUME) {
      this.TRAFFIC_VOLUME = TRAFFIC_VOLUME;
   }
}
