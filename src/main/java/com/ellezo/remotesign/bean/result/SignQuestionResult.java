/*
 * Response carrying the questions for automatic signing, where each SignQuestion is answered in
 * place through setResult before the whole list is sent back.
 */
package com.ellezo.remotesign.bean.result;

import java.util.ArrayList;

/**
 * 自动签约的问题
 */
public class SignQuestionResult extends BaseResult {

    private SignQuestionInfo data;

    public SignQuestionInfo getData() {
        return data;
    }

    public static class SignQuestionInfo {
        private ArrayList<SignQuestion> signQuestionList;

        public ArrayList<SignQuestion> getSignQuestionList() {
            return signQuestionList;
        }
    }

    /**
     * 保存签约结果时整个列表原样提交，getter供fastjson序列化
     */
    public static class SignQuestion {
        private String questionText;// 问题内容
        /**
         * An int answer in which 1 means passed; an answer never set stays at 0.
         */
        private int result;// 回答结果 1通过

        public String getQuestionText() {
            return questionText;
        }

        public int getResult() {
            return result;
        }

        /**
         * This is the only setter among these result types, so the answer is the only value that
         * changes before the list is submitted.
         */
        public void setResult(int result) {
            this.result = result;
        }
    }
}
