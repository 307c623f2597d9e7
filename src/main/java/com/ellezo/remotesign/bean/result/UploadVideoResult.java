package com.ellezo.remotesign.bean.result;

/**
 * 上传自动签约录像的返回，只用到code和msg
 */
public class UploadVideoResult extends BaseResult {
}
