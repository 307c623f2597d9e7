/*
 * Shows the user's calculator history records in a list. Once the views are bound, init calls
 * getNetData, which opens a loading dialog and sends a GET request for the records. The response
 * is parsed with Gson into a CalculatorRecordsEntity, handed to a new adapter on the ListView, and
 * a footer row is appended. The onFinish callback closes the dialog, and the back button finishes
 * the activity.
 */
package com.cysato.taimengbao.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.api.okhttp.RequestParams;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.CalculatorHistoryRecordsAdapter;
import com.cysato.taimengbao.entity.CalculatorRecordsEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_calculator_history_record)
public class CalculatorHistoryRecordActivity extends BaseActivity {

    @ViewById
    ImageView backBtn;
    @ViewById
    ListView calculatorHistoryRecordLv;
    private CalculatorHistoryRecordsAdapter calculatorHistoryRecordsAdapter;

    /**
     * Runs after view binding, so calculatorHistoryRecordLv is already assigned when the network
     * callback fills it.
     */
    @AfterViews
    void init() {
        getNetData();
    }

    @Click(R.id.backBtn)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }

    /****
     * 列表脚注
     */
    private View footerView(){
       // The footer is inflated with no parent, and the list adds it below its rows.
       return LayoutInflater.from(this).inflate(R.layout.view_footer, null);
    }

    /*****
     * 请求历史记录
     */
    void getNetData() {
        LoadingUtils.init(this).startLoadingDialog();
        // The end date uses the same yyyyMMdd form as the fixed start date, so the range runs from
        // that start up to the current day.
        String endTime = new SimpleDateFormat("yyyyMMdd").format(new Date());
        RequestParams requestParams=new RequestParams();
        requestParams.add("startDate","20000101");
        requestParams.add("endDate",endTime);
        // Only the first page of five records is requested, and no later pages are fetched here.
        requestParams.add("page",1);//页码
        requestParams.add("size",5);//每页条数
        new OkHttpRequest.Builder().url("http://app.example/calculators/records").params(requestParams).get(new BaseNetCallBack() {
            @Override
            public void onSuccess(Call call, String response) {

                CalculatorRecordsEntity entity;
                try {
                    // If parsing fails, the method logs, shows a toast and returns, so the list
                    // gets no adapter and no footer.
                    entity = new Gson().fromJson(response, CalculatorRecordsEntity.class);
                } catch (Exception e) {
                    Log.e("CalculatorHistory", "Failed to parse history records", e);
                    Toast.makeText(CalculatorHistoryRecordActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each successful response builds a new adapter instead of updating an existing
                // one.
                calculatorHistoryRecordsAdapter = new CalculatorHistoryRecordsAdapter(CalculatorHistoryRecordActivity.this, entity);
                calculatorHistoryRecordLv.setAdapter(calculatorHistoryRecordsAdapter);
                // The footer is added once per successful response, after the adapter is set.
                calculatorHistoryRecordLv.addFooterView(footerView());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading dialog that getNetData opened before the request.
                LoadingUtils.init(CalculatorHistoryRecordActivity.this).stopLoadingDialog();

            }
        });
    }
}
