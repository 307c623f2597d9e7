/*
 * Drives the emergency contact, marital status, spouse and picture screens against the fake server
 * that AppTestCase holds. Each test primes answers with server.put or putError before starting a
 * screen, waits for the request the screen sends, then checks what the screen shows and what it
 * posts. The userId extra reaches the server as uniqueMark. Each screen's next Intent is taken
 * with nextStarted and passed to start, so a test follows the flow from one screen into the next
 * with the same extras.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.ui.wheelview.widget.WheelView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.RecordedRequest;

public class UrgencyContactActivityTest extends AppTestCase {

    /** A ButterKnife click stays blocked until its re-enabling post has run; let it run before the next test. */
    @After
    public void runWhatTheLastClickPosted() {
        idle();
    }

    /**
     * Reads the text of a view by id; EditText is a TextView, so input fields work too.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savesTheContactsThenTheMaritalStatus() throws Exception {
        // Primed before start because the screen asks for the contacts as it opens. Only contact 1
        // is filled, so contact 2 can be typed below.
        server.put("/approval/getContactInfo", "{\"contact1Name\":\"王五\",\"contact1Mobile\":\"13800000001\","
                + "\"contact1Relationship\":\"父母\"}");
        UrgencyContactActivity activity = start(UrgencyContactActivity_.class,
                new Intent().putExtra("userId", "C1").putExtra("type", "HPL"));
        assertEquals("C1", awaitRequest("/approval/getContactInfo").getRequestUrl().queryParameter("uniqueMark"));
        assertEquals("王五", text(activity, R.id.etContactName1));
        assertEquals("父母", text(activity, R.id.tvContactRelationship1));

        ((EditText) activity.findViewById(R.id.etContactName2)).setText("赵六");
        ((EditText) activity.findViewById(R.id.etContactPhone2)).setText("13900000002");
        click(activity.findViewById(R.id.tvContactRelationship2));
        // Lets the relationship picker dialog show before ShadowDialog is asked for the latest
        // one.
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView<?>) picker.findViewById(R.id.wheelView)).setSelection(2);
        // Confirming takes the wheel's selection, index 2, which the next assertion shows is 子女.
        click(picker.findViewById(R.id.tvConfirm));
        assertEquals("子女", text(activity, R.id.tvContactRelationship2));

        // The save goes to addContactInfo with uniqueMark in the query and the contacts as a JSON
        // body.
        click(activity.findViewById(R.id.tvInput));
        RecordedRequest post = awaitRequest("/approval/addContactInfo");
        assertEquals("C1", post.getRequestUrl().queryParameter("uniqueMark"));
        JSONObject body = new JSONObject(post.getBody().readUtf8());
        assertEquals("赵六", body.getString("contact2Name"));
        assertEquals("子女", body.getString("contact2Relationship"));
        assertEquals("紧急联系人信息提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful save the contact screen starts the marital screen with the same
        // userId and finishes itself.
        Intent next = nextStarted();
        assertEquals(MarritalAtatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C1", next.getStringExtra("userId"));
        assertTrue(activity.isFinishing());

        // the marital status the server holds is ticked; a married one leads on to the spouse
        server.put("/approval/getMaritalStatus", "{\"maritalStatus\":\"未婚\"}");
        // The captured Intent starts the next screen, so userId and type carry over unchanged.
        MarritalAtatusActivity marital = start(MarritalAtatusActivity.class, next);
        awaitRequest("/approval/getMaritalStatus");
        assertEquals(View.VISIBLE, marital.findViewById(R.id.selected03).getVisibility());
        assertEquals("保存", text(marital, R.id.next_commit));
        // relative02 stands for 已婚无子女, as the posted body below shows. Choosing it clears the tick
        // the server's 未婚 put on selected03.
        click(marital.findViewById(R.id.relative02));
        idle();
        assertEquals(View.GONE, marital.findViewById(R.id.selected03).getVisibility());
        click(marital.findViewById(R.id.next_commit));
        // The whole body is compared as a string, so any extra field in the post would fail this
        // check.
        assertEquals("{\"maritalStatus\":\"已婚无子女\"}",
                server.awaitRequest("/approval/addMaritalStatus", 5000).getBody().readUtf8());
        next = nextStarted();
        // A married status leads on to the spouse screen, and the type from the first Intent is
        // still carried.
        assertEquals(SpouseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HPL", next.getStringExtra("type"));
    }

    @Test
    public void aMaritalStatusIsChosenWhereTheServerHoldsNoneYet() throws Exception {
        // the server holds no marital status for this client: its answer carries no data
        MarritalAtatusActivity marital = start(MarritalAtatusActivity.class,
                new Intent().putExtra("userId", "C3").putExtra("type", "HPL"));
        assertEquals("C3", awaitRequest("/approval/getMaritalStatus").getRequestUrl().queryParameter("uniqueMark"));
        // relative03 stands for 未婚; its tick shows on selected03, the same mark the server's 未婚
        // set in the test above.
        click(marital.findViewById(R.id.relative03));
        idle();
        assertEquals(View.VISIBLE, marital.findViewById(R.id.selected03).getVisibility());
        click(marital.findViewById(R.id.next_commit));
        assertEquals("{\"maritalStatus\":\"未婚\"}",
                server.awaitRequest("/approval/addMaritalStatus", 5000).getBody().readUtf8());
    }

    /**
     * Fills both contacts and submits, then idles so the click's re-enabling post runs and the
     * next call's click is not swallowed.
     */
    private void fill(UrgencyContactActivity activity, String name1, String phone1, String name2, String phone2) {
        ((EditText) activity.findViewById(R.id.etContactName1)).setText(name1);
        ((EditText) activity.findViewById(R.id.etContactPhone1)).setText(phone1);
        ((EditText) activity.findViewById(R.id.etContactName2)).setText(name2);
        ((EditText) activity.findViewById(R.id.etContactPhone2)).setText(phone2);
        click(activity.findViewById(R.id.tvInput));
        idle();
    }

    @Test
    public void theContactsAreCheckedBeforeSaving() throws Exception {
        // With no userId extra the screen refuses at once with a toast and finishes.
        UrgencyContactActivity none = start(UrgencyContactActivity_.class, new Intent());
        assertEquals("客户不存在！", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // a client without contacts yet: the server's "no result" is not shown
        server.putError("/approval/getContactInfo", "未查询到结果");
        UrgencyContactActivity activity = start(UrgencyContactActivity_.class, new Intent().putExtra("userId", "C2"));
        awaitRequest("/approval/getContactInfo");
        // The count is still one, the 客户不存在！ of the screen above, so the no-result error is not
        // toasted.
        assertEquals(1, ShadowToast.shownToastCount());

        // The third and fourth cases show that an empty second name or phone is not reported ahead
        // of the duplicate checks. A 10-digit phone fails the format check.
        fill(activity, "", "", "", "");
        assertEquals("请输入联系人信息", ShadowToast.getTextOfLatestToast());
        fill(activity, "王五", "1380000000", "赵六", "13900000002");
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());
        fill(activity, "王五", "13800000001", "", "13800000001");
        assertEquals("联系人手机号不可为同一手机号", ShadowToast.getTextOfLatestToast());
        fill(activity, "王五", "13800000001", "王五", "");
        assertEquals("联系人姓名不可重复", ShadowToast.getTextOfLatestToast());
        // A zero wait returns null here because no save was sent, so none of the four bad forms
        // reached the server.
        assertEquals(null, server.awaitRequest("/approval/addContactInfo", 0));

        // a refused save keeps the form open
        server.putError("/approval/addContactInfo", "客户已提交");
        // A valid form this time. The server's refusal text is toasted as given, no next screen
        // starts, and the form stays.
        fill(activity, "王五", "13800000001", "赵六", "13900000002");
        awaitRequest("/approval/addContactInfo");
        assertEquals("客户已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void theSpouseIsSavedAndTheBankPicturesFollowForChangMeng() throws Exception {
        server.put("/approval/getMateInfo", "{\"mateName\":\"孙七\",\"mateMobile\":\"13700000003\"}");
        // With type CMD the spouse screen goes on to ChangMengPicActivity rather than another
        // screen.
        SpouseActivity spouse = start(SpouseActivity.class, new Intent().putExtra("userId", "C1").putExtra("type", "CMD"));
        awaitRequest("/approval/getMateInfo");
        assertEquals("孙七", text(spouse, R.id.etName));

        EditText id = spouse.findViewById(R.id.etCertificateCode);
        // This number and the one below differ only in the last character; the one ending in 1 is
        // refused with a toast.
        id.setText("110105194912310021");
        click(spouse.findViewById(R.id.tvInput));
        assertEquals("身份证号码输入有误！", ShadowToast.getTextOfLatestToast());
        // Lets the refused click's re-enabling post run, so the second touch of tvInput is
        // handled.
        idle();
        id.setText("11010519491231002X");
        click(spouse.findViewById(R.id.tvInput));
        JSONObject body = new JSONObject(awaitRequest("/approval/addMateInfo").getBody().readUtf8());
        assertEquals("11010519491231002X", body.getString("mateIdty"));
        assertEquals("配偶信息提交成功", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted();
        assertEquals(com.cysato.taimengbao.activity.newonline.changmengdai.ChangMengPicActivity.class.getName(),
                next.getComponent().getClassName());

        // The screen shows the server's three pictures, and only the user photo is replaced below.
        server.put("/approval/getApprovalAttachment", "{\"frontImg\":\"http://server.example/files/front.jpg\","
                + "\"behindImg\":\"http://server.example/files/behind.jpg\","
                + "\"userPhoto\":\"http://server.example/files/photo.jpg\"}");
        android.app.Activity pictures = start(com.cysato.taimengbao.activity.newonline.changmengdai.ChangMengPicActivity.class, next);
        awaitRequest("/approval/getApprovalAttachment");
        // the user photo is taken again from the album
        click(pictures.findViewById(R.id.iv_cm2));
        idle();
        // Item 1 of the dialog's list opens the album, and the Intent it started is then answered
        // as if a picture were picked.
        clickItem(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 1);
        Intent album = shadowOf(pictures).getNextStartedActivityForResult().intent;
        // A small file is written to disk so the upload has bytes to send.
        File picture = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{7, 7, 7});
        }
        shadowOf(pictures).receiveResult(album, android.app.Activity.RESULT_OK,
                picked(picture));
        idle();
        // The button reads 提交 once the picked picture is in place.
        assertEquals("提交", text(pictures, R.id.btn_cm));
        click(pictures.findViewById(R.id.btn_cm));
        // Submitting uploads the new file to /files and then saves the attachments. The saved
        // userPhoto is the uploaded address, so the upload comes first.
        awaitRequest("/files");
        RecordedRequest post = awaitRequest("/approval/addApprovalAttachment");
        assertEquals("C1", post.getRequestUrl().queryParameter("uniqueMark"));
        body = new JSONObject(post.getBody().readUtf8());
        // the new picture is the user photo; the server's pictures stand
        assertEquals(server.url("/files/0"), body.getString("userPhoto"));
        assertEquals("http://server.example/files/front.jpg", body.getString("frontImg"));
        assertTrue(!body.has("agreementId"));
        assertEquals("http://server.example/files/behind.jpg", body.getString("behindImg"));
        assertTrue(!body.has("handHoldLetterOfCredit"));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the picture screen.
        assertTrue(pictures.isFinishing());
    }
}
