/* Stand-in for the PullToRefresh library (com.handmark.pulltorefresh): a small working replacement written for this project. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A vertical container around a refreshable view. Dragging down while the view is at its top (or,
 * in {@link Mode#BOTH}, up while it is at its bottom) shows a loading row with the pull label;
 * letting go far enough shows the refreshing label and calls the {@link OnRefreshListener2}, until
 * {@link #onRefreshComplete()}. For a ListView the loading rows are the list's own header and
 * footer views, so row positions in item clicks start at 1.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START,
        BOTH;

        /** Older name of {@link #PULL_FROM_START}. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The labels of the loading rows. */
    public interface ILoadingLayout {
        void setPullLabel(CharSequence pullLabel);

        void setRefreshingLabel(CharSequence refreshingLabel);
    }

    /** Distance (dp) of finger travel, halved, that starts a refresh on release. */
    private static final int REFRESH_DISTANCE_DP = 48;

    protected final T mRefreshableView;
    private final LoadingLayout mHeader;
    private final LoadingLayout mFooter;
    private final int mTouchSlop;
    private final int mRefreshHeight;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mInitialY;
    /** 1 while pulling from the start, -1 from the end, 0 otherwise. */
    private int mPullDirection;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density);

        mRefreshableView = createRefreshableView(context, attrs);
        mHeader = new LoadingLayout(context, "下拉刷新");
        mFooter = new LoadingLayout(context, "上拉加载更多");
        if (mRefreshableView instanceof ListView) {
            ((ListView) mRefreshableView).addHeaderView(mHeader, null, false);
            ((ListView) mRefreshableView).addFooterView(mFooter, null, false);
            addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        } else {
            addView(mHeader);
            addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            addView(mFooter);
        }
    }

    /** Makes the view that scrolls inside this container. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Starts a refresh from the start as if the user had pulled: the header shows its refreshing
     * label and onPullDownToRefresh is called. Does nothing while a refresh runs.
     */
    public final void setRefreshing(boolean doScroll) {
        if (mRefreshing) {
            return;
        }
        if (doScroll && mRefreshableView instanceof ListView) {
            ((ListView) mRefreshableView).setSelection(0);
        }
        startRefresh(1);
    }

    /** Ends the refresh and hides both loading rows. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mPullDirection = 0;
        mHeader.hide();
        mFooter.hide();
    }

    /**
     * The labels of the header (includeStart) and/or footer (includeEnd).
     */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) {
                    mHeader.mPullLabel = pullLabel;
                }
                if (includeEnd) {
                    mFooter.mPullLabel = pullLabel;
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) {
                    mHeader.mRefreshingLabel = refreshingLabel;
                }
                if (includeEnd) {
                    mFooter.mRefreshingLabel = refreshingLabel;
                }
            }
        };
    }

    private boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        return mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing || !isEnabled()) {
                    return false;
                }
                float dy = event.getY() - mInitialY;
                if (dy > mTouchSlop && isReadyForPullStart()) {
                    mPullDirection = 1;
                    return true;
                }
                if (dy < -mTouchSlop && isReadyForPullEnd()) {
                    mPullDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPullDirection == 0 || mRefreshing) {
            return super.onTouchEvent(event);
        }
        float distance = Math.max(0f, (event.getY() - mInitialY) * mPullDirection) / 2f;
        LoadingLayout layout = mPullDirection > 0 ? mHeader : mFooter;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                layout.showPulling((int) Math.min(distance, mRefreshHeight * 2));
                if (mPullDirection < 0) {
                    scrollListToEnd();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (distance >= mRefreshHeight) {
                    startRefresh(mPullDirection);
                } else {
                    layout.hide();
                    mPullDirection = 0;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                layout.hide();
                mPullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(final int direction) {
        mRefreshing = true;
        mPullDirection = direction;
        if (direction > 0) {
            mHeader.showRefreshing(mRefreshHeight);
        } else {
            mFooter.showRefreshing(mRefreshHeight);
            scrollListToEnd();
        }
        // as the library, the listener is called once the header has scrolled in, after this call
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    if (direction > 0) {
                        mListener.onPullDownToRefresh(PullToRefreshBase.this);
                    } else {
                        mListener.onPullUpToRefresh(PullToRefreshBase.this);
                    }
                }
            }
        });
    }

    private void scrollListToEnd() {
        if (mRefreshableView instanceof ListView) {
            final ListView listView = (ListView) mRefreshableView;
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(listView.getCount() - 1);
                }
            });
        }
    }

    /** One loading row: a spinner and a label, collapsed to no height while idle. */
    private static final class LoadingLayout extends LinearLayout {
        private final ProgressBar mProgress;
        private final TextView mLabel;
        CharSequence mPullLabel;
        CharSequence mRefreshingLabel = "正在加载...";

        LoadingLayout(Context context, CharSequence pullLabel) {
            super(context);
            mPullLabel = pullLabel;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            mProgress = new ProgressBar(context);
            addView(mProgress, new LayoutParams(size, size));
            mLabel = new TextView(context);
            mLabel.setPadding(size / 2, 0, 0, 0);
            addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
            hide();
        }

        void showPulling(int height) {
            mProgress.setVisibility(GONE);
            mLabel.setText(mPullLabel);
            setHeight(height);
        }

        void showRefreshing(int height) {
            mProgress.setVisibility(VISIBLE);
            mLabel.setText(mRefreshingLabel);
            setHeight(height);
        }

        void hide() {
            setHeight(0);
        }

        private void setHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = height;
            setLayoutParams(params);
            setVisibility(height > 0 ? VISIBLE : INVISIBLE);
        }
    }
}
