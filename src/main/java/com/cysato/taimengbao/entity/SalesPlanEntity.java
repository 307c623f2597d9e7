/*
 * Stores one area's sales plan against its actual result, together with a level id and an arrival
 * rate. All values are Strings passed straight through the accessors.
 */
package com.cysato.taimengbao.entity;

import com.cysato.base.BaseEntity;

public class SalesPlanEntity extends BaseEntity{

	private String area;

	private String planCount;

	private String realCount;

	private String levelId;

	/**
	 * The rate is stored as supplied, not calculated from planCount and realCount; updating either
	 * count does not change it.
	 */
	private String arrivalRate;

	public String getArrivalRate() {
		return arrivalRate;
	}

	public void setArrivalRate(String arrivalRate) {
		this.arrivalRate = arrivalRate;
	}

	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}


	public String getArea() {
		return area;
	}



	public void setArea(String area) {
		this.area = area;
	}



	public String getPlanCount() {
		return planCount;
	}



	public void setPlanCount(String planCount) {
		this.planCount = planCount;
	}



	public String getRealCount() {
		return realCount;
	}



	public void setRealCount(String realCount) {
		this.realCount = realCount;
	}
}
