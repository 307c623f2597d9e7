package com.ellezo.remotesign.TTSCombine;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 合成回调监听，将回调信息输出到日志。
 */
public class MessageListener implements SpeechSynthesizerListener, MainHandlerConstant {
    private static final String TAG = "MessageListener";

    /**
     * 合成开始
     *
     * @param utteranceId 序列号
     */
    @Override
    public void onSynthesizeStart(String utteranceId) {
        sendMessage("准备开始合成,序列号:" + utteranceId);
    }

    /**
     * 合成数据到达
     *
     * @param utteranceId 序列号
     * @param data        合成的音频数据
     * @param progress    文本按字符划分的进度
     */

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
    }

    /**
     * 合成结束
     *
     * @param utteranceId 序列号
     */
    @Override
    public void onSynthesizeFinish(String utteranceId) {
        sendMessage("合成结束回调, 序列号:" + utteranceId);
    }

    /**
     * 播放开始
     *
     * @param utteranceId 序列号
     */
    @Override
    public void onSpeechStart(String utteranceId) {
        sendMessage("播放开始回调, 序列号:" + utteranceId);
    }

    /**
     * 播放进度回调
     *
     * @param utteranceId 序列号
     * @param progress    文本按字符划分的进度
     */
    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {

    }

    /**
     * 播放结束
     *
     * @param utteranceId 序列号
     */
    @Override
    public void onSpeechFinish(String utteranceId) {
        sendMessage("播放结束回调, 序列号:" + utteranceId);
    }

    /**
     * 播放错误
     *
     * @param utteranceId 序列号
     * @param error       错误信息
     */
    @Override
    public void onError(String utteranceId, SpeechError error) {
        sendErrorMessage("错误发生：" + error.description + "，错误编码："
                + error.code + "，序列号:" + utteranceId);
    }


    private void sendMessage(String message) {
        sendMessage(message, false);
    }

    private void sendErrorMessage(String message) {
        sendMessage(message, true);
    }

    protected void sendMessage(String message, boolean isError) {
        if (isError) {
            Log.e(TAG, message);
        } else {
            Log.i(TAG, message);
        }
    }
}
