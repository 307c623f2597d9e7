/* Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): a plain replacement written for this project; no NetEase server is reached. */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * 音视频通话管理。保存代码注册的观察者；对方的动作（应答、接通、离开、挂断、控制指令）
 * 由运行方（测试）用 report* 方法报告，交给这些观察者。这里没有视频流，渲染设置直接返回。
 */
public class AVChatManager {

    private static AVChatManager instance;

    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> calleeAckObservers = new ArrayList<>();
    private final List<Observer<AVChatControlEvent>> controlObservers = new ArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    private long currentChatId;

    private AVChatManager() {
    }

    public static synchronized AVChatManager getInstance() {
        if (instance == null) {
            instance = new AVChatManager();
        }
        return instance;
    }

    private static <T> void observe(List<T> list, T observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        observe(stateObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        observe(calleeAckObservers, observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        observe(controlObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        observe(hangUpObservers, observer, register);
    }

    /**
     * Ignores the renderer, mirror and scaling arguments, so nothing is ever drawn into the
     * renderer; the real SDK binds the local camera video here, and the remote account's video in
     * the method below.
     */
    public void setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
    }

    public void setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
    }

    /**
     * 当前通话的 id，没有通话时为 0。
     */
    public long getCurrentChatId() {
        return currentChatId;
    }

    /**
     * 呼出成功或挂断时由通话控制设置。
     */
    public void setCurrentChatId(long chatId) {
        this.currentChatId = chatId;
    }

    /**
     * 被叫方应答。
     */
    public void reportCalleeAck(AVChatCalleeAckEvent event) {
        for (Observer<AVChatCalleeAckEvent> observer : new ArrayList<>(calleeAckObservers)) {
            observer.onEvent(event);
        }
    }

    /**
     * 通话接通。
     */
    public void reportCallEstablished() {
        for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            observer.onCallEstablished();
        }
    }

    /**
     * 对方离开通话。
     */
    public void reportUserLeave(String account, int event) {
        for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            observer.onUserLeave(account, event);
        }
    }

    /**
     * 对方挂断。
     */
    public void reportHangUp(AVChatCommonEvent event) {
        for (Observer<AVChatCommonEvent> observer : new ArrayList<>(hangUpObservers)) {
            observer.onEvent(event);
        }
    }

    /**
     * 对方发来控制指令。
     */
    public void reportControl(AVChatControlEvent event) {
        for (Observer<AVChatControlEvent> observer : new ArrayList<>(controlObservers)) {
            observer.onEvent(event);
        }
    }
}
