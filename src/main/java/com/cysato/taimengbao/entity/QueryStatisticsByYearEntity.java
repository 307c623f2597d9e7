/*
 * Holds cumulative sales statistics in two separate lists: lineGrid gives one chart point per
 * month, and tableGrid gives one table row per region. Both row types are non-static inner
 * classes, so they can only be created through an instance of this class. All figures are Strings
 * and are stored exactly as given, with no validation or calculation. The two lists are set
 * independently, and nothing ties a month point to a table row.
 */
package com.cysato.taimengbao.entity;

import java.util.ArrayList;

/**
 * 销售统计信息（累计）
 * 
 * 
 */
public class QueryStatisticsByYearEntity {

	/**
	 * Null until set. The order of the points is whatever order the list was filled in, because
	 * nothing here sorts by month.
	 */
	private ArrayList<LineGrid> lineGrid;
	/**
	 * Null until set; it holds the per-region rows, separate from the monthly points above.
	 */
	private ArrayList<TableGrid> tableGrid;


	/**
	 * @return the lineGrid
	 */
	public ArrayList<LineGrid> getLineGrid() {
		return lineGrid;
	}

	public void setLineGrid(ArrayList<LineGrid> lineGrid) {
		this.lineGrid = lineGrid;
	}

	/**
	 * @return the tableGrid
	 */
	public ArrayList<TableGrid> getTableGrid() {
		return tableGrid;
	}

	public void setTableGrid(ArrayList<TableGrid> tableGrid) {
		this.tableGrid = tableGrid;
	}


	/**
	 * 折线图数据
	 * 
	 * 
	 */
	public class LineGrid {

		// 计划
		private String planCount;
		// 实际
		private String realCount;
		// 达成
		private String passCount;
		// 达成率
		private String arrivalRate;
		// 月份
		private String month;

		/**
		 * The month is a plain String, and this class enforces no format or range on it.
		 */
		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
		}

		public String getArrivalRate() {
			return arrivalRate;
		}

		/**
		 * The rate is stored as given; it is not worked out from passCount and planCount, so
		 * changing those counts leaves it stale unless this setter is also called.
		 */
		public void setArrivalRate(String arrivalRate) {
			this.arrivalRate = arrivalRate;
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

		public String getPassCount() {
			return passCount;
		}

		public void setPassCount(String passCount) {
			this.passCount = passCount;
		}
	}

	/**
	 * 表格数据
	 * 
	 * 
	 */
	public class TableGrid {

		// 计划
		private String planCount;
		// 大区
		private String largArea;
		// 小区
		private String area;
		// 实际
		private String realCount;
		// 达成
		private String passCount;
		// 达成率
		private String arrivalRate;

		/**
		 * largArea and area form a two-level region key for a row; nothing checks that the smaller
		 * area actually belongs to the larger one.
		 */
		public String getLargArea() {
			return largArea;
		}

		public void setLargArea(String largArea) {
			this.largArea = largArea;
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

		/**
		 * As in LineGrid, this rate is independent of the counts in the same row and is never
		 * derived from them.
		 */
		public void setArrivalRate(String arrivalRate) {
			this.arrivalRate = arrivalRate;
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

		public String getPassCount() {
			return passCount;
		}

		public void setPassCount(String passCount) {
			this.passCount = passCount;
		}
	}

}
