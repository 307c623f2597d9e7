/* Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): a small working replacement written for this project. */
package com.aspsine.swipetoloadlayout;

/**
 * Called when the user pulls the content up far enough at its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
