/*
 * Shows a paged list of type-1 informations entries from the server, with pull-down to reload from
 * page 1 and pull-up to append the next page. initView binds the adapter to the contents list and
 * loads page 1. getNetData sends the request, and its callback parses the reply, advances
 * currentPage and passes the result to showNetData, which appends rows and records hasNextPage.
 * When a request finishes, setMode allows pull-up only while another page exists. Tapping a row
 * opens the detail screen with that entry's id.
 */
package com.cysato.taimengbao.fragment.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.api.okhttp.RequestParams;
import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.news.NewsCompanyNewsActivity_;
import com.cysato.taimengbao.adapter.NewsNewsListAdapter;
import com.cysato.taimengbao.entity.NewsNewsEntity;

import java.util.ArrayList;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_news_news_layout)
public class NewsNewsFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2{

    @ViewById
    PullToRefreshListView lvNews;
    @ViewById
    TextView tvMsg;

    /**
     * Holds the last page that loaded, not the one being requested, so a failed load leaves it
     * unchanged.
     */
    private int currentPage = 1;
    private boolean hasNextPage = false;

    private NewsNewsListAdapter newsNewsListAdapter;
    /**
     * The adapter reads this same list, so rows are added or cleared here in place and then
     * announced with notifyDataSetChanged.
     */
    private ArrayList<NewsNewsEntity.Content> contents;

    @AfterViews
    void initView(){
        contents = new ArrayList<>();
        newsNewsListAdapter = new NewsNewsListAdapter(getActivity(), contents);
        lvNews.setAdapter(newsNewsListAdapter);
        lvNews.setOnItemClickListener(this);
        lvNews.setOnRefreshListener(this);

        currentPage = 1;
        hasNextPage = false;
        getNetData();
    }

    void getNetData(){
        RequestParams params = new RequestParams();
        params.add("type", 1);
        // The requested page is captured here because onPullUpToRefresh has already put
        // currentPage back by the time the reply arrives.
        final int page = currentPage;
        params.add("page", page);
        params.add("size", 3);
        new OkHttpRequest.Builder().url("http://api.example/informations").params(params).get(new BaseNetCallBack(){

            @Override
            public void onSuccess(Call call, String result) {
                // The subclass nulls the views in onDestroyView, so a reply that arrives after the
                // view is gone is dropped here.
                if(lvNews == null)
                    return;
                NewsNewsEntity response;
                try {
                    response = new Gson().fromJson(result, NewsNewsEntity.class);
                }catch (Exception e){
                    // A reply that cannot be parsed shows the message only when nothing is listed
                    // yet; rows that are already shown stay on screen.
                    if(contents.isEmpty())
                        tvMsg.setVisibility(View.VISIBLE);
                    return;
                }
                // Example: with currentPage 2, a pull-up asks for page 3, and currentPage becomes
                // 3 only here; if the request fails it stays 2, so the next pull-up asks for page
                // 3 again.
                if(response != null)
                    currentPage = page;
                showNetData(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(lvNews == null)
                    return;
                lvNews.onRefreshComplete();
                // Runs after the refresh spinner stops, so the pull-up option follows whatever
                // hasNextPage the last reply set.
                setMode();
            }
        });

    }

    void showNetData(NewsNewsEntity response){
        // A null result changes neither the rows nor hasNextPage.
        if(response == null)
            return;
        contents.addAll(response.getContent());
        hasNextPage = response.isHasNext();
        newsNewsListAdapter.notifyDataSetChanged();
        if(newsNewsListAdapter.getCount() == 0){
            tvMsg.setVisibility(View.VISIBLE);
        }else{
            tvMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        hasNextPage = false;
        contents.clear();
        newsNewsListAdapter.notifyDataSetChanged();
        getNetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Bumps the page only for the duration of getNetData's read, then restores it; the
        // callback sets the new value once a reply parses.
        currentPage++;
        getNetData();
        currentPage--;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's header takes the first position
        position--;
        // After the header shift, both position 0 and position 1 land on the first entry.
        if(position < 0)
            position = 0;
        // Ignores positions past the data, and every click when the list is empty.
        if(position >= contents.size())
            return;
        Intent intent = new Intent(getActivity(), NewsCompanyNewsActivity_.class);
        intent.putExtra("NewsId", contents.get(position).getId());
        startActivity(intent);
    }

    private void setMode(){
        // BOTH adds pull-up paging; PULL_FROM_START leaves only pull-down reload.
        if(hasNextPage)
            lvNews.setMode(PullToRefreshBase.Mode.BOTH);
        else
            lvNews.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
