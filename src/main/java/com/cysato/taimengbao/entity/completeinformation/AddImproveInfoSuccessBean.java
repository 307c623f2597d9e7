package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

/**
 * 完善信息保存结果
 */
public class AddImproveInfoSuccessBean extends BaseEntity {
}
