/* Stand-in for the Umeng SDK (com.umeng.*): a plain replacement written for this project; nothing is sent and no share app (WeChat, QQ) is present. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享的回调：开始、成功、失败、取消。
 */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
