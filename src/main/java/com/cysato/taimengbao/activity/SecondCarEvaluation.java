/*
 * Shows a web page in a zoomable, JavaScript-enabled WebView, and the back button closes the
 * screen. Each time a page finishes loading, a background task waits half a second and then zooms
 * the view out twice on the main thread. controlZoom holds pinch logic that compares the current
 * two-finger distance with the last recorded one and steps the zoom in or out once the change
 * reaches 50 pixels.
 */
package com.cysato.taimengbao.activity;

import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;

public class SecondCarEvaluation extends BaseActivity implements View.OnClickListener {


    private ImageView backBtn;

    private WebView secondCarEvaluationWv;

    /**
     * Static, so the value is shared by every instance and survives activity recreation. Zero
     * means no reference distance has been recorded yet. Otherwise it holds the finger distance at
     * which the zoom last changed.
     */
    private static int TouchDistence = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_car_evaluation);
        backBtn = (ImageView)findViewById(R.id.back_btn);
        secondCarEvaluationWv = (WebView)findViewById(R.id.second_car_evaluation_Wv);
        backBtn.setOnClickListener(this);
        WebSettings webSettings = secondCarEvaluationWv.getSettings();
        webSettings.setJavaScriptEnabled(true);//是否支持JavaScript
        webSettings.setSupportZoom(true);
        secondCarEvaluationWv.loadUrl("https://203.0.113.10:8080/carWeb/view/common/login.jsp");
        // onPageFinished runs for every finished load, including pages opened from links inside
        // the view, so each of those loads also gets the delayed zoom-out.
        secondCarEvaluationWv.setWebViewClient(new SecondCarWebViewClient());
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Returns false when it only records the first distance or the change is under 50. It returns
     * true when it zooms, and also when fewer than two pointers are down. Example: the reference
     * is 200 and the fingers are now 260 apart; 60 is at least 50, so it zooms in and stores 260.
     * A following reading of 230 differs by 30, so nothing changes and it returns false.
     */
    private boolean controlZoom(MotionEvent event) {
        boolean ret = true;
        if (event.getPointerCount() >=2 ) {//至少两个触点
            int x0 = (int) event.getX(0);//获取第一个触点的X坐标
            int y0 = (int) event.getY(0);
            int x1 = (int) event.getX(1);
            int y1 = (int) event.getY(1);
            int touchDistence = getDistOfTowPoints(new Point(x0, y0), new Point(x1, y1));
            if (TouchDistence == 0){//如果TouchDistence为0,接受两个触点的距离为TouchDistence
                TouchDistence = touchDistence;
                ret = false;
            } else if (touchDistence - TouchDistence >= 50) {
                TouchDistence = touchDistence;
                secondCarEvaluationWv.zoomIn();
                ret = true;
            } else if (TouchDistence - touchDistence >= 50) {
                TouchDistence = touchDistence;
                secondCarEvaluationWv.zoomOut();
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Euclidean distance, truncated to an int. For example, (0,0) and (3,4) give sqrt(9+16) = 5.
     */
    public static int getDistOfTowPoints(Point p0, Point p1) {//求TouchDistence
        int x1 = Math.abs(p0.x - p1.x);//两个坐标的水平距离
        int y1 = Math.abs(p0.y - p1.y);//两个坐标的竖直距离
        return (int) Math.sqrt(x1 * x1 + y1 * y1);
    }



    private class SecondCarWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成的回调，在这里处理
            super.onPageFinished(view, url);
            // A fresh task is built on every call because an AsyncTask instance can be executed
            // only once.
            new ResquestNetTask().execute();
        }

        private class ResquestNetTask extends AsyncTask<String, Integer, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Runs on the main thread after the 500 ms sleep in doInBackground, so the two
                // one-step zoom-outs land half a second after the page reports finished.
                secondCarEvaluationWv.zoomOut();
                secondCarEvaluationWv.zoomOut();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    // An interrupted sleep is ignored. The null result is not used by
                    // onPostExecute.
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                return null;
            }
        }
    }

}
