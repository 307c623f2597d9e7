/*
 * Exercises the used-car evaluation form. On start the form asks whether the analysis file is
 * required and shows the label. It refuses the price action while the VIN is empty. Its region
 * picker chains a province screen and a city screen. Robolectric does not hand results between the
 * activities it starts, so the test starts each screen from the captured intent and feeds the
 * results back with receiveResult, innermost first.
 */
package com.cysato.taimengbao.activity.oldcar;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class UsedCarEvaluationActivityTest extends AppTestCase {

    private static View firstRow(Activity activity) {
        // The province and city screens both list their rows in the arealist RecyclerView, so this
        // serves both.
        RecyclerView rows = activity.findViewById(R.id.arealist);
        return rows.getChildAt(0);
    }

    @Test
    public void choosesTheRegionAndChecksTheVinFirst() throws Exception {
        // The body is a JSON string, so the quotes are part of it.
        server.put("/usedCarAnalysis/getAnalysisFileIsMust", "\"true\"");
        UsedCarEvaluationActivity activity = start(UsedCarEvaluationActivity.class);
        awaitRequest("/usedCarAnalysis/getAnalysisFileIsMust");
        assertEquals("必传", ((TextView) activity.findViewById(R.id.ismust)).getText().toString());

        // nothing filled in: the VIN is asked for first
        click(activity.findViewById(R.id.price));
        idle();
        // With every field empty, the VIN is the first field checked.
        assertEquals("车架号不能为空", ShadowToast.getTextOfLatestToast());

        // region: the provinces come from the server, a province lists its cities
        server.put("/usedCarAnalysis/getAllCity", "{\"cityListResult\":[{\"group\":\"浙江\","
                + "\"dataRows\":[{\"city_id\":\"571\",\"city_name\":\"杭州\"}]}]}");
        // Tapping the region row loads the city list and then starts the province screen for a
        // result.
        click(activity.findViewById(R.id.area_rl));
        awaitRequest("/usedCarAnalysis/getAllCity");
        ShadowActivity.IntentForResult toProvince = shadowOf(activity).getNextStartedActivityForResult();
        ProvinceActivity province = start(ProvinceActivity.class, toProvince.intent);
        assertEquals("浙江", ((TextView) firstRow(province).findViewById(R.id.addr_name)).getText().toString());
        // Tapping a province starts the city screen for a result.
        click(firstRow(province));
        ShadowActivity.IntentForResult toCity = shadowOf(province).getNextStartedActivityForResult();
        OldCarCityActivity city = start(OldCarCityActivity.class, toCity.intent);
        // Tapping a city sets the city screen's result.
        click(firstRow(city));

        // the city goes back through the province screen to the form
        shadowOf(province).receiveResult(toCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // The city result must reach the province screen first, so that the province's own result
        // carries the city on to the form.
        shadowOf(activity).receiveResult(toProvince.intent, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        assertEquals("杭州", ((TextView) activity.findViewById(R.id.cityinfo)).getText().toString());
    }
}
