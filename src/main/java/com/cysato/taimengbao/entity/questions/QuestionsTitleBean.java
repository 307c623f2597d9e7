/*
 * Carries only the PROBLEM_ID and TITLE fields, under the same names QuestionsDetailBean uses,
 * without content or traffic volume, through plain accessors.
 */
package com.cysato.taimengbao.entity.questions;

public class QuestionsTitleBean {
   private String PROBLEM_ID;
   private String TITLE;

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
}
