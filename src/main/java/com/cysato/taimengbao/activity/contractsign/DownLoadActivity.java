/*
 * Displays one bundled PDF asset chosen by the integer "type" extra and, for some types, lets the
 * user share a copy of it. init runs after the views are injected: it maps the type to an asset
 * name and a title, starts PDFView rendering from that asset, and opens a second stream on the
 * same asset. That stream is written to a new file under Config.IMGPATH. isShare is set only when
 * the copy succeeds, and the share button then sends the file through a chooser. Types 3 to 15
 * hide the share button, while type 1 and every unmatched type keep it visible.
 */
package com.cysato.taimengbao.activity.contractsign;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.FileTools;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sign_download)
public class DownLoadActivity extends BaseActivity implements OnLoadCompleteListener,OnErrorListener,View.OnClickListener{
    @ViewById
    TextView ivTitle;
    @ViewById
    PDFView pdfview;
    @ViewById
    ImageView ivBack,ivShare;

    /**
     * Destination of the asset copy. Its name is DateUtils.pictureName() followed by "img.pdf".
     */
    File file;
    /**
     * True only when writeToSD reported success. It gates sharing.
     */
    boolean isShare;//是否分享

    @AfterViews
    void  init(){
        Bundle extras = getIntent().getExtras();
        // A missing "type" key reads as 0, which falls through to the final else branch.
        int type = extras.getInt("type");
        LogUtils.e("type === " + type);//type : 1 - 温馨下载; 2 - 工行下载

        // The file is created inside the path that checkDirPath returns for the configured
        // directory.
        file = new File(FileUtils.checkDirPath(Config.IMGPATH),DateUtils.pictureName()+"img.pdf");
        boolean b = false;
        InputStream in = null;
        // Each branch names one asset twice: PDFView opens it by name to render it, and
        // getInputStream opens a separate stream for the copy. Types 4 and 5 show different titles
        // over the same personinfo.pdf asset.
        if(1 == type){
            initData("tip.pdf");
            ivTitle.setText("温馨下载");
            in = getInputStream("tip.pdf");
        }else if(4 == type){
            initData("personinfo.pdf");
            ivTitle.setText("个人信息使用授权书");
            in = getInputStream("personinfo.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(3 == type){
            initData("carmoney.pdf");
            ivTitle.setText("汽车金融借款合同");
            in = getInputStream("carmoney.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(5 == type){
            initData("personinfo.pdf");
            ivTitle.setText("微众银行个人银行账户服务协议");
            in = getInputStream("personinfo.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(6 == type){
            initData("wz_wtkkxys.pdf");
            ivTitle.setText("委托扣款协议书");
            in = getInputStream("wz_wtkkxys.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(7 == type){
            initData("xw_grdzzhfwxy.pdf");
            ivTitle.setText("个人电子账户服务协议");
            in = getInputStream("xw_grdzzhfwxy.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(8 == type){
            initData("xw_grzxsqs.pdf");
            ivTitle.setText("个人征信授权书");
            in = getInputStream("xw_grzxsqs.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(9 == type){
            initData("xw_grxxcxjsysq.pdf");
            ivTitle.setText("个人信息查询及使用授权书");
            in = getInputStream("xw_grxxcxjsysq.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(10 == type){
            initData("xw_jkht.pdf");
            ivTitle.setText("借款合同");
            in = getInputStream("xw_jkht.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(11 == type){
            initData("cmd_grxybgcxsqs.pdf");
            ivTitle.setText("个人信用报告查询授权书");
            in = getInputStream("cmd_grxybgcxsqs.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(12 == type){
            initData("cmd_grxxsysqs.pdf");
            ivTitle.setText("个人信息使用授权书");
            in = getInputStream("cmd_grxxsysqs.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(13 == type){
            initData("cmd_geqcdkht.pdf");
            ivTitle.setText("个人汽车融资合同");
            in = getInputStream("cmd_geqcdkht.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(14 == type){
            initData("cmd_xfjkht.pdf");
            ivTitle.setText("消费借款合同");
            in = getInputStream("cmd_xfjkht.pdf");
            ivShare.setVisibility(View.GONE);
        }else if(15 == type){
            initData("xmr_grzxsqs.pdf");
            ivTitle.setText("个人征信授权书");
            in = getInputStream("xmr_grzxsqs.pdf");
            ivShare.setVisibility(View.GONE);
        }else{
            ivTitle.setText("工行助手明细下载");
            initData("icbc.pdf");
            in = getInputStream("icbc.pdf");
        }
        try {
            // If writeToSD throws IOException, b stays false, so sharing stays off.
            b = FileTools.writeToSD(file, in);
        } catch (IOException e) {
        }
        isShare = b;
        // Click handling is attached only here, at the end of init.
        initView();
    }


    private void initData(String s) {
        // Renders from the first page with annotations drawn. The result arrives at loadComplete
        // or onError on this activity.
        pdfview.fromAsset(s).defaultPage(0).onLoad(this).onError(this)
                .enableAnnotationRendering(true).load();
    }

    private void initView(){
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }


    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onError(Throwable t) {
        showMsg();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack://退出
                finish();
                break;
            case R.id.ivShare://分享
                // A share request is silently ignored when the copy failed.
                if(isShare){
                    share(file);
                }
                break;
        }
    }

    /**
     * Returns null when the asset cannot be opened, after printing the stack trace.
     */
    private InputStream getInputStream(String filename){
        AssetManager assets = getResources().getAssets();
        try {
            return assets.open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private void share(File file){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        // From API 23 on, the file is exposed as a content URI through the app's FileProvider
        // authority, and older versions pass a file URI directly. The read-grant flag added below
        // lets the receiving app open the content URI.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            uri = FileProvider.getUriForFile(DownLoadActivity.this,"com.cysato.taimengbao.fileprovider",file);
        }else{
            uri = Uri.fromFile(file);
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
        shareIntent.setType("application/pdf");
        // The catch covers a chooser start that throws, so a failed share leaves the activity
        // running.
        try {
            startActivity(Intent.createChooser(shareIntent, "多文件分享"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * AndroidAnnotations runs this on the UI thread, so onError can call it from whichever thread
     * the PDF library reports errors on.
     */
    @UiThread
    void showMsg(){
        ToastUtil.showLongToast(this,"合同价值失败！");
    }
}
