/* Stand-in for the NetEase AVChatKit module (com.netease.nim.avchatkit, the customized call kit): a plain replacement written for this project; no call is placed. */
package com.netease.nim.avchatkit.module;

import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

/**
 * 通话状态观察者的空实现，子类只覆写需要的回调。
 */
public class SimpleAVChatStateObserver implements AVChatStateObserver {

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int outputMode) {
    }

    @Override
    public void onUserJoined(String account) {
    }

    @Override
    public void onUserLeave(String account, int event) {
    }

    @Override
    public void onCallEstablished() {
    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {
    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {
    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return true;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return true;
    }
}
