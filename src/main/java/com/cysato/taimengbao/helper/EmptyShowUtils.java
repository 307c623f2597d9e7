/*
 * Builds a full-size placeholder page from empty_show_page for four states: loading, network
 * error, no data, and data loaded. The pageType values come from PageType. Loading shows only the
 * progress bar. Network error and no data show an icon and a message, and only the network-error
 * page sends a tap to the retry listener. When a container is given, it is cleared first. It is
 * then either filled with the placeholder and shown, or hidden when the data has loaded.
 */
package com.cysato.taimengbao.helper;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysato.taimengbao.R;

/**
 * 类名:EmptyShowUtils<br/>
 * 类描述：没数据、网络错误和加载中页面布局
 */
public class EmptyShowUtils {

    /**
     * 显示空页面
     */
    @NonNull
    public static View setEmptyView(Activity context, int pageType) {
        // Passes no container and no retry action, so the caller gets the inflated view to place
        // itself.
        return setEmptyView(context, null, pageType, null);
    }

    @NonNull
    public static View setEmptyView(Activity context, ViewGroup viewGroup, int pageType, OnClickEmptyPageRefreshListener action) {
        // Clears the container first, so that a repeated call replaces the earlier placeholder
        // rather than stacking under it.
        if (viewGroup != null && viewGroup.getChildCount() > 0) viewGroup.removeAllViews();
        // Inflated with no parent, so the match-parent layout params have to be set by hand below.
        View view = context.getLayoutInflater().inflate(R.layout.empty_show_page, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_empty_view);
        ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb);
        ImageView iv = (ImageView) view.findViewById(R.id.empty_iv);
        TextView tv = (TextView) view.findViewById(R.id.tv_describe);
        // Loading shows only the spinner. The icon and text are GONE, so they take no space.
        if (pageType == PageType.TYPE_LOAD_LOADING) {
            pb.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        } else if (pageType == PageType.TYPE_LOAD_NET_ERROR) {
            pb.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.icon_no_net);
            tv.setText("网络请求失败,点击重试");
            // The click goes on the whole ll_empty_view layout, so a tap anywhere on it retries. A
            // null action makes the tap do nothing.
            layout.setOnClickListener(v -> {
                if (action != null) {
                    action.onEmptyPageRetryClick();
                }
            });
        } else if (pageType == PageType.TYPE_LOAD_DATA_NULL) {
            pb.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.icon_no_data);
            tv.setText("无网络数据");
        } else {
            pb.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.icon_no_data);
            tv.setText("无网络数据");
        }
        if (viewGroup != null) {
            // On success the container holding the placeholder is hidden. It was cleared above, so
            // it is also empty.
            if (pageType == PageType.TYPE_LOAD_DATA_SUCCESS) {
                viewGroup.setVisibility(View.GONE);
            }
            else {
                viewGroup.addView(view);
                viewGroup.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    public interface OnClickEmptyPageRefreshListener {
        void onEmptyPageRetryClick();
    }


}
