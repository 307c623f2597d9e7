/*
 * Response listing sign fields, where each fieldType is one comma-separated string of module
 * indexes; for example "1,3,4" splits into three indexes.
 */
package com.ellezo.remotesign.bean.result;

import java.util.List;

/**
 * 证件信息对应的签字字段
 */
public class SignFieldResult extends BaseResult {

    private List<SignField> data;

    public List<SignField> getData() {
        return data;
    }

    public static class SignField {
        private String fieldType;// 需填写的模块下标，逗号分隔，如"1,3,4"

        public String getFieldType() {
            return fieldType;
        }
    }
}
