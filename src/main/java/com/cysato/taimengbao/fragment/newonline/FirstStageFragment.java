/*
 * Approval home tab that shows badge counts for five approval lists and opens the matching list
 * screen when a tile is tapped. The counts are fetched again on every onResume, and when that
 * request finishes an optional RefreshSuccess listener set through setRefresh is notified. The add
 * tile first fetches a new unique mark from the server and passes it to UserTypesActivity as
 * "userId" with type "0".
 */
package com.cysato.taimengbao.fragment.newonline;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.AuditingListActivity;
import com.cysato.taimengbao.activity.newonline.CompleteListActivity_;
import com.cysato.taimengbao.activity.newonline.CreatedListActivity_;
import com.cysato.taimengbao.activity.newonline.NoRequiredActivity;
import com.cysato.taimengbao.activity.newonline.icbc.ICBCSendBackActivity;
import com.cysato.taimengbao.activity.newonline.newapproval.UserTypesActivity;
import com.cysato.taimengbao.config.RefreshSuccess;
import com.cysato.taimengbao.entity.newonline.ApprovalCountEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

/**
 * 审批首页tab
 */

public class FirstStageFragment extends BaseFragment implements View.OnClickListener {


    private TextView tvNoInputCount;
    private TextView tvApprovaleCount;
    private TextView tvFinishCount;
    private TextView tvIcbcBackList;

    private TextView tvInconsistent;
    private RelativeLayout rlNoInput;
    private RelativeLayout rlAdd;
    private RelativeLayout rlApprovaling;
    private RelativeLayout rlFinish;
    private RelativeLayout rlIcbcSendBack;
    private RelativeLayout rlNoRequired;
    /**
     * Optional listener set by setRefresh; getData notifies it only when it is non-null.
     */
    private RefreshSuccess refresh;
    private View view;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_friststage, null);
        tvNoInputCount = view.findViewById(R.id.tvNoInputCount);
        tvApprovaleCount = view.findViewById(R.id.tvApprovaleCount);
        tvFinishCount = view.findViewById(R.id.tvFinishCount);
        tvIcbcBackList = view.findViewById(R.id.icbc_backlist);
        tvInconsistent = view.findViewById(R.id.icbc_inconsistent_four_elements);
        rlNoInput = view.findViewById(R.id.rlNoInput);
        rlAdd = view.findViewById(R.id.rlAdd);
        rlApprovaling = view.findViewById(R.id.rlApprovaling);
        rlFinish = view.findViewById(R.id.rlFinish);
        rlIcbcSendBack = view.findViewById(R.id.rl_icbc_send_back);
        rlNoRequired = view.findViewById(R.id.rl_inconsistent_four_elements);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume makes the badges reflect changes made in the list screens opened
        // from this tab.
        getData();

    }

    public void setRefresh(RefreshSuccess refreshFrag) {
        this.refresh = refreshFrag;
    }

    /**
     * Only logs visibility changes; data loading is driven by onResume instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e("setUserVisibleHint", "show");
        } else {
            Log.e("setUserVisibleHint", "hide");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAdd:
                // A new record needs a unique mark from the server, so the next screen is opened
                // only from that request's success callback.
                getUserId();
                break;
            case R.id.rlApprovaling:
                startActivity(new Intent(getActivity(), AuditingListActivity.class));
                break;
            case R.id.rlFinish:
                startActivity(new Intent(getActivity(), CompleteListActivity_.class));
                break;
            case R.id.rlNoInput:
                startActivity(new Intent(getActivity(), CreatedListActivity_.class));
                break;
            case R.id.rl_icbc_send_back:
                startActivity(new Intent(getActivity(), ICBCSendBackActivity.class));
                break;
            case R.id.rl_inconsistent_four_elements:
                startActivity(new Intent(getActivity(), NoRequiredActivity.class));
                break;

        }
    }

    /**
     * Must run after the layouts are bound in onCreateView, because it sets listeners on those
     * fields.
     */
    private void initView() {
        rlNoInput.setOnClickListener(this);
        rlAdd.setOnClickListener(this);
        rlApprovaling.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
        rlIcbcSendBack.setOnClickListener(this);
        rlNoRequired.setOnClickListener(this);
    }


    private void getUserId() {
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.service.example/approval/getUniqueMark") //获取新userId
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        Intent intent = new Intent(getActivity(), UserTypesActivity.class);
                        Bundle bundle = new Bundle();
                        // The raw response body is used as the id string, without any parsing.
                        bundle.putString("userId", response);
                        bundle.putString("type", "0");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Call call, String text) {
                        super.onError(call, text);
                        ToastUtil.showShortToast(getActivity(), text);
                    }
                });
    }

    /**
     * 获取个数
     *
     */
    public void getData() {
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("https://api.service.example/approval/getApprovalCount")
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The response is parsed into ApprovalCountEntity, whose string counts
                        // feed the five badges.
                        ApprovalCountEntity entity = new Gson().fromJson(response, ApprovalCountEntity.class);
                        updateUi(entity);
                    }

                    @Override
                    public void onError(Call call, String text) {
                        super.onError(call, text);
                        ToastUtil.showShortToast(getActivity(), text);
                    }

                    @Override
                    public void onFinish() {
                        // Notifies the listener from onFinish rather than onSuccess, so it is
                        // called once the request completes instead of depending on a parsed
                        // result.
                        super.onFinish();
                        Log.e("onSuccess", "11111111");
                        if (refresh != null) {
                            refresh.onSuccess();
                        }
                    }
                });
    }

    /**
     * 更新ui
     */
    private void updateUi(ApprovalCountEntity entity) {
        // Each count goes to its badge in the same order as the tiles: to submit, approving,
        // passed, sent back and inconsistent four elements.
        showOrHide(entity.getToSubmitListCount(),tvNoInputCount);
        showOrHide(entity.getApprovalListCount(),tvApprovaleCount);
        showOrHide(entity.getPassListCount(),tvFinishCount);
        showOrHide(entity.getBackListCount(),tvIcbcBackList);
        showOrHide(entity.getFourelementsInconsistenListCount(), tvInconsistent);
    }

    private void showOrHide(String count, TextView textView) {
        // An empty or null count is treated as 0; any other text must be a plain integer or
        // parseInt throws NumberFormatException. For example, "0" hides the badge, "7" shows "7"
        // and "150" shows "···".
        int number = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so the tile does not
        // shift when a count drops to zero.
        if (number == 0)
            textView.setVisibility(View.INVISIBLE);
        else if (number > 99) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("···");
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count);
        }
    }
}
