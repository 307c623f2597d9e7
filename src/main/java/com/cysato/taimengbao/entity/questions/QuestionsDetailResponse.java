/*
 * Wraps a list of QuestionsDetailBean entries in a BaseEntity subclass; getData returns null until
 * setData has stored a list.
 */
package com.cysato.taimengbao.entity.questions;

import com.cysato.base.BaseEntity;

import java.util.List;

public class QuestionsDetailResponse extends BaseEntity {

   private List<QuestionsDetailBean> data;

   public List<QuestionsDetailBean> getData() {
      return data;
   }

   public void setData(List<QuestionsDetailBean> data) {
      this.data = data;
   }
}
