/*
 * Fetches one question's details by problemId and delivers them to a
 * QuestionsDetailActivityCallBack. getData shows a loading dialog, sends a GET with problemId as a
 * parameter, and parses the body in onResponse with GsonHelper. Errors and failures are shown as
 * short toasts, and the base onFinish is passed on to the caller's onFinish.
 */
package com.cysato.taimengbao.model.questions;

import android.app.Activity;
import android.content.Context;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.questions.QuestionsDetailResponse;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

public class QuestionsDetailActivityModelImpl implements QuestionsDetailActivityContract.QuestionsDetailActivityModel {

    /**
     * Activity given to the constructor, used for the dialog, the network callback and the toasts.
     */
    private Context context;

    public QuestionsDetailActivityModelImpl(Activity activity) {
        this.context = activity;
    }

    @Override
    public void getData(String problemId, final QuestionsDetailActivityContract.QuestionsDetailActivityCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.service.example/problem/findProblemInfoByProblemId")
                .addRequestParams("problemId", problemId)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // An empty or null body produces no result and no error callback.
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            QuestionsDetailResponse questionsDetailResponse = GsonHelper.toType(response, QuestionsDetailResponse.class);
                            // A null parse result stops handling here, with no callback except
                            // onFinish.
                            if (questionsDetailResponse == null) {
                                return;
                            }
                            // The data comes back as a list. It is used only when the status is
                            // exactly SUCCESS and the list is non-null and non-empty. Only the
                            // first element is passed on: with three entries, entry 0 is delivered
                            // and the other two are dropped.
                            if (questionsDetailResponse.getStatus().equals("SUCCESS") && questionsDetailResponse.getData() != null
                                    && !questionsDetailResponse.getData().isEmpty()) {
                                callBack.getQuestionsDetailInfoSuccess(questionsDetailResponse.getData().get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        // callBack.onError is not called here; the message is only shown as a
                        // toast.
                        ToastUtil.showShortToast(QuestionsDetailActivityModelImpl.this.context, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(QuestionsDetailActivityModelImpl.this.context, e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Lets the caller end its own loading state after the base class handling.
                        callBack.onFinish();
                    }
                });
    }
}
