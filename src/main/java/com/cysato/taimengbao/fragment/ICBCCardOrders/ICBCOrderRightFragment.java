/*
 * Right-hand drawer panel that collects filters for the card order list and publishes them. The
 * filters are a start date, an end date, a count typed into an edit field and a mailing city.
 * onCreateView inflates and binds the layout, registers on EventBus and loads the province and
 * city lists from a local JSON file. Tapping a time or area field opens a new picker, whose
 * callback writes its choice back into that field. The OK button reads every field, turns
 * placeholder texts into empty strings, posts them as a MapEvent and closes the drawer. One shared
 * instance is handed out through getInstance and dropped again in onDestroy.
 */
package com.cysato.taimengbao.fragment.ICBCCardOrders;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.cysato.base.BaseFragment;
import com.cysato.events.Event;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.icbc.ICBCCardOrderActivity;
import com.cysato.taimengbao.entity.icbc.AreasEntity;
import com.cysato.taimengbao.ui.SingleTimePickerView;
import com.cysato.taimengbao.utils.KeyboardUtils;
import com.cysato.taimengbao.utils.LocalJsonUtils;
import com.cysato.taimengbao.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ICBCOrderRightFragment extends BaseFragment {

    @BindView(R.id.tv_icbc_order_time1)
    TextView tvIcbcOrderTime1;
    @BindView(R.id.tv_icbc_order_time2)
    TextView tvIcbcOrderTime2;
    @BindView(R.id.et_icbc_order_times)
    EditText etIcbcOrderTimes;
    @BindView(R.id.tv_icbc_order_area)
    TextView tvIcbcOrderArea;
    @BindView(R.id.btn_icbc_order_ok)
    Button btnIcbcOrderOk;

    /**
     * START_TIME and END_TIME are passed to getTime so that the picker callback knows which text
     * view receives the chosen date.
     */
    private final int START_TIME = 1;
    private final int END_TIME = 2;
    private View view;
    private int currentitem;
    Unbinder unbinder;
    private DrawerLayout dlMain;
    /**
     * The first four hold the trimmed field texts; the four ending in 1 hold the values actually
     * posted, with placeholders turned into "" and hyphens removed from dates.
     */
    private String time1, time2, cardTime, area, time11, time21, cardTime1, area1;
    /**
     * Shared instance returned by getInstance; onDestroy resets it so a later call builds a new
     * fragment.
     */
    private static ICBCOrderRightFragment iCBCOrderRightFragment;

    /**
     * Created on the first call, then the same fragment is returned until it is destroyed.
     */
    public static ICBCOrderRightFragment getInstance() {
        if (iCBCOrderRightFragment == null) {
            iCBCOrderRightFragment = new ICBCOrderRightFragment();
        }
        return iCBCOrderRightFragment;
    }

    private SingleTimePickerView pvTime;
    private OptionsPickerView areasPicker;

    /**
     * Parallel to citys: the province at index i owns the city list at citys index i.
     */
    private ArrayList<String> provinces;//省数据源
    private ArrayList<ArrayList<String>> citys;//城市数据源

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_icbc_order_right, null);
        // The drawer lives in the host activity's layout, so the activity must contain
        // R.id.slidemenu; the OK button later closes its right side.
        dlMain = getActivity().findViewById(R.id.slidemenu);
        unbinder = ButterKnife.bind(this, view);
        // The guard prevents a double registration when the view is created again after
        // onDestroyView, because unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        return view;
    }

    private void initData() {
        currentitem = ICBCCardOrderActivity.CURRENTITEM;
        provinces = new ArrayList<>();
        citys = new ArrayList<>();
        // The JSON is parsed into AreasEntity; each diqu entry gives one province name and its
        // list of cities, appended in the same order to keep both lists aligned.
        String json = LocalJsonUtils.getJson(getActivity(), "areas.json");
        AreasEntity entity = new Gson().fromJson(json, AreasEntity.class);
        LogUtils.i(json);
        List<AreasEntity.DiquBean> diqu = entity.getDiqu();
        for (AreasEntity.DiquBean diquBean : diqu) {
            String sheng = diquBean.getSheng();
            // The cast holds because Gson builds List fields as ArrayList by default.
            ArrayList<String> shi = (ArrayList<String>) diquBean.getShi();
            provinces.add(sheng);
            citys.add(shi);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so no click handling may touch them after this point.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static is reset only when it still points at this object, so a newer shared instance
        // is not lost.
        if (iCBCOrderRightFragment == this) {
            iCBCOrderRightFragment = null;
        }
    }

    @OnClick({R.id.tv_icbc_order_clear1, R.id.tv_icbc_order_time1, R.id.tv_icbc_order_time2, R.id.tv_icbc_order_clear2, R.id.tv_icbc_order_clear3, R.id.tv_icbc_order_area, R.id.btn_icbc_order_ok})
    public void onViewClicked(View view) {
        // Each clear button resets its field to its prompt text, or empties the count field, so
        // that getCheckData sends no value for it.
        switch (view.getId()) {
            case R.id.tv_icbc_order_clear1:
                tvIcbcOrderTime1.setText(getResources().getString(R.string.icbc_card_order_select4));
                tvIcbcOrderTime2.setText(getResources().getString(R.string.icbc_card_order_select5));
                break;
            case R.id.tv_icbc_order_time1:
                // The soft keyboard of the count field is hidden before each picker opens, and
                // before the OK button reads the fields.
                KeyboardUtils.hideKeyboard(etIcbcOrderTimes);
                getTime(START_TIME);
                break;
            case R.id.tv_icbc_order_time2:
                KeyboardUtils.hideKeyboard(etIcbcOrderTimes);
                getTime(END_TIME);
                break;
            case R.id.tv_icbc_order_clear2:
                etIcbcOrderTimes.setText("");
                break;
            case R.id.tv_icbc_order_clear3:
                tvIcbcOrderArea.setText(getResources().getString(R.string.icbc_card_order_select7));
                break;
            case R.id.tv_icbc_order_area:
                KeyboardUtils.hideKeyboard(etIcbcOrderTimes);
                getAreas();
                break;
            case R.id.btn_icbc_order_ok:
                KeyboardUtils.hideKeyboard(etIcbcOrderTimes);
                // Filters are posted first; the drawer is then closed, and any picker still
                // showing is dismissed so it does not stay over the list.
                getCheckData();
                dlMain.closeDrawer(Gravity.RIGHT);
                if (pvTime != null && pvTime.isShowing()) {
                    pvTime.dismiss();
                }
                if (areasPicker != null && areasPicker.isShowing()) {
                    areasPicker.dismiss();
                }
                break;
        }
    }

    private void getAreas() {
        // A fresh picker is built on every tap, replacing the earlier reference that the OK
        // handler would dismiss.
        areasPicker = new com.bigkoo.pickerview.OptionsPickerView(getActivity());
        // The true flag links the wheels, so the second wheel lists the cities of the province
        // selected in the first.
        areasPicker.setPicker(provinces, citys, true);
        areasPicker.setCyclic(false);
        areasPicker.setCancelable(true);
        areasPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String city = citys.get(options1).get(option2);
                tvIcbcOrderArea.setText(city);
            }
        });
        areasPicker.show();
    }

    private void getTime(final int whitch) {
        pvTime = new SingleTimePickerView(getActivity(), SingleTimePickerView.Type.YEAR_MONTH_DAY);
        // Years can be picked from 2014 to 2100, and the wheel starts at today's date.
        pvTime.setRange(2014, 2100);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new SingleTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Dates are shown as a four-digit year, then a two-digit month and day, joined by
                // hyphens; getCheckData removes the hyphens, which leaves eight digits.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String time = simpleDateFormat.format(date);
                if (whitch == START_TIME) {
                    tvIcbcOrderTime1.setText(time);
                } else if (whitch == END_TIME) {
                    tvIcbcOrderTime2.setText(time);
                }
            }
        });
        pvTime.show();
    }

    public void getCheckData() {
        time1 = tvIcbcOrderTime1.getText().toString().trim();
        time2 = tvIcbcOrderTime2.getText().toString().trim();
        cardTime = etIcbcOrderTimes.getText().toString().trim();
        area = tvIcbcOrderArea.getText().toString().trim();

        // If the field still shows the literal start prompt, no start date is sent; any other text
        // is sent with its hyphens removed. The end date and the area follow the same rule against
        // their own prompts.
        if (!TextUtils.isEmpty(time1) && time1.equals("开始时间")) {
            time11 = "";
        } else {
            time11 = time1.replaceAll("-", "");
        }
        if (!TextUtils.isEmpty(time2) && time2.equals("结束时间")) {
            time21 = "";
        } else {
            time21 = time2.replaceAll("-", "");
        }
        if (!TextUtils.isEmpty(cardTime)) {
            cardTime1 = cardTime;
        } else {
            cardTime1 = "";
        }
        if (!TextUtils.isEmpty(area) && area.equals("邮寄区域")) {
            area1 = "";
        } else {
            area1 = area;
        }
        // Keys are fixed names that subscribers read; "condition" is always sent empty from this
        // panel.
        Map<String, String> map = new HashMap<>();
        map.put("time11", time11);
        map.put("time21", time21);
        map.put("cardTime1", cardTime1);
        map.put("area1", area1);
        map.put("condition", "");
        Event.MapEvent mapEvent = new Event.MapEvent(map);
        // Posted on the default bus; this fragment's own handler receives the event as well and
        // ignores it.
        EventBus.getDefault().post(mapEvent);
    }

    @Subscribe
    public void onEventMainThread(Event.MapEvent event) {

    }
}
