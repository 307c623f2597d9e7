/*
 * Holds the rows of a monthly personal sales-performance table as a list of TableGrid objects.
 * Every figure in a row is kept as a String, so callers must parse values before doing any
 * arithmetic. The class has no logic of its own; a caller fills the list and each row through the
 * setters, and readers get back the same references.
 */
package com.cysato.taimengbao.entity;

import java.util.ArrayList;

/**
 * 个人销售业绩 月度显示
 * 
 * 
 */
public class QueryStatisticsByMonthEntity {

	/**
	 * Stays null until setTableGrid is called; the getter returns the stored list itself, so
	 * changes a caller makes to it show up here.
	 */
	private ArrayList<TableGrid> tableGrid;


	public ArrayList<TableGrid> getTableGrid() {
		return tableGrid;
	}


	public void setTableGrid(ArrayList<TableGrid> tableGrid) {
		this.tableGrid = tableGrid;
	}


	/**
	 * TableGrid is a non-static inner class, so code outside this class can only create a row
	 * through an enclosing instance (outer.new TableGrid()).
	 */
	public class TableGrid {
		private String area;

		/**
		 * The plan, actual and pass counts and the arrival rate are stored independently; setting
		 * one never recomputes another.
		 */
		private String planCount;

		private String hbGrowthRate;

		private String realCount;

		private String passCount;

		private String arrivalRate;

		private String tbGrowthRate;

		private String hbzcl;

		private String tbzcl;

		/**
		 * largArea is stored beside area, so a row can carry both levels of its region.
		 */
		private String largArea;

		public String getTbzcl() {
			return tbzcl;
		}

		public void setTbzcl(String tbzcl) {
			this.tbzcl = tbzcl;
		}

		public String getHbzcl() {
			return hbzcl;
		}

		public void setHbzcl(String hbzcl) {
			this.hbzcl = hbzcl;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getArrivalRate() {
			return arrivalRate;
		}

		public void setArrivalRate(String arrivalRate) {
			this.arrivalRate = arrivalRate;
		}

		public String getPlanCount() {
			return planCount;
		}

		public void setPlanCount(String planCount) {
			this.planCount = planCount;
		}

		public String getTbGrowthRate() {
			return tbGrowthRate;
		}

		public void setTbGrowthRate(String tbGrowthRate) {
			this.tbGrowthRate = tbGrowthRate;
		}

		public String getHbGrowthRate() {
			return hbGrowthRate;
		}

		public void setHbGrowthRate(String hbGrowthRate) {
			this.hbGrowthRate = hbGrowthRate;
		}

		public String getRealCount() {
			return realCount;
		}

		public void setRealCount(String realCount) {
			this.realCount = realCount;
		}

		public String getPassCount() {
			return passCount;
		}

		public void setPassCount(String passCount) {
			this.passCount = passCount;
		}

		public String getLargArea() {
			return largArea;
		}

		public void setLargArea(String largArea) {
			this.largArea = largArea;
		}



	}

}
