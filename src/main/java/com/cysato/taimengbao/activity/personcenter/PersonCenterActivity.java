/*
 * Screen for the user's own profile: it shows name, company, avatar and last-login info fetched
 * from the server, the local image cache size, and entries for downloads, organization, password,
 * about and logout. onCreate sets the layout, fills the static views and then requests the user
 * info. The reply fills personInfo, and the organization and invite-code clicks do nothing until
 * then. Clearing the cache goes from a confirm dialog through a background clearCache to a
 * UI-thread showClearCacheResult, with a loading dialog open between them. Logout calls the
 * server, clears the stored login state and hands over to LoginActivity.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.cysato.ActivityTaskManager;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.LoginActivity;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.PersonInfoDetailEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;

import okhttp3.Call;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 类介绍：个人中心
 */

@EActivity
public class PersonCenterActivity extends BaseActivity {

    /**
     * These two title-bar views are not annotated, so initView looks them up by hand.
     */
    TextView tvTitle;
    ImageView ivTopRight;

    @ViewById
    ImageView ivHead;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvCompany;
    @ViewById
    TextView tvTime;
    @ViewById
    TextView tvCacheSize;
    @ViewById
    RelativeLayout rlOrganize;
    @ViewById
    ImageView ivGoCode;
    @ViewById
    LinearLayout llCode;
    @ViewById
    TextView tvCopy;
    @ViewById
    TextView tvCode;
    @ViewById
    RelativeLayout rlPwd;
    /**
     * Null until getUserInfo succeeds; onClick uses that to ignore the organization and
     * invite-code rows before the data arrives.
     */
    PersonInfoDetailEntity.PersonDetailEntity personInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the generated subclass this call also binds the @ViewById fields, so initView below
        // can use them.
        setContentView(R.layout.activity_person_center);
        initView();
        getUserInfo();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.conmmon_TextView_title);
        ivTopRight = (ImageView) findViewById(R.id.conmmon_ImageView_right);
        tvTitle.setText("我的");

        ivTopRight.setVisibility(View.GONE);

        // Called once here and again in onResume, so the shown size also picks up changes made
        // while another screen was open.
        setCacheSize();
        showView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCacheSize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Click({R.id.rlClearCache, R.id.btnLogOut, R.id.rlOrganize, R.id.rlDownload, R.id.rlAbout, R.id.conmmon_ImageView_left, R.id.llCode,R.id.rlPersonInfo,R.id.tvCopy,R.id.rlPwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlClearCache: //清除缓存
                // The confirm dialog opens only when the cache folder holds something; with a size
                // of 0 the user just gets a "no cache" toast.
                if (0 < FileUtils.getFolderSize(new File(Config.IMG_CACHE_PATH))) {
                    showClearCacheDialog();
                } else {
                    Toast.makeText(this, R.string.person_center_no_cache, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.rlDownload://我的下载
                startActivity(new Intent(this, PersonDownloadListActivity.class));
                break;
            case R.id.btnLogOut://退出按钮
                showLogOutDialog();
                break;
            case R.id.rlOrganize:
                if(personInfo!=null){
                    // The organization screen is started only after personInfo has loaded.
                    startActivity(new Intent(this, OrganizationActivity_.class));
                }
                break;
            case R.id.llCode://邀请码
                // Passes the loaded name and company name as the "name" and "companyName" extras.
                if(personInfo!=null){
                    Intent intent = new Intent(this,InvitationCodeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name",personInfo.getName());
                    bundle.putString("companyName",personInfo.getCompanyName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
            case R.id.rlAbout://关于
                startActivity(new Intent(this, AboutActivity_.class));
                break;
            case R.id.conmmon_ImageView_left://返回
                finish();
                break;

            case R.id.tvCopy://复制邀请码
                // Copies whatever tvCode shows, which showView fills from the stored code, and
                // confirms with a toast.
                copyTxt(tvCode.getText().toString());
                ToastUtil.showLongToast(this,"复制邀请码成功！");
                break;
            case R.id.rlPersonInfo://个人资料
                startActivity(new Intent(this, PersonInfoActivity.class));
                break;
            case R.id.rlPwd://修改密码
                startActivity(new Intent(this, ChangePwdActivity_.class));
                break;
        }
    }

    private void setCacheSize() {
        // Reads the size on the calling thread and formats it for display; showClearCacheResult
        // calls this again after deletion so the label is refreshed.
        long fileSize = FileUtils.getFolderSize(new File(Config.IMG_CACHE_PATH));
        tvCacheSize.setText(FileUtils.getFormatSize(fileSize));
    }

    private void showClearCacheDialog() {
        CommonUtils.showCommonDialog(this, R.string.person_center_clear_cache, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.closeCommonDialog();
                // The loading dialog opened here is closed in showClearCacheResult once the
                // background work reports back.
                LoadingUtils.init(PersonCenterActivity.this).startLoadingDialog();
                clearCache();
            }
        });
    }

    /**
     * Runs off the main thread, as Glide's disk-cache clear requires, then reports the delete
     * result to showClearCacheResult. The outcome shown depends only on the folder delete, not on
     * Glide's clear.
     */
    @Background
    public void clearCache() {
        //清理缓存
        Glide.get(this).clearDiskCache();
        boolean clearResult = FileUtils.deleteDirectory(Config.IMG_CACHE_PATH, false);
        showClearCacheResult(clearResult);
    }

    /**
     * Runs on the UI thread because it touches views and the loading dialog. It toasts success or
     * failure, refreshes the size label and closes the dialog opened in showClearCacheDialog.
     */
    @UiThread
    public void showClearCacheResult(boolean clearResult) {
        if (clearResult) {
            ToastUtil.showShortToast(this, R.string.person_center_cache_clear_success);
        } else {
            ToastUtil.showShortToast(this, R.string.person_center_cache_clear_fail);
        }
        setCacheSize();
        LoadingUtils.init(this).stopLoadingDialog();
    }

    private void showLogOutDialog() {
        CommonUtils.showCommonDialog(this, R.string.log_out_notice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the logout request first and then closes the confirm dialog.
                logOut();
                CommonUtils.closeCommonDialog();
            }
        });
    }

    private void getUserInfo() {
        // Opens a loading dialog before the request; nothing shown in this class closes it.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/sysUsers/userInfo")
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String result) {

                        Gson gson = new Gson();
                        // The JSON reply is parsed straight into PersonDetailEntity, and the name,
                        // company and avatar are filled from it.
                        personInfo = gson.fromJson(result,PersonInfoDetailEntity.PersonDetailEntity.class);
                        tvName.setText(personInfo.getName());
                        tvCompany.setText(personInfo.getCompanyName());

                        Glide.with(PersonCenterActivity.this).load(personInfo.getHeadImg())
                                .apply(new RequestOptions().error(R.mipmap.default_head).placeholder(R.mipmap.default_head))
                                .into(ivHead);

                        showLastLoginInfo();

                        // Shows the last-login line, then hides it after 11 * 1000 = 11000 ms;
                        // each animation lasts 1000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLastLoginInfo();
                            }
                        }, 11 * 1000);
                    }
                });
    }

    private void logOut() {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://app.example/logout")
                .get(new BaseNetCallBack(this) {

                    @Override
                    public void onFinish() {
                        // Every other tracked activity is closed and this one is kept so it can
                        // start LoginActivity and then finish itself.
                        ActivityTaskManager.getInstance().closeAllActivityExceptOne(PersonCenterActivity.class.getSimpleName());
                        // Clears the stored login and HQ flags and both in-memory login flags, so
                        // nothing left behind still looks logged in.
                        SharedPreferencesUtils.saveLoginSuccess(false);
                        SharedPreferencesUtils.saveHQ(false);
                        MyApplication.getInstance().isOtherLogined = false;
                        MyApplication.getInstance().isLocalLogined = false;
                        Intent intent = new Intent();
                        intent.setClass(PersonCenterActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    private void showLastLoginInfo() {
        tvTime.setVisibility(View.VISIBLE);
        tvTime.setText(getString(R.string.person_center_last_login, SharedPreferencesUtils.init().getLoginTime(), SharedPreferencesUtils.init().getLoginAddress()));

        // Slides the text from above into place: with a height of 40 px, translationY goes from
        // -40 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvTime, "translationY", -tvTime.getHeight(), 0);
        animator.setDuration(1000);
        animator.start();

    }

    private void hideLastLoginInfo() {
        // The reverse of showLastLoginInfo, moving the view up by its own height; the view stays
        // VISIBLE and is only shifted.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvTime, "translationY", 0, -tvTime.getHeight());
        animator.setDuration(1000);
        animator.start();
    }

    private void showView(){

        // User type "3" hides the organization row, and any other type shows it. llCode ends up
        // GONE in every branch of this method.
        if("3".equals(SharedPreferencesUtils.init().getUserType())){
            rlOrganize.setVisibility(View.GONE);
            llCode.setVisibility(View.GONE);
        }else {
            rlOrganize.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.GONE);
        }

        // tvCode gets the stored code only when one exists; otherwise it keeps the layout's text,
        // which the copy action then copies.
        if(!TextUtils.isEmpty(SharedPreferencesUtils.init().getCode())){
            tvCode.setText(SharedPreferencesUtils.init().getCode());
            llCode.setVisibility(View.GONE);
        }else {
            llCode.setVisibility(View.GONE);
        }

    }

    /**
     * 把内容复制到剪切板
     * @param content 复制内容
     */
    private void copyTxt(String content) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Replaces the system clipboard's primary clip with the content as plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText("simple text copy", content));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
