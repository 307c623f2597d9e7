/*
 * Drop-down list for choosing one level of a province, city or county address. show() fetches the
 * list for this instance's type and parent id, fillList parses the JSON array into parallel name
 * and id lists backing the adapter, and only then is the popup sized and shown under the anchor.
 * Picking a row reports that row's name and id and dismisses the window. type and id are final, so
 * each instance serves one level, and the next level needs a new instance with the picked id.
 */
package com.cysato.taimengbao.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.utils.ToastUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 省/市/区县选择弹窗。type 为 "0" 省、"1" 市、"2" 区县，id 为上一级的 id（省一级为 "0"）。
 * show() 先向服务端取这一级的列表（每项有 id 与 name），取到后在锚点下方弹出；点一项回调它的名称和 id 并关闭。
 */
public class AddressPopupWindow extends PopupWindow {
    private static final String AREA_LIST_URL = "http://app.example/improveInfo/getAreaList";

    private final Context context;
    private final String type;
    private final String id;
    /**
     * names and ids are parallel: index i in each describes the same area, and names also backs
     * the adapter directly.
     */
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<String> ids = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private ConfirmClickListener confirmListener;

    public AddressPopupWindow(Context context, String type, String id) {
        super(context);
        this.context = context;
        this.type = type;
        this.id = id;
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // The adapter reads names itself, so fillList only refills the list and notifies.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                if (confirmListener != null) {
                    // position indexes both lists, which fillList fills in step.
                    confirmListener.onConfirm(names.get(position), ids.get(position));
                }
                // The popup is dismissed even when no listener is set.
                dismiss();
            }
        });
        setContentView(listView);
        // Focusable and outside-touchable together with a background drawable let a tap outside or
        // the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnConfirmClickListener(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void show(final TextView anchor) {
        // Each call sends a new request, and no list is cached between calls.
        new OkHttpRequest.Builder().url(AREA_LIST_URL)
                .addRequestParams("type", type)
                .addRequestParams("id", id)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        fillList(response);
                        // An empty or non-array response leaves names empty, and the user sees a
                        // toast instead of an empty popup.
                        if (names.isEmpty()) {
                            ToastUtil.showShortToast(context, "没有可选的地区");
                            return;
                        }
                        // 页面已关闭时不再弹出
                        if (anchor.getWindowToken() == null || isShowing()) {
                            return;
                        }
                        float density = context.getResources().getDisplayMetrics().density;
                        // Width follows the anchor but is never below 120dp; a 200px anchor at
                        // density 2 gets 240px.
                        setWidth(Math.max(anchor.getWidth(), (int) (120 * density)));
                        // 每行约 48dp，最多 300dp 高
                        setHeight(Math.min(names.size() * (int) (48 * density), (int) (300 * density)));
                        showAsDropDown(anchor);
                    }
                });
    }

    /**
     * Reads the response data: a JSON array of {"id":..,"name":..} objects.
     */
    private void fillList(String response) {
        names.clear();
        ids.clear();
        // A null or empty response, or a JSON value that is not an array, leaves both lists empty.
        if (!TextUtils.isEmpty(response)) {
            JsonElement element = new JsonParser().parse(response);
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                for (JsonElement item : array) {
                    // Each element must be a JSON object, since getAsJsonObject throws otherwise.
                    JsonObject object = item.getAsJsonObject();
                    names.add(stringOf(object, "name"));
                    ids.add(stringOf(object, "id"));
                }
            }
        }
        // The adapter is notified even when the lists are empty, so stale rows from an earlier
        // fill disappear.
        adapter.notifyDataSetChanged();
    }

    private static String stringOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // A missing key or JSON null becomes an empty string, so the lists hold no nulls; a
        // numeric id such as 12 comes back as "12".
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public interface ConfirmClickListener {
        void onConfirm(String name, String id);
    }
}
