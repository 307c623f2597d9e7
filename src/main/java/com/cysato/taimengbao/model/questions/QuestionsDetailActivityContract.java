/*
 * Defines the question detail model, which loads one question by problemId, and the callback that
 * receives that question, an error message, or completion.
 */
package com.cysato.taimengbao.model.questions;

import com.cysato.taimengbao.entity.questions.QuestionsDetailBean;

public class QuestionsDetailActivityContract {

    public interface QuestionsDetailActivityModel {
        void getData(String problemId, QuestionsDetailActivityCallBack callback);
    }

    public interface QuestionsDetailActivityCallBack {
        void getQuestionsDetailInfoSuccess(QuestionsDetailBean questionsDetailBean);

        void onError(String msg);

        void onFinish();
    }
}
