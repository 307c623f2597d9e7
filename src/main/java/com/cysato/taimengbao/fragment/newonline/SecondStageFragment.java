/*
 * Shows a set of application-status tiles with count badges and opens the matching list screen
 * when a tile is tapped. Creating the view binds the tiles and starts a location fix through the
 * shared location service. mListener stores the resolved province and city in MyApplication, and
 * four tiles will not open until both are known; instead they offer a retry dialog that restarts
 * the fix. getData fetches the badge counts over HTTP, parses them into ApprovalCountEntity and
 * hands them to updateUi, which fills or hides each badge through showOrHide. onStop detaches the
 * listener and stops the location service.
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.NetBusinessOrderActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoApprovalingActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoRefundedActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoRefusedActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoWaitingListActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompleteInfoRefundedByHuaruiActivity;
import com.cysato.taimengbao.config.RefreshSuccess;
import com.cysato.taimengbao.entity.newonline.ApprovalCountEntity;
import com.cysato.taimengbao.service.LocationService;
import com.cysato.taimengbao.ui.AlertDialog;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.Objects;

import okhttp3.Call;

public class SecondStageFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private RelativeLayout    rlNoInput,    rlReady, rl_waiting_scan_code, rlProgressing, rlApprovaling, rlFinish, rlBackReset,rlReturnedByHuarui;
    private TextView tvNoInputCount, tvReadyCount, tvApprovaleCount,      tvFinishCount, tvBackCount;
    private RefreshSuccess refresh;
    private LocationService locationService;
    /**
     * True from initView until the first location callback, so the automatic fix on entry never
     * shows the failure toast; only later retries can.
     */
    private boolean isFirstEnterLocation=false;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_secondstage,null);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // Reset on every view creation, so each recreated view starts a new silent fix.
        isFirstEnterLocation=true;
        tvNoInputCount=(TextView)view.findViewById(R.id.tvNoInputCount);
        rlNoInput=(RelativeLayout)view.findViewById(R.id.rlNoInput);
        rlBackReset=(RelativeLayout)view.findViewById(R.id.rlBackReset);
        rlProgressing=(RelativeLayout)view.findViewById(R.id.rl_approval_progress);
        rlApprovaling=(RelativeLayout)view.findViewById(R.id.rlApprovaling);
        rlFinish=(RelativeLayout)view.findViewById(R.id.rlFinish);
        rlReady=(RelativeLayout)view.findViewById(R.id.rl_approval_ready);
        rl_waiting_scan_code = (RelativeLayout) view.findViewById(R.id.rl_waiting_scan_code);
        rlReturnedByHuarui   = (RelativeLayout) view.findViewById(R.id.rl_returned_by_haurui);
        tvBackCount=(TextView)view.findViewById(R.id.tvBackCount);
        tvApprovaleCount=(TextView)view.findViewById(R.id.tvApprovaleCount);
        tvFinishCount=(TextView)view.findViewById(R.id.tvFinishCount);
        tvReadyCount=(TextView)view.findViewById(R.id.tvApprovaleCount_approval_ready);

        rlNoInput.setOnClickListener(this);
        rlBackReset.setOnClickListener(this);
        rlApprovaling.setOnClickListener(this);
        rlProgressing.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
        rlReady.setOnClickListener(this);
        rl_waiting_scan_code.setOnClickListener(this);
        rlReturnedByHuarui.setOnClickListener(this);

        // Passing false starts the entry fix without the loading dialog.
        startBaiduLBS(false);
    }

    public void setRefresh(RefreshSuccess refresh){
        this.refresh = refresh;
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // The rlNoInput, rl_approval_progress, rlFinish and rlBackReset tiles first check that
        // MyApplication holds both a province and a city; if either is null or empty, the retry
        // dialog appears and nothing opens. The other four tiles open without that check.
        switch (v.getId()){
            case R.id.rlNoInput:
                //待提交
                if (GeneralUtils.isNullOrZeroLength(MyApplication.getInstance().getProvince()) || GeneralUtils.isNullOrZeroLength(MyApplication.getInstance().getCity())){
                    showLocationDialog();
                    return;
                }
                intent = new Intent(getActivity(), CompInfoWaitingListActivity.class);
                // Three tiles open this same list screen and differ only by this type extra: "1"
                // here, "4" for rl_approval_progress and "2" for rl_approval_ready.
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.rl_approval_progress:
                //审核中
                if (GeneralUtils.isNullOrZeroLength(MyApplication.getInstance().getProvince()) || GeneralUtils.isNullOrZeroLength(MyApplication.getInstance().getCity())){
                    showLocationDialog();
                    return;
                }
                intent = new Intent(getActivity(), CompInfoWaitingListActivity.class);
                intent.putExtra("type","4");
                startActivity(intent);
                break;
            case R.id.rlApprovaling:
                //审批中
                intent = new Intent(getActivity(), CompInfoRefusedActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.rlFinish:
                //通过
                if (GeneralUtils.isNullOrZeroLength(MyApplication.getInstance().getProvince()) || GeneralUtils.isNullOrZeroLength(MyApplication.getInstance().getCity())){
                    showLocationDialog();
                    return;
                }
                intent = new Intent(getActivity(), CompInfoApprovalingActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);
                break;
            case R.id.rlBackReset:
                if (GeneralUtils.isNullOrZeroLength(MyApplication.getInstance().getProvince()) || GeneralUtils.isNullOrZeroLength(MyApplication.getInstance().getCity())){
                    showLocationDialog();
                    return;
                }
                intent = new Intent(getActivity(), CompInfoRefundedActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.rl_approval_ready:
                intent = new Intent(getActivity(), CompInfoWaitingListActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.rl_waiting_scan_code:
                //待扫码
                startActivity(new Intent(getActivity(), NetBusinessOrderActivity.class));
                break;
            case R.id.rl_returned_by_haurui:
                startActivity(new Intent(getActivity(), CompleteInfoRefundedByHuaruiActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 从网络获取数据
     */
    public void getData() {
        // Opens the shared loading dialog before the GET for the badge counts. In this class,
        // mListener and onStop are the places that call stopLoadingDialog.
        LoadingUtils.init(getActivity()).startLoadingDialog();
        new OkHttpRequest.Builder().url("https://app.example/onLineApply/getNewApprovalCount").get(new BaseNetCallBack(getActivity()) {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                // Parses the whole response body as one ApprovalCountEntity and pushes its counts
                // to the badges.
                updateUi(new Gson().fromJson(response, ApprovalCountEntity.class));
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                // The error text from the callback is shown unchanged.
                ToastUtil.showShortToast(getActivity(),e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e("onSuccess","222222");
            }
        });
    }

    /**
     * 绘制ui
     */
    private void updateUi(ApprovalCountEntity data){
        // Drives four badges: the to-submit, approval, back and pass counts.
        showOrHide(data.getToSubmitListCount(),tvNoInputCount);
        showOrHide(data.getApprovalListCount(),tvApprovaleCount);
        showOrHide(data.getBackListCount(),tvBackCount);
        showOrHide(data.getPassListCount(),tvFinishCount);
    }

    /**
     *  显示角标或隐藏角标
     */
    private void showOrHide(String str, TextView tv){
        int count=0;
        // A null or empty string counts as 0. Any other text goes through Integer.parseInt, so
        // non-numeric text such as "3 " throws NumberFormatException.
        if (TextUtils.isEmpty(str)){
            count=0;
        }else {
            count=Integer.parseInt(str);
        }
        // INVISIBLE rather than GONE, so a hidden badge keeps its space. For example, "0" hides
        // the badge, "150" shows "..." and "7" shows "7". Because the original string is
        // displayed, "07" stays "07".
        if (count==0){
            tv.setVisibility(View.INVISIBLE);
        }else if (count>99){
            tv.setVisibility(View.VISIBLE);
            tv.setText("...");
        }else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(str);
        }
    }

    /**
     * isReflash is true only for retries from showLocationDialog, which open the loading dialog
     * that mListener later closes.
     */
    private void startBaiduLBS(boolean isReflash) {
        if (isReflash) {
            LoadingUtils.init(getActivity()).startLoadingDialog();
        }
        locationService = MyApplication.getInstance().locationService;
        // The service instance comes from MyApplication. The listener is registered on every call
        // and is removed only in onStop.
        locationService.registerListener(mListener);
        // Resets the options to the service's defaults before each start.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        //开始定位
        locationService.start();
    }

    /**
     * Handles each fix result. A non-null result that is not a server error stops the service, and
     * it also updates MyApplication when it carries a city. Null and server-error results leave
     * the service running.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                if (!TextUtils.isEmpty(location.getCity())){
                    // City and province are written together, so a result without a city leaves
                    // any earlier pair untouched.
                    MyApplication.getInstance().setCity(location.getCity());
                    MyApplication.getInstance().setProvince(location.getProvince());
                }
                Log.i("HHHHHHHHH",location.getProvince()+location.getCity());
                locationService.stop();
            }
            // After the first callback, a result that still leaves province or city empty shows a
            // failure toast.
            if (!isFirstEnterLocation && (GeneralUtils.isNullOrZeroLength(MyApplication.getInstance().getProvince()) || GeneralUtils.isNullOrZeroLength(MyApplication.getInstance().getCity()))){
                ToastUtil.showShortToast(getActivity(), "定位失败");
            }
            isFirstEnterLocation=false;
            // Runs on every callback and closes the loading dialog that a retry opened.
            LoadingUtils.init(getActivity()).stopLoadingDialog();
            
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Registration happens only in startBaiduLBS, so once this runs, location results stay off
        // until initView or a retry calls it again.
        if (locationService != null && mListener != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        // Also closes any loading dialog still open from getData or a retry.
        LoadingUtils.init(getActivity()).stopLoadingDialog();
    }


    private void showLocationDialog() {
        // requireNonNull throws if the fragment is no longer attached to an activity. The positive
        // button restarts the fix with the loading dialog; the negative button has no action of
        // its own.
        new AlertDialog(Objects.requireNonNull(getActivity())).builder().setTitle("提示")
                .setMsg("获取您的位置信息失败，正式预审批(即完善申请)功能不可用，是否确认重新获取？")
                .setPositiveButton("重新获取", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startBaiduLBS(true);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeTextColor(getResources().getColor(R.color.red_jujue)).show();
    }
}
