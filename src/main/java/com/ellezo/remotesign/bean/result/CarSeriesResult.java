/*
 * Response holding a list of car series on top of the common code and message.
 */
package com.ellezo.remotesign.bean.result;

import java.util.List;

/**
 * 车系列表
 */
public class CarSeriesResult extends BaseResult {

    private List<CarSeries> data;

    public List<CarSeries> getData() {
        return data;
    }

    /**
     * Read-only entry pairing a series id with its name.
     */
    public static class CarSeries {
        private int id;// 车系id
        private String serieName;// 车系名

        public int getId() {
            return id;
        }

        public String getSerieName() {
            return serieName;
        }
    }
}
