/*
 * Response holding a list of car brands on top of the common code and message.
 */
package com.ellezo.remotesign.bean.result;

import java.util.List;

/**
 * 车品牌列表
 */
public class CarBandsResult extends BaseResult {

    private List<CarBand> data;

    public List<CarBand> getData() {
        return data;
    }

    /**
     * Read-only entry. Its two name fields are stored separately and may differ.
     */
    public static class CarBand {
        private int brandId;// 品牌id
        private String brandName;// 品牌名（搜索用）
        private String carBrandName;// 品牌名（列表显示用）

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCarBrandName() {
            return carBrandName;
        }
    }
}
