package com.ellezo.remotesign.TTSCombine;

/**
 * 语音合成回调的消息常量，由合成回调监听实现
 */
public interface MainHandlerConstant {
}
