/*
 * Response body holding a list of car types, where each entry carries only a name and nothing sets
 * it after parsing.
 */
package com.ellezo.remotesign.bean.result;

import java.util.List;

/**
 * 车型列表
 */
public class CarTypesResult extends BaseResult {

    private List<CarType> data;

    public List<CarType> getData() {
        return data;
    }

    public static class CarType {
        private String carName;// 车型名

        public String getCarName() {
            return carName;
        }
    }
}
