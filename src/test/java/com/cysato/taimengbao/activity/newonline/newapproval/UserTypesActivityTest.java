/*
 * Walks a new application from choosing the customer, vehicle and product through the
 * NewApprovalActivity2 form. It also covers two side paths of that form: emergency contacts and a
 * failing picture upload. Each chooser screen is started from the intent the previous one
 * launched, so a pick made on one screen is checked on the next. Shared helpers fill the form by
 * tapping rows, delivering camera pictures and picking from the bank and relation dialogs.
 * allowTap runs before each tap that passes a double-tap guard.
 */
package com.cysato.taimengbao.activity.newonline.newapproval;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.ApprovalOnlineMainActivity;
import com.cysato.taimengbao.utils.CommonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

import okhttp3.mockwebserver.RecordedRequest;

public class UserTypesActivityTest extends AppTestCase {

    /**
     * Lets the next tap through the double-tap guards: CommonUtils drops a tap within 800 ms of the last, and
     * ButterKnife drops taps until its re-enabling post has run (a post an earlier test may have left unrun).
     */
    public static void allowTap() throws Exception {
        // Both fields are static, so they are written with a null receiver. Setting lastClickTime
        // to 0 puts the current time far more than 800 ms after the last tap.
        Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // The ButterKnife class is found by name through Class.forName; if that class or its field
        // is absent, the lookup throws and the test fails.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Package-private so other tests can tap a RecyclerView row. position is a child index, so the
     * row must be laid out.
     */
    static void tapRow(RecyclerView list, int position) throws Exception {
        allowTap();
        click(list.getChildAt(position));
    }

    /**
     * Waits for the request that fills the chooser before tapping, so the list has rows. Returns
     * the intent of the screen the tap starts, or null if none was started.
     */
    private Intent pick(Activity activity, int listId, int position, String path) throws Exception {
        awaitRequest(path);
        tapRow(activity.findViewById(listId), position);
        return nextStarted();
    }

    private static Word word(String text) {
        return new Word(text);
    }

    /** The camera hands back a picture: the file is written where the screen asked for it. */
    private int uploads;

    private void photo(NewApprovalActivity2 form, int rowId) throws Exception {
        allowTap();
        click(form.findViewById(rowId));
        // The row starts the camera for a result, and the test plays the camera's part by writing
        // the file and answering RESULT_OK itself.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        try (FileOutputStream out = new FileOutputStream(camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH))) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // uploads counts the photos of the running test. JUnit makes a fresh instance per test, so
        // the first photo waits on 1 and the fifth on 5.
        awaitRequest("/files", ++uploads);
    }

    /** Fills the form as a user does: pictures (the ID card front is read by OCR), ID, bank, marital status. */
    private void fillTheForm(NewApprovalActivity2 form) throws Exception {
        IDCardResult front = new IDCardResult();
        front.setIdNumber(word("310101199001011234"));
        front.setName(word("张三"));
        front.setAddress(word("上海市黄浦区"));
        front.setEthnic(word("汉"));
        // Set before the front photo; the name check right after it shows the form filled its
        // fields from this result.
        OCR.setNextIDCardResult(front);
        photo(form, R.id.ll_newapp_attach1);
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_newapp_id_info2)).getText().toString());
        photo(form, R.id.ll_newapp_attach2);
        photo(form, R.id.ll_newapp_attach3);
        photo(form, R.id.ll_newapp_attach5);
        // The order of these photos matters. Uploads are numbered from 0 in the order taken, so
        // attach4, taken fifth, gets /files/4, which the main test expects in userPhoto.
        photo(form, R.id.ll_newapp_attach4);
        ((TextView) form.findViewById(R.id.tv_newapp_id_info1)).setText("2015.01.01");
        ((TextView) form.findViewById(R.id.tv_newapp_id_info2)).setText("2035.01.01");
        ((EditText) form.findViewById(R.id.et_newapp_id_info4)).setText("黄浦分局");
        ((EditText) form.findViewById(R.id.et_newapp_bank_info1)).setText("6222000011112222");
        // The bank list is fetched when the row is tapped, so its answer is set before the click.
        server.put("/approval/banks", "[{\"BAHKYH\":\"中国工商银行\"}]");
        allowTap();
        click(form.findViewById(R.id.ll_newapp_bank_info));
        awaitRequest("/approval/banks");
        android.support.v7.app.AlertDialog banks = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // idle lets the bank dialog finish showing before its list is clicked.
        idle();
        clickItem(banks.getListView(), 0);
        assertEquals("中国工商银行", ((TextView) form.findViewById(R.id.tv_newapp_bank_info1)).getText().toString());
        ((EditText) form.findViewById(R.id.et_newapp_bank_info2)).setText("13800138000");
        ((CheckBox) form.findViewById(R.id.cb_newapp_marital1)).setChecked(true);
    }

    @Test
    public void choosesTheProductAndSubmitsTheApplication() throws Exception {
        // One canned answer per chooser: customer types, vehicle types, vehicle models and
        // products.
        server.put("/approval/getCustomerType", "{\"applyType\":[\"个人\",\"企业\"]}")
                .put("/approval/getVehicleType", "{\"applyType\":[\"新车\",\"二手车\"]}")
                .put("/approval/getVehicleModels", "{\"carModel\":[\"乘用车\",\"商用车\"]}")
                .put("/approval/getProductType", "{\"productTypeInfoList\":[{\"name\":\"工行\",\"logoUrl\":\"\"},"
                        + "{\"name\":\"新网\",\"logoUrl\":\"\"}]}");
        UserTypesActivity users = start(UserTypesActivity.class, new Intent().putExtra("userId", "U100").putExtra("type", "0"));
        // Row 0 of the customer types gives userType, and userId passes on unchanged.
        Intent next = pick(users, R.id.rv_user_types, 0, "/approval/getCustomerType");
        assertEquals("个人", next.getStringExtra("userType"));
        assertEquals("U100", next.getStringExtra("userId"));

        CarTypesActivity carTypes = start(CarTypesActivity.class, next);
        // Row 1 picks the second vehicle type.
        next = pick(carTypes, R.id.rv_car_types, 1, "/approval/getVehicleType");
        assertEquals("二手车", next.getStringExtra("carType"));

        CarCategoryActivity category = start(CarCategoryActivity.class, next);
        // The category screen shows the two earlier picks joined by " -> ".
        assertEquals("个人 -> 二手车", ((TextView) category.findViewById(R.id.tv_car_category_type)).getText().toString());
        // The models request carries both earlier picks in its query.
        RecordedRequest models = server.awaitRequest("/approval/getVehicleModels", 5000);
        assertEquals("个人", models.getRequestUrl().queryParameter("applyType"));
        assertEquals("二手车", models.getRequestUrl().queryParameter("carType"));
        next = pick(category, R.id.rv_car_category, 0, "/approval/getVehicleModels");

        ChoiceProductActivity products = start(ChoiceProductActivity.class, next);
        RecordedRequest productQuery = awaitRequest("/approval/getProductType");
        // The product query carries the model picked in row 0 of the category screen.
        assertEquals("乘用车", productQuery.getRequestUrl().queryParameter("carModel"));
        tapRow(products.findViewById(R.id.rv_product_choise), 0);
        // the notice must be accepted first
        assertNull(nextStarted());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        idle();
        // The notice's positive button then starts the form; idle before and after lets the dialog
        // show and lets the click be handled.
        click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        next = nextStarted();
        assertEquals(NewApprovalActivity2.class.getName(), next.getComponent().getClassName());
        // mProductType is the name of product row 0.
        assertEquals("工行", next.getStringExtra("mProductType"));

        // the form: pictures (the ID card front is read by OCR), ID, bank, marital status, SMS code
        NewApprovalActivity2 form = start(NewApprovalActivity2.class, next);
        fillTheForm(form);

        // a mistake the form checks: no code
        allowTap();
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The missing code stops the form before any code check reaches the server.
        assertNull(server.awaitRequest("/sysUsers/checkMsgCode", 0));
        idle();

        ((EditText) form.findViewById(R.id.et_newapp_bank_info3)).setText("1234");
        allowTap();
        click(form.findViewById(R.id.tv_submit));
        // The code is checked first. The application is posted after it, with userId as uniqueMark
        // and the form's fields in a JSON body.
        RecordedRequest check = awaitRequest("/sysUsers/checkMsgCode");
        assertEquals("1234", check.getRequestUrl().queryParameter("code"));
        RecordedRequest post = awaitRequest("/approval/addPreApprovalInfo");
        assertEquals("U100", post.getRequestUrl().queryParameter("uniqueMark"));
        JSONObject body = new JSONObject(post.getBody().readUtf8());
        assertEquals("310101199001011234", body.getString("idCardNum"));
        assertEquals("中国工商银行", body.getString("bank"));
        // Checking the first marital box in fillTheForm yields this value; bank is the name picked
        // from the dialog.
        assertEquals("未婚", body.getString("maritalStatus"));
        assertEquals("工行", body.getString("productSource"));
        // /files/4 is the fifth upload, which is attach4's picture.
        assertTrue(body.getString("userPhoto").contains("/files/4"));
        // no more attachments wanted: the link goes to the customer
        awaitRequest("/approval/notAuth_getPreApprovalAttachment");
        // With no answer set for the attachment query, the next request is the customer message
        // and not AttachmentsActivity.
        assertEquals("U100", awaitRequest("/approval/preApprovalSendCustomers").getRequestUrl().queryParameter("uniqueMark"));
        assertEquals("短信发送成功，请尽快通知客户", ShadowToast.getTextOfLatestToast());
        assertEquals(ApprovalOnlineMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the field before typing into it, as a user would.
     */
    private static void enter(Activity activity, int id, String text) {
        click(activity.findViewById(id));
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens a contact row's relation dialog and picks the entry at position. Entries 0 and 4 come
     * back as the relations asserted in the save test.
     */
    private void chooseRelation(Activity activity, int rowId, int position) throws Exception {
        allowTap();
        click(activity.findViewById(rowId));
        android.support.v7.app.AlertDialog relations = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        clickItem(relations.getListView(), position);
    }

    @Test
    public void savesTheEmergencyContactsWithTheApplicationAndShowsThemBack() throws Exception {
        // Started directly with the extras the chooser screens would pass, which skips them.
        NewApprovalActivity2 form = start(NewApprovalActivity2.class, new Intent().putExtra("userId", "U100")
                .putExtra("type", "0").putExtra("mProductType", "工行").putExtra("userType", "个人")
                .putExtra("carType", "新车").putExtra("carModel", "乘用车"));
        fillTheForm(form);
        enter(form, R.id.et_newapp_enmerg_conta1, "王五");
        enter(form, R.id.et_newapp_enmerg_conta2, "13900000001");
        chooseRelation(form, R.id.ll_newapp_enmerg_conta1, 0);
        enter(form, R.id.et_newapp_enmerg_conta4, "赵六");
        enter(form, R.id.et_newapp_enmerg_conta5, "13900000002");
        // Position 4 of the same dialog gives the second contact's relation.
        chooseRelation(form, R.id.ll_newapp_enmerg_conta2, 4);
        enter(form, R.id.et_newapp_bank_info3, "1234");
        allowTap();
        click(form.findViewById(R.id.tv_submit));
        awaitRequest("/approval/addPreApprovalInfo");
        // Contacts are saved by a request of their own, sent after the application post with the
        // same uniqueMark. assertNotNull fails clearly before the URL is read.
        RecordedRequest post = awaitRequest("/approval/addContactInfo");
        assertNotNull(post);
        assertEquals("U100", post.getRequestUrl().queryParameter("uniqueMark"));
        JSONObject contacts = new JSONObject(post.getBody().readUtf8());
        assertEquals("王五", contacts.getString("contact1Name"));
        assertEquals("13900000001", contacts.getString("contact1Mobile"));
        assertEquals("父母", contacts.getString("contact1Relationship"));
        assertEquals("赵六", contacts.getString("contact2Name"));
        assertEquals("13900000002", contacts.getString("contact2Mobile"));
        assertEquals("朋友", contacts.getString("contact2Relationship"));
        // saved: on to the attachments as before
        awaitRequest("/approval/notAuth_getPreApprovalAttachment");

        // opened again from the unsubmitted list, the form shows the contacts the server holds
        server.put("/approval/getContactInfo", contacts.toString());
        // The server answers with exactly the JSON the form sent, so every field shown must match
        // what was typed and chosen. Only userId and from are given, which is enough for the
        // reopened form to load the contacts.
        NewApprovalActivity2 again = start(NewApprovalActivity2.class, new Intent().putExtra("userId", "U100")
                .putExtra("from", "CreatedListActivity"));
        RecordedRequest get = awaitRequest("/approval/getContactInfo");
        assertNotNull(get);
        assertEquals("U100", get.getRequestUrl().queryParameter("uniqueMark"));
        assertEquals("王五", text(again, R.id.et_newapp_enmerg_conta1));
        assertEquals("13900000001", text(again, R.id.et_newapp_enmerg_conta2));
        assertEquals("父母", text(again, R.id.tv_newapp_enmerg_conta1));
        assertEquals("赵六", text(again, R.id.et_newapp_enmerg_conta4));
        assertEquals("13900000002", text(again, R.id.et_newapp_enmerg_conta5));
        assertEquals("朋友", text(again, R.id.tv_newapp_enmerg_conta2));
    }

    @Test
    public void aPictureUploadThatFailsClosesItsLoadingDialog() throws Exception {
        // Every upload gets a 500 answer with an empty body.
        server.putBody("/files", 500, "");
        NewApprovalActivity2 form = start(NewApprovalActivity2.class, new Intent().putExtra("userId", "U100")
                .putExtra("type", "0").putExtra("mProductType", "工行").putExtra("userType", "个人")
                .putExtra("carType", "新车").putExtra("carModel", "乘用车"));
        // photo returns once the failed upload request is recorded; the dialog checks follow.
        photo(form, R.id.ll_newapp_attach3);
        // The latest dialog is the upload's progress dialog, and after the 500 it must no longer
        // be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
