/*
 * 选择婚姻状况: lets the user pick one of five marital statuses for a client, keeps the choice in
 * maritalBean and saves it before moving on. onCreate reads the client key and product type from
 * the Intent, then fetches the stored status; onSuccess copies it into maritalBean and updateUi
 * ticks the matching row. A row tap overwrites the bean's status with that row's label. The commit
 * button posts the bean, then opens SpouseActivity for the two married statuses; for the other
 * three it either finishes or opens a picture screen chosen by mProductType.
 */
package com.cysato.taimengbao.activity.newonline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.changmengdai.ChangMengPicActivity;
import com.cysato.taimengbao.activity.newonline.icbc.ICBCpicActivity;
import com.cysato.taimengbao.activity.newonline.xinwang.XinWangPicActivity;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.newonline.MaritalBean;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import okhttp3.Call;

/**
 * 选择婚姻状况
 */
public class MarritalAtatusActivity extends BaseActivity {


    @BindView(R.id.relative01)
    RelativeLayout relative01;
    @BindView(R.id.relative02)
    RelativeLayout relative02;
    @BindView(R.id.relative03)
    RelativeLayout relative03;
    @BindView(R.id.relative04)
    RelativeLayout relative04;
    @BindView(R.id.relative05)
    RelativeLayout relative05;
    @BindView(R.id.next_commit)
    Button nextCommit;
    @BindView(R.id.married01)
    TextView married01;
    @BindView(R.id.married02)
    TextView married02;
    @BindView(R.id.married03)
    TextView married03;
    @BindView(R.id.married04)
    TextView married04;
    @BindView(R.id.married05)
    TextView married05;
    @BindView(R.id.selected01)
    ImageView selected01;
    @BindView(R.id.selected02)
    ImageView selected02;
    @BindView(R.id.selected03)
    ImageView selected03;
    @BindView(R.id.selected04)
    ImageView selected04;
    @BindView(R.id.selected05)
    ImageView selected05;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Client key sent as uniqueMark in both requests and passed on as "userId"; onCreate
     * overwrites the empty default with the extra, which is null if the Intent lacks it.
     */
    private String clientId = "";
    /**
     * Product code from the "type" extra; it is compared with Config constants only for the three
     * single statuses, and forwarded unchanged to the next screen.
     */
    private String mProductType;

    /**
     * One bean shared by the fetch, the row taps and the save; its maritalStatus is the current
     * choice and stays null until a value is loaded or a row is tapped.
     */
    MaritalBean maritalBean = new MaritalBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marrital_atatus);
        ButterKnife.bind(this);
        mProductType = getIntent().getStringExtra("type");
        tvTitle.setText("婚姻状况");
        clientId = getIntent().getStringExtra("userId");
        // The fetch starts only after binding, because its success path calls updateUi, which
        // writes to the bound views.
        requestStatus(clientId);
    }

    private void requestStatus(String userId) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://backend.example/approval/getMaritalStatus")
                .addRequestParams("uniqueMark", userId)
                .get(new BaseNetCallBack(this){

                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // Gson returns null for an empty body, and that case leaves the current
                        // choice untouched.
                        MaritalBean savedBean = new Gson().fromJson(response, new TypeToken<MaritalBean>() {}.getType()) ;
                        if (savedBean == null) {
                            return;
                        }
                        // Only the status is copied into the existing bean, so saveData later
                        // posts the same object the taps modify.
                        maritalBean.setMaritalStatus(savedBean.getMaritalStatus());
                        updateUi(maritalBean);
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        ToastUtil.showShortToast(MarritalAtatusActivity.this,e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.e("onSuccess", "222222");
                    }
                });
    }

    /**
     * Shows one tick by making the matching selected view visible and hiding the other four, after
     * trimming the status. A null status, or text equal to none of the five labels, changes
     * nothing, so the earlier ticks stay. The three single statuses also set the button to 保存
     * (save); the two married cases leave its text to the tap handler.
     */
    private void updateUi(MaritalBean maritalBean) {
        if(maritalBean.getMaritalStatus()==null){
            return;
        }
        switch (maritalBean.getMaritalStatus().trim()) {
            case "已婚有子女":
                selected01.setVisibility(View.VISIBLE);
                selected02.setVisibility(View.GONE);
                selected03.setVisibility(View.GONE);
                selected04.setVisibility(View.GONE);
                selected05.setVisibility(View.GONE);
                break;
            case "已婚无子女":
                selected01.setVisibility(View.GONE);
                selected02.setVisibility(View.VISIBLE);
                selected03.setVisibility(View.GONE);
                selected04.setVisibility(View.GONE);
                selected05.setVisibility(View.GONE);
                break;
            case "未婚":
                selected01.setVisibility(View.GONE);
                selected02.setVisibility(View.GONE);
                selected03.setVisibility(View.VISIBLE);
                selected04.setVisibility(View.GONE);
                selected05.setVisibility(View.GONE);
                nextCommit.setText("保存");
                break;
            case "离异":
                selected01.setVisibility(View.GONE);
                selected02.setVisibility(View.GONE);
                selected03.setVisibility(View.GONE);
                selected04.setVisibility(View.VISIBLE);
                selected05.setVisibility(View.GONE);
                nextCommit.setText("保存");
                break;
            case "丧偶":
                selected01.setVisibility(View.GONE);
                selected02.setVisibility(View.GONE);
                selected03.setVisibility(View.GONE);
                selected04.setVisibility(View.GONE);
                selected05.setVisibility(View.VISIBLE);
                nextCommit.setText("保存");

                break;

        }
    }


    /**
     * Each row stores its own trimmed label, so the layout texts must equal the literals matched
     * in updateUi and below. For example, tapping the third row with text "未婚" sets the button to
     * 保存 and shows only selected03.
     */
    @OnClick({R.id.relative01, R.id.relative02, R.id.relative03, R.id.relative04, R.id.relative05,R.id.btnBack,R.id.next_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative01:
                nextCommit.setText("下一步");
                maritalBean.setMaritalStatus(married01.getText().toString().trim());
                updateUi(maritalBean);

                break;
            case R.id.relative02:
                nextCommit.setText("下一步");
                maritalBean.setMaritalStatus(married02.getText().toString().trim());
                updateUi(maritalBean);
                break;
            case R.id.relative03:
                nextCommit.setText("保存");
                maritalBean.setMaritalStatus(married03.getText().toString().trim());
                updateUi(maritalBean);
                break;
            case R.id.relative04:
                nextCommit.setText("保存");
                maritalBean.setMaritalStatus(married04.getText().toString().trim());
                updateUi(maritalBean);
                break;
            case R.id.relative05:
                nextCommit.setText("保存");
                maritalBean.setMaritalStatus(married05.getText().toString().trim());
                updateUi(maritalBean);
                break;

            case R.id.next_commit:
                // Nothing is saved or opened until a status has been loaded or tapped.
                if(maritalBean.getMaritalStatus()==null){
                    ToastUtil.showShortToast(this,"请选择婚姻状况");
                    return;
                }
                // The save is posted asynchronously; the code below navigates or finishes without
                // waiting for the response.
                saveData(clientId);
                switch (maritalBean.getMaritalStatus()) {
                    // Both married statuses go on to SpouseActivity with the same client key and
                    // product type, and this screen finishes.
                    case "已婚有子女":
                        Intent intent = new Intent();
                        intent.setClass(this, SpouseActivity.class);
                        intent.putExtra("userId",clientId);
                        intent.putExtra("type",mProductType);

                        startActivity(intent);
                        finish();
                        break;
                    case "已婚无子女":
                        Intent intents = new Intent();
                        intents.setClass(this, SpouseActivity.class);
                        intents.putExtra("userId",clientId);
                        intents.putExtra("type",mProductType);
                        startActivity(intents);
                        finish();
                        break;
                    case "未婚":
                    case "离异":
                    case "丧偶":
                        // For the three single statuses, an HPL, WZ or JMR product just finishes,
                        // as does an empty or unmatched type; three other Config constants each
                        // open their own picture activity with the client key and type before
                        // finishing.
                        if (!TextUtils.isEmpty(mProductType)&&mProductType.equals(Config.SELECT_PRODUCT_HPL)){
                            finish();
                        }else if (!TextUtils.isEmpty(mProductType)&&mProductType.equals(Config.SELECT_PRODUCT_WZ)||Config.SELECT_PRODUCT_JMR.equals(mProductType)){
                            finish();
                        }else if(!TextUtils.isEmpty(mProductType)&&mProductType.equals(Config.SELECT_PRODUCT_ICBC)){
                            Intent intentICBC = new Intent(this, ICBCpicActivity.class);
                            intentICBC.putExtra("userId", clientId);
                            intentICBC.putExtra("type",mProductType);
                            startActivity(intentICBC);
                            finish();
                        }else if(!TextUtils.isEmpty(mProductType)&&mProductType.equals(Config.SELECT_PRODUCT_XW)){
                            Intent intentXW = new Intent(this, XinWangPicActivity.class);
                            intentXW.putExtra("userId", clientId);
                            intentXW.putExtra("type",mProductType);
                            startActivity(intentXW);
                            finish();
                        }else if(!TextUtils.isEmpty(mProductType)&&mProductType.equals(Config.SELECT_PRODUCT_CMD)){
                            Intent intentChangmeng = new Intent(this, ChangMengPicActivity.class);
                            intentChangmeng.putExtra("userId", clientId);
                            intentChangmeng.putExtra("type",mProductType);
                            startActivity(intentChangmeng);
                            finish();
                        }else{
                            finish();
                        }
                        break;
                }
                break;
            // Refreshes the ticks and closes; this path does not save the choice.
            case R.id.btnBack:
                updateUi(maritalBean);
                finish();
                break;
        }
    }

    /**
     * Posts the whole bean as JSON, with the client key appended to the query string; success does
     * nothing beyond the base callback, and errors are shown as a toast.
     */
    private void saveData(String userId) {
        String url = "http://backend.example/approval/addMaritalStatus?uniqueMark=" + userId;
        new OkHttpRequest.Builder().url(url)
                .jsonContent(maritalBean)
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        ToastUtil.showShortToast(MarritalAtatusActivity.this,e);

                    }
                });
    }
    /**
     * Reapplies the ticks from maritalBean when the activity comes back from being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        updateUi(maritalBean);
    }
    /**
     * Back closes without saving, and the event is still passed to the base class, whose result is
     * returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                updateUi(maritalBean);
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
