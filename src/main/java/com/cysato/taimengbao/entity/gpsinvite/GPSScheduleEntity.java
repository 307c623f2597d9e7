/*
 * One step of GPS installation progress: a status, a time and a description, all plain strings
 * with getters and setters.
 */
package com.cysato.taimengbao.entity.gpsinvite;

/**
 * GPS 安装进度节点
 */
public class GPSScheduleEntity {

    /** 状态 */
    private String status;
    /** 时间 */
    private String time;
    /** 说明 */
    private String describe;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
