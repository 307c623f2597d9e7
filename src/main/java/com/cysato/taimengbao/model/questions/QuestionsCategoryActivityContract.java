/*
 * Groups the model and callback interfaces for the question category screen. The model loads
 * either the whole category list or, for one categoryId, that category's question titles.
 */
package com.cysato.taimengbao.model.questions;

import com.cysato.taimengbao.entity.questions.QuestionsListBean;
import com.cysato.taimengbao.entity.questions.QuestionsTitleBean;

import java.util.List;

public class QuestionsCategoryActivityContract {

    public interface QuestionsCategoryActivityModel {
        void getCategoryData(QuestionsCategoryActivityCallBack callback);

        void getTitleData(String categoryId, QuestionsCategoryActivityCallBack callback);
    }

    public interface QuestionsCategoryActivityCallBack {
        /**
         * Receives the categories already flattened into parent rows and child rows, in display
         * order.
         */
        void getQuestionsCategoryInfoSuccess(List<QuestionsListBean> questionsCategoryList);

        void getQuestionsTitleInfoSuccess(List<QuestionsTitleBean> questionsTitleList);

        /**
         * Reports an error message; the completion signal below is separate from this and carries
         * no data.
         */
        void onError(String msg);

        void onFinish();
    }
}
