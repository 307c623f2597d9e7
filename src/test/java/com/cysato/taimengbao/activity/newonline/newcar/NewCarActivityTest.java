/*
 * Checks that NewCarActivity loads the address from its sxbUrl extra into its WebView. Without the
 * extra, it shows a toast and loads nothing.
 */
package com.cysato.taimengbao.activity.newonline.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.LoadingUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewCarActivityTest extends AppTestCase {

    /** LoadingUtils keeps the shown dialog in a static field: close it while its screen is alive. */
    @After
    public void closeLoading() {
        LoadingUtils.init(app).stopLoadingDialog();
    }

    @Test
    public void opensTheNewCarPageFromHome() {
        // home's iv_newcar (and the "17680" banner) hand on the address from /init/getSxbCarUrl
        NewCarActivity activity = start(NewCarActivity.class, new Intent().putExtra("sxbUrl", "http://127.0.0.1/sxb"));
        assertEquals("新车业务", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The WebView shadow records the last URL passed to it, and the extra's value must reach
        // it unchanged.
        assertEquals("http://127.0.0.1/sxb", shadowOf((WebView) activity.findViewById(R.id.wvNewCar)).getLastLoadedUrl());
    }

    @Test
    public void withoutAnAddressItSaysSo() {
        NewCarActivity activity = start(NewCarActivity.class, new Intent());
        assertEquals("暂未获取到新车业务地址", ShadowToast.getTextOfLatestToast());
        // With no extra the WebView never loaded anything, so the shadow's last URL is null.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.wvNewCar)).getLastLoadedUrl());
    }
}
