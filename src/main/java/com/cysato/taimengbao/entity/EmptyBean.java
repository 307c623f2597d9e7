package com.cysato.taimengbao.entity;

/**
 * 申请量统计行(暂无字段)
 */
public class EmptyBean {
}
