/* Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): a small working replacement written for this project. */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Holds a scrolling target (the first child that scrolls, else the first child) between an
 * optional header (children before it) and footer (children after it). Pulling down at the
 * target's top calls the refresh listener, pulling up at its end the load-more listener; the
 * header or footer shows while refreshing or loading. The listeners are called only by a pull.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private View mTarget;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The trigger distance is fixed at 64dp and nothing is read from the layout attributes;
        // the library lets layout attributes and its setters change its trigger and refresh
        // offsets.
        mTriggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The target is chosen by view type and child order. The library instead looks up children
        // by the ids swipe_refresh_header, swipe_target and swipe_load_more_footer.
        for (int i = 0; i < getChildCount() && mTarget == null; i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView || child instanceof ScrollView
                    || child instanceof android.support.v7.widget.RecyclerView
                    || child instanceof android.support.v4.widget.NestedScrollView) {
                mTarget = child;
            }
        }
        if (mTarget == null && getChildCount() > 0) {
            mTarget = getChildAt(0);
        }
        int targetIndex = indexOfChild(mTarget);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mTarget) {
                ((LayoutParams) child.getLayoutParams()).gravity = i < targetIndex ? Gravity.TOP : Gravity.BOTTOM;
                // The header and footer are only hidden here and shown again by showEdge. The
                // library lays them out beyond the target's edges and scrolls them into view as
                // the user drags.
                child.setVisibility(GONE);
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows or hides the header; does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        showEdge(true, refreshing);
    }

    /** Shows or hides the footer; does not call the listener. */
    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
        showEdge(false, loadingMore);
    }

    private void showEdge(boolean header, boolean show) {
        int targetIndex = indexOfChild(mTarget);
        for (int i = 0; i < getChildCount(); i++) {
            if (i != targetIndex && (i < targetIndex) == header) {
                getChildAt(i).setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mTarget == null || mRefreshing || mLoadingMore) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (dy > mTouchSlop && mRefreshListener != null && !mTarget.canScrollVertically(-1)) {
                    mPull = 1;
                } else if (dy < -mTouchSlop && mLoadMoreListener != null && !mTarget.canScrollVertically(1)) {
                    mPull = -1;
                }
                return mPull != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPull == 0) {
            return super.onTouchEvent(event);
        }
        float distance = (event.getY() - mDownY) * mPull;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mTarget.setTranslationY(Math.max(0f, Math.min(distance / 2f, mTriggerDistance)) * mPull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTarget.setTranslationY(0f);
                int pull = mPull;
                mPull = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance / 2f >= mTriggerDistance) {
                    if (pull > 0) {
                        setRefreshing(true);
                        mRefreshListener.onRefresh();
                    } else {
                        setLoadingMore(true);
                        mLoadMoreListener.onLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
