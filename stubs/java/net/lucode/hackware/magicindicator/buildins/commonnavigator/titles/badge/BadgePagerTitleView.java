/* Stand-in for MagicIndicator 1.5.x (net.lucode.hackware.magicindicator): a small working replacement written for this project. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A frame around an inner title, passing the selection on to it.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView mInner;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    /**
     * There is no badge in this stub, only the inner title; the library's view can also show a
     * badge view.
     */
    public void setInnerPagerTitleView(IPagerTitleView inner) {
        mInner = inner;
        removeAllViews();
        if (inner instanceof View) {
            addView((View) inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInner != null) {
            mInner.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInner != null) {
            mInner.onDeselected(index, totalCount);
        }
    }

    @Override
    public int getContentWidth() {
        return mInner == null ? 0 : mInner.getContentWidth();
    }
}
