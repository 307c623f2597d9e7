/*
 * Opens MainActivity_ against stubbed /init/getSxbCarUrl and /init answers and checks what the
 * home screen shows and starts. That covers the banners, the notice and news lists, the counters
 * from /requestPayment/getHomeListNum, the location reported to the server, and the screen each
 * tile opens under given user types and flags. home() saves a user name, stubs both init calls and
 * waits for both requests, so every test begins after the screen has asked for its data. Two
 * @After methods clear static state, the loading dialog held by LoadingUtils and the location set
 * on LocationClient, so nothing leaks from one test into the next.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.activity.contractsign.SignListActivity_;
import com.cysato.taimengbao.activity.gettingmoney.MoneyMainActivity;
import com.cysato.taimengbao.activity.gps_invite.MainGPSInviteActivity_;
import com.cysato.taimengbao.activity.newonline.ApprovalOnlineMainActivity;
import com.cysato.taimengbao.activity.newonline.BankCameraActivity;
import com.cysato.taimengbao.activity.newonline.calculator.CalculatorActivity;
import com.cysato.taimengbao.activity.newonline.icbc.ICBCCardOrderActivity;
import com.cysato.taimengbao.activity.newonline.newcar.NewCarActivity;
import com.cysato.taimengbao.activity.news.NewsBroadcastActivity_;
import com.cysato.taimengbao.activity.news.NewsCompanyNewsActivity_;
import com.cysato.taimengbao.activity.news.NewsMainActivity_;
import com.cysato.taimengbao.activity.personcenter.PersonCenterActivity_;
import com.cysato.taimengbao.activity.querycontract.CalculaterStateScreenActivity;
import com.cysato.taimengbao.activity.question.QuestionsActivity;
import com.cysato.taimengbao.activity.statistics.ApplyCountStatisticsOldActivity;
import com.cysato.taimengbao.activity.statistics.SalesSearchActivity;
import com.cysato.taimengbao.activity.whiteaccount.WhiteLoginListActivity;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class MainActivityTest extends AppTestCase {

    /** LoadingUtils keeps the shown dialog in a static field: close it while its screen is alive. */
    @After
    public void closeLoading() {
        LoadingUtils.init(app).stopLoadingDialog();
    }

    /**
     * Two banners, the first with id 17680, which the click test expects to open the new-car page.
     * There is also one notice and one news item; the image URLs point at the loopback address.
     */
    private static final String INIT = "{\"bannerList\":[{\"id\":\"17680\",\"title\":\"新车\",\"imgUrls\":[\"http://127.0.0.1/b.png\"]},"
            + "{\"id\":\"n1\",\"title\":\"横幅\",\"imgUrls\":[\"http://127.0.0.1/c.png\"]}],"
            + "\"noticeList\":[{\"id\":\"b7\",\"title\":\"放假公告\",\"imgUrls\":[]}],"
            + "\"newsList\":[{\"id\":\"n9\",\"title\":\"车市资讯\",\"imgUrls\":[]}]}";

    @After
    public void noLocation() {
        // The first test sets a location before home(); clearing it keeps that location from
        // reaching later tests.
        LocationClient.setNextLocation(null);
    }

    /**
     * Waiting on both init requests means the lists and tiles are filled before a test reads them.
     * The saved user name is the one saveLoginInfo later sends.
     */
    private MainActivity_ home() throws Exception {
        SharedPreferencesUtils.init().saveUserName("dealer");
        server.put("/init/getSxbCarUrl", "{\"returnString\":\"http://127.0.0.1/sxb\",\"show\":\"1\"}")
                .put("/init", INIT);
        MainActivity_ activity = start(MainActivity_.class);
        awaitRequest("/init/getSxbCarUrl");
        awaitRequest("/init");
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        // getChildAt counts only laid-out children, so position is an index among the rows on
        // screen, not in the adapter.
        return list.getChildAt(position);
    }

    /** Turns the pager to the page (as a swipe does) and gives the page's view shown on the screen. */
    private View page(ViewPager pager, int position) {
        // Passing false switches pages at once without smooth scrolling; idle then lays the pages
        // out.
        pager.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children, so the shown page is the child whose
            // left edge equals the scroll offset. For example, with no page margin, page 1 of a
            // 400-wide pager has scrollX 400, and the child at left 400 is returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + position + " is not laid out");
    }

    private static String text(RecyclerView list, int position) {
        // Notices and news both use rows with a tvNewsTitle view, so one reader serves both lists.
        return ((TextView) row(list, position).findViewById(R.id.tvNewsTitle)).getText().toString();
    }

    @Test
    public void showsBannersNewsAndNoticesAndReportsTheLocation() throws Exception {
        BDLocation location = new BDLocation();
        location.setProvince("上海市");
        location.setCity("上海市");
        location.setDistrict("浦东新区");
        location.setStreet("世纪大道");
        location.setAddrStr("1号");
        location.setLatitude(31.230416);
        location.setLongitude(121.473701);
        // The location is set before home() so it is ready when the screen starts locating.
        LocationClient.setNextLocation(location);

        MainActivity_ activity = home();

        RecordedRequest init = server.awaitRequest("/init", 10);
        // The request asks for 3 banners while INIT returns two and the pager holds 2, so the
        // adapter count follows the answer.
        assertEquals("3", init.getRequestUrl().queryParameter("bannerNum"));
        RecyclerView notices = activity.findViewById(R.id.recycleBroadcast);
        RecyclerView news = activity.findViewById(R.id.recycleNews);
        assertEquals("放假公告", text(notices, 0));
        assertEquals("车市资讯", text(news, 0));
        com.jude.rollviewpager.RollPagerView banner = activity.findViewById(R.id.rollPageViewTop);
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        // banner "17680" opens the new-car page with the address from /init/getSxbCarUrl, another one its news
        click(page(banner.getViewPager(), 0));
        Intent newCar = nextStarted();
        assertEquals(NewCarActivity.class.getName(), newCar.getComponent().getClassName());
        assertEquals("http://127.0.0.1/sxb", newCar.getStringExtra("sxbUrl"));
        click(page(banner.getViewPager(), 1));
        assertEquals("n1", nextStarted().getStringExtra("NewsId"));

        // the location reached the server twice: position with the address, then the city
        RecordedRequest saved = awaitRequest("/sysUsers/saveLoginInfo");
        assertEquals("dealer", saved.getRequestUrl().queryParameter("userName"));
        // The address is the location's parts joined without separators: 上海市 + 浦东新区 + 世纪大道 + 1号.
        // Because province and city are equal here, the test cannot tell which of the two is used.
        assertEquals("上海市浦东新区世纪大道1号", saved.getRequestUrl().queryParameter("address"));
        assertEquals("31.230416", saved.getRequestUrl().queryParameter("lat"));
        assertEquals("121.473701", saved.getRequestUrl().queryParameter("lon"));
        // The /user call carries only the city, as loginAddress.
        assertEquals("上海市", awaitRequest("/user").getRequestUrl().queryParameter("loginAddress"));

        // a notice opens its page, a news teaser the company news page
        click(row(notices, 0));
        Intent notice = nextStarted();
        assertEquals(NewsBroadcastActivity_.class.getName(), notice.getComponent().getClassName());
        assertEquals("b7", notice.getStringExtra("NewsId"));
        click(row(news, 0));
        Intent teaser = nextStarted();
        assertEquals(NewsCompanyNewsActivity_.class.getName(), teaser.getComponent().getClassName());
        assertEquals("n9", teaser.getStringExtra("NewsId"));
    }

    @Test
    public void countersShowTheSavedCompanysCounts() throws Exception {
        // The saved code is expected back as the xtczdm query parameter.
        SharedPreferencesUtils.init().saveCode("TM0021");
        server.put("/requestPayment/getHomeListNum", "{\"approvalCountDto\":{\"toSubmitListCount\":1,\"backListCount\":2,"
                + "\"approvalListCount\":3,\"passListCount\":4},\"inviteNum\":5,\"signedNum\":6,\"requestPayoutNum\":7}");
        MainActivity_ activity = home();
        assertEquals("TM0021", awaitRequest("/requestPayment/getHomeListNum").getRequestUrl().queryParameter("xtczdm"));
        // Each pair is a counter view and the number it should show. The first, 10, is the sum
        // 1+2+3+4 of the four approval counts; the rest are signedNum 6, inviteNum 5 and
        // requestPayoutNum 7.
        int[][] counters = {{R.id.tv_shenqing_num, 10}, {R.id.tv_sign_num, 6}, {R.id.tv_gps_num, 5}, {R.id.tv_qingkuan_num, 7}};
        for (int[] counter : counters) {
            TextView view = activity.findViewById(counter[0]);
            assertTrue(view.isShown());
            assertEquals(String.valueOf(counter[1]), view.getText().toString());
        }
    }

    @Test
    public void everyTileOpensItsScreen() throws Exception {
        SharedPreferencesUtils.init().saveUserType("1");
        SharedPreferencesUtils.saveHQ(true);
        MyApplication.getInstance().setProvince("上海市");
        MyApplication.getInstance().setCity("上海市");
        MainActivity_ activity = home();
        // show "1" from /init/getSxbCarUrl shows the new-car tile, an HQ user the card tiles
        assertEquals(View.VISIBLE, activity.findViewById(R.id.newcar_ll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ghkd_ll).getVisibility());
        // Each row pairs a clickable view id with the activity class it must start; several ids
        // lead to NewsMainActivity_.
        Object[][] tiles = {
                {R.id.ivShenqing, ApprovalOnlineMainActivity.class}, {R.id.ivSign, SignListActivity_.class},
                {R.id.ivGPS, MainGPSInviteActivity_.class}, {R.id.ivMoney, MoneyMainActivity.class},
                {R.id.ivBund, OrderAllocationActivity_.class}, {R.id.ivContract, CalculaterStateScreenActivity.class},
                {R.id.ivSale, SalesSearchActivity.class}, {R.id.ivFPRegister, com.cysato.taimengbao.activity.fp.FPRegisterActivity.class},
                {R.id.ivZixun, NewsMainActivity_.class}, {R.id.iv_tran, NewsMainActivity_.class},
                {R.id.ivCreditInfo, CreditInvestigationCameraActivity_.class}, {R.id.iv_product, NewsMainActivity_.class},
                {R.id.iv_kphs, BankCameraActivity.class}, {R.id.iv_ghkd, ICBCCardOrderActivity.class},
                {R.id.ivCalc, CalculatorActivity.class}, {R.id.ivAccount, WhiteLoginListActivity.class},
                {R.id.iv_newcar, NewCarActivity.class}, {R.id.ll_questions, QuestionsActivity.class},
                {R.id.main_ImageView_personal, PersonCenterActivity_.class}, {R.id.tvMoreBroadcast, NewsMainActivity_.class},
                {R.id.tvMoreNews, NewsMainActivity_.class}, {R.id.llSearch, SearchContractActivity.class},
                {R.id.ll_query_apply, ApplyCountStatisticsOldActivity.class},
        };
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (Object[] tile : tiles) {
            View view = activity.findViewById((Integer) tile[0]);
            // The resource entry name is the assertion message, so a failure names the view.
            assertNotNull(activity.getResources().getResourceEntryName((Integer) tile[0]), view);
            // The pager is turned only on reaching ivZixun, so row order matters: tiles listed
            // before it are clicked on the first page and the rest on the second.
            if ((Integer) tile[0] == R.id.ivZixun) {
                page(pager, 1); // the tiles from 资讯 on stand on the second page
            }
            click(view);
            Intent started = nextStarted();
            assertNotNull(activity.getResources().getResourceEntryName((Integer) tile[0]), started);
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            // Three tiles are also checked for the extras they pass on.
            if ((Integer) tile[0] == R.id.iv_newcar) {
                assertEquals("http://127.0.0.1/sxb", started.getStringExtra("sxbUrl"));
            } else if ((Integer) tile[0] == R.id.tvMoreBroadcast) {
                assertEquals(2, started.getIntExtra("News", 0));
            } else if ((Integer) tile[0] == R.id.iv_kphs) {
                assertEquals("MAIN_KPHS", started.getStringExtra("userId"));
            }
        }
    }

    @Test
    public void closedMainAccountAndOtherUserTypesAreRefused() throws Exception {
        SharedPreferencesUtils.init().saveUserType("1");
        // With the main account not normal, the sales tile is refused while the GPS tile still
        // opens.
        SharedPreferencesUtils.saveMainAccountIsNormal(false);
        MainActivity_ activity = home();
        assertEquals(View.GONE, activity.findViewById(R.id.ghkd_ll).getVisibility()); // not an HQ user
        assertFalse(activity.findViewById(R.id.iv_ghkd).isShown()); // its tile goes with it
        click(activity.findViewById(R.id.ivSale));
        assertEquals("主账号报单功能关闭，没有权限查看", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        click(activity.findViewById(R.id.ivGPS));
        assertEquals(MainGPSInviteActivity_.class.getName(), nextStarted().getComponent().getClassName());

        // The type is changed with the screen already up and still decides the answer, so the
        // check reads the saved type at click time.
        SharedPreferencesUtils.init().saveUserType("5");
        click(activity.findViewById(R.id.ivShenqing));
        assertEquals("没有权限查看", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
