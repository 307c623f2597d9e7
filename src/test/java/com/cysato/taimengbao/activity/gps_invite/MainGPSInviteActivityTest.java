/*
 * Walks a GPS install invitation from the order list through to the submitted form. The list
 * groups orders by day in the background, so the test settles and then scans the children for an
 * item row. Tapping that row starts the info form with the apply number. The form is filled in
 * dependency order: province, city and district each come from a popup loaded from the area
 * endpoint with a level type. Brand and install way come from a request keyed on the chosen city.
 * Address, installer contact and date follow, and the submit toasts are checked in that same
 * order.
 */
package com.cysato.taimengbao.activity.gps_invite;

import static com.cysato.taimengbao.Touch.withText;
import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static com.cysato.taimengbao.Touch.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

public class MainGPSInviteActivityTest extends AppTestCase {

    /** Picks the first area of the popup the tap opened. */
    @SuppressWarnings("unchecked")
    private void pickArea(View field, String level) throws Exception {
        // Counts the area requests made before the tap. It then polls for up to 5 seconds (50 ×
        // 100 ms) until the count rises, because the request is sent off the test thread. Only
        // after that does it read the request and check its level.
        long before = areaRequests();
        click(field);
        for (int i = 0; i < 50 && areaRequests() == before; i++) {
            Thread.sleep(100);
        }
        HttpUrl url = awaitRequest("/improveInfo/getAreaList").getRequestUrl();
        assertEquals(level, url.queryParameter("type"));
        // Reflection on WindowManagerGlobal lists every attached window's root view, because the
        // popup is not part of the activity's view tree.
        java.util.List<View> windows = (java.util.List<View>) Class.forName("android.view.WindowManagerGlobal")
                .getMethod("getWindowViews").invoke(org.robolectric.util.ReflectionHelpers.callStaticMethod(
                        Class.forName("android.view.WindowManagerGlobal"), "getInstance"));
        ListView areas = findList(windows.get(windows.size() - 1)); // the popup is the newest window
        clickItem(areas, 0);
    }

    private long areaRequests() {
        // Recorded paths include the query string, so startsWith matches whatever the parameters
        // are.
        return server.requests().stream().filter(r -> r.getPath().startsWith("/improveInfo/getAreaList")).count();
    }

    @Test
    public void invitesAnInstallerForAnOrder() throws Exception {
        server.put("/gpsConvention/getGpsList", "[{\"applyNum\":\"A600\",\"name\":\"钱十\",\"state\":\"待邀约\","
                + "\"createTime\":\"20240501090000\"}]");
        MainGPSInviteActivity activity = start(MainGPSInviteActivity_.class);
        awaitRequest("/gpsConvention/getGpsList");
        settle(); // grouped by day in the background, then shown
        ListView rows = ((PullToRefreshPinnedHeaderListView) activity.findViewById(R.id.prlvApplyList)).getRefreshableView();
        View row = null;
        // Day headers and order rows are mixed among the children. The first child that holds
        // llItem is taken as the order row.
        for (int i = 0; row == null && i < rows.getChildCount(); i++) {
            View view = rows.getChildAt(i);
            row = view.findViewById(R.id.llItem) != null ? view : null;
        }
        assertEquals("待邀约", ((TextView) row.findViewById(R.id.tvBound)).getText().toString());
        click(row.findViewById(R.id.llItem));
        Intent info = nextStarted();
        assertEquals(GPSInfoActivity_.class.getName(), info.getComponent().getClassName());
        assertEquals("A600", info.getStringExtra("ApplyNum"));

        // Starting the form with the captured intent delivers its extras exactly as they were
        // sent.
        GPSInfoActivity form = start(GPSInfoActivity_.class, info);
        // nothing chosen yet
        click(form.findViewById(R.id.btnSure));
        // With no area chosen, submission stops at the province, city and district check.
        assertEquals("请先选择省、市、区/县", ShadowToast.getTextOfLatestToast());

        // The stub is replaced right before each pick, because all three levels share one path and
        // differ only in the type parameter: 0 for province, 1 for city, 2 for district.
        server.put("/improveInfo/getAreaList", "[{\"id\":\"33\",\"name\":\"浙江省\"}]");
        pickArea(form.findViewById(R.id.tvProvince), "0");
        server.put("/improveInfo/getAreaList", "[{\"id\":\"3301\",\"name\":\"杭州市\"}]");
        pickArea(form.findViewById(R.id.tvCity), "1");
        server.put("/improveInfo/getAreaList", "[{\"id\":\"330106\",\"name\":\"西湖区\"}]");
        pickArea(form.findViewById(R.id.tvDistrict), "2");
        assertEquals("西湖区", ((TextView) form.findViewById(R.id.tvDistrict)).getText().toString());

        // the brand and the way of installing are offered per province and city
        server.put("/gpsConvention/getGpsInfo", "{\"installBrand\":[\"途强\"],\"installWay\":[\"有线\"]}");
        click(form.findViewById(R.id.tvBrand));
        HttpUrl gpsInfo = awaitRequest("/gpsConvention/getGpsInfo").getRequestUrl();
        // The brand lookup is keyed by the city picked just before.
        assertEquals("杭州市", gpsInfo.queryParameter("installCity"));
        idle();
        // idle lets the picker dialog appear after the response arrives. Confirm then accepts the
        // first brand offered.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        click(form.findViewById(R.id.btnSure));
        // With brand and way chosen, the next missing field is the detail address.
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etDetailAddress)).setText("文三路2号");
        click(form.findViewById(R.id.tvInstall));
        // settle waits for the install way picker to show before its first entry is confirmed.
        settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        ((EditText) form.findViewById(R.id.etName)).setText("安装员");
        ((EditText) form.findViewById(R.id.etPhone)).setText("057188880000");
        click(form.findViewById(R.id.tvInstallDate));
        idle();
        // The date dialog is confirmed through its button labelled 确定. The chosen date is read
        // back from the field instead of being fixed, so the test does not depend on today's date.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String date = ((TextView) form.findViewById(R.id.tvInstallDate)).getText().toString();

        click(form.findViewById(R.id.btnSure));
        String body = awaitRequest("/gpsConvention/submitGpsInfo").getBody().readUtf8();
        // The body must carry the picked district, brand and way and the exact date shown. The
        // !date.isEmpty() check stops an empty date from matching trivially.
        assertTrue(body, body.contains("\"applyNum\":\"A600\"") && body.contains("\"installCounty\":\"西湖区\"")
                && body.contains("\"installBrand\":\"途强\"") && body.contains("\"installWay\":\"有线\"")
                && body.contains("\"installDate\":\"" + date + "\"") && !date.isEmpty());
        assertEquals("GPS信息提交完成", ShadowToast.getTextOfLatestToast());
    }
}
