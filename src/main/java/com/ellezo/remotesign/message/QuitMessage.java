package com.ellezo.remotesign.message;

/**
 * 退出视频面签的消息，收到后挂断当前通话
 */
public class QuitMessage {
}
