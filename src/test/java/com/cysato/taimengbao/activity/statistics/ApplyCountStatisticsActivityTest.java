/*
 * Starts the statistics screen and checks it has its list view; when the area request fails, the
 * server's message appears as a toast.
 */
package com.cysato.taimengbao.activity.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ApplyCountStatisticsActivityTest extends AppTestCase {

    @Test
    public void asksForTheAreasAndShowsTheServersError() throws Exception {
        // Scripted before start, since the area request is sent as the screen opens.
        server.putError("/applicationVolume/acquiringInstitution", "无权查看");
        ApplyCountStatisticsActivity activity = start(ApplyCountStatisticsActivity.class, new Intent());
        assertNotNull(activity.findViewById(R.id.quantity_statistics_ListView_list));
        awaitRequest("/applicationVolume/acquiringInstitution");
        assertEquals("无权查看", ShadowToast.getTextOfLatestToast());
    }
}
