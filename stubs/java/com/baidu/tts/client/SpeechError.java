/* Stand-in for the Baidu TTS SDK (com.baidu.tts.client): a plain replacement written for this project. */
package com.baidu.tts.client;

/**
 * 合成或播放的错误：错误码与说明。
 */
public class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
