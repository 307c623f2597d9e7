/*
 * Wraps a list of CategoryParentBean items in a BaseEntity subclass; both accessors store and
 * return the same list reference unchanged.
 */
package com.cysato.taimengbao.entity.questions;

import com.cysato.base.BaseEntity;

import java.util.List;

public class QuestionsCategoryResponse extends BaseEntity {

   private List<CategoryParentBean> data;

   public List<CategoryParentBean> getData() {
      return data;
   }

   public void setData(List<CategoryParentBean> data) {
      this.data = data;
   }
}
