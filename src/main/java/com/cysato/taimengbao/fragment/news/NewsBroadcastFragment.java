/*
 * Shows a paged list of news items from the informations endpoint in a pull-to-refresh list, and
 * opens a detail screen for the tapped item. initView attaches the adapter to the shared contents
 * list and loads page 1. Pull-down clears contents and reloads page 1, and pull-up asks for the
 * next page. Each getNetData reply appends to contents and sets hasNextPage, and onFinish then
 * chooses the pull modes through setMode. currentPage moves forward only after a page arrives and
 * parses, and the callbacks check lvBroadcast for null so they do nothing once the view is gone.
 */
package com.cysato.taimengbao.fragment.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.api.okhttp.RequestParams;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.news.NewsBroadcastActivity_;
import com.cysato.taimengbao.adapter.NewsNewsListAdapter;
import com.cysato.taimengbao.entity.NewsNewsEntity;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_news_broadcast_layout)
public class NewsBroadcastFragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    @ViewById
    TextView tvMsg;
    @ViewById
    PullToRefreshListView lvBroadcast;
    private NewsNewsListAdapter newsBroadcastListAdapter;
    // 是否还有下一页（即是否还有更多数据）
    private boolean hasNextPage = false;
    // 当前页数
    private int currentPage = 1;
    //内容集合
    private ArrayList<NewsNewsEntity.Content> contents;

    @AfterViews
    void initView() {
        // contents is created once here and handed to the adapter; later code changes this same
        // list and calls notifyDataSetChanged instead of replacing it.
        contents = new ArrayList<>();
        newsBroadcastListAdapter = new NewsNewsListAdapter(getActivity(), contents);
        lvBroadcast.setAdapter(newsBroadcastListAdapter);
        lvBroadcast.setOnItemClickListener(this);
        lvBroadcast.setOnRefreshListener(this);
        currentPage = 1;
        hasNextPage = false;
        getNetData();
    }

    /**
     * 获取资讯列表数据
     */
    void getNetData() {

        RequestParams params = new RequestParams();
        params.add("type", 3);
        // The page is copied now because onPullUpToRefresh lowers currentPage again as soon as
        // this call returns, before the reply arrives.
        final int page = currentPage;
        params.add("page", page);
        params.add("size", 3);

        new OkHttpRequest.Builder()
                .url("http://news-api.example/informations")
                .params(params)
                .get(new BaseNetCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Call call, String responseString) {
                        // The view fields are set to null in onDestroyView, so a reply that
                        // arrives after that is dropped.
                        if (lvBroadcast == null) {
                            return;
                        }
                        NewsNewsEntity newsBroadcastEntity = null;
                        try {
                            Gson gson = new Gson();
                            newsBroadcastEntity = gson.fromJson(responseString, NewsNewsEntity.class);
                        } catch (Exception e) {
                            // If the reply can't be parsed, the message is shown only when nothing
                            // is listed yet, and rows already loaded stay visible.
                            if (newsBroadcastListAdapter.getCount() == 0) {
                                tvMsg.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        if (newsBroadcastEntity == null) {
                            return;
                        }
                        // The requested page becomes current only here; for example, once page 2
                        // arrives, the next pull-up asks for page 3.
                        currentPage = page;
                        contents.addAll(newsBroadcastEntity.getContent());
                        hasNextPage = newsBroadcastEntity.isHasNext();
                        newsBroadcastListAdapter.notifyDataSetChanged();
                        if (newsBroadcastListAdapter.getCount() == 0) {
                            tvMsg.setVisibility(View.VISIBLE);
                        } else {
                            tvMsg.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (lvBroadcast == null) {
                            return;
                        }
                        // Stops the refresh indicator and allows pull-up only if the last parsed
                        // reply said more pages exist.
                        lvBroadcast.onRefreshComplete();
                        setMode();
                    }
                });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of contents indices, so position 1 maps to contents[0];
        // position 0 is also clamped to 0, and a position past the end is ignored.
        int loc_position = position - 1;
        loc_position = loc_position < 0 ? 0 : loc_position;
        if (loc_position >= contents.size()) {
            return;
        }
        // The detail activity receives the tapped item's id under the "NewsId" extra.
        Intent intent = new Intent(getActivity(), NewsBroadcastActivity_.class);
        intent.putExtra("NewsId", contents.get(loc_position).getId());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Paging is reset and the list emptied before reloading, so page 1's items are appended to
        // an empty list.
        currentPage = 1;
        hasNextPage = false;
        contents.clear();
        newsBroadcastListAdapter.notifyDataSetChanged();
        getNetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is raised only for this request: getNetData copies it and sets currentPage to
        // that copy on success. For example, from page 2 the request asks for page 3, and
        // currentPage stays at 2 until that page arrives, so a failed pull-up retries the same
        // page.
        currentPage++;
        getNetData();
        currentPage--;
    }

    private void setMode() {
        // BOTH allows pull-up for the next page, while PULL_FROM_START allows only pull-down
        // refresh.
        if (hasNextPage) {
            lvBroadcast.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            lvBroadcast.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

    }
}
