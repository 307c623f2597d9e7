/*
 * Runs one outgoing video-sign call over the NIM audio/video SDK and reports how it ends to an
 * ILaunchSignPresenter. The constructor subscribes to EventBus and creates the AVChatController.
 * setPresenter and registerObserves(true) are expected before the call starts, because the
 * observers call mSignPresenter without a null check. The observers react to timeout, acceptance,
 * rejection, the peer leaving, remote hang-up and custom control commands. They hang up, call
 * destory() and tell the presenter the outcome, and destory() undoes both the EventBus and the SDK
 * registrations.
 */
package com.ellezo.remotesign.sign;

import android.content.Context;
import android.os.SystemClock;

import com.ellezo.remotesign.message.QuitMessage;
import com.ellezo.remotesign.sign.launch.presenter.ILaunchSignPresenter;
import com.ellezo.remotesign.utils.RemoteSignConstants;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.controll.AVChatController;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.module.AVChatTimeoutObserver;
import com.netease.nim.avchatkit.module.SimpleAVChatStateObserver;
import com.netease.nim.avchatkit.receiver.PhoneCallStateObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NimManager {

    private static final String TAG = "NimManager";
    /**
     * Whichever of onUserLeave or the hang-up observer fires first sets this flag, so the end of a
     * call is handled once even if both events arrive. It is reset at construction and when a call
     * is established.
     */
    private boolean isUserLeave = false;
    private ILaunchSignPresenter mSignPresenter;
    private AVChatController avChatController;
    private AVChatData avChatData;


    public NimManager(Context context) {
        init(context);
    }

    /**
     * With a null context nothing is set up. avChatData is still null here, so the controller
     * starts without call data and receives it later through setAvChatData.
     */
    private void init(Context context) {
        if (context != null) {
            isUserLeave = false;
            EventBus.getDefault().register(this);
            avChatController = new AVChatController(context,avChatData);
        }

    }

    public void setPresenter(ILaunchSignPresenter presenter){
        this.mSignPresenter = presenter;
    }

    public void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        //登录
        NIMClient.getService(AuthService.class).login(loginInfo)
                .setCallback(callback);
    }


    /**
     * 发起视频电话
     */
    public void callVideo(String callId, AVChatControllerCallback callback, String fileName ,boolean needRecord) {
        avChatController.doCalling(callId, AVChatType.VIDEO, callback, fileName, needRecord);
    }

    public AVChatData getAvChatData() {
        return avChatData;
    }

    /**
     * Keeps the manager's copy and the controller's copy in step. The hang-up observer later
     * overwrites this field with the controller's data.
     */
    public void setAvChatData(AVChatData avChatData) {
        this.avChatData = avChatData;
        avChatController.setAvChatData(avChatData);
    }

    /**
     * Called with true to start listening and with false from destory(). The same observer
     * instances are passed both times, so the false call removes exactly what the true call added.
     */
    public void registerObserves(boolean register) {
        AVChatManager.getInstance().observeAVChatState(avchatStateObserver, register);
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register);
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, register);
        AVChatManager.getInstance().observeControlNotification(callControlObserver, register);
        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, register, false);
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, register);
    }

    /**
     * 呼叫超时挂断
     */
    private Observer<Integer> timeoutObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer state) {
            // Hangs up when the timeout notification fires. onCallEstablished unregisters this
            // observer, so an answered call is not cut off by it.
            avChatController.hangUp(20);
        }
    };

    private SimpleAVChatStateObserver avchatStateObserver = new SimpleAVChatStateObserver() {
        @Override
        public void onUserLeave(String account,
                                int event) {
            if (!isUserLeave) {
                isUserLeave = true;
                avChatController.hangUp(2);
                destory();
                // The peer-leave path and the remote hang-up path both end with
                // endVideoSign(false, true).
                mSignPresenter.endVideoSign(false,true);
            }
        }

        @Override
        public void onCallEstablished() {
            isUserLeave = false;
            AVChatTimeoutObserver.getInstance()
                    .observeTimeoutNotification(timeoutObserver, false, false);
            // The time base is set only while it is still zero, so a repeated establish callback
            // keeps the original start time.
            if (avChatController.getTimeBase() == 0) {
                avChatController.setTimeBase(SystemClock.elapsedRealtime());
            }
            mSignPresenter.stopGetWaitMsg();
            mSignPresenter.beginVideoSign(avChatController.getAvChatData().getAccount());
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
        public void onJoinedChannel(int code, String audioFile, String videoFile,
                                    int outputMode) {

        }

        @Override
        public void onUserJoined(String account) {
        }


        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
            return true;
        }

        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
            return true;
        }
    };

    /**
     * 通话接听/拒绝/忙回调
     */
    private Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            AVChatData data = avChatController.getAvChatData();
            // Acks for any other call id are ignored. For a matching call, hangUP(false) goes to
            // the presenter whatever the ack is, including an accept.
            if (data != null && data.getChatId() == ackInfo.getChatId()) {
                mSignPresenter.hangUP(false);
                if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                    avChatController.onHangUp();
                    mSignPresenter.stopGetWaitMsg();
                    mSignPresenter.callRefused();
                    destory();
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                    avChatController.onHangUp();
                    mSignPresenter.stopGetWaitMsg();
                    mSignPresenter.callRefused();
                    destory();
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                    // An accept only flags the controller. The presenter hears of the connected
                    // call later, in onCallEstablished.
                    avChatController.isCallEstablish.set(true);
                }
            }
        }
    };

    /**
     * 通话控制通知
     */
    private Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent netCallControlNotification) {
            handleCallControl(netCallControlNotification);
        }
    };

    /**
     * Being synchronized, two control events cannot interleave their teardown on this manager.
     * Events for a chat id other than the SDK's current one are dropped.
     */
    private synchronized void handleCallControl(AVChatControlEvent notification) {
        if (AVChatManager.getInstance().getCurrentChatId() != notification.getChatId()) {
            return;
        }
        // 仅处理自定义控制指令 100 和 102
        switch (notification.getControlCommand()) {
            case RemoteSignConstants.SignConstants.MESSAGE_TYPE_AUTOSIGN:
                // destory() runs before the hang-up here. The call ends with endVideoSign(false,
                // false), and then the presenter is handed over to handleLivingDetection.
                destory();
                avChatController.hangUp(2);
                mSignPresenter.endVideoSign(false,false);
                mSignPresenter.stopGetWaitMsg();
                mSignPresenter.handleLivingDetection();
                //通知界面 结束
                break;
            case RemoteSignConstants.SignConstants.MESSAGE_TYPE_VEDIOSIGN_SUCCESS:
                destory();
                avChatController.hangUp(2);
                mSignPresenter.stopGetWaitMsg();
                // Only this path passes true as the first argument of endVideoSign.
                mSignPresenter.endVideoSign(true,false);
                break;
            default:
                //不用处理
                break;
        }
    }

    /**
     * 通话通知回调
     */
    private Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            // Overwrites this manager's avChatData with the controller's, so getAvChatData
            // afterwards returns the controller's current value.
            avChatData = avChatController.getAvChatData();

            if (avChatData != null && avChatData.getChatId() == avChatHangUpInfo.getChatId()) {
                if (!isUserLeave) {
                    isUserLeave = true;
                    avChatController.onHangUp();
                    destory();
                    mSignPresenter.endVideoSign(false,true);
                }
            }
        }
    };

    /**
     * 本地来电时自动挂断通知
     */
    private Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer state) {
            // Only hangs up locally. Unlike the other end paths, it neither calls destory() nor
            // notifies the presenter.
            avChatController.onHangUp();
        }
    };


    /**
     * 挂断电话
     */
    @Subscribe
    public void hangUp(QuitMessage message) {
        // Reached when a QuitMessage is posted while this manager is still registered with
        // EventBus. Any exception from the hang-up or teardown stays here.
        if (avChatController != null) {
            try {
                avChatController.hangUp(2);
                destory();
            } catch (Exception e) {

            }
        }
    }


    private void destory() {
        // The isRegistered check lets destory run more than once, since several end paths can
        // reach it. init is private and only the constructor calls it, so a destroyed instance
        // never subscribes to EventBus again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        registerObserves(false);
        AVChatProfile.getInstance().setAVChatting(false);
    }
}
