package com.cysato.taimengbao.ui.swipeexpandablelistView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Scroller;

/**
 * 可侧滑的 ExpandableListView：组行和子行都可向左滑，露出行右侧的按钮（如“重置”“删除”）。
 * A row is a horizontal layout whose first child fills the list's width and whose other children
 * (the buttons) sit beyond its right edge; swiping scrolls the row by at most the buttons' width.
 * Only one row is open at a time; a touch on another row, or a drag that scrolls the list, closes it.
 */
public class SwipeExpandableListView extends ExpandableListView {

    private final int touchSlop;
    private final Scroller scroller;
    private float downX;
    private float downY;
    private float lastX;
    private boolean swiping;
    private View touchRow;
    private View openRow;
    private View animatingRow;

    public SwipeExpandableListView(Context context) {
        this(context, null);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public SwipeExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * How far the row can scroll: from its right edge to the right edge of its last child.
     */
    private int maxScroll(View row) {
        if (!(row instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup group = (ViewGroup) row;
        int right = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != GONE) {
                right = Math.max(right, child.getRight());
            }
        }
        return Math.max(0, right - row.getWidth());
    }

    private View rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        return getChildAt(position - getFirstVisiblePosition());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                swiping = false;
                touchRow = rowAt(downX, downY);
                // 点到别的行时先合上已打开的行
                if (openRow != null && openRow != touchRow) {
                    smoothScrollRow(openRow, 0);
                    openRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A move further sideways than down, past the touch slop, on a row that has buttons, starts a
     * swipe. Any other vertical move past the slop scrolls the list, so it closes the open row.
     */
    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!swiping && touchRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                && maxScroll(touchRow) > 0) {
            swiping = true;
            lastX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (!swiping && openRow != null && Math.abs(dy) > touchSlop) {
            // 列表滚动时打开的行会被复用给别的项，先合上
            smoothScrollRow(openRow, 0);
            openRow = null;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (swiping || startSwipe(ev)) {
                    int max = maxScroll(touchRow);
                    int scrollX = (int) (touchRow.getScrollX() + lastX - ev.getX());
                    touchRow.scrollTo(Math.max(0, Math.min(max, scrollX)), 0);
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // 滑过一半就打开，否则合上
                    int max = maxScroll(touchRow);
                    boolean open = touchRow.getScrollX() > max / 2;
                    smoothScrollRow(touchRow, open ? max : 0);
                    openRow = open ? touchRow : null;
                    // 让列表取消按下状态
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollRow(View row, int targetX) {
        if (animatingRow != null && !scroller.isFinished()) {
            scroller.abortAnimation();
            animatingRow.scrollTo(scroller.getFinalX(), 0);
        }
        animatingRow = row;
        int startX = row.getScrollX();
        scroller.startScroll(startX, 0, targetX - startX, 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (animatingRow != null && scroller.computeScrollOffset()) {
            animatingRow.scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // 复用的行回到合上状态
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != openRow && child != animatingRow && child.getScrollX() != 0) {
                child.scrollTo(0, 0);
            }
        }
    }
}
