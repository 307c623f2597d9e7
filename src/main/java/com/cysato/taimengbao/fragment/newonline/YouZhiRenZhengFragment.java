/*
 * Shows counts of unverified and verified quality-certification items, hiding a count when it is
 * zero. onCreateView binds the two rows and their count labels; tapping either row only shows a
 * toast. The counts are filled by getData, which is public and not called by this class itself, so
 * it has to run after onCreateView has bound the labels.
 */
package com.cysato.taimengbao.fragment.newonline;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.cysato.taimengbao.entity.AuthEntity;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

/**
 * 优质认证：未认证和已认证两种
 */
public class YouZhiRenZhengFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private TextView tvNoAuthenticationCount;
    private TextView tvAuthenticationCount;
    private RelativeLayout rlNoAuthentication;
    private RelativeLayout rlAuthentication;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_youzhirenzheng, null);
        rlNoAuthentication = (RelativeLayout) view.findViewById(R.id.rlNoAuthentication);
        rlAuthentication = (RelativeLayout) view.findViewById(R.id.rlAuthentication);
        tvNoAuthenticationCount = (TextView) view.findViewById(R.id.tvNoAuthenticationCount);
        tvAuthenticationCount = (TextView) view.findViewById(R.id.tvAuthenticationCount);
        rlNoAuthentication.setOnClickListener(this);
        rlAuthentication.setOnClickListener(this);
        Log.v("---->", "onCreateView");
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlNoAuthentication:
                // Both rows give the same toast; neither opens another screen.
                ToastUtil.showLongToast(getActivity(), "正在开发中敬请期待！");
                break;
            case R.id.rlAuthentication:
                ToastUtil.showLongToast(getActivity(), "正在开发中敬请期待！");
                break;
        }
    }

    /**
     * 获取未认证和已认证的数量
     */
    public void getData() {
        Log.v("---->", "getCategoryData");
        new OkHttpRequest
                .Builder()
                .url("http://wx.example/approval/getAuthCount")
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // Both counts arrive as strings and are passed on without being parsed as
                        // numbers.
                        AuthEntity authEntity = new Gson().fromJson(response, AuthEntity.class);
                        showOrHide(authEntity.getNoAuthCount(), tvNoAuthenticationCount);
                        showOrHide(authEntity.getAuthCount(), tvAuthenticationCount);
                    }
                });
    }

    /**
     * Only the exact string "0" hides the label, using INVISIBLE so the row keeps its layout
     * space; any other value, for example "12", is made visible and set as the text.
     */
    private void showOrHide(String paramsCount, TextView textView) {
        if ("0".equals(paramsCount)) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(paramsCount);
        }
    }
}
