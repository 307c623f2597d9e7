package com.cysato.events;

/**
 * description：`EventBus - 带数据的事件（BaseAppActivity / BaseAppFragment 的 onEventMainThread 接收）
 * <p>
 * 数据一律放在 events 里；数据是字符串数组时同时放在 args 里，是 Integer 数组时同时放在 index 里，
 * 接收方按发送方给的类型取用。
 */
public class NoticeEvent<T> extends BaseNoticeEvent {

    /**
     * 事件数据
     */
    public T[] events;

    /**
     * 字符串数据（new String[]{...} 发出的事件）
     */
    public String[] args;

    /**
     * 下标数据（new Integer[]{...} 发出的事件）
     */
    public Integer[] index;

    @SafeVarargs
    public NoticeEvent(String tag, T... events) {
        this.tag = tag;
        this.events = events;
        if (events instanceof String[]) {
            this.args = (String[]) events;
        }
        if (events instanceof Integer[]) {
            this.index = (Integer[]) events;
        }
    }
}
