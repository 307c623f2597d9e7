/*
 * Hosts the new-online-application fragments inside the attachment screen EnclosureActivity_ and
 * checks three of them. The third-stage page inflates, and the auth-count page shows the counts it
 * fetches. The credit page refuses an incomplete submit, reloads saved pictures on an
 * "updateCredit" broadcast, and posts them under the application's uniqueMark. A separate test
 * opens YouZiAuthActivity_ with customer extras and reads back its header fields.
 */
package com.cysato.taimengbao.fragment.newonline;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.EnclosureActivity_;
import com.cysato.taimengbao.activity.newonline.YouZiAuthActivity_;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ThirdStageFragmentTest extends AppTestCase {

    /** The fragments are shown in the attachment screen of an application (the screen CreditFragment reads). */
    private EnclosureActivity_ host() throws Exception {
        // the screen's own tabs load their pictures too
        server.put("/onLineApply/getApplyFileInfo", "{}").put("/onLineApply/getJointFileInfo", "{}")
                .put("/onLineApply/getMateFileInfo", "{}");
        // The host's uniqueMark U5 is the value the later credit requests must carry.
        EnclosureActivity_ activity = start(EnclosureActivity_.class,
                new Intent().putExtra("uniqueMark", "U5").putExtra("name", "张三"));
        // The host's own tab loads are settled before any fragment is added.
        settle();
        return activity;
    }

    private static <T extends Fragment> T add(EnclosureActivity_ host, T fragment) {
        // commitNow runs the transaction at once, so the fragment's view exists as soon as add
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void thirdStageAndYouzhiCountsShow() throws Exception {
        EnclosureActivity_ host = host();
        assertNotNull(add(host, new ThirdStageFragment()).getView());

        server.put("/approval/getAuthCount", "{\"noAuthCount\":\"2\",\"authCount\":\"0\"}");
        YouZhiRenZhengFragment youzhi = add(host, new YouZhiRenZhengFragment());
        // getData is called directly to fire the count request.
        youzhi.getData();
        awaitRequest("/approval/getAuthCount");
        View view = youzhi.getView();
        assertEquals("2", ((TextView) view.findViewById(R.id.tvNoAuthenticationCount)).getText().toString());
        // With authCount "0" the authenticated count is INVISIBLE, which keeps its space, while
        // noAuthCount "2" is shown as text.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tvAuthenticationCount).getVisibility());
        click(view.findViewById(R.id.rlNoAuthentication));
        assertEquals("正在开发中敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creditPicturesAreSentForTheApplication() throws Exception {
        EnclosureActivity_ host = host();
        CreditFragment credit = add(host, new CreditFragment());
        settle();
        // nothing uploaded: every picture is required
        click(credit.getView().findViewById(R.id.btnPost));
        assertEquals("此页面每一项都为必填项", ShadowToast.getTextOfLatestToast());
        // A wait of 0 that returns null confirms the refusal sent no post.
        assertNull(server.awaitRequest("/onLineApply/addApplyFileInfo", 0));

        // the page reloads what was uploaded before when asked to
        server.put("/onLineApply/getApplyFileInfo", "{\"handHoldLetterOfCredit\":\"" + server.url("/h.jpg")
                + "\",\"letterOfCredit\":\"" + server.url("/l.jpg") + "\",\"applyForm\":\"" + server.url("/a.jpg") + "\"}");
        // The reload answers asynchronously, so the loop settles up to 100 times until the fetch
        // count rises past its value before the broadcast.
        int before = count("/onLineApply/getApplyFileInfo");
        host.sendBroadcast(new Intent("updateCredit"));
        for (int i = 0; i < 100 && count("/onLineApply/getApplyFileInfo") == before; i++) {
            settle();
        }
        assertEquals("U5", awaitRequest("/onLineApply/getApplyFileInfo").getRequestUrl().queryParameter("uniqueMark"));
        click(credit.getView().findViewById(R.id.btnPost));
        okhttp3.mockwebserver.RecordedRequest post = awaitRequest("/onLineApply/addApplyFileInfo");
        assertEquals("U5", post.getRequestUrl().queryParameter("uniqueMark"));
        // The posted letterOfCredit equals the URL from the reload, so the reloaded pictures are
        // what the submit reads.
        assertEquals(server.url("/l.jpg"), new JSONObject(post.getBody().readUtf8()).getString("letterOfCredit"));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void youzhiDetailShowsTheCustomer() {
        // Only name and phone are checked; the idCard and uniqueMark extras are passed in as well.
        YouZiAuthActivity_ activity = start(YouZiAuthActivity_.class, new Intent().putExtra("name", "李四")
                .putExtra("phone", "13800138000").putExtra("idCard", "310101199001011234").putExtra("uniqueMark", "U6"));
        assertEquals("李四", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.tvPhone)).getText().toString());
    }
}
