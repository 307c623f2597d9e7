/*
 * Runs a video-recorded signing session in which questions from the server are shown and read
 * aloud while the camera records. Once permissions are granted, tapping the start panel fetches
 * the question list. beginSign then starts the chronometer, camera preview and recorder, and
 * handleSignStatus steps through the questions and recording prompts, tracking progress in
 * currentStatus and currentQuestionNo. When recording stops, the camera is released and the file
 * is loaded into a MediaPlayer for review on the same SurfaceView. The next tap uploads the video;
 * on success, saveAutoSignResult posts the questions with every result set to 1 and opens
 * SignSuccessActivity. The end button either resets the session for a new recording or confirms
 * quitting.
 */
package com.ellezo.remotesign.sign.autosign;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.TTSCombine.TTSManager;
import com.ellezo.remotesign.bean.result.AutoSignSaveResult;
import com.ellezo.remotesign.bean.result.SignQuestionResult;
import com.ellezo.remotesign.bean.result.UploadVideoResult;
import com.ellezo.remotesign.permission.PermissionHelper;
import com.ellezo.remotesign.permission.PermissionInterface;
import com.ellezo.remotesign.request.RequestService;
import com.ellezo.remotesign.request.RetrofitHelper;
import com.ellezo.remotesign.sign.SignSuccessActivity;
import com.ellezo.remotesign.utils.CameraSizeUtils;
import com.ellezo.remotesign.utils.Commons;
import com.ellezo.remotesign.utils.FileUtils;
import com.ellezo.remotesign.utils.RemoteSignConstants;
import com.netease.nim.avchatkit.common.util.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoSignActivity extends Activity implements SurfaceHolder.Callback, PermissionInterface {

    /**
     * Used for logging only when starting the camera preview throws an IOException.
     */
    private static final String TAG = AutoSignActivity.class.getSimpleName();

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Start panel and signing panel: changeBottonLayout shows exactly one of them, the start panel
     * before questions are loaded and the signing panel after.
     */
    private RelativeLayout mAutoSignStartRl, mAutoSigningRl;
    private ProgressBar mAutoSignProgressPb;
    private TextView mAutoSignQuestionTv, mAutoSignNextTv, mAutoSignEndTv;
    private ImageView mAutoSignStartIv, mVideoPlayIv;
    private Chronometer mSignTimeCm;

    /**
     * Created only in stopRecord after a recording ends, so it stays null while recording;
     * restoreAutoSignStatus and onDestroy release it and set it back to null.
     */
    private MediaPlayer mVideoPlayer;

    /**
     * Both dialogs are built on first use and then reused; the TextViews on the next line point
     * into their inflated layouts and receive each new message.
     */
    private Dialog mLoadingDialog, mErrorDialog;
    private TextView mLoadingMsgTv, mErrorMsgTv;

    /**
     * signOn and bankCode come from the launching intent; signOn goes into all three requests,
     * bankCode only into the question request. videoFilePath is set in beginSign and emptied on
     * reset.
     */
    private String signOn, bankCode, videoFilePath;

    /**
     * Opened by initCamera and cleared by releaseCamera. isFrontCamera selects camera id 1 instead
     * of 0, and it also skips continuous video focus in configCameraParams.
     */
    private Camera mCamera;
    private boolean isFrontCamera;
    /**
     * Created with the activity on the main thread; it delays camera setup after surfaceCreated,
     * and onDestroy removes anything still pending.
     */
    private final Handler mHandler = new Handler();

    // 录制视频
    private SignMediaRecoder mMediaRecoder;

    //语音合成
    private TTSManager mTTSManager;

    // 视频播放状态 init 0, start 1, pause 2
    private int mVideoPlayStatus = RemoteSignConstants.AUTOSIGN_VIDEO_STATUS_PREPARE;

    // 记录当前问题的下标
    private int currentQuestionNo = 1;

    // 0 init   1 询问问题   2 问题询问结束  4 录制结束 5 重置
    private int currentStatus = RemoteSignConstants.AUTOSIGN_STATUS_QUESTION_PRE;

    /**
     * Replaced wholesale by the server list in beginSign; updateQuestionStatus overwrites each
     * entry's result before it is saved.
     */
    private List<SignQuestionResult.SignQuestion> mSignQuestionList = new ArrayList<>();

    private static final int PERMISSIONS_REQUESTCODE = 0x65; // 权限返回

    private PermissionHelper mPermissionHelper; // 权限控制器
    /**
     * Handed to PermissionHelper through getPermissions.
     */
    private String[] permissions = {Manifest.permission.INTERNET
            , Manifest.permission.ACCESS_NETWORK_STATE
            , Manifest.permission.MODIFY_AUDIO_SETTINGS
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.ACCESS_WIFI_STATE
            , Manifest.permission.CHANGE_WIFI_STATE};


    /**
     * Only intent extras and view lookups happen here; everything that needs permissions waits for
     * the PermissionHelper callback, requestPermissionsSuccess or requestPermissionsFail.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_auto_sign);

        signOn = getIntent().getStringExtra("autosign_signon");
        bankCode = getIntent().getStringExtra("autosign_bankcode");

        // With the extra missing, the default false selects the back camera.
        isFrontCamera = getIntent().getBooleanExtra("autosign_camera", false);
        // Must run before the permission request so the views exist when the success callback
        // wires listeners.
        initView();

        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionHelper.requestPermissions();
    }

    /**
     * Runs only after permissions are granted; setSignQuestions and handleSignStatus call speak
     * and isSpeaking on this instance.
     */
    private void initTTS() {
        mTTSManager = new TTSManager();
        mTTSManager.startConfig(this);
    }

    private void initView() {
        mSurfaceView = (SurfaceView) findViewById(R.id.sv_antosign_vediocontent);
        mAutoSignStartRl = (RelativeLayout) findViewById(R.id.rl_autosign_begin);
        mAutoSigningRl = (RelativeLayout) findViewById(R.id.rl_autosign_signing);
        mAutoSignStartIv = (ImageView) findViewById(R.id.iv_antosign_begin);
        mAutoSignProgressPb = (ProgressBar) findViewById(R.id.pb_antosign_progress);
        mAutoSignQuestionTv = (TextView) findViewById(R.id.tv_autosign_question);
        mAutoSignNextTv = (TextView) findViewById(R.id.tv_autosign_next);
        mAutoSignEndTv = (TextView) findViewById(R.id.tv_autosign_end);
        mVideoPlayIv = (ImageView) findViewById(R.id.iv_autosign_play);
        mSignTimeCm = (Chronometer) findViewById(R.id.cm_autosign_time);

        // Leaves the start panel visible and the signing panel hidden as the initial screen.
        changeBottonLayout(false);
    }

    /**
     * Resets the base to now so the displayed time and the elapsed check both count from zero. On
     * each tick, elapsed = now - base; for example, with base 5000 ms and a tick at 5000 +
     * AUTOSIGN_SIGNTIME_MAX, the check passes. The timer then stops and hides itself, the recorder
     * is stopped, and the over-time dialog appears, while currentStatus is left as it was.
     */
    private void initChronometer() {
        mSignTimeCm.setVisibility(View.VISIBLE);
        mSignTimeCm.setBase(SystemClock.elapsedRealtime());
        mSignTimeCm.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                if (time >= RemoteSignConstants.AUTOSIGN_SIGNTIME_MAX) {
                    //录制时间超过10分钟，自动结束录制
                    chronometer.stop();
                    chronometer.setVisibility(View.GONE);
                    // Nulling the recorder after stopping it lets the null checks in
                    // showAutoSignEndDialog, stopRecord and onDestroy skip a second stop.
                    if (mMediaRecoder != null) {
                        mMediaRecoder.stopRecord();
                        mMediaRecoder = null;
                    }
                    showSignOverTimeDialog();
                }
            }
        });
        mSignTimeCm.start();
    }

    /**
     * 录制时间超时的提示框
     */
    private void showSignOverTimeDialog() {
        // A fresh dialog on each call, not the reused error dialog; its only button dismisses it.
        final Dialog overTimeDialog = new Dialog(this);
        overTimeDialog.setCanceledOnTouchOutside(false);
        overTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (overTimeDialog.getWindow() != null) {
            overTimeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View dialogView = View.inflate(this, R.layout.dialog_sigin_error, null);

        TextView msgTv = (TextView) dialogView.findViewById(R.id.tv_error_dialog_msg);
        msgTv.setText(getResources().getString(R.string.autosign_overtime));
        dialogView.findViewById(R.id.tv_error_dialog_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overTimeDialog.dismiss();
            }
        });
        overTimeDialog.setContentView(dialogView);
        overTimeDialog.show();
        // Size is applied after show(), once the window holds the content view, fixing the dialog
        // at 250 dp by 150 dp converted to pixels.
        WindowManager.LayoutParams params = overTimeDialog.getWindow().getAttributes();
        params.height = ScreenUtil.dip2px(150);
        params.width = ScreenUtil.dip2px(250);
        overTimeDialog.getWindow().setAttributes(params);
    }

    /**
     * Needs mSurfaceHolder and mCamera set first, so every caller runs initSurfaceView and
     * initCamera before this.
     */
    private void initRecoder() {
        mMediaRecoder = new SignMediaRecoder();
        mMediaRecoder.configMediaRecoder(mSurfaceHolder, mCamera, isFrontCamera);
    }

    /**
     * Called once from requestPermissionsSuccess, so the start, end and play controls do nothing
     * until permissions are granted.
     */
    private void initEvent() {
        mAutoSignStartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载问题 loading
                showLoadingDialog(getResources().getString(R.string.autosign_dialog_load_question));

                // The fastjson object is sent as the request body carrying the bank code and sign
                // number.
                JSONObject object = new JSONObject();
                object.put("bankCode", bankCode);
                object.put("signOn", signOn);

                RetrofitHelper.getInstance().create(RequestService.class)
                        .getAutoSignQuestion(object).enqueue(new Callback<SignQuestionResult>() {
                    @Override
                    public void onResponse(Call<SignQuestionResult> call, Response<SignQuestionResult> response) {
                        SignQuestionResult result = response.body();
                        // When Commons.handleTokenResult reports the result as handled, the
                        // callback returns here and takes neither branch below.
                        if (Commons.handleTokenResult(result)) {
                            return;
                        }
                        // Success needs an HTTP success, a non-null body and code "0". Otherwise
                        // the server's message, or the default string when there is no body, goes
                        // to the error dialog.
                        if (response.isSuccessful() && result != null && "0".equals(result.getCode())) {
                            // The loading dialog stays up until beginSign dismisses it.
                            beginSign(result.getData().getSignQuestionList());
                        } else {
                            dismissLoadingDialog();
                            showAutoSignError(result != null ? result.getMsg() : getResources().getString(R.string.sign_dialog_error_default));
                        }
                    }

                    @Override
                    public void onFailure(Call<SignQuestionResult> call, Throwable t) {
                        dismissLoadingDialog();
                        showAutoSignError(getResources().getString(R.string.sign_dialog_error_default));
                    }
                });
            }
        });

        mAutoSignEndTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button has two roles: after recording has ended, handleSignStatus
                // relabels it as re-sign and it resets the session; in every other state it asks
                // whether to quit.
                if (currentStatus == RemoteSignConstants.AUTOSIGN_STATUS_RECORDING_END /* 录制完成重新签名 */) {
                    restoreAutoSignStatus();
                } else {
                    showAutoSignEndDialog();
                }
            }
        });


        mVideoPlayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 控制视频的播放，暂停
                handleVideoStatus();
            }
        });
    }

    /**
     * 处理视频播放暂停
     */
    private void handleVideoStatus() {
        // A three-state play toggle driven by mVideoPlayStatus. PREPARE clears the SurfaceView
        // background, removing the thumbnail set in stopRecord so video frames show, and starts
        // playback. PLAYING pauses only if the player is actually running. PAUSE resumes, and
        // after the completion listener has set PAUSE, start() replays from the beginning, as
        // MediaPlayer does after playback completes.
        switch (mVideoPlayStatus) {
            case RemoteSignConstants.AUTOSIGN_VIDEO_STATUS_PREPARE:
                mVideoPlayStatus = RemoteSignConstants.AUTOSIGN_VIDEO_STATUS_PLAYING;
                mSurfaceView.setBackground(null);
                mVideoPlayer.start();
                mVideoPlayIv.setImageResource(R.mipmap.allimage_machinefaceplay);
                break;
            case RemoteSignConstants.AUTOSIGN_VIDEO_STATUS_PLAYING:
                if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
                    mVideoPlayStatus = RemoteSignConstants.AUTOSIGN_VIDEO_STATUS_PAUSE;
                    mVideoPlayer.pause();
                    mVideoPlayIv.setImageResource(R.mipmap.allimage_machinefacepause);
                }
                break;
            case RemoteSignConstants.AUTOSIGN_VIDEO_STATUS_PAUSE:
                mVideoPlayStatus = RemoteSignConstants.AUTOSIGN_VIDEO_STATUS_PLAYING;
                mVideoPlayer.start();
                mVideoPlayIv.setImageResource(R.mipmap.allimage_machinefaceplay);
                break;
        }
    }

    /**
     * 结束自动签名提醒框
     */
    private void showAutoSignEndDialog() {
        // Cancel only dismisses. OK stops the recorder and TTS and nulls them so onDestroy skips
        // them, then finishes the activity.
        final Dialog signEndDialog = new Dialog(this);
        signEndDialog.setCanceledOnTouchOutside(false);
        signEndDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (signEndDialog.getWindow() != null) {
            signEndDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View signEndDialogView = View.inflate(this, R.layout.dialog_auto_sigin_end, null);

        signEndDialogView.findViewById(R.id.tv_autosign_end_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signEndDialog.dismiss();
            }
        });

        signEndDialogView.findViewById(R.id.tv_autosign_end_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaRecoder != null) {
                    mMediaRecoder.stopRecord();
                    mMediaRecoder = null;
                }
                if (mTTSManager != null) {
                    mTTSManager.stop();
                    mTTSManager = null;
                }
                signEndDialog.dismiss();
                AutoSignActivity.this.finish();
            }
        });
        signEndDialog.setContentView(signEndDialogView);
        signEndDialog.show();

        WindowManager.LayoutParams params = signEndDialog.getWindow().getAttributes();
        params.height = ScreenUtil.dip2px(150);
        params.width = ScreenUtil.dip2px(250);
        signEndDialog.getWindow().setAttributes(params);
    }

    /**
     * @param mSignQuestionList 问题列表
     */
    private void beginSign(ArrayList<SignQuestionResult.SignQuestion> mSignQuestionList) {
        // 录音，录像
        this.mSignQuestionList = mSignQuestionList;
        // The chronometer starts before the camera and recorder are set up, so the time limit
        // counts from the moment questions are shown.
        dismissLoadingDialog();
        initChronometer();

        changeBottonLayout(true);

        // With an empty path, no camera or recorder setup happens here, but the questions below
        // are still shown.
        videoFilePath = FileUtils.getVideoFilePath(this, "");
        if (!TextUtils.isEmpty(videoFilePath)) {
            // On the first run no recorder exists yet, so the surface, camera and recorder are
            // built in that order. After a reset, restoreAutoSignStatus has already rebuilt the
            // recorder, so the else branch starts recording to a path from FileUtils.
            if (mMediaRecoder == null) {
                initSurfaceView();
                initCamera();
                initRecoder();
            } else {
                mMediaRecoder.startRecord(FileUtils.getVideoFilePath(this, ""));
            }
        }
        setSignQuestions();
    }

    /**
     * With an empty list nothing changes: no progress bar, no prompt, and the next button gets no
     * listener. Otherwise the bar runs from 1 to the list size and the first question is shown and
     * spoken. Tapping the question text replays it unless speech is still running. A one-question
     * list goes straight to QUESTION_END; longer lists start in SIGNING.
     */
    private void setSignQuestions() {
        if (!mSignQuestionList.isEmpty()) {
            mAutoSignProgressPb.setVisibility(View.VISIBLE);
            mAutoSignProgressPb.setMax(mSignQuestionList.size());
            mAutoSignProgressPb.setProgress(1);

            mAutoSignQuestionTv.setText(mSignQuestionList.get(0).getQuestionText());

            mAutoSignQuestionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTTSManager != null && !mTTSManager.isSpeaking()) {
                        mTTSManager.speak(mAutoSignQuestionTv.getText().toString());
                    }
                }
            });
            mTTSManager.speak(mSignQuestionList.get(0).getQuestionText());

            if (currentQuestionNo == mSignQuestionList.size()) {
                currentStatus = RemoteSignConstants.AUTOSIGN_STATUS_QUESTION_END;
            } else {
                currentStatus = RemoteSignConstants.AUTOSIGN_STATUS_SIGNING;
            }

            mAutoSignNextTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleSignStatus();
                }
            });
        }
    }

    /**
     * 更改布局状态
     */
    private void handleSignStatus() {
        // Each tap of the next button advances one state. With 3 questions, starting at SIGNING
        // with currentQuestionNo 1: the first tap moves to 2 and shows index 1; the second tap
        // moves to 3, shows index 2 and, since 3 equals the size, switches to QUESTION_END. Taps
        // while TTS is speaking are ignored in both question states. Later taps move through
        // RECORDING_PRE and SIGN_RECORDING to RECORDING_END, and the next tap uploads.
        switch (currentStatus) {
            case RemoteSignConstants.AUTOSIGN_STATUS_SIGNING:
                if (mTTSManager.isSpeaking()) {
                    return;
                }
                if (currentQuestionNo <= mSignQuestionList.size()) {
                    ++currentQuestionNo;
                    mAutoSignProgressPb.setProgress(currentQuestionNo);
                    // The counter is 1-based and the list 0-based, so question n is read from
                    // index n - 1.
                    mAutoSignQuestionTv.setText(mSignQuestionList.get(currentQuestionNo - 1).getQuestionText());

                    mTTSManager.speak(mSignQuestionList.get(currentQuestionNo - 1).getQuestionText());
                    if (currentQuestionNo == mSignQuestionList.size()) {
                        currentStatus = RemoteSignConstants.AUTOSIGN_STATUS_QUESTION_END;
                    }
                }
                break;
            case RemoteSignConstants.AUTOSIGN_STATUS_QUESTION_END:
                if (mTTSManager != null && mTTSManager.isSpeaking()) {
                    return;
                }
                mAutoSignProgressPb.setVisibility(View.GONE);
                // Removes the speaker drawable and padding from the question text;
                // restoreAutoSignStatus puts them back.
                mAutoSignQuestionTv.setCompoundDrawables(null, null, null, null);
                mAutoSignQuestionTv.setCompoundDrawablePadding(0);
                mAutoSignQuestionTv.setText(getResources().getString(R.string.autosign_dialog_question_end));
                // Detaching the listener stops taps on the closing text from being sent to TTS.
                mAutoSignQuestionTv.setOnClickListener(null);

                currentStatus = RemoteSignConstants.AUTOSIGN_STATUS_RECORDING_PRE;
                break;

            // The recorder has been running since beginSign; this state only changes the prompt
            // and relabels the next button as the end-recording action.
            case RemoteSignConstants.AUTOSIGN_STATUS_RECORDING_PRE:// 按钮结束录制状态
                mAutoSignQuestionTv.setText(getResources().getString(R.string.autosign_dialog_recording));
                mAutoSignNextTv.setText(getResources().getString(R.string.autosign_record_end));

                currentStatus = RemoteSignConstants.AUTOSIGN_STATUS_SIGN_RECORDING;
                break;
            case RemoteSignConstants.AUTOSIGN_STATUS_SIGN_RECORDING: // 结束录制状态

                mAutoSignQuestionTv.setText(getResources().getString(R.string.autosign_dialog_record_replay));
                mAutoSignNextTv.setText(getResources().getString(R.string.autosign_sign_end));
                mAutoSignEndTv.setText(getResources().getString(R.string.autosign_resign));

                currentStatus = RemoteSignConstants.AUTOSIGN_STATUS_RECORDING_END;
                // The timer is stopped here so its over-time check cannot fire while the recording
                // is reviewed.
                mSignTimeCm.stop();
                mSignTimeCm.setVisibility(View.GONE);

                stopRecord();
                break;
            case RemoteSignConstants.AUTOSIGN_STATUS_RECORDING_END:// 录制结束，上传视频文件
                uploadVideoFile(videoFilePath);
                break;
        }
    }

    /**
     * The camera is released before the recorder is stopped, and the player then takes over the
     * same SurfaceHolder for review. A frame is taken at the player's current position;
     * milliseconds are multiplied by 1000 because getFrameAtTime takes microseconds. The frame is
     * set as the SurfaceView background until the first play clears it. prepare() runs
     * synchronously. On an IOException the trace is printed and the play button is not made
     * visible here.
     */
    private void stopRecord() {
        releaseCamera();

        if (mMediaRecoder != null) {
            mMediaRecoder.stopRecord();
            mMediaRecoder = null;
        }

        mVideoPlayer = new MediaPlayer();
        try {
            mVideoPlayer.setDataSource(videoFilePath);
            mVideoPlayer.setDisplay(mSurfaceHolder);
            mVideoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mVideoPlayStatus = RemoteSignConstants.AUTOSIGN_VIDEO_STATUS_PAUSE;
                    mVideoPlayIv.setImageResource(R.mipmap.allimage_machinefacepause);
                }
            });
            MediaMetadataRetriever retr = new MediaMetadataRetriever();

            retr.setDataSource(videoFilePath);
            Bitmap bitmap = retr.getFrameAtTime(mVideoPlayer.getCurrentPosition() * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
            retr.release();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            mSurfaceView.setBackground(bitmapDrawable);

            mVideoPlayer.prepare();
            mVideoPlayIv.setVisibility(View.VISIBLE);
            mVideoPlayIv.setImageResource(R.mipmap.allimage_machinefacepause);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty path skips the upload and shows no dialog. The file goes as a multipart part named
     * "video" with its own file name, and signOn as a plain-text part in the map. On success the
     * loading dialog stays open while saveAutoSignResult runs, and that callback dismisses it.
     */
    private void uploadVideoFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            showLoadingDialog(getResources().getString(R.string.autosign_dialog_upload_result));
            File file = new File(filePath);
            //把文件转换成RequestBody(相对于okhttp3的)
            RequestBody videoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part videoBody = MultipartBody.Part.createFormData("video", file.getName(), videoRequestBody);

            RequestBody signBody = RequestBody.create(MediaType.parse("text/plain"), signOn);

            Map<String, RequestBody> bodyMap = new HashMap<>();
            bodyMap.put("signOn", signBody);
            RetrofitHelper.getInstance().create(RequestService.class)
                    .uploadAutoVideo(bodyMap, videoBody)
                    .enqueue(new Callback<UploadVideoResult>() {
                        @Override
                        public void onResponse(Call<UploadVideoResult> call, Response<UploadVideoResult> response) {
                            UploadVideoResult result = response.body();
                            if (Commons.handleTokenResult(result)) {
                                return;
                            }
                            if (response.isSuccessful() && result != null && "0".equals(result.getCode())) {
                                saveAutoSignResult();
                            } else {
                                dismissLoadingDialog();
                                showAutoSignError(result != null ? result.getMsg() : getResources().getString(R.string.sign_dialog_error_default));
                            }
                        }

                        @Override
                        public void onFailure(Call<UploadVideoResult> call, Throwable t) {
                            dismissLoadingDialog();
                            showAutoSignError(getResources().getString(R.string.sign_dialog_error_default));
                        }
                    });
        }
    }

    /**
     * 保存签名数据
     */
    private void saveAutoSignResult() {
        // 全部是成功，签名完成。
        updateQuestionStatus();
        JSONObject object = new JSONObject();
        object.put("signOn", signOn);
        object.put("status", "2");

        object.put("questionList", mSignQuestionList);
        RetrofitHelper.getInstance().create(RequestService.class)
                .saveAutoSignResult(object).enqueue(new Callback<AutoSignSaveResult>() {
            @Override
            public void onResponse(Call<AutoSignSaveResult> call, Response<AutoSignSaveResult> response) {
                AutoSignSaveResult result = response.body();
                if (Commons.handleTokenResult(result)) {
                    return;
                }
                if (response.isSuccessful() && result != null && "0".equals(result.getCode())) {
                    dismissLoadingDialog();
                    showSignSuccessView();
                } else {
                    dismissLoadingDialog();
                    showAutoSignError(getResources().getString(R.string.sign_dialog_error_default));
                }
            }

            @Override
            public void onFailure(Call<AutoSignSaveResult> call, Throwable t) {
                dismissLoadingDialog();
                showAutoSignError(getResources().getString(R.string.sign_dialog_error_default));
            }
        });
    }

    /**
     * Pauses review playback, passes signOn to SignSuccessActivity and finishes this activity;
     * onDestroy then releases the player.
     */
    private void showSignSuccessView() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pause();
        }
        Intent intent = new Intent();
        intent.setClass(this, SignSuccessActivity.class);
        intent.putExtra("autosign_signon", signOn);
        startActivity(intent);
        this.finish();
    }

    /**
     * Null or empty lists are left alone; otherwise each question's result is overwritten with 1.
     */
    private void updateQuestionStatus() {
        if (mSignQuestionList == null || mSignQuestionList.isEmpty()) {
            return;
        }
        for (SignQuestionResult.SignQuestion question : mSignQuestionList) {
            question.setResult(1);
        }
    }

    /**
     * Passing true also relabels the end button as the quit action; passing false leaves its text
     * unchanged.
     */
    private void changeBottonLayout(boolean isAutoSign) {
        if (isAutoSign) {
            mAutoSignEndTv.setText(getResources().getString(R.string.autosign_end));
        }
        mAutoSignStartRl.setVisibility(isAutoSign ? View.GONE : View.VISIBLE);
        mAutoSigningRl.setVisibility(isAutoSign ? View.VISIBLE : View.GONE);
    }

    // 初始化 SurfaceView
    private void initSurfaceView() {
        // Keeps the screen on while the surface is shown and registers this activity for the
        // surface lifecycle callbacks below.
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceHolder.addCallback(this);
    }

    /**
     * Camera and recorder setup run 200 ms after the surface exists. The handler is on the main
     * thread, so runOnUiThread runs the block immediately. initCamera releases any camera opened
     * earlier, so overlapping calls from beginSign do not leave two cameras open.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 延迟200毫秒后在主线程初始化相机和录制
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCamera();
                        initRecoder();
                    }
                });
            }
        }, 200);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the camera is released here; the recorder and player are left untouched.
        releaseCamera();
    }

    /**
     * 初始化摄像头，设置参数
     */
    private void initCamera() {
        if (mCamera != null)
            releaseCamera();
        try {
            int cameraId = isFrontCamera ? 1 : 0;
            mCamera = Camera.open(cameraId);
            if (mCamera == null) {
                Toast.makeText(this, "未能获取到相机！", Toast.LENGTH_SHORT).show();
                return;
            }
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            mCamera.setPreviewDisplay(mSurfaceHolder);

            configCameraParams();

            mCamera.startPreview();
        } catch (IOException ioe) {
            Log.d(TAG, "Error starting camera preview: " + ioe.getMessage());
        }
    }

    /**
     * 配置相机属性
     */
    private void configCameraParams() {
        // Portrait orientation rotates the preview by 90 degrees, landscape by 0. The preview size
        // is chosen by CameraSizeUtils from the supported sizes against the SurfaceView's current
        // width and height, so the view must already be measured. The view is then resized to that
        // size's scaled width at full height and centered. Continuous video focus is set only for
        // the back camera, and stabilization only where supported.
        Camera.Parameters parameters = mCamera.getParameters();
        // 获取配置信息
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            parameters.set("orientation", "portrait");
            mCamera.setDisplayOrientation(90);
        } else {
            parameters.set("orientation", "landscape");
            mCamera.setDisplayOrientation(0);
        }
        // 设置相机预览大小
        Camera.Size preSize = CameraSizeUtils.getCloselyPreSize(true, mSurfaceView.getWidth(), mSurfaceView.getHeight(), parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(preSize.width, preSize.height);
        // 设置SurfaceView的大小，居中显示，高度填充处理

        int zoomWidth = CameraSizeUtils.getCloselyScreenSize(parameters.getPreviewSize(), mSurfaceView.getHeight());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                zoomWidth, mSurfaceView.getHeight(), Gravity.CENTER);
        mSurfaceView.setLayoutParams(lp);
        if (!isFrontCamera) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }
        mCamera.setParameters(parameters);
    }

    /**
     * The preview callback is cleared before stopping and releasing. mCamera is nulled so later
     * calls do nothing and initCamera knows to open a new camera.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * The dialog cannot be cancelled, so it stays until a callback calls dismissLoadingDialog. On
     * reuse, a dialog already showing is dismissed and shown again with the new message.
     */
    private void showLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (mLoadingDialog.getWindow() != null) {
                mLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            View loadingView = View.inflate(this, R.layout.dialog_auto_sign, null);
            mLoadingMsgTv = (TextView) loadingView.findViewById(R.id.tv_autosign_dialog_msg);

            mLoadingDialog.setContentView(loadingView);
        } else {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
        mLoadingMsgTv.setText(msg);
        mLoadingDialog.show();
    }

    /**
     * A null or empty message falls back to the default error string; the OK button only
     * dismisses, so the user stays on the current step and can retry.
     */
    public void showAutoSignError(String errorMsg) {
        if (mErrorDialog == null) {
            mErrorDialog = new Dialog(this);
            mErrorDialog.setCanceledOnTouchOutside(false);
            mErrorDialog.setCancelable(false);
            mErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (mErrorDialog.getWindow() != null) {
                mErrorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            View errorView = View.inflate(this, R.layout.dialog_sigin_error, null);
            errorView.findViewById(R.id.tv_error_dialog_OK).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mErrorDialog.dismiss();
                }
            });

            mErrorMsgTv = (TextView) errorView.findViewById(R.id.tv_error_dialog_msg);
            mErrorDialog.setContentView(errorView);

        }
        mErrorMsgTv.setText(TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.sign_dialog_error_default) : errorMsg);
        mErrorDialog.show();
    }

    /**
     * The player is detached and released before the camera reopens on the same surface. The
     * recorded file is deleted and the path emptied. Because initRecoder leaves mMediaRecoder
     * non-null, the next beginSign takes its startRecord branch. The question counter, play state,
     * panels, timer, status, question drawable and listener all return to their starting values.
     */
    private void restoreAutoSignStatus() {
        // 恢复自动签名的初始状态，资源应该重新录制
        currentQuestionNo = 1;
        mAutoSignNextTv.setText(getResources().getString(R.string.autosign_next));
        mVideoPlayStatus = RemoteSignConstants.AUTOSIGN_VIDEO_STATUS_PREPARE;
        mVideoPlayIv.setVisibility(View.GONE);

        if (mVideoPlayer != null) {
            mVideoPlayer.setDisplay(null);
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        mSurfaceView.setBackground(null);
        // 恢复初始预览状态。需要初始化
        initSurfaceView();
        initCamera();
        initRecoder();

        if (!TextUtils.isEmpty(videoFilePath)) {
            File videoFile = new File(videoFilePath);
            if (videoFile.exists()) {
                videoFile.delete();
            }
        }
        videoFilePath = "";

        changeBottonLayout(false);
        if (mSignTimeCm != null) {
            mSignTimeCm.stop();
            mSignTimeCm.setVisibility(View.GONE);
        }
        // 0 init   1 询问问题   2 问题询问结束  4 录制结束 5 重置
        currentStatus = RemoteSignConstants.AUTOSIGN_STATUS_QUESTION_PRE;

        // Restores the left drawable and 5 dp padding that the QUESTION_END step removed.
        mAutoSignQuestionTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_autosign_playrecordaudio), null, null, null);
        mAutoSignQuestionTv.setCompoundDrawablePadding(ScreenUtil.dip2px(5));
        mAutoSignQuestionTv.setOnClickListener(null);
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed camera setup so it cannot run after destruction. The dialog
        // references are cleared without dismissing them.
        mHandler.removeCallbacksAndMessages(null);
        mLoadingDialog = null;
        mErrorDialog = null;
        if (mTTSManager != null) {
            mTTSManager.CancelTTS();
        }
        if (mSignTimeCm != null) {
            mSignTimeCm.stop();
            mSignTimeCm = null;
        }

        // Player and recorder teardown share one try block, and any exception is swallowed so
        // teardown finishes; a throw while stopping the player skips the recorder stop.
        try {
            if (mVideoPlayer != null) {
                if (mVideoPlayer.isPlaying()) {
                    mVideoPlayer.stop();
                }
                mVideoPlayer.release();
                mVideoPlayer = null;
            }
            if (mMediaRecoder != null) {
                mMediaRecoder.stopRecord();
                mMediaRecoder = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionHelper handles the result first, and the superclass is called only when the
        // helper does not consume it.
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String[] getPermissions() {
        return permissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // Setup order after permissions are granted: surface holder callbacks, then TTS, then the
        // listeners that start the session.
        initSurfaceView();
        initTTS();
        initEvent();
    }

    @Override
    public void requestPermissionsFail() {
        // With permissions refused, the activity cannot continue. The positive button opens this
        // app's system settings page in a new task and finishes; the negative button just
        // finishes.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请开启必要的权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        AutoSignActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AutoSignActivity.this.finish();
                    }
                })
                .create().show();
    }

    @Override
    public int getPermissionsRequestCode() {
        return 10001; //自己定义个请求码
    }
}
