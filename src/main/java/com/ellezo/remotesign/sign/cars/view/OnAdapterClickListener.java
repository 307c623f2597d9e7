/*
 * Callback that receives the adapter position of a tapped row.
 */
package com.ellezo.remotesign.sign.cars.view;

/**
 * 列表点击回调
 */
public interface OnAdapterClickListener {

    void onItemClick(int position);
}
