/*
 * Forwards each scroll position change of this horizontal scroll view to one optional listener,
 * after the framework has handled it. The three constructors cover creation from code, from XML,
 * and with a style.
 */
package com.cysato.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports every scroll change to a ScrollViewListener, e.g. to keep a
 * second scroll view in step with it.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Holds at most one listener. Setting a new one replaces the old, and null turns forwarding
     * off.
     */
    private ScrollViewListener scrollViewListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Super runs first, so the view's own state is updated before the listener sees it.
        // Example: scrolling from 0 to 120 px reports x=120 and oldx=0.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
