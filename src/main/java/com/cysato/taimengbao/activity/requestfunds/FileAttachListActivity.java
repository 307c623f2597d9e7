/*
 * Shows the attachments of one application as a list, using the applyNum taken from the launching
 * intent. getAttach fetches the attachments as a JSON array and is called from onCreate and again
 * from onRestart, so the list is refetched each time the screen comes back into view. The parsed
 * items replace the contents of the list instance handed to FileAttachAdapter, and the adapter is
 * then notified. Tapping a row opens AttachDetailActivity for that row.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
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
import com.cysato.taimengbao.adapter.requestfunds.FileAttachAdapter;
import com.cysato.taimengbao.entity.requestfunds.FileAttach;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FileAttachListActivity extends BaseActivity implements FileAttachAdapter.OnItemClickListener{

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Handed to the adapter in onCreate and afterwards only changed in place with clear and
     * addAll, never reassigned, so the adapter and onItemClick index the same instance.
     */
    List<FileAttach> list = new ArrayList<>();
    private FileAttachAdapter adapter;
    String applyNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_attach_list);
        ButterKnife.bind(this);
        tvTitle.setText("文件附件列表");
        // Can be null if the launcher put no "applyNum" extra; the value is sent as a request
        // parameter as it is and forwarded to the detail screen.
        applyNum = getIntent().getStringExtra("applyNum");
        adapter = new FileAttachAdapter(this,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The list is still empty here; rows appear only after getAttach's success callback fills
        // it.
        adapter.notifyDataSetChanged();
        getAttach();
    }




    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * Shows a loading dialog, then sends a GET with applyNum as a parameter; on success the
     * response is parsed and swapped into the list, and on error the message text is shown as a
     * toast.
     */
    public void getAttach(){
        LoadingUtils.init(this).startLoadingDialog();
       new OkHttpRequest.Builder()
               .url("http://payment-host.example/requestPayment/getPleaseDocument")
               .addRequestParams("applyNum",applyNum)
               .get( new BaseNetCallBack(this){
                   @Override
                   public void onSuccess(Call call, String response) {
                       super.onSuccess(call, response);
                       // The TypeToken carries the generic type List<FileAttach> to Gson, which a
                       // plain class literal cannot; a body that is not a JSON array makes Gson
                       // throw here.
                       List<FileAttach> files = new Gson().fromJson(response, new TypeToken<List<FileAttach>>() {
                       }.getType());
                       list.clear();
                       list.addAll(files);
                       adapter.notifyDataSetChanged();
                   }

                   @Override
                   public void onError(Call call, String response) {
                       super.onError(call, response);
                       // Shows the error text the callback passes in, unchanged, as a short toast.
                       ToastUtil.showShortToast(FileAttachListActivity.this,response);
                   }

                   @Override
                   public void onFinish() {
                       super.onFinish();
                       Log.e("onSuccess", "222222");
                   }
               });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.setClass(this,AttachDetailActivity.class);
        intent.putExtra("applyNum",applyNum);
        intent.putExtra("name", list.get(position).getName());
        // The position goes out as a String, so the receiving screen must read it with
        // getStringExtra, not getIntExtra.
        intent.putExtra("position",String.valueOf(position));
        intent.putExtra("type","file");
        startActivity(intent);
    }

    /**
     * onRestart runs only when a stopped activity returns, not on first launch, so this does not
     * repeat the fetch from onCreate but refreshes after coming back from the detail screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getAttach();
    }
}
