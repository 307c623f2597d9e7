package com.cysato.taimengbao.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.cysato.taimengbao.R;

public class UpdateFileProgressDialog extends Dialog {
    private Context context=null;
    private TextView title_tv,content_tv;
    private NumberProgressBar progressBar;
    private static UpdateFileProgressDialog mDialog;
    /**
     * The first call creates the dialog; later calls with the same context return that same
     * instance, and a call with a different context creates a new dialog for it.
     */
    public static UpdateFileProgressDialog getInstance(Context c){
        if(mDialog==null || mDialog.context!=c){
            mDialog = new UpdateFileProgressDialog(c);
        }
        return mDialog;
    }
    public UpdateFileProgressDialog(Context context) {
        super(context);
        this.context = context;
        // Must run before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_updatefile);
        title_tv = (TextView) findViewById(R.id.title);
        content_tv = (TextView) findViewById(R.id.content);
        progressBar = (NumberProgressBar) findViewById(R.id.progressbar);
        // With both cancel paths off, the dialog closes only through dismiss().
        this.setCanceledOnTouchOutside(false);//设置点击外部不取消
        this.setCancelable(false);//设置点击返回键不取消
    }
    public void init(String title,String content){
        title_tv.setText(title);
        content_tv.setText(content);
    }

    /*
    * params:int 输入0-100设置progressBar的值
    * 外部调用步骤：
    * 1.mDialog = UpdateFileProgressDialog.getInstance(this);
    * 2.mDialog.init(String title,String content);
    * 3.mDialog.show();
    * 4.mDialog.setProgress(int progress);
    * 5.mDialog.dismiss();
    * */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
