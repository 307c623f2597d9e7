/*
 * Shows a full-screen drop-down popup for drilling down through area levels and reporting the
 * chosen area. `datas` is a stack of levels: the root level is built from the saved preferences,
 * and each sub-area picked in the adapter can trigger a server fetch that appends that area's
 * children as a new level. `setData` creates the adapter on first use and afterwards only pushes
 * `overdueType` and triggers a full refresh. Confirm walks the stack from the deepest level back
 * towards the root and reports the first selected sub-area to the `ConfirmClickListener`. Reset
 * and `setOverdueType` both clear the stack and rebuild only the root level.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.NewAreaAdapter;
import com.cysato.taimengbao.entity.SalesSearch.NewChooseAreaEntity;
import com.cysato.taimengbao.entity.SalesSearch.NewChooseAreaSubEntity;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

public class AreaPopupWindow extends PopupWindow implements NewAreaAdapter.OnAreaSelectedInterface {
    private RecyclerView rlvNewPop;
    /**
     * Passed to the adapter. It also decides whether province entries may be drilled into: when it
     * is 0 they are not.
     */
    private int overdueType;
    private NewAreaAdapter adapter;
    /**
     * One `NewChooseAreaEntity` per drill-down level, in order from the root (index 0) to the
     * deepest level.
     */
    private ArrayList<NewChooseAreaEntity> datas = new ArrayList<>();
    private Context context;
    private ConfirmClickListener confirmListener;

    public AreaPopupWindow(Context context, int overdueType) {
        super(context);
        this.context = context;
        this.overdueType = overdueType;
        View view = LayoutInflater.from(context).inflate(R.layout.area_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // `0x33000000` is black at alpha 0x33 (about 20%), which dims the screen behind the popup.
        ColorDrawable dw = new ColorDrawable(0x33000000);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(dw);
        setTouchable(true);
        setOutsideTouchable(true);
        TextView btnReset = view.findViewById(R.id.btnReset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.clear();
                initList();
            }
        });
        TextView btnConfirm = view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With only the root level on the stack nothing is reported. The popup is
                // dismissed either way.
                if (datas.size() > 1) {
                    doWithConfirm(datas.size());
                }
                dismiss();
            }
        });
        rlvNewPop = view.findViewById(R.id.rlvNewPop);
        rlvNewPop.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Arguments: `index` is a level count, not a list index. The method checks `datas.get(index -
     * 1)` and recurses down to index 1, so the root level is the last one checked. Example: with 3
     * levels it checks `datas[2]`, then `[1]`, then `[0]`, and it stops at the first selected
     * sub-area. `setOnConfirmClickListener` must have been called first, since the listener is
     * called without a null check.
     */
    private void doWithConfirm(int index) {
        boolean isSelected = false;
        NewChooseAreaEntity sel = datas.get(index - 1);
        ArrayList<NewChooseAreaSubEntity> subs = sel.getAreaList();
        for (int i = 0; i < subs.size(); i++) {
            if (subs.get(i).isSelected()) {
                isSelected = true;
                confirmListener.onConfirm(subs.get(i).getAreaName(), subs.get(i).getLevelId());
                break;
            }
        }
        if (!isSelected && index > 1) {
            doWithConfirm(index - 1);
        }
    }

    /**
     * Changing the type drops every fetched level, because the drill-down rules in `onAreaSeleted`
     * depend on it.
     */
    public void setOverdueType(int overdueType) {
        this.overdueType = overdueType;
        datas.clear();
        initList();
    }

    public void setData() {
        if (adapter != null) {
            adapter.setOverdueType(overdueType);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new NewAreaAdapter(context, datas, overdueType);
            adapter.setOnAreaSelectedLinseter(this);
            rlvNewPop.setAdapter(adapter);
        }
    }

    /**
     * The root level is built lazily on the first show, or after the stack has been emptied.
     */
    public void show(View view) {
        if (!isShowing()) {
            showAsDropDown(view);
        }
        if (datas.size() == 0) {
            initList();
        }
    }

    /**
     * Arguments: none. Builds the root level: a single sub-area carrying the saved level id, with
     * name and `qyjb` set to "HPL". The entity itself takes the saved area name.
     */
    private void initList() {
        NewChooseAreaEntity entity = new NewChooseAreaEntity();
        ArrayList<NewChooseAreaSubEntity> subs = new ArrayList<>();
        NewChooseAreaSubEntity sub = new NewChooseAreaSubEntity();
        sub.setLevelId(SharedPreferencesUtils.init().getLevelId());
        sub.setQyjb("HPL");
        sub.setAreaName("HPL");
        subs.add(sub);
        entity.setAreaName(SharedPreferencesUtils.init().getAreaName());
        entity.setAreaList(subs);
        entity.setQyjb("HPL");
        datas.add(entity);
        setData();
    }

    /**
     * Fetches the children of `levelId`. A non-empty result is pushed as a new level, while an
     * empty body or an empty area list only shows a toast.
     */
    private void getAreas(int levelId) {
        new OkHttpRequest.Builder()
                .url("http://service.example/sales/childLevel")
                .addRequestParams("levelId", String.valueOf(levelId))
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        if (!TextUtils.isEmpty(response)) {
                            NewChooseAreaEntity entity = new Gson().fromJson(response, NewChooseAreaEntity.class);
                            if (entity.getAreaList().size() > 0) {
                                datas.add(entity);
                                setData();
                            } else {
                                ToastUtil.showShortToast(context, "没有对应的子集信息");
                            }
                        } else {
                            ToastUtil.showShortToast(context, "获取区域信息失败");
                        }
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingUtils.init(context).stopLoadingDialog();
                    }
                });
    }

    @Override
    public void onAreaSeleted(NewChooseAreaSubEntity entity, int position) {
        LoadingUtils.init(context).startLoadingDialog();
        if (!entity.getQyjb().equals("省份") || overdueType != 0) {
            getAreas(entity.getLevelId());
        } else {
            LoadingUtils.init(context).stopLoadingDialog();
        }
    }

    public void setOnConfirmClickListener(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmClickListener {
        void onConfirm(String areaName, int levelId);
    }
}
