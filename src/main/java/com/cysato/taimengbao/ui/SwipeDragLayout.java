/*
 * Swipeable row: a ViewDragHelper moves the last child horizontally between left 0 (closed) and
 * minus the menu width (open), over the first child, which is laid out against the right edge.
 * Touches pass through onInterceptTouchEvent and onTouchEvent into the helper, whose DragCallback
 * clamps the drag, reports progress, and on release picks open or closed and settles there;
 * computeScroll drives that animation. isOpen is the last settled state and targetOpen the state
 * being moved to, and settled() commits one to the other when motion stops. smoothOpen and
 * smoothClose take the same path from code, or jump straight to the end when smooth is false.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单条目：第一个子 View 是菜单（如删除按钮），贴在右边，放在下层；最后一个子 View 是内容，
 * 向左拖动内容就露出菜单。松手时超过菜单一半宽度就打开，否则合上。
 * A tap on the content (no drag) closes an open row, or reports onClick when the row is closed.
 */
public class SwipeDragLayout extends FrameLayout {

    public interface SwipeListener {
        /** @param y how far the menu is shown, 0 (closed) to 1 (open) */
        void onUpdate(SwipeDragLayout layout, float y);

        void onOpened(SwipeDragLayout layout);

        void onClosed(SwipeDragLayout layout);

        void onStartOpen(SwipeDragLayout layout);

        void onStartClose(SwipeDragLayout layout);

        /** A drag ended where it began. */
        void onCancel(SwipeDragLayout layout);

        void onClick(SwipeDragLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private SwipeListener listener;
    /**
     * Last settled state; onLayout re-applies the open offset from it after each layout.
     */
    private boolean isOpen = false;
    /**
     * The state that the current release, smoothOpen or smoothClose is heading for; settled()
     * copies it into isOpen.
     */
    private boolean targetOpen = false;
    /**
     * Touch-down position, used to tell a tap from a drag and a horizontal move from a vertical
     * one.
     */
    private float downX;
    private float downY;

    public SwipeDragLayout(Context context) {
        this(context, null);
    }

    public SwipeDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // How far a finger may move and still count as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Rows are reused by list adapters, which add a listener on every bind: the newest listener
     * replaces the one before, so callbacks always reach the item the row shows now.
     */
    public void addListener(SwipeListener listener) {
        this.listener = listener;
    }

    public void smoothOpen(boolean smooth) {
        moveTo(true, smooth);
    }

    public void smoothClose(boolean smooth) {
        moveTo(false, smooth);
    }

    private View getContentView() {
        // The content is the child drawn on top; with a single child it is that child, and no menu
        // exists.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getMenuView() {
        // A menu exists only when there are two or more children, and it is always the first
        // child.
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int getMenuWidth() {
        View menu = getMenuView();
        // Laid-out width, so it is 0 before the first layout, and the open offset is 0 then too.
        return menu == null ? 0 : menu.getWidth();
    }

    private void moveTo(boolean open, boolean smooth) {
        targetOpen = open;
        View content = getContentView();
        if (content == null || (!smooth && getWidth() == 0)) {
            // 还没布局：onLayout 按 isOpen 摆放
            isOpen = open;
            return;
        }
        int left = open ? -getMenuWidth() : 0;
        // A smooth request before the first layout falls through to the jump branch below.
        if (smooth && getWidth() > 0) {
            // Start callbacks fire only when the state actually changes; a request for the current
            // state settles without them.
            if (listener != null && open != isOpen) {
                if (open) {
                    listener.onStartOpen(this);
                } else {
                    listener.onStartClose(this);
                }
            }
            // smoothSlideViewTo returns false when the content is already at its target; no
            // animation runs then, and settled() is called at once.
            if (dragHelper.smoothSlideViewTo(content, left, content.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                settled();
            }
        } else {
            // 不带动画时只是恢复状态（例如列表复用这一行时），不回调监听
            dragHelper.abort();
            // offsetLeftAndRight moves by a delta, so the difference from the current left is
            // passed; e.g. closing from left -120 moves by +120.
            content.offsetLeftAndRight(left - content.getLeft());
            isOpen = open;
        }
    }

    /**
     * Called once the content has stopped: reports an open/close change.
     */
    private void settled() {
        boolean wasOpen = isOpen;
        isOpen = targetOpen;
        // Callbacks fire only on a real change, so a drag that ends on the side where it began
        // leads to no onOpened or onClosed here.
        if (listener != null && wasOpen != isOpen) {
            if (isOpen) {
                listener.onOpened(this);
            } else {
                listener.onClosed(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super lays out all the children first; the menu is then moved right, and the content is
        // shifted if the row is open.
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenuView();
        View content = getContentView();
        if (menu != null) {
            // 菜单贴右边
            int menuWidth = menu.getMeasuredWidth();
            int width = right - left;
            // The menu keeps the vertical position super gave it, and only its horizontal edges
            // change; e.g. width 600, no padding and a 150px menu give 450 to 600.
            menu.layout(width - getPaddingRight() - menuWidth, menu.getTop(), width - getPaddingRight(), menu.getBottom());
        }
        if (content != null && isOpen) {
            // Re-applied after every layout, because super.onLayout puts the content back at its
            // normal left.
            content.offsetLeftAndRight(-getMenuWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down position is saved here as well, because onTouchEvent does not see the down when
        // a child consumes it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        // Returns true once the helper decides a drag has begun, and from then on the moves come
        // to onTouchEvent.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the helper first, so it keeps tracking the drag.
        dragHelper.processTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向拖动时不让列表抢走事件
                float moveX = Math.abs(event.getX() - downX);
                // Only a move past the slop that is more horizontal than vertical blocks the
                // parent's intercept, so vertical list scrolling still works.
                if (getParent() != null && moveX > touchSlop && moveX > Math.abs(event.getY() - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean isTap = Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop;
                // A tap counts only while the helper is idle, so a tap during a settle animation
                // does nothing.
                if (isTap && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                    if (isOpen) {
                        smoothClose(true);
                    } else if (listener != null) {
                        listener.onClick(this);
                    }
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so this layout keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation by one frame and asks for more frames until it ends; the
        // helper then goes idle, and onViewDragStateChanged calls settled().
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        private boolean openAtStart;
        private int leftAtStart;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content can be dragged, and only when there is a menu to reveal.
            return child == getContentView() && getMenuView() != null;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // The state and position at the start of the drag, used on release to tell a cancelled
            // drag from a real open or close.
            openAtStart = isOpen;
            leftAtStart = capturedChild.getLeft();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper start a horizontal drag even when the content's
            // children take clicks.
            return getMenuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content's left between minus the menu width and 0, e.g. -150 to 0 for a
            // 150px menu, so it never moves right.
            return Math.max(-getMenuWidth(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Vertical position is held fixed.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int menuWidth = getMenuWidth();
            if (listener != null && menuWidth > 0) {
                // Fraction of the menu shown, e.g. left -75 with a 150px menu gives 0.5.
                listener.onUpdate(SwipeDragLayout.this, (float) -left / menuWidth);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int menuWidth = getMenuWidth();
            // Showing more than half of the menu opens the row; e.g. with a 150px menu, left -76
            // opens and -75 closes.
            boolean open = -releasedChild.getLeft() > menuWidth / 2;
            targetOpen = open;
            // A release at the starting position fires no start or cancel callback.
            boolean moved = releasedChild.getLeft() != leftAtStart;
            if (listener != null && moved) {
                // Ending on the side where the drag began is reported as onCancel, even if the
                // content moved in between.
                if (open == openAtStart) {
                    listener.onCancel(SwipeDragLayout.this);
                } else if (open) {
                    listener.onStartOpen(SwipeDragLayout.this);
                } else {
                    listener.onStartClose(SwipeDragLayout.this);
                }
            }
            // Slides to the chosen end; computeScroll then drives the animation frames.
            dragHelper.settleCapturedViewAt(open ? -menuWidth : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeDragLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Idle after a drag or settle means the content has stopped, so the target state is
            // committed.
            if (state == ViewDragHelper.STATE_IDLE) {
                settled();
            }
        }
    }
}
