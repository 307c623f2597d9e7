/*
 * Shows a paged list of type-2 informations entries. Each entry is turned into a
 * NewsProductionEntity that carries its id, title and a number from its tag. initView binds the
 * adapter and loads page 1. getNetData's callback parses the reply, advances currentPage only when
 * the reply parses, and passes it to showNetData, which converts and appends the rows and records
 * hasNextPage. Pull-down clears the list and reloads page 1; pull-up asks for the following page.
 * Each finished request resets the pull mode from hasNextPage. A tap opens the production screen
 * with the entry's title and id.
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
import com.cysato.taimengbao.activity.news.NewsProductionActivity_;
import com.cysato.taimengbao.adapter.NewsProductionListAdapter;
import com.cysato.taimengbao.entity.NewsNewsEntity;
import com.cysato.taimengbao.entity.NewsProductionEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_news_production_layout)
public class NewsProductionFragment extends Fragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2{

    @ViewById
    PullToRefreshListView lvProduction;
    @ViewById
    TextView tvMsg;

    private NewsProductionListAdapter newsProductionListAdapter;
    /**
     * The adapter shares this list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private ArrayList<NewsProductionEntity> newsProductionEntitys;
    /**
     * Holds the last page that loaded; a failed request leaves it unchanged.
     */
    private int currentPage = 1;
    private boolean hasNextPage = false;

    @AfterViews
    void initView(){
        newsProductionEntitys = new ArrayList<>();
        newsProductionListAdapter = new NewsProductionListAdapter(getActivity(), newsProductionEntitys);
        lvProduction.setAdapter(newsProductionListAdapter);
        lvProduction.setOnItemClickListener(this);
        lvProduction.setOnRefreshListener(this);
        currentPage = 1;
        hasNextPage = false;
        getNetData();
    }

    void getNetData(){
        RequestParams params = new RequestParams();
        params.add("type", 2);
        // The page is captured because onPullUpToRefresh puts currentPage back before the reply
        // arrives.
        final int page = currentPage;
        params.add("page", page);
        params.add("size", 15);
        new OkHttpRequest.Builder().url("http://api.example/informations").params(params).get(new BaseNetCallBack(){

            @Override
            public void onSuccess(Call call, String result) {
                // lvProduction is null once the subclass has destroyed the view, so late replies
                // are dropped.
                if(lvProduction == null)
                    return;
                // The reply uses the same NewsNewsEntity shape as the type-1 list; only the
                // conversion in showNetData differs.
                NewsNewsEntity response;
                try {
                    response = new Gson().fromJson(result, NewsNewsEntity.class);
                }catch (Exception e){
                    // A reply that cannot be parsed shows the message only when the list is still
                    // empty.
                    if(newsProductionEntitys.isEmpty())
                        tvMsg.setVisibility(View.VISIBLE);
                    return;
                }
                // Example: with currentPage 1, a pull-up asks for page 2, and currentPage becomes
                // 2 only here; after a failure it stays 1, so the next pull-up retries page 2.
                if(response != null)
                    currentPage = page;
                showNetData(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(lvProduction == null)
                    return;
                lvProduction.onRefreshComplete();
                // Pull-up is allowed again only if the last reply set hasNextPage.
                setMode();
            }
        });

    }

    void showNetData(NewsNewsEntity response){
        if(response == null)
            return;
        // Converted rows are appended, so page 2 follows page 1 in the list.
        List<NewsNewsEntity.Content> list = response.getContent();
        for(NewsNewsEntity.Content entity : list){
            // tag type: 1 newest (also the default), 2 recommended, 3 popular
            int type = 1;
            // Each check is separate and compares exactly, so a tag that matches none of the three
            // keeps the default of 1.
            if("最新".equals(entity.getTag())){
                type = 1;
            }
            if("推荐".equals(entity.getTag())){
                type = 2;
            }
            if("热门".equals(entity.getTag())){
                type = 3;
            }
            // The title goes in as the production name, which onItemClick later sends to the
            // detail screen.
            NewsProductionEntity newsProductionEntity = new NewsProductionEntity(entity.getId(), entity.getTitle(), type);
            newsProductionEntitys.add(newsProductionEntity);
        }
        hasNextPage = response.isHasNext();
        newsProductionListAdapter.notifyDataSetChanged();
        if(newsProductionListAdapter.getCount() == 0){
            tvMsg.setVisibility(View.VISIBLE);
        }else{
            tvMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's header takes the first position
        position--;
        if(position < 0)
            position = 0;
        // Out-of-range positions are ignored, and so is every click when the list is empty.
        if(position >= newsProductionEntitys.size())
            return;
        NewsProductionEntity entity = newsProductionEntitys.get(position);
        Intent intent = new Intent(getActivity(), NewsProductionActivity_.class);
        // The title shown in the row is passed along together with the entry id.
        intent.putExtra("ProductionName", entity.getProductionName());
        intent.putExtra("NewsId", entity.getProductionId());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        hasNextPage = false;
        newsProductionEntitys.clear();
        newsProductionListAdapter.notifyDataSetChanged();
        // The list is cleared before the request, so it stays empty until page 1 arrives.
        getNetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        currentPage++;
        // currentPage is raised only while getNetData reads it; the callback sets it for real
        // after a good reply.
        getNetData();
        currentPage--;
    }

    private void setMode(){
        // BOTH lets the user pull up for more; PULL_FROM_START keeps only pull-down reload.
        if(hasNextPage)
            lvProduction.setMode(PullToRefreshBase.Mode.BOTH);
        else
            lvProduction.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
