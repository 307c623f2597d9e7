/* Stand-in for the liveness screen of the com.detect.ui SDK (used for the ICBC liveness check): a plain replacement written for this project; there is no camera here. */
package com.detect.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * 活体检测界面。这里没有相机，界面一打开就结束：运行方（测试）用 setNextResult(true)
 * 给出“检测通过”时以 RESULT_OK 返回，否则以 RESULT_CANCELED 返回。
 */
public class AliveActivity extends Activity {

    private static boolean nextPassed;

    /**
     * 下一次检测是否通过（用一次即复位为不通过）。
     */
    public static synchronized void setNextResult(boolean passed) {
        nextPassed = passed;
    }

    private static synchronized boolean takeNextResult() {
        boolean passed = nextPassed;
        nextPassed = false;
        return passed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(takeNextResult() ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
