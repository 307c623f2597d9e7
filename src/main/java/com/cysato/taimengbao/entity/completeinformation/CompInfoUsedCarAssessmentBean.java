/*
 * Holds a list of used-car assessment records, each with its descriptive fields as strings plus a
 * checked flag for list selection. The record fields have no setters, so they can only be filled
 * by reflection. The checked flag is the one value this code can change.
 */
package com.cysato.taimengbao.entity.completeinformation;

import com.cysato.base.BaseEntity;

import java.util.List;

/**
 * 二手车评估记录列表
 */
public class CompInfoUsedCarAssessmentBean extends BaseEntity {

    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 评估记录
     */
    public static class DataBean {

        /** 评估类型 */
        private String evaluation;
        /** 车型 */
        private String vehicleType;
        /** 先锋指导价 */
        private String pioneerPrice;
        /** 车架号 */
        private String frameNumber;
        /** 评估日期 */
        private String assessmentDate;
        /** 统一指导价 */
        private String guidancePrice;
        /** 列表中是否选中 */
        private boolean checked;

        public String getEvaluation() {
            return evaluation;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getPioneerPrice() {
            return pioneerPrice;
        }

        public String getFrameNumber() {
            return frameNumber;
        }

        public String getAssessmentDate() {
            return assessmentDate;
        }

        public String getGuidancePrice() {
            return guidancePrice;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * This is the only mutator on a record, so toggling selection never alters the assessment
         * values themselves.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
