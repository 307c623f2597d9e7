/* Stand-in for the PullToRefresh library (com.handmark.pulltorefresh): a small working replacement written for this project. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.pinnedheaderlistview.PinnedHeaderListView;
import com.handmark.pulltorefresh.library.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * Pull-to-refresh around a {@link PinnedHeaderListView} showing a {@link SectionedBaseAdapter}.
 */
public class PullToRefreshPinnedHeaderListView extends PullToRefreshBase<PinnedHeaderListView> {

    public PullToRefreshPinnedHeaderListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PinnedHeaderListView createRefreshableView(Context context, AttributeSet attrs) {
        PinnedHeaderListView listView = new PinnedHeaderListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setAdapter(SectionedBaseAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }
}
