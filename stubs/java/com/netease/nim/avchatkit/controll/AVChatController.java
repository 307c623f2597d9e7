/* Stand-in for the NetEase AVChatKit module (com.netease.nim.avchatkit, the customized call kit): a plain replacement written for this project; no call is placed. */
package com.netease.nim.avchatkit.controll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通话控制。doCalling 的应答是运行方（测试）用 setNextCallAnswer 给出的通话（用一次即清空）：
 * 有则回调 onSuccess 并把它记为当前通话，没有则回调 onFailed。回调在主线程。
 */
public class AVChatController {

    private static AVChatData nextCallAnswer;

    public AtomicBoolean isCallEstablish = new AtomicBoolean(false);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AVChatData avChatData;
    private long timeBase = 0;

    public AVChatController(Context context, AVChatData avChatData) {
        this.avChatData = avChatData;
    }

    /**
     * 下一次呼出时接起的通话；null 表示呼叫失败。
     */
    public static synchronized void setNextCallAnswer(AVChatData data) {
        nextCallAnswer = data;
    }

    private static synchronized AVChatData takeNextCallAnswer() {
        AVChatData data = nextCallAnswer;
        nextCallAnswer = null;
        return data;
    }

    public void doCalling(String account, AVChatType callType, final AVChatControllerCallback<AVChatData> callback,
                          String fileName, boolean needRecord) {
        final AVChatData data = takeNextCallAnswer();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    avChatData = data;
                    AVChatProfile.getInstance().setAVChatting(true);
                    AVChatManager.getInstance().setCurrentChatId(data.getChatId());
                    callback.onSuccess(data);
                } else {
                    callback.onFailed(-1, "呼叫失败");
                }
            }
        });
    }

    /**
     * 挂断当前通话。
     */
    public void hangUp(int type) {
        onHangUp();
    }

    /**
     * 通话结束后的清理。
     */
    public void onHangUp() {
        isCallEstablish.set(false);
        AVChatManager.getInstance().setCurrentChatId(0);
        AVChatProfile.getInstance().setAVChatting(false);
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public void setAvChatData(AVChatData avChatData) {
        this.avChatData = avChatData;
    }

    public long getTimeBase() {
        return timeBase;
    }

    public void setTimeBase(long timeBase) {
        this.timeBase = timeBase;
    }
}
