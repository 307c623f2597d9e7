/*
 * Wraps a list of QuestionsTitleBean entries in a BaseEntity subclass; the list reference is
 * stored and returned as given.
 */
package com.cysato.taimengbao.entity.questions;

import com.cysato.base.BaseEntity;

import java.util.List;

public class QuestionsTitleResponse extends BaseEntity {

   private List<QuestionsTitleBean> data;

   public List<QuestionsTitleBean> getData() {
      return data;
   }

   public void setData(List<QuestionsTitleBean> data) {
      this.data = data;
   }
}
