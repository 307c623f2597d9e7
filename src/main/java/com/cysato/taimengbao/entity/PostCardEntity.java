package com.cysato.taimengbao.entity;

import java.io.Serializable;

/**
 * 识别结果条目
 */
public class PostCardEntity implements Serializable {
}
