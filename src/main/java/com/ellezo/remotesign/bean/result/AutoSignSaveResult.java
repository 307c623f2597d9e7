package com.ellezo.remotesign.bean.result;

/**
 * 保存自动签约结果的返回，只用到code和msg
 */
public class AutoSignSaveResult extends BaseResult {
}
