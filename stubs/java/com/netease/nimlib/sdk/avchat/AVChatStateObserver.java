/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

/**
 * 通话状态的观察者。
 */
public interface AVChatStateObserver {

    void onJoinedChannel(int code, String audioFile, String videoFile, int outputMode);

    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    void onCallEstablished();

    void onAVRecordingCompletion(String account, String filePath);

    void onAudioRecordingCompletion(String filePath);

    void onLowStorageSpaceWarning(long availableSize);

    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);

    boolean onAudioFrameFilter(AVChatAudioFrame frame);
}
