/*
 * Read-only address item with an id and a display name; no setters are provided.
 */
package com.cysato.taimengbao.entity;

/**
 * 地址项
 */
public class AddressEntity {

    private String id;
    /** 地址名称 */
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
