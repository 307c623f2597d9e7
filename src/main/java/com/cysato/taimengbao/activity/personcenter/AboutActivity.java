/*
 * Shows an about screen. After its views are injected, it writes the app version into a label. A
 * single click handler dispatches on the tapped view's id to close the screen, open other screens
 * or web pages, place a phone call after a confirmation dialog, or copy text to the clipboard. The
 * view fields and click wiring are filled in by the AboutActivity_ subclass, so the screen has to
 * be started through that subclass.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.news.WebViewActivity_;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 关于页面
 */
@EActivity(R.layout.activity_about)
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so the subclass can assign it once the layout is set; it is null until then.
     */
    @ViewById
    ImageView ivBack;
    @ViewById
    LinearLayout llversion;
    @ViewById
    LinearLayout llFeedBackText;
    @ViewById
    TextView versionName;

    @ViewById
    LinearLayout llUserAgreement;

    @ViewById
    LinearLayout llPrivacy;


    /**
     * Called once the views are bound, so versionName is already assigned here.
     */
    @AfterViews
    void init() {
        versionName.setText("太盟宝V" + CommonUtils.getVersionName(this) );
    }

    @Click({R.id.ivBack, R.id.llversion, R.id.llFeedBackText,R.id.rlCompanyInfo,R.id.rl_offical_website,
            R.id.rl_phone_call,R.id.rl_public_wx,R.id.llUserAgreement,R.id.llPrivacy})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llversion:
                startActivity(new Intent(this, VersionExplain.class));
                break;
            case R.id.llPrivacy:
                // The web screen takes the page address from the "url" extra, the same key the
                // user agreement case uses.
                Intent intents=new Intent(AboutActivity.this,WebViewActivity_.class);
                intents.putExtra("url","http://docs.example:8767/app/privacy.html");
                startActivity(intents);
                break;
            case R.id.llUserAgreement:
                Intent intent=new Intent(AboutActivity.this,WebViewActivity_.class);
                intent.putExtra("url","http://agreement.example/base/agreement.html");
                startActivity(intent);
                break;
            case R.id.llFeedBackText:
                startActivity(new Intent(this, FeedBackTextActivity_.class));
                break;
            case R.id.rlCompanyInfo:
                startActivity(new Intent(this,CompanyInfoActivity.class));
                break;
            case R.id.rl_offical_website:
                Intent intent1 = new Intent();
                intent1.setData(Uri.parse("http://www.company.example"));
                intent1.setAction(Intent.ACTION_VIEW);
                startActivity(intent1);
                break;
            case R.id.rl_phone_call:

                // The call is placed only from the dialog's confirm handler, and the dialog closes
                // whether or not the call was made.
                CommonUtils.showCommonDialog(this, R.string.phone_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the permission is missing, this tap only triggers the system
                        // request, and the user has to confirm again after granting it.
                        if (checkPermission(AboutActivity.this)) {
                            Intent phoneintent = new Intent(Intent.ACTION_CALL);
                            phoneintent.setData(Uri.parse("tel:4000000000"));
                            startActivity(phoneintent);
                        }
                        CommonUtils.closeCommonDialog();
                    }
                });
                break;
            case R.id.rl_public_wx:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText("company_official");
                ToastUtil.showShortToast(this, "微信公众号已复制");
                break;
        }
    }

    /**
     * Returns true only if CALL_PHONE is already granted. Otherwise it requests the permission
     * with request code 1 and returns false at once, without waiting for the answer.
     */
    public static boolean checkPermission(Context context) {

        int checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException here.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CALL_PHONE},
                    1);
            return false;
        }
        return true;
    }


}
