/*
 * Drives the news screen under Robolectric against the test server. Each test stubs the article
 * list and the file list, then starts the screen with a "News" extra that picks its opening page.
 * It then reads the rows each tab binds and the intents that taps start. The helpers row, tab and
 * trainingRow turn adapter positions and pager pages into views. The download test stubs one file
 * path first as 404 and then as 200, to see the failure toast and then the resumed download
 * written under Config.FILEPATH.
 */
package com.cysato.taimengbao.activity.news;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

public class NewsMainActivityTest extends AppTestCase {

    /** LoadingUtils keeps the shown dialog in a static field: close it while its screen is alive. */
    @After
    public void closeLoading() {
        // Runs after every test, so a dialog opened by one test is closed before its activity goes
        // away.
        LoadingUtils.init(app).stopLoadingDialog();
    }

    /**
     * Served for every /informations request whatever its type query, so the notice tab and the
     * product tab both show this single row. hasNext false marks it as the last page.
     */
    private static final String PAGE = "{\"content\":[{\"id\":\"b7\",\"title\":\"放假公告\",\"tag\":\"推荐\",\"imgUrls\":[]}],"
            + "\"hasNext\":false}";

    private static View row(ListView list, int position) {
        // Only visible rows have child views, so the adapter position is shifted by the first
        // visible position. The tests read position 1 for the single stubbed row.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the tab and lets the pager slide to its page (frame by frame from computeScroll, which Robolectric doesn't call). */
    private void tab(NewsMainActivity_ activity, int index) {
        TabLayout tabs = activity.findViewById(R.id.tabNews);
        // The TabLayout's first child is the strip that holds the tab views in order, so index
        // picks the tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        ViewPager pager = activity.findViewById(R.id.vpNews);
        // Stops once the scroll reaches index page widths, e.g. a width of 480 and index 1 stop at
        // scrollX 480. The 100-frame cap ends the loop if the pager never lands.
        for (int i = 0; i < 100 && pager.getScrollX() != pager.getWidth() * index; i++) {
            pager.computeScroll();
            // Advances the main looper by one 16 ms frame, so the scroller's clock moves between
            // computeScroll calls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void moreNoticesOpensTheNoticeTabAndANotice() throws Exception {
        // Both lists are stubbed before start because the screen asks for them as it opens.
        server.put("/informations", PAGE).put("/companyFiles", "{\"content\":[{\"id\":\"f1\",\"title\":\"五月内刊\","
                + "\"url\":\"http://127.0.0.1/f1.pdf\",\"createDate\":0}],\"last\":true}");
        // home's "更多公告" sends News=2
        NewsMainActivity_ activity = start(NewsMainActivity_.class, new Intent().putExtra("News", 2));
        // Both loads must arrive before any row is read, or the lists are still empty.
        awaitRequest("/informations");
        awaitRequest("/companyFiles");

        // News=2 selects pager index 2, the notice page.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vpNews)).getCurrentItem());
        // every tab asked for its own kind: news 1, products 2, notices 3
        StringBuilder types = new StringBuilder();
        for (RecordedRequest r : server.requests()) {
            // Only list requests are collected, and each one adds its type query to the string.
            if (r.getRequestUrl().encodedPath().equals("/informations")) {
                types.append(r.getRequestUrl().queryParameter("type"));
            }
        }
        // The check looks for 3 and 2 anywhere in the collected types, so the order of the loads
        // does not matter. The collected string is the failure message.
        assertTrue(types.toString(), types.toString().contains("3") && types.toString().contains("2"));

        // training material and the company magazine list the files
        ListView files = ((PullToRefreshListView) activity.findViewById(R.id.lvTrainingMaterial)).getRefreshableView();
        // The file row binds the stubbed title from /companyFiles.
        assertEquals("五月内刊", ((TextView) row(files, 1).findViewById(R.id.news_material_name_tv)).getText().toString());

        ListView notices = ((PullToRefreshListView) activity.findViewById(R.id.lvBroadcast)).getRefreshableView();
        assertEquals("放假公告", ((TextView) row(notices, 1).findViewById(R.id.news_news_tv)).getText().toString());
        // Tapping the notice row starts the detail screen with the row's id as the NewsId extra.
        clickItem(notices, 1);
        Intent detail = nextStarted();
        assertEquals(NewsBroadcastActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("b7", detail.getStringExtra("NewsId"));

        // the product tab marks "推荐" rows and opens the product page with the name as title
        tab(activity, 1);
        // The product list is read only after tab() has slid the pager to page 1.
        ListView products = ((PullToRefreshListView) activity.findViewById(R.id.lvProduction)).getRefreshableView();
        View product = row(products, 1);
        // The recommend marker shows because the stubbed row's tag is the recommended tag.
        assertEquals(View.VISIBLE, product.findViewById(R.id.news_production_type_recommend).getVisibility());
        clickItem(products, 1);
        Intent productPage = nextStarted();
        assertEquals(NewsProductionActivity_.class.getName(), productPage.getComponent().getClassName());
        // The product page gets the row's title as its ProductionName.
        assertEquals("放假公告", productPage.getStringExtra("ProductionName"));

        // The detail is started from the intent captured at the tap, so the requested path
        // /informations/b7 comes from the NewsId extra.
        server.put("/informations/b7", "{\"id\":\"b7\",\"title\":\"放假公告\",\"createTime\":\"2026-01-01\",\"content\":\"<p>休息</p>\"}");
        NewsBroadcastActivity_ page = start(NewsBroadcastActivity_.class, detail);
        awaitRequest("/informations/b7");
        assertEquals("放假公告", ((TextView) page.findViewById(R.id.tvNewsTitle)).getText().toString());
        // The time text is the stubbed createTime string as given.
        assertEquals("2026-01-01", ((TextView) page.findViewById(R.id.tvNewsTime)).getText().toString());
    }

    /** The training material tab's row (the company magazine's list has the same id). */
    private View trainingRow(NewsMainActivity_ activity) {
        ViewPager pager = activity.findViewById(R.id.vpNews);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page on screen is the one whose left edge equals the pager's scroll. Both file
            // pages hold a list with this id, so a lookup from the activity could find the other
            // one. Returns null when no page is aligned, e.g. mid-slide.
            if (page.getLeft() == pager.getScrollX()) {
                return row(((PullToRefreshListView) page.findViewById(R.id.lvTrainingMaterial)).getRefreshableView(), 1);
            }
        }
        return null;
    }

    @Test
    public void aFailedDownloadIsToldAndGoesOnWhenTapped() throws Exception {
        // The file URL points back at the test server, and the first answer for that file is a
        // 404.
        server.put("/informations", PAGE).put("/companyFiles", "{\"content\":[{\"id\":\"t1\",\"title\":\"培训手册\","
                + "\"url\":\"" + server.url("/docs/guide.doc") + "\",\"createDate\":0}],\"last\":true}")
                .putBody("/docs/guide.doc", 404, "");
        // home's training material tile sends News=3
        NewsMainActivity_ activity = start(NewsMainActivity_.class, new Intent().putExtra("News", 3));
        // Both file tabs load /companyFiles, so a count of 2 is passed here.
        awaitRequest("/companyFiles", 2);
        assertEquals("培训手册", ((TextView) trainingRow(activity).findViewById(R.id.news_material_name_tv)).getText().toString());

        // The start button begins the download, which gets the 404 and raises the failure toast.
        click(trainingRow(activity).findViewById(R.id.news_material_start_layout));
        assertEquals("下载失败", awaitToast("下载失败"));
        // The stub is swapped to a 200 before continue is pressed, so the resumed download
        // succeeds.
        server.putBody("/docs/guide.doc", 200, "培训手册正文");
        click(trainingRow(activity).findViewById(R.id.news_material_continue_layout));
        // The download finishes in real time, so the loop sleeps and then idles the looper to
        // apply posted updates. It stops once the look button shows, after at most 250 tries of 20
        // ms, about 5 s.
        for (int i = 0; i < 250 && trainingRow(activity).findViewById(R.id.news_material_look_layout).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(View.VISIBLE, trainingRow(activity).findViewById(R.id.news_material_look_layout).getVisibility());
        // The file is saved under Config.FILEPATH with the last segment of its URL as its name.
        assertEquals("培训手册正文", new String(Files.readAllBytes(new File(Config.FILEPATH, "guide.doc").toPath()),
                StandardCharsets.UTF_8));
    }
}
