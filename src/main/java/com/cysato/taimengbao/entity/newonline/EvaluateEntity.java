/*
 * Serializable evaluation response: a status string plus a nested result holding the car bill id,
 * price, years, registration date and a reason text. Nothing ties status to whether the nested
 * result is filled in, so callers must null-check the nested object.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class EvaluateEntity implements Serializable {
    private String status;
    private UsedCarEvaluationResultDto usedCarEvaluationResultDto;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UsedCarEvaluationResultDto getUsedCarEvaluationResultDto() {
        return usedCarEvaluationResultDto;
    }

    public void setUsedCarEvaluationResultDto(UsedCarEvaluationResultDto usedCarEvaluationResultDto) {
        this.usedCarEvaluationResultDto = usedCarEvaluationResultDto;
    }

    /**
     * The class is static, so it can be created and deserialized without an EvaluateEntity
     * instance. It implements Serializable because the outer class holds it in a field, and
     * default serialization of a non-null value needs that.
     */
    public static class UsedCarEvaluationResultDto implements Serializable {
        private String carBillId;
        private String price;
        private String years;
        /**
         * This carBillId is separate from EvaluateDataEntity's carBillId, and nothing links the
         * two.
         */
        private String dateOfProduction; //上牌日期

        public String getCarBillId() {
            return carBillId;
        }

        public void setCarBillId(String carBillId) {
            this.carBillId = carBillId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getDateOfProduction() {
            return dateOfProduction;
        }

        public void setDateOfProduction(String dateOfProduction) {
            this.dateOfProduction = dateOfProduction;
        }

        public String getResultReason() {
            return resultReason;
        }

        public void setResultReason(String resultReason) {
            this.resultReason = resultReason;
        }

        /**
         * The field is declared after its accessors, which Java allows, and it stays null unless
         * the setter runs.
         */
        private String resultReason;        // 评估失败或评估提示

    }


}
