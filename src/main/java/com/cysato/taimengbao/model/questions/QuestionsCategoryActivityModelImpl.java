/*
 * Loads question categories and question titles over HTTP and hands the results to a
 * QuestionsCategoryActivityCallBack. Each request opens a loading dialog, sends a GET through
 * OkHttpRequest.Builder with a BaseNetCallBack bound to the stored Context, and parses the body in
 * onResponse with GsonHelper. A result reaches the caller only when the parsed response is
 * non-null, its status is exactly SUCCESS and its data is non-null. Categories first pass through
 * resolveQuestionsData, which turns the parent/child tree into one list; titles are passed on as
 * they arrive.
 */
package com.cysato.taimengbao.model.questions;

import android.app.Activity;
import android.content.Context;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.questions.CategoryChildBean;
import com.cysato.taimengbao.entity.questions.CategoryParentBean;
import com.cysato.taimengbao.entity.questions.QuestionsCategoryResponse;
import com.cysato.taimengbao.entity.questions.QuestionsListBean;
import com.cysato.taimengbao.entity.questions.QuestionsTitleResponse;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.GsonHelper;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QuestionsCategoryActivityModelImpl implements QuestionsCategoryActivityContract.QuestionsCategoryActivityModel {

    /**
     * Activity given to the constructor, used for the loading dialog, the network callbacks and
     * the toasts.
     */
    private Context context;

    public QuestionsCategoryActivityModelImpl(Activity activity) {
        this.context = activity;
    }

    @Override
    public void getCategoryData(final QuestionsCategoryActivityContract.QuestionsCategoryActivityCallBack callBack) {
        // Nothing in this class stops this dialog, so its dismissal depends on BaseNetCallBack or
        // on the caller.
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.service.example/problem/findProblemCategory")
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        // A null or zero-length body is ignored and no result is delivered.
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            QuestionsCategoryResponse questionsCategoryResponse = GsonHelper.toType(response, QuestionsCategoryResponse.class);
                            // A null parse result ends the handling here, so the caller receives
                            // only the onFinish signal.
                            if (questionsCategoryResponse == null) {
                                return;
                            }
                            // The comparison is exact and case-sensitive, so a status of success
                            // or Success counts as not successful, and a null data list is also
                            // dropped without a callback.
                            if (questionsCategoryResponse.getStatus().equals("SUCCESS") && questionsCategoryResponse.getData() != null) {
                                resolveQuestionsData(questionsCategoryResponse.getData(), callBack);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        // The message is shown only as a short toast; callBack.onError is not
                        // called from this class.
                        ToastUtil.showShortToast(QuestionsCategoryActivityModelImpl.this.context, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(QuestionsCategoryActivityModelImpl.this.context, e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Passes completion on to the caller after the base class has handled it.
                        callBack.onFinish();
                    }
                });
    }

    @Override
    public void getTitleData(String categoryId, final QuestionsCategoryActivityContract.QuestionsCategoryActivityCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        // Same flow as getCategoryData, but the categoryId is sent as a request parameter and a
        // different response type is parsed.
        new OkHttpRequest.Builder()
                .url("http://api.service.example/problem/findProblemInfoByCategoryId")
                .addRequestParams("categoryId", categoryId)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onResponse(Call call, String response) {
                        super.onResponse(call, response);
                        if (GeneralUtils.isNotNullOrZeroLength(response)) {
                            QuestionsTitleResponse titleResponse = GsonHelper.toType(response, QuestionsTitleResponse.class);
                            if (titleResponse == null) {
                                return;
                            }
                            if (titleResponse.getStatus().equals("SUCCESS") && titleResponse.getData() != null) {
                                // Titles need no reshaping, so the parsed list goes to the caller
                                // unchanged.
                                callBack.getQuestionsTitleInfoSuccess(titleResponse.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        ToastUtil.showShortToast(QuestionsCategoryActivityModelImpl.this.context, msg);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        super.onFailure(call, e);
                        ToastUtil.showShortToast(QuestionsCategoryActivityModelImpl.this.context, e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callBack.onFinish();
                    }
                });
    }

    /**
     * 把树形结构列表转成平行列表
     *
     * @param categoryParentList
     * @param callback
     */
    private void resolveQuestionsData(List<CategoryParentBean> categoryParentList, QuestionsCategoryActivityContract.QuestionsCategoryActivityCallBack callback) {
        // Parent rows get type 1 with an empty child name and id; child rows get type 2 and repeat
        // their parent's name and id, so each row can be traced back to its parent on its own.
        List<QuestionsListBean> questionsLeftListBeanList = new ArrayList<>();
        for (int i = 0; i < categoryParentList.size(); i++) {
            CategoryParentBean categoryParentBean = categoryParentList.get(i);
            String parentName = categoryParentBean.getParentName();
            String parentId = categoryParentBean.getParentId();
            QuestionsListBean parentBean = new QuestionsListBean(1, parentName, parentId, "", "");
            questionsLeftListBeanList.add(parentBean);
            List<CategoryChildBean> childBeanList = categoryParentBean.getChild();
            // Children follow their parent directly. For example, parent A (id p1) with children
            // c1 and c2, plus parent B (id p2) with no children, gives four rows: (1,A,p1),
            // (2,A,p1,c1), (2,A,p1,c2), (1,B,p2).
            for (int j = 0; j < childBeanList.size(); j++) {
                QuestionsListBean childBean = new QuestionsListBean(2, parentName, parentId, childBeanList.get(j).getCategoryName(), childBeanList.get(j).getCategoryId());
                questionsLeftListBeanList.add(childBean);
            }
        }
        // Called once, after the whole tree has been flattened; an empty parent list delivers an
        // empty list.
        callback.getQuestionsCategoryInfoSuccess(questionsLeftListBeanList);
    }
}
