/*
 * Holds the result of a sales search as a list of detail rows. Each row carries region names,
 * counts and rates as Strings plus two int codes, all passed through plain accessors. The row type
 * is a static nested class, so rows can be created on their own, unlike the inner-class grids in
 * the monthly and yearly entities.
 */
package com.cysato.taimengbao.entity;

import com.cysato.base.BaseEntity;

import java.util.ArrayList;

public class SalesSearchDataEntity extends BaseEntity {
	/**
	 * Null until set; the getter returns the stored list itself rather than a copy made here.
	 */
	private ArrayList<SaleSearchItemDeatilEntity> tableGrid;

	public ArrayList<SaleSearchItemDeatilEntity> getTableGrid() {
		return tableGrid;
	}

	public void setTableGrid(
			ArrayList<SaleSearchItemDeatilEntity> tableGrid) {
		this.tableGrid = tableGrid;
	}

	/**
	 * Being static, this class needs no enclosing SalesSearchDataEntity to be created. It also
	 * extends BaseEntity, like its container.
	 */
	public static class SaleSearchItemDeatilEntity extends BaseEntity {
		private String area;
		/**
		 * The cancel and refuse counts, like every other String figure here, are kept unparsed; a
		 * blank or non-numeric value is stored as is.
		 */
		private String cancelCount;
		private String esclcvsl;
		private String escsl;
		/**
		 * Both growth rates are stored exactly as received, and this class applies no sign or
		 * percentage format to them.
		 */
		private String hbGrowthRate;
		private String id;
		private String jjl;
        private String passCount; //成功量
		private String levelId;
		/**
		 * The arrival rate is independent of passCount, realCount and planCount; setting them
		 * never recomputes it.
		 */
		private String arrivalRate;
		private String realCount; // 实际
		private String largArea;
		private String refuseCount;
		private String tbGrowthRate;
		private String xclcvsl;
		private String xcsl;

        private String qxl;
        private String sytgl;
        private String planCount;
        /**
         * numCode and typeId are primitive ints, so a row whose values were never set reads 0, not
         * null, and an unset value cannot be told apart from a real 0.
         */
        private int numCode;

        private int typeId;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getNumCode() {
            return numCode;
        }

        public void setNumCode(int numCode) {
            this.numCode = numCode;
        }

        public String getRealCount() {
            return realCount;
        }

        public void setRealCount(String realCount) {
            this.realCount = realCount;
        }

        public String getQxl() {
            return qxl;
        }

        public void setQxl(String qxl) {
            this.qxl = qxl;
        }

		public String getLevelId() {
			return levelId;
		}

		public void setLevelId(String levelId) {
			this.levelId = levelId;
		}

		public String getCancelCount() {
			return cancelCount;
		}

		public void setCancelCount(String cancelCount) {
			this.cancelCount = cancelCount;
		}

		public String getHbGrowthRate() {
			return hbGrowthRate;
		}

		public void setHbGrowthRate(String hbGrowthRate) {
			this.hbGrowthRate = hbGrowthRate;
		}

        public String getArrivalRate() {
            return arrivalRate;
        }

        public void setArrivalRate(String arrivalRate) {
            this.arrivalRate = arrivalRate;
        }

        public String getXcsl() {
			return xcsl;
		}

		public void setXcsl(String xcsl) {
			this.xcsl = xcsl;
		}

		public String getEscsl() {
			return escsl;
		}

		public void setEscsl(String escsl) {
			this.escsl = escsl;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getJjl() {
			return jjl;
		}

		public void setJjl(String jjl) {
			this.jjl = jjl;
		}

		public String getPassCount() {
			return passCount;
		}

		public void setPassCount(String passCount) {
			this.passCount = passCount;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getXclcvsl() {
			return xclcvsl;
		}

		public void setXclcvsl(String xclcvsl) {
			this.xclcvsl = xclcvsl;
		}

		public String getSytgl() {
			return sytgl;
		}

		public void setSytgl(String sytgl) {
			this.sytgl = sytgl;
		}

		public String getEsclcvsl() {
			return esclcvsl;
		}

		public void setEsclcvsl(String esclcvsl) {
			this.esclcvsl = esclcvsl;
		}

		public String getPlanCount() {
			return planCount;
		}

		public void setPlanCount(String planCount) {
			this.planCount = planCount;
		}

		public String getLargArea() {
			return largArea;
		}

		public void setLargArea(String largArea) {
			this.largArea = largArea;
		}

		public String getRefuseCount() {
			return refuseCount;
		}

		public void setRefuseCount(String refuseCount) {
			this.refuseCount = refuseCount;
		}

		public String getTbGrowthRate() {
			return tbGrowthRate;
		}

		public void setTbGrowthRate(String tbGrowthRate) {
			this.tbGrowthRate = tbGrowthRate;
		}


	}
}
