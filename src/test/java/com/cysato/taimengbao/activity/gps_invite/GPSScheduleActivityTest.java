/*
 * Checks the GPS schedule screen. Only the user info is stubbed, yet the screen puts a watermark
 * background on its root layout and lists five steps. The first step reads as passed and carries
 * an installer note. Tapping the back image finishes the activity.
 */
package com.cysato.taimengbao.activity.gps_invite;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.WaterMarkBg;

import org.junit.Test;

public class GPSScheduleActivityTest extends AppTestCase {

    @Test
    public void showsTheScheduleUnderTheCompanyWatermark() throws Exception {
        server.put("/sysUsers/userInfo", "{\"name\":\"管理员\",\"companyName\":\"示例车行\"}");
        GPSScheduleActivity activity = start(GPSScheduleActivity.class);
        awaitRequest("/sysUsers/userInfo");
        assertTrue(activity.findViewById(R.id.ll_gpsschedule).getBackground() instanceof WaterMarkBg);

        ListView steps = activity.findViewById(R.id.rlv_gpsschedule);
        // getView(0, null, …) builds the first row straight from the adapter, so the check does
        // not depend on a layout pass.
        assertEquals(5, steps.getAdapter().getCount());
        View step = steps.getAdapter().getView(0, null, steps);
        assertEquals("通过", ((TextView) step.findViewById(R.id.apply_detail_TextView_stateName)).getText().toString());
        assertEquals("车晓安装：已经安装了", ((TextView) step.findViewById(R.id.apply_detail_TextView_name)).getText().toString());

        click(activity.findViewById(R.id.iv_gpsschedule));
        // idle runs the click's posted work, so isFinishing reflects the tap.
        idle();
        assertTrue(activity.isFinishing());
    }
}
