package com.ellezo.remotesign.bean.result;

/**
 * 自动签章人员列表的返回，只用到code和msg
 */
public class ClientResult extends BaseResult {
}
