/*
 * Starts MainMoreActivity_ with no extras and clicks each menu item, checking through nextStarted
 * the screen it opens. It then changes the saved user type to show which items refuse with a toast
 * and start nothing. The type is switched on the screen that is already open, so the refusals
 * depend on the saved type being read at click time.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.activity.contractsign.SignListActivity_;
import com.cysato.taimengbao.activity.gps_invite.MainGPSInviteActivity_;
import com.cysato.taimengbao.activity.newonline.ApprovalOnlineMainActivity;
import com.cysato.taimengbao.activity.news.NewsMainActivity_;
import com.cysato.taimengbao.activity.querycontract.CalculaterStateScreenActivity;
import com.cysato.taimengbao.activity.statistics.SalesSearchActivity;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainMoreActivityTest extends AppTestCase {

    /** LoadingUtils keeps the shown dialog in a static field: close it while its screen is alive. */
    @After
    public void closeLoading() {
        LoadingUtils.init(app).stopLoadingDialog();
    }

    /**
     * Clicks the view and compares the next started intent's class. If nothing was started,
     * nextStarted gives null and the getComponent call throws.
     */
    private void opens(MainMoreActivity activity, int id, Class<?> screen) {
        click(activity.findViewById(id));
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void itemsOpenTheirScreensByUserType() {
        // nothing starts this menu: started from the intent its code reads (none)
        SharedPreferencesUtils.init().saveUserType("0");
        MainMoreActivity activity = start(MainMoreActivity_.class);
        opens(activity, R.id.tvHetong, CalculaterStateScreenActivity.class);
        opens(activity, R.id.tvSale, SalesSearchActivity.class);
        opens(activity, R.id.tvCalc, CounterActivity_.class);
        opens(activity, R.id.tvShenqing, ApprovalOnlineMainActivity.class);
        opens(activity, R.id.tvZixun, NewsMainActivity_.class);
        opens(activity, R.id.tvCreditInfo, CreditInvestigationCameraActivity_.class);
        opens(activity, R.id.tvCar, SecondCarEvaluation.class);
        opens(activity, R.id.tvSign, SignListActivity_.class);
        opens(activity, R.id.tvAllocationOrder, OrderAllocationActivity_.class);
        opens(activity, R.id.tvGPSInvite, MainGPSInviteActivity_.class);

        // types 1 and 2 may not see contracts or sales; other types may not apply
        SharedPreferencesUtils.init().saveUserType("2");
        click(activity.findViewById(R.id.tvSale));
        assertEquals("没有权限查看", ShadowToast.getTextOfLatestToast());
        // A null intent shows the refusal started no screen.
        assertNull(nextStarted());
        SharedPreferencesUtils.init().saveUserType("7");
        // Both refusals show the same text, so the toast is reset to keep the next assert from
        // passing on the earlier one.
        ShadowToast.reset();
        click(activity.findViewById(R.id.tvShenqing));
        assertEquals("没有权限查看", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
