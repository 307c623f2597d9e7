/*
 * Error reply of the signing calls. Its data is typed Object, so it can hold whatever value the
 * reply carries.
 */
package com.cysato.taimengbao.entity.contractsign;

import com.cysato.base.BaseEntity;

/**
 * 签约接口的错误应答
 */
public class SignError extends BaseEntity {

    /** 出错时的附带数据(文本) */
    private Object data;

    public Object getData() {
        return data;
    }
}
