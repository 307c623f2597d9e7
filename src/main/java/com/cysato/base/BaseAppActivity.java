/*
 * Activity base that fixes the start-up order of its pages. It registers the page with
 * ActivityTaskManager, sets the layout, binds ButterKnife views, calls initModelImpl, initBaseData
 * and initView, and registers with EventBus last. onDestroy undoes these steps in reverse before
 * the system teardown. NoLeakHandler lets pages post work to the main thread without the handler
 * keeping the activity alive.
 */
package com.cysato.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.cysato.ActivityTaskManager;
import com.cysato.events.NoticeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * @describtion Activity 基类：按 getResLayoutId 设置布局并绑定 ButterKnife，
 * 之后依次调用 initModelImpl、initBaseData、initView；页面通过 onEventMainThread 接收 NoticeEvent
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    /**
     * Holds the simple name of the runtime subclass, not of BaseAppActivity.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Activity mContext;

    private Unbinder unbinder;

    /**
     * 页面布局
     */
    protected abstract int getResLayoutId();

    /**
     * 创建页面用到的 model
     */
    protected abstract void initModelImpl();

    /**
     * 读取 intent 等页面数据
     */
    protected abstract void initBaseData();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityTaskManager.getInstance().putActivity(this);
        setContentView(getResLayoutId());
        // Must come after setContentView, because binding looks the views up in the layout that
        // was just set.
        unbinder = ButterKnife.bind(this);
        initModelImpl();
        initBaseData();
        initView();
        // Registering after the init methods means events posted while they run do not reach this
        // page. The empty onEventMainThread below gives every subclass a subscriber method, which
        // EventBus requires before it will register a class.
        EventBus.getDefault().register(this);
    }

    /**
     * 接收 EventBus 发出的 NoticeEvent，子类重写后按 event.tag 处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeEvent event) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityTaskManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 只弱引用 Activity 的 Handler，运行在主线程，避免内存泄漏
     */
    public static class NoLeakHandler extends Handler {

        private final WeakReference<Activity> mActivity;

        public NoLeakHandler(Activity activity) {
            super(Looper.getMainLooper());
            // The weak reference lets the activity be collected while messages are still queued.
            // getActivity then returns null, so subclass handlers must check for null.
            mActivity = new WeakReference<>(activity);
        }

        protected Activity getActivity() {
            return mActivity.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
