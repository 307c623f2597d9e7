/* Stand-in for MagicIndicator 1.5.x (net.lucode.hackware.magicindicator): a small working replacement written for this project. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A row of equally wide titles from the adapter, with the adapter's indicator drawn over it.
 */
public class CommonNavigator extends FrameLayout {

    private final LinearLayout mTitles;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
        mTitles = new LinearLayout(context);
        mTitles.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTitles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        mTitles.removeAllViews();
        if (mIndicator != null) {
            removeView((View) mIndicator);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // Every title gets an equal share of the width in this stub, as in the library's
            // adjust mode; there is no scrolling row for titles that would not fit.
            mTitles.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator != null) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(Math.min(mSelected, Math.max(0, adapter.getCount() - 1)));
    }

    public void onPageSelected(int position) {
        mSelected = position;
        int count = mTitles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        updateIndicator();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateIndicator();
    }

    private void updateIndicator() {
        if (mIndicator == null || mSelected >= mTitles.getChildCount()) {
            return;
        }
        View title = mTitles.getChildAt(mSelected);
        Rect bounds = new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom());
        int contentWidth = Math.min(bounds.width(), ((IPagerTitleView) title).getContentWidth());
        int contentLeft = bounds.centerX() - contentWidth / 2;
        Rect content = new Rect(contentLeft, bounds.top, contentLeft + contentWidth, bounds.bottom);
        // The indicator jumps straight to the selected title; unlike the library, this stub does
        // not follow the pager's scrolling between pages.
        mIndicator.onPageSelected(bounds, content);
    }
}
