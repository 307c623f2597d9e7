/*
 * Tests the channel filing list with its search and edit flows. The list loads
 * /channelfiling/getDataList with a JSON body, where baztdm "0" selects the all tab and page
 * starts at "1". A title tap opens the search screen, and its keyword reloads that tab with badmmc
 * set. A row's action opens the edit form. The form loads the filing and its attachments, takes an
 * uploaded picture and submits through /channelfiling/updateData. The list registers on the
 * EventBus, so each test keeps it in register for the @After hook.
 */
package com.cysato.taimengbao.activity.fp;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static com.cysato.taimengbao.Touch.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FPRegisterActivityTest extends AppTestCase {

    /**
     * JUnit makes a new instance for each test, so this stays null until that test's start
     * returns.
     */
    private FPRegisterActivity register;

    /** The list screen leaves the EventBus, as when it is closed, so later tests' events don't reach it. */
    @After
    public void leaveEventBus() {
        // The isRegistered check means only a screen still on the bus is unregistered.
        if (register != null && EventBus.getDefault().isRegistered(register)) {
            EventBus.getDefault().unregister(register);
        }
    }

    @Test
    public void aSearchFromTheTitleReloadsTheAllTab() throws Exception {
        server.put("/channelfiling/getDataList", "[]");
        FPRegisterActivity activity = register = start(FPRegisterActivity.class);
        awaitRequest("/channelfiling/getDataList");
        click(activity.findViewById(R.id.tvTitle));
        Intent searchIntent = nextStarted();
        // The search screen is started from the intent that the title tap produced.
        FPSearchActivity search = start(FPSearchActivity.class, searchIntent);
        EditText keyword = search.findViewById(R.id.et_search);
        assertEquals("请输入备案渠道名称", keyword.getHint().toString());
        keyword.setText("汽车城");
        // The search key action sends the keyword. The search screen then finishes and the list
        // reloads.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        settle();
        // After settle() the reload is the last recorded request, so its body is read from there.
        String body = server.requests().get(server.requests().size() - 1).getBody().readUtf8();
        // The keyword goes in badmmc, and baztdm "0" shows that the all tab is the one reloaded.
        assertTrue(body, body.contains("\"badmmc\":\"汽车城\"") && body.contains("\"baztdm\":\"0\""));
        // nothing found
        assertEquals("没有查询到相关数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsFilingsAndResubmitsAReturnedOne() throws Exception {
        server.put("/channelfiling/getDataList", "[{\"BADMID\":\"88\",\"BADMMC\":\"示例汽车城\",\"BAHZSX\":\"4S店\","
                + "\"BAKHCS\":\"杭州市\",\"BAZTDM\":\"7004000\",\"XTCZRQ\":\"20261205\",\"XTCZSJ\":\"101010\"}]");
        FPRegisterActivity activity = register = start(FPRegisterActivity.class);
        String list = awaitRequest("/channelfiling/getDataList").getBody().readUtf8();
        // The first load asks for page "1" of the all tab.
        assertTrue(list, list.contains("\"baztdm\":\"0\"") && list.contains("\"page\":\"1\""));
        RecyclerView rv = activity.findViewById(R.id.swipe_target);
        assertEquals("示例汽车城", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_fp_name)).getText().toString());
        // the filing's date and time as they are (XTCZRQ, XTCZSJ)
        assertEquals("2026-12-05 10:10:10", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_fp_time)).getText().toString());
        TextView toDo = rv.getChildAt(0).findViewById(R.id.tv_item_fp_todo);
        // A row with status 7004000 offers the modify action.
        assertEquals("修改", toDo.getText().toString());
        click(toDo);
        Intent edit = nextStarted();
        assertEquals(FPAddInfoActivity.class.getName(), edit.getComponent().getClassName());

        // the returned filing opens editable with its data and attachments
        server.put("/channelfiling/getDataByID", "{\"badmid\":88,\"bahzsx\":\"4S店\",\"basspp\":\"宝马\","
                + "\"badmmc\":\"示例汽车城\",\"bakhsf\":\"浙江省\",\"bakhcs\":\"杭州市\",\"bakhqy\":\"西湖区\",\"bakhjd\":\"文三路1号\","
                + "\"fpname\":\"周七\",\"fptel\":\"12345\",\"balxry\":\"吴八\",\"balxdh\":\"13912345678\",\"sales\":\"30\","
                + "\"carnumber\":12,\"year\":2015}")
                .put("/channelfiling/getFileByBadjhm", "[{\"BAFJMC\":\"店内照\",\"URL\":[\"http://img/shop.jpg\"]},"
                        + "{\"BAFJMC\":\"门头照\",\"URL\":[\"http://img/door.jpg\"]},"
                        + "{\"BAFJMC\":\"营业执照\",\"URL\":[\"http://img/licence.jpg\"]}]");
        // The edit form is started from the row's intent. It loads the filing by badmid and then
        // its attachments.
        FPAddInfoActivity form = start(FPAddInfoActivity.class, edit);
        assertEquals("88", awaitRequest("/channelfiling/getDataByID").getRequestUrl().queryParameter("badmid"));
        awaitRequest("/channelfiling/getFileByBadjhm");
        assertEquals("浙江省杭州市西湖区", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());

        // the business-place picture still missing is picked: it reaches /files, its URL comes back to the form
        click(form.findViewById(R.id.ll_put_annex));
        // The attachment screen is started from the intent of the form's annex tap.
        FPAttachmentActivity2 annex = start(FPAttachmentActivity2.class, nextStarted());
        RecyclerView places = annex.findViewById(R.id.rv_fp_jingYing);
        click(places.getChildAt(0).findViewById(R.id.iv_attachment_fp));
        idle(); // the sheet is laid out
        // Item 1 of the sheet's list is the album choice, which starts the picker for a result.
        clickItem(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 1); // 从相册选择
        ShadowActivity.IntentForResult picker = shadowOf(annex).getNextStartedActivityForResult();
        // pickAndUpload answers the picker. The test later expects the resulting /files URL in the
        // submit body.
        pickAndUpload(annex, picker.intent, "经营场所照片");
        click(annex.findViewById(R.id.tv_upload));
        assertTrue(annex.isFinishing());
        Thread.sleep(850); // the form takes no second tap within 800 ms (CommonUtils.isFastDoubleClick)

        // the stored FP phone is too short: the form says so and sends nothing
        click(form.findViewById(R.id.btn_commit_review));
        // The stored fptel "12345" fails the phone check, so no update is sent.
        assertEquals("请输入正确的FP联系人电话", ShadowToast.getTextOfLatestToast());
        Thread.sleep(850); // the form takes no second tap within 800 ms (CommonUtils.isFastDoubleClick)

        ((EditText) form.findViewById(R.id.edt_fp_phone)).setText("13812345678");
        server.putBody("/channelfiling/updateData", 200, "{\"status\":\"SUCCESS\",\"error\":\"修改成功\",\"data\":null}");
        click(form.findViewById(R.id.btn_commit_review));
        String body = awaitRequest("/channelfiling/updateData").getBody().readUtf8();
        // balxdz is rebuilt from province, city, district and street. The licence URL from the
        // loaded attachments is kept next to the new upload's /files/0 URL.
        assertTrue(body, body.contains("\"badmid\":\"88\"") && body.contains("\"fptel\":\"13812345678\"")
                && body.contains("\"balxdz\":\"浙江省杭州市西湖区文三路1号\"") && body.contains("licence.jpg")
                && body.contains(server.url("/files/0")));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aSearchThatFindsNothingEmptiesTheAllTab() throws Exception {
        server.put("/channelfiling/getDataList", "[{\"BADMID\":\"88\",\"BADMMC\":\"示例汽车城\",\"BAHZSX\":\"4S店\","
                + "\"BAKHCS\":\"杭州市\",\"BAZTDM\":\"7004000\",\"XTCZRQ\":\"20261205\",\"XTCZSJ\":\"101010\"}]");
        FPRegisterActivity activity = register = start(FPRegisterActivity.class);
        awaitRequest("/channelfiling/getDataList");
        RecyclerView rv = activity.findViewById(R.id.swipe_target);
        // One stubbed row gives one child in the list.
        assertEquals(1, rv.getChildCount());

        // a keyword that no filing matches
        server.put("/channelfiling/getDataList", "[]");
        click(activity.findViewById(R.id.tvTitle));
        FPSearchActivity search = start(FPSearchActivity.class, nextStarted());
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("无此渠道");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The search reload is the last recorded request.
        String body = server.requests().get(server.requests().size() - 1).getBody().readUtf8();
        assertTrue(body, body.contains("\"badmmc\":\"无此渠道\""));
        assertEquals("没有查询到相关数据", ShadowToast.getTextOfLatestToast());
        // idle() lets the emptied adapter lay out before the child count is read.
        idle();
        // The empty result removes the old row instead of keeping it.
        assertEquals(0, rv.getChildCount());
    }
}
