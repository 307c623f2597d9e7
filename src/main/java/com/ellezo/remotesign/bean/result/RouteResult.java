/*
 * Route response whose data holds one int flag, enable, where 1 marks the route usable; if nothing
 * sets it, the int keeps its default of 0.
 */
package com.ellezo.remotesign.bean.result;

/**
 * ESB资金通路由信息
 */
public class RouteResult extends BaseResult {

    private Route data;

    public Route getData() {
        return data;
    }

    public static class Route {
        private int enable;// 1可用

        public int getEnable() {
            return enable;
        }
    }
}
