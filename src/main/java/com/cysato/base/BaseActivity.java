/*
 * Minimal activity base that adds the page to ActivityTaskManager after super.onCreate and removes
 * it before super.onDestroy, so the list holds the page for as long as it is alive.
 */
package com.cysato.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cysato.ActivityTaskManager;

/**
 * @describtion Activity 基类：页面自己 setContentView，基类只负责把页面登记到 ActivityTaskManager
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTaskManager.getInstance().putActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityTaskManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
