/*
 * Drives the car picker from the launch screen through a brand search, a series and a type, then
 * checks that the chosen type comes back into the launch screen's field. A second test checks that
 * a refused brand list shows the server's message in the error dialog. Answers are registered per
 * path before the activity starts. The recorded request bodies are read back to check which brand
 * and series ids each step sent.
 */
package com.ellezo.remotesign.sign.cars;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.cysato.taimengbao.AppTestCase;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.sign.launch.view.LaunchSignActivity;
import com.ellezo.remotesign.sign.launch.view.LaunchSignActivityTest;

import org.junit.Test;

public class SelectCarActivityTest extends AppTestCase {

    /**
     * Returns the name TextView of one list row. The main looper is idled first because
     * findViewHolderForAdapterPosition finds holders only after the RecyclerView has laid out. A
     * missing holder makes this line throw.
     */
    private static TextView item(Activity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item_carband_name);
    }

    /**
     * The request body is a JSON string literal that wraps an object. It is unwrapped once to a
     * String here, and the callers parse that again as a JSONObject.
     */
    private static String sent(String body) {
        return JSON.parseObject(body, String.class);
    }

    @Test
    public void picksBrandSeriesAndTypeForTheLaunchScreen() throws Exception {
        server.putBody("/client/carBrands", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"brandId\":11,\"brandName\":\"奥迪\","
                + "\"carBrandName\":\"奥迪\"},{\"brandId\":12,\"brandName\":\"宝马\",\"carBrandName\":\"宝马\"}]}");
        server.putBody("/client/carSeries", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"id\":301,\"serieName\":\"宝马3系\"}]}");
        server.putBody("/client/carSpecs", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"carName\":\"宝马3系 2019款 320Li\"}]}");
        // Clears any location queued earlier, so the launch screen starts without one.
        LocationClient.setNextLocation(null);
        LaunchSignActivity launch = start(LaunchSignActivity.class, LaunchSignActivityTest.launchIntent("2"));
        click(launch.findViewById(R.id.tv_signlaunch_cartype_select));
        // The launch screen's own intent is kept so the picker's result can later be handed back
        // against the same request.
        Intent request = nextStarted();
        SelectCarActivity activity = start(SelectCarActivity.class, request);
        awaitRequest("/client/carBrands");

        // the search keeps the brands whose name holds the text
        ((EditText) activity.findViewById(R.id.et_car_search)).setText("宝");
        // The filter applies on the looper. Only the second of the two brands matches the typed
        // text, so one row is left, and row 0 is brand 12.
        idle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_selectcar_brands)).getAdapter().getItemCount());
        click(item(activity, R.id.rv_selectcar_brands, 0));
        // Brand 12 is expected in the series request. Series 301, the only series row, is likewise
        // expected in the specs request.
        assertEquals("12", JSONObject.parseObject(sent(awaitRequest("/client/carSeries").getBody().readUtf8())).getString("brandId"));
        click(item(activity, R.id.rv_selectcar_series, 0));
        assertEquals("301", JSONObject.parseObject(sent(awaitRequest("/client/carSpecs").getBody().readUtf8())).getString("serieId"));
        TextView type = item(activity, R.id.rv_selectcar_type, 0);
        assertEquals("宝马3系 2019款 320Li", type.getText().toString());
        click(type);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is fed to the launch screen by hand with the picker's result intent, so the
        // field update on the launch screen can be checked.
        shadowOf(launch).receiveResult(request, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("宝马3系 2019款 320Li", ((TextView) launch.findViewById(R.id.tv_signlaunch_cartype_select)).getText().toString());
    }

    @Test
    public void brandRefusalShowsTheMessage() throws Exception {
        // A non-zero code inside an HTTP 200 answer is a refusal, and its msg is the text the
        // dialog shows.
        server.putBody("/client/carBrands", 200, "{\"code\":\"5\",\"msg\":\"车型库维护中\",\"data\":null}");
        start(SelectCarActivity.class, new Intent());
        awaitRequest("/client/carBrands");
        assertEquals("车型库维护中", LaunchSignActivityTest.errorText());
    }
}
