/*
 * Policy attachment category that carries only its display name.
 */
package com.cysato.taimengbao.entity.requestfunds;

/**
 * 保单附件分类
 */
public class PolicyAttach {

    /** 分类名称 */
    private String name;

    public String getName() {
        return name;
    }
}
