/*
 * Pairs one parent sales area with its child areas for display, using
 * SalesAreaDataEntity.SalesAreaDetailEntity for both levels.
 */
package com.cysato.taimengbao.entity;

import com.cysato.base.BaseEntity;

import java.util.ArrayList;

public class SalesAreaShowDataEntity extends BaseEntity {

	/**
	 * This field is public and can be assigned directly without the setter; childData stays
	 * private and is null until set.
	 */
	public SalesAreaDataEntity.SalesAreaDetailEntity parentArea;
	private ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity>	childData;

	public SalesAreaDataEntity.SalesAreaDetailEntity getParentArea() {
		return parentArea;
	}

	public void setParentArea(SalesAreaDataEntity.SalesAreaDetailEntity parentArea) {
		this.parentArea = parentArea;
	}

	public ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> getChildData() {
		return childData;
	}

	public void setChildData(ArrayList<SalesAreaDataEntity.SalesAreaDetailEntity> childData) {
		this.childData = childData;
	}
}
