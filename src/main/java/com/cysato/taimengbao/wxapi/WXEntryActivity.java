/*
 * Receives WeChat callbacks through the Umeng share SDK's base activity, adding nothing of its
 * own.
 */
package com.cysato.taimengbao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
