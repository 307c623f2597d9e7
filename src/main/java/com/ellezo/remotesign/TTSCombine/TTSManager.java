/*
 * Wraps the Android TextToSpeech engine. startConfig creates the engine and attaches a progress
 * listener that forwards start, finish and error events to a MessageListener. speak, isSpeaking
 * and stop each check the engine for null, so calls made before startConfig or after CancelTTS do
 * nothing. CancelTTS shuts the engine down and clears the field, so startConfig must run again
 * before any further speech.
 */
package com.ellezo.remotesign.TTSCombine;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechError;

import java.util.Locale;

/**
 * 语音合成管理：朗读自动签约的问题。播报进度交给MessageListener输出到日志。
 */
public class TTSManager {

    private TextToSpeech mTextToSpeech;
    private MessageListener mMessageListener;
    /**
     * Incremented after each speak call, so every utterance gets its own id: "0", "1", "2" and so
     * on.
     */
    private int mUtteranceId = 0;// 每次朗读的序列号

    /**
     * 初始化语音合成
     */
    public void startConfig(Activity activity) {
        mMessageListener = new MessageListener();
        mTextToSpeech = new TextToSpeech(activity.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Initialisation finishes asynchronously. The null check covers CancelTTS running
                // before init completes, and the language is set only on success.
                if (status == TextToSpeech.SUCCESS && mTextToSpeech != null) {
                    mTextToSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                mMessageListener.onSpeechStart(utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                mMessageListener.onSpeechFinish(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                // The framework callback carries no error code, so a generic error value is
                // wrapped for the listener.
                mMessageListener.onError(utteranceId, new SpeechError(TextToSpeech.ERROR, "播放失败"));
            }
        });
    }

    /**
     * 朗读文本，打断正在朗读的内容
     */
    public void speak(String text) {
        // Empty text returns early without using up an utterance id.
        if (mTextToSpeech == null || TextUtils.isEmpty(text)) {
            return;
        }
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(mUtteranceId++));
    }

    /**
     * @return 是否正在朗读
     */
    public boolean isSpeaking() {
        return mTextToSpeech != null && mTextToSpeech.isSpeaking();
    }

    /**
     * 停止朗读
     */
    public void stop() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }

    /**
     * 停止朗读并释放语音合成
     */
    public void CancelTTS() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            // The field is cleared after shutdown so the other methods see null and do nothing.
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
    }
}
