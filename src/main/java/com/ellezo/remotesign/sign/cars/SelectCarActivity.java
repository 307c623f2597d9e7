/*
 * Lets the user pick a car in three steps (brand, series, then model) and returns the chosen model
 * name as the "car_name" extra with RESULT_OK. Brands load once at creation into mBrandsList,
 * which the brand list shows, and into tempList, a full copy that the search box filters by
 * substring. Tapping a brand fetches its series and slides the series panel in from the right edge
 * to one fifth of the screen width. Tapping a series fetches its models and slides the types panel
 * to two fifths, so the panels stack over each other. Typing in the search box slides both panels
 * back off-screen.
 */
package com.ellezo.remotesign.sign.cars;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.bean.result.CarBandsResult;
import com.ellezo.remotesign.bean.result.CarSeriesResult;
import com.ellezo.remotesign.bean.result.CarTypesResult;
import com.ellezo.remotesign.common.view.BaseActivity;
import com.ellezo.remotesign.request.RequestService;
import com.ellezo.remotesign.request.RetrofitHelper;
import com.ellezo.remotesign.sign.cars.view.CarBrandAdapter;
import com.ellezo.remotesign.sign.cars.view.CarSeriesAdapter;
import com.ellezo.remotesign.sign.cars.view.CarTypeAdapter;
import com.ellezo.remotesign.sign.cars.view.OnAdapterClickListener;
import com.ellezo.remotesign.utils.Commons;
import com.ellezo.remotesign.utils.DeviceScreen;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 车型选择页面
 */
public class SelectCarActivity extends BaseActivity {

    private RecyclerView mBrandsRv;

    /**
     * Both panels rest at translationX = screenWidth, off the right edge, and are shown or hidden
     * only by animating translationX.
     */
    private RelativeLayout mSeriesRl;
    private RecyclerView mSeriesRv;

    private RelativeLayout mTypesRl;
    private RecyclerView mTypesRv;

    private CarBrandAdapter mCarBrandAdapter;
    private CarSeriesAdapter mCarSeriesAdapter;
    private CarTypeAdapter mCarTypeAdapter;

    /**
     * Each list is the one passed to its adapter and is only cleared and refilled in place, with
     * notifyDataSetChanged after each change. mBrandsList is the visible, possibly filtered, brand
     * list.
     */
    private List<CarBandsResult.CarBand> mBrandsList;
    private List<CarSeriesResult.CarSeries> mSeriesList;
    private List<CarTypesResult.CarType> mTypesList;
    /**
     * Full, unfiltered brand list from the server; doLocalSearch filters from it and restores from
     * it.
     */
    private List<CarBandsResult.CarBand> tempList;

    /**
     * Used both as the off-screen position and as the base for the panel offsets of screenWidth/5
     * and 2*(screenWidth/5).
     */
    private int screenWidth;

    private String selectResult;

    private EditText mSearchBandEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcar);
        // Order matters: initView creates the lists and adapters that initData's callback fills
        // and that initEvent attaches click listeners to.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mBrandsRv = (RecyclerView) findViewById(R.id.rv_selectcar_brands);
        mSeriesRl = (RelativeLayout) findViewById(R.id.rl_selectcar_series);
        mSeriesRv = (RecyclerView) findViewById(R.id.rv_selectcar_series);
        mTypesRl = (RelativeLayout) findViewById(R.id.rl_selectcar_types);
        mTypesRv = (RecyclerView) findViewById(R.id.rv_selectcar_type);

        screenWidth = DeviceScreen.getScreenWidth(this);

        // Moves both panels one full screen width to the right, so only the brand list is visible
        // at first.
        mSeriesRl.setTranslationX(screenWidth);
        mTypesRl.setTranslationX(screenWidth);

        mSearchBandEt = (EditText) findViewById(R.id.et_car_search);

        initBrandsRecyclerView();
        initSeriesRecyclerView();
        initTypesRecyclerView();
    }

    private void initBrandsRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBrandsRv.setLayoutManager(layoutManager);
        mBrandsList = new ArrayList<>();
        tempList = new ArrayList<>();
        mCarBrandAdapter = new CarBrandAdapter(mBrandsList, this);
        mBrandsRv.setAdapter(mCarBrandAdapter);
        mBrandsRv.setItemAnimator(new DefaultItemAnimator());
    }

    private void initSeriesRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSeriesRv.setLayoutManager(layoutManager);
        mSeriesList = new ArrayList<>();
        mCarSeriesAdapter = new CarSeriesAdapter(mSeriesList, this);
        mSeriesRv.setAdapter(mCarSeriesAdapter);
        mSeriesRv.setItemAnimator(new DefaultItemAnimator());
    }

    private void initTypesRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mTypesRv.setLayoutManager(layoutManager);
        mTypesList = new ArrayList<>();
        mCarTypeAdapter = new CarTypeAdapter(mTypesList, this);
        mTypesRv.setAdapter(mCarTypeAdapter);
    }

    private void initData() {
        Call<CarBandsResult> bandsCall = RetrofitHelper.getInstance().create(RequestService.class).getCarBands();
        bandsCall.enqueue(new Callback<CarBandsResult>() {
            @Override
            public void onResponse(Call<CarBandsResult> call, Response<CarBandsResult> response) {
                CarBandsResult result = response.body();
                if (Commons.handleTokenResult(result)) {
                    return;
                }

                // A response counts as successful only with a non-null body, an HTTP success
                // status and code "0". Otherwise the server's msg is shown, or the default error
                // text when the body is null. An empty brand list keeps the current lists
                // unchanged.
                if (result != null && response.isSuccessful() && "0".equals(result.getCode())) {
                    List<CarBandsResult.CarBand> result_list = result.getData();
                    if (result_list.isEmpty())
                        return;
                    mBrandsList.clear();
                    tempList.clear();
                    // Both lists get the same data. mBrandsList is what the adapter shows, and
                    // tempList stays complete for later filtering.
                    mBrandsList.addAll(result.getData());
                    tempList.addAll(result.getData());
                    mCarBrandAdapter.notifyDataSetChanged();
                } else {
                    showErrorInfo(result == null ? getResources().getString(R.string.request_error_default) : result.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CarBandsResult> call, Throwable t) {
                showErrorInfo(getResources().getString(R.string.request_error_default));
            }
        });
    }

    private void initEvent() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-filters from the full list using the trimmed text, so typing " Au "
                // searches for "Au" and clearing the box restores every brand.
                doLocalSearch(s.toString().trim());
            }
        };
        mSearchBandEt.addTextChangedListener(watcher);
        mCarBrandAdapter.setOnItemClickListener(new OnAdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mBrandsList, which may be filtered, so the id comes from
                // the visible item. Old series are cleared and their highlight reset before the
                // request, so the previous brand's series never show under the new brand.
                int brandId = mBrandsList.get(position).getBrandId();
                mSeriesList.clear();
                mCarSeriesAdapter.clearColor();
                mCarSeriesAdapter.notifyDataSetChanged();
                getCarSeriesByBrandId(brandId + "");
            }
        });

        mCarSeriesAdapter.setOnItemClickListener(new OnAdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                // The old models are cleared before fetching, so a failed or empty response leaves
                // the types list empty instead of showing the previous series' models.
                int serieId = mSeriesList.get(position).getId();
                mTypesList.clear();
                mCarTypeAdapter.notifyDataSetChanged();
                mCarSeriesAdapter.notifyDataSetChanged();
                getCarTypesBySeriesId(serieId + "");
            }
        });

        mCarTypeAdapter.setOnItemClickListener(new OnAdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                // The chosen model's name is the activity's only result. Leaving through the back
                // button finishes without setResult.
                selectResult = mTypesList.get(position).getCarName();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("car_name", selectResult);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        findViewById(R.id.fl_selectcar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 本地搜索功能
     */
    private void doLocalSearch(String condition) {
        //1,还原选中状态
        mCarBrandAdapter.cleanSelect();
        //2,收起其它列表
        setAnimation(mTypesRl, mTypesRl.getTranslationX(), screenWidth);
        // A search slides both panels out from their current positions so only the brand list
        // remains.
        setAnimation(mSeriesRl, mSeriesRl.getTranslationX(), screenWidth);

        // The match is a case-sensitive String.contains, so "Au" keeps "Audi" but not "audi". If
        // brands have not loaded yet, tempList is empty and the list is left as it is.
        if (!TextUtils.isEmpty(condition)) {
            if (!tempList.isEmpty()) {
                mBrandsList.clear();
                for (CarBandsResult.CarBand brand : tempList) {
                    if (brand.getBrandName().contains(condition)) {
                        mBrandsList.add(brand);
                    }
                }
                mCarBrandAdapter.notifyDataSetChanged();
            }
        } else {
            mBrandsList.clear();
            mBrandsList.addAll(tempList);
            mCarBrandAdapter.notifyDataSetChanged();
        }
    }

    private void showCardSeriesList() {
        float typeRvRlCurrent = mTypesRl.getTranslationX();
        // The series panel always starts from screenWidth, so picking another brand replays the
        // slide-in even when the panel is already shown. With integer division, a 1080-pixel width
        // gives 1080 / 5 = 216. The types panel leaves from wherever it currently sits.
        setAnimation(mSeriesRl, screenWidth, (screenWidth / 5) * 1);
        setAnimation(mTypesRl, typeRvRlCurrent, screenWidth);
    }

    private void getCarTypesBySeriesId(String serieId) {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        params.put("serieId", serieId);
        // The series id is sent as a JSON string built by fastjson, in the form {"serieId":"12"}.
        Call<CarTypesResult> typesCall = RetrofitHelper.getInstance().create(RequestService.class).getCarTypes(params.toJSONString());
        typesCall.enqueue(new Callback<CarTypesResult>() {
            @Override
            public void onResponse(Call<CarTypesResult> call, Response<CarTypesResult> response) {
                // The loading dialog is dismissed in both callbacks, so it closes on success,
                // error and network failure alike. Non-success responses are not reported here,
                // unlike the brand load.
                dismissLoadingDialog();
                CarTypesResult result = response.body();
                if (result != null && response.isSuccessful() && "0".equals(result.getCode())) {
                    List<CarTypesResult.CarType> result_list = result.getData();
                    if (result_list.isEmpty())
                        return;
                    mTypesList.clear();
                    mTypesList.addAll(result.getData());
                    mCarTypeAdapter.notifyDataSetChanged();
                    // The types panel slides in only when models arrive. With width 1080 it stops
                    // at (1080 / 5) * 2 = 432, stacked over the series panel at 216.
                    setAnimation(mTypesRl, screenWidth, (screenWidth / 5) * 2);
                }
            }

            @Override
            public void onFailure(Call<CarTypesResult> call, Throwable t) {
                dismissLoadingDialog();
            }
        });
    }

    private void getCarSeriesByBrandId(String brandId) {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        params.put("brandId", brandId);
        Call<CarSeriesResult> seriesCall = RetrofitHelper.getInstance().create(RequestService.class).getCarSeries(params.toJSONString());
        seriesCall.enqueue(new Callback<CarSeriesResult>() {
            @Override
            public void onResponse(Call<CarSeriesResult> call, Response<CarSeriesResult> response) {
                // As with models, the dialog closes on every outcome. An error or empty response
                // leaves the series list that was already cleared by the click, and the panel is
                // not moved.
                dismissLoadingDialog();
                CarSeriesResult result = response.body();
                if (result != null && response.isSuccessful() && "0".equals(result.getCode())) {
                    List<CarSeriesResult.CarSeries> result_list = result.getData();
                    if (result_list.isEmpty())
                        return;
                    mSeriesList.clear();
                    mSeriesList.addAll(result.getData());
                    mCarSeriesAdapter.notifyDataSetChanged();
                    // Called only after non-empty series data is in place, so the panel never
                    // slides in over an empty list.
                    showCardSeriesList();
                }
            }

            @Override
            public void onFailure(Call<CarSeriesResult> call, Throwable t) {
                dismissLoadingDialog();
            }
        });
    }

    private void setAnimation(View view, float from, float to) {
        // Animates translationX by property name over 500 ms. The `from` value becomes the view's
        // position as the animation starts, so callers choose where each slide begins.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setDuration(500);
        animator.start();
    }
}
