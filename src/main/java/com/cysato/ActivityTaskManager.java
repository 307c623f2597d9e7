/*
 * Keeps one app-wide list of live activities in the order they were opened, so any code can reach
 * the top page or finish pages by class simple name. The base activity classes add to this list on
 * create and remove from it on destroy. Every close method walks a copy of the list, removes
 * matches from the real list and calls finish(). The later onDestroy call to removeActivity then
 * finds nothing to remove, which is harmless.
 */
package com.cysato;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * @describtion Activity 栈管理：BaseActivity / BaseAppActivity 创建时入栈、销毁时出栈，
 * 按类的简单名（getClass().getSimpleName()）关闭页面
 */
public class ActivityTaskManager {

    private static ActivityTaskManager mInstance;

    /**
     * 按打开顺序保存，最后一个是当前页面
     */
    private final List<Activity> activityStack = new ArrayList<>();

    private ActivityTaskManager() {
    }

    public static ActivityTaskManager getInstance() {
        // The instance is checked outside the lock and again inside it, so a thread that waited on
        // the lock does not build a second instance.
        if (mInstance == null) {
            synchronized (ActivityTaskManager.class) {
                if (mInstance == null) {
                    mInstance = new ActivityTaskManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 当前（最后打开的）页面，栈为空时为 null
     */
    public static Activity getCurActivity() {
        List<Activity> stack = getInstance().activityStack;
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public void putActivity(Activity activity) {
        // Removing first keeps each activity in the list once and moves a re-added one to the end,
        // where it becomes the current page.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭简单名为 name 的页面
     */
    public void closeActivity(String name) {
        // The loop runs over a copy because removing from the list while iterating it directly
        // would throw ConcurrentModificationException. Every instance of a matching class is
        // closed, including same-named classes from different packages.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().getSimpleName().equals(name)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭除简单名为 name 的页面以外的所有页面
     */
    public void closeAllActivityExceptOne(String name) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().getSimpleName().equals(name)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有页面（退出应用）
     */
    public void closeAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
