/*
 * Shows a menu screen in which each text entry opens another feature screen and the back image
 * closes the screen. init() makes this activity the click listener of all eleven views. onClick
 * reads the stored user type on every click and switches on the view id. Some entries are gated by
 * that type and others open for everyone. The view fields are filled by the MainMoreActivity_
 * subclass, which must be the class that is launched.
 */
package com.cysato.taimengbao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.contractsign.SignListActivity_;
import com.cysato.taimengbao.activity.gps_invite.MainGPSInviteActivity_;
import com.cysato.taimengbao.activity.newonline.ApprovalOnlineMainActivity;
import com.cysato.taimengbao.activity.news.NewsMainActivity_;
import com.cysato.taimengbao.activity.querycontract.CalculaterStateScreenActivity;
import com.cysato.taimengbao.activity.statistics.SalesSearchActivity;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main_more)
public class MainMoreActivity extends BaseActivity implements View.OnClickListener {


    @ViewById
    TextView tvHetong;
    @ViewById
    TextView tvSale;
    @ViewById
    TextView tvCalc;
    @ViewById
    TextView tvShenqing;
    @ViewById
    TextView tvZixun;
    @ViewById
    TextView tvSign;
    @ViewById
    TextView tvCreditInfo;
    @ViewById
    TextView tvCar;
    @ViewById
    TextView tvAllocationOrder;
    @ViewById
    TextView tvGPSInvite;
    @ViewById
    ImageView btnBack;

    /**
     * Runs only after the view fields are assigned; any of them still null would throw here.
     */
    @AfterViews
    void init(){

        btnBack.setOnClickListener(this);

        tvHetong.setOnClickListener(this);
        tvSale.setOnClickListener(this);
        tvCalc.setOnClickListener(this);
        tvShenqing.setOnClickListener(this);
        tvZixun.setOnClickListener(this);
        tvCreditInfo.setOnClickListener(this);
        tvCar.setOnClickListener(this);
        tvSign.setOnClickListener(this);
        tvAllocationOrder.setOnClickListener(this);
        tvGPSInvite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The type is read on each click, so a change to the stored value applies without
        // reopening the screen. The gated cases call equals on it, so they need it to be non-null.
        String user_type = SharedPreferencesUtils.init().getUserType();
        switch (v.getId()){


            // Closes this screen and returns to whatever launched it.
            case R.id.btnBack:
                finish();
                break;

            // Types "1" and "2" get a refusal toast. Any other value, including "0", opens the
            // contract query screen.
            case R.id.tvHetong:

                if (user_type.equals("1") || user_type.equals("2")) {

                    // The toast says the user has no permission to view this.
                    ToastUtil.showLongToast(this,"没有权限查看");
                }else{

                    startActivity(new Intent(this,CalculaterStateScreenActivity.class));
                }

                break;
            // Same gate as tvHetong: "1" and "2" are refused, and every other type opens sales
            // search.
            case R.id.tvSale:
                if (user_type.equals("1") || user_type.equals("2")) {

                    ToastUtil.showLongToast(this, "没有权限查看");
                }else {

                    startActivity(new Intent(this,SalesSearchActivity.class));
                }
                break;
            // tvCalc, tvZixun, tvCreditInfo, tvCar, tvSign, tvAllocationOrder and tvGPSInvite have
            // no check and open for any user type.
            case R.id.tvCalc:
                startActivity(new Intent(this, CounterActivity_.class));
                break;
            case R.id.tvShenqing:
                // This gate is inverted: only "0", "1" and "2" may open online approval. For
                // example, type "3" is let into tvHetong but refused here, while type "1" is the
                // reverse.
                if (user_type.equals("0") || user_type.equals("1") || user_type.equals("2")) {

                    startActivity(new Intent(this, ApprovalOnlineMainActivity.class));
                }else{

                    ToastUtil.showLongToast(this,"没有权限查看");
                }
                break;
            case R.id.tvZixun:

                startActivity(new Intent(this,NewsMainActivity_.class));
                break;
            case R.id.tvCreditInfo:

                startActivity(new Intent(this,CreditInvestigationCameraActivity_.class));
                break;
            case R.id.tvCar:

                startActivity(new Intent(this,SecondCarEvaluation.class));
                break;
            case R.id.tvSign:

                startActivity(new Intent(this,SignListActivity_.class));
                break;
            case R.id.tvAllocationOrder:

                startActivity(new Intent(this,OrderAllocationActivity_.class));
                break;

            case R.id.tvGPSInvite:

                startActivity(new Intent(this,MainGPSInviteActivity_.class));
                break;
        }
    }
}
