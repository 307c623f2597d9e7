package com.cysato.events;

/**
 * description：`EventBus - 事件分发
 */
public class BaseNoticeEvent {

    /**
     * 事件TAG
     */
    public String tag;

}
