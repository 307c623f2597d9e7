/*
 * Driving-licence variant of ViewfinderView with a wider 88:60 frame and a scan line that moves
 * down one step per scan() call and wraps at the bottom. initFinder queues message 100 on the
 * caller's Handler to start the page-driven loop, and detaching from the window removes any
 * pending message.
 */
package com.cysato.taimengbao.ocr;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 驾驶证识别的取景框（比例 88 : 60），带一条来回扫描的线。
 * initFinder 通过页面的 Handler 发出消息 100，页面收到后调用 scan() 并每 8ms 再发一次；
 * 视图移出窗口时撤掉这条消息，动画随之停止。
 */
public class DrivieViewfinderView extends ViewfinderView {
    /** 页面 Handler 里驱动扫描动画的消息 */
    private static final int MSG_SCAN = 100;

    /**
     * Set by initFinder and may be null, in which case no message is sent and the line does not
     * animate.
     */
    private Handler handler;
    private final int scanStep;

    public DrivieViewfinderView(Context context) {
        this(context, null);
    }

    public DrivieViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameRatio = 88f / 60f;
        // One dip in pixels, floored at 1 so the line always moves; at density 0.75 the cast gives
        // 0, which is raised to 1.
        scanStep = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    @Override
    public void initFinder(int width, int height, Handler handler) {
        super.initFinder(width, height, handler);
        this.handler = handler;
        if (handler != null) {
            // Removing before sending keeps repeated initFinder calls from queueing two messages,
            // which would double the scan speed.
            handler.removeMessages(MSG_SCAN);
            handler.sendEmptyMessage(MSG_SCAN);
        }
    }

    /**
     * 扫描线下移一步，到框底后回到顶部。
     */
    public void scan() {
        int frameHeight = getFinder().height();
        // With no frame height yet, the offset is left unchanged.
        if (frameHeight <= 0) {
            return;
        }
        lineOffset += scanStep;
        // The offset wraps to 1 rather than 0 because onDraw hides the line at offset 0.
        if (lineOffset >= frameHeight) {
            lineOffset = 1;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeMessages(MSG_SCAN);
        }
    }
}
