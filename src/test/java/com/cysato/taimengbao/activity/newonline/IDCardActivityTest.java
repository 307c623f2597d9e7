/*
 * Tests the ID-card form and the driving-licence form, which load stored data by uniqueMark and
 * submit it after checks on the device. open starts the ID form in state 0 and waits for its load.
 * scan primes the ID OCR engine with a JSON result, gives the camera a working surface and runs
 * the main looper so that one side is read. The tests cover a normal submit, the order of the
 * form's checks, the missing-photo refusal, the licence file-number length, and a two-sided camera
 * scan that reopens the form filled in.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class IDCardActivityTest extends AppTestCase {

    /**
     * A complete stored card with both image URLs and the product fields that the submit echoes
     * back.
     */
    private static final String CARD = "{\"name\":\"张三\",\"sex\":\"男\",\"nation\":\"汉\",\"dateOfBirth\":\"19900101\","
            + "\"address\":\"上海市\",\"idCardNum\":\"11010519491231002X\",\"issuingAuthority\":\"上海公安局\","
            + "\"effectiveTerm\":\"20200101-20300101\",\"frontImg\":\"http://img.example/f.jpg\","
            + "\"behindImg\":\"http://img.example/b.jpg\",\"applyType\":\"1\",\"carType\":\"2\",\"carModel\":\"3\"}";

    private IDCardActivity open() throws Exception {
        // Started with state 0, the form loads the stored card, sending userId as uniqueMark.
        IDCardActivity activity = start(IDCardActivity_.class, new Intent().putExtra("userId", "U1")
                .putExtra("type", "P").putExtra("state", 0));
        RecordedRequest load = awaitRequest("/approval/getIdCardInfo");
        assertEquals("U1", load.getRequestUrl().queryParameter("uniqueMark"));
        return activity;
    }

    @Test
    public void loadsTheCardAndSubmitsIt() throws Exception {
        server.put("/approval/getIdCardInfo", CARD);
        IDCardActivity activity = open();
        EditText name = activity.findViewById(R.id.etName);
        assertEquals("张三", name.getText().toString());
        // An edited field replaces the loaded value in the submit.
        name.setText("李四");

        click(activity.findViewById(R.id.tvInput));
        RecordedRequest submit = awaitRequest("/approval/addIdentityInfo");
        assertEquals("U1", submit.getRequestUrl().queryParameter("uniqueMark"));
        String body = submit.getBody().readUtf8();
        // The body mixes the edited name, the loaded fields, and the intent's type P sent as
        // productSource.
        assertTrue(body, body.contains("\"name\":\"李四\"") && body.contains("\"effectiveTerm\":\"20200101-20300101\"")
                && body.contains("\"productSource\":\"P\"") && body.contains("\"applyType\":\"1\""));
        assertEquals("身份证信息提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit shows a toast and closes the form.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void formRulesStopTheSubmit() throws Exception {
        // The back image URL is blanked, so the stored card lacks its back photo.
        server.put("/approval/getIdCardInfo", CARD.replace("http://img.example/b.jpg", ""));
        IDCardActivity activity = open();
        EditText number = activity.findViewById(R.id.etCertificateNum);
        // The same number with a different last character, which the ID check refuses.
        number.setText("110105194912310021");
        click(activity.findViewById(R.id.tvInput));
        assertEquals("身份证号码输入有误！", ShadowToast.getTextOfLatestToast());
        number.setText("11010519491231002X");
        ((EditText) activity.findViewById(R.id.etQFJG)).setText("");
        click(activity.findViewById(R.id.tvInput));
        // An empty issuing authority is refused next. The checks run in order, so correcting one
        // field brings up the next message.
        assertEquals("签发机关不能为空！", ShadowToast.getTextOfLatestToast());
        // without the back photo nothing is sent
        ((EditText) activity.findViewById(R.id.etQFJG)).setText("上海公安局");
        click(activity.findViewById(R.id.tvInput));
        // The missing back photo is reported as an upload failure with code 201. The request count
        // stays at 1, which is only the initial load.
        assertEquals("身份证照片上传失败:code = 201", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests().size());
    }

    @Test
    public void aCardTypedInWithoutPicturesAsksForThem() throws Exception {
        server.put("/approval/getIdCardInfo", "{}");
        IDCardActivity form = open();
        click(form.findViewById(R.id.ivCamera));
        // The camera is started from the intent the form itself sent.
        IDCameraActivity camera = start(IDCameraActivity.class, nextStarted());
        // the user leaves the camera to type the card in
        click(camera.findViewById(R.id.tvFinish));
        Intent typed = nextStarted();
        // Leaving the camera to type the card in reopens the form in GET_ACTION state.
        assertEquals(IDCardActivity.GET_ACTION, typed.getIntExtra("state", 0));
        IDCardActivity empty = start(IDCardActivity_.class, typed);
        ((EditText) empty.findViewById(R.id.etName)).setText("张三");
        ((EditText) empty.findViewById(R.id.etQFJG)).setText("上海公安局");
        click(empty.findViewById(R.id.tvInput));
        // The typed-in form made no load of its own, and with no photos it hits the same upload
        // failure, so the count is still 1.
        assertEquals("身份证照片上传失败:code = 201", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests().size());
    }

    @Test
    public void drivingLicenceNeedsATwelveDigitFileNumber() throws Exception {
        server.put("/approval/getDriveInfo", "{\"name\":\"张三\",\"sex\":\"男\",\"quasiDriveType\":\"C1\","
                + "\"dateOfBirth\":\"19900101\",\"firstIssueDate\":\"20100101\",\"effectiveTerm\":\"20100101-20200101\"}");
        // The licence form also loads by userId, sent as uniqueMark.
        DrivingLicenceActivity activity = start(DrivingLicenceActivity_.class, new Intent().putExtra("userId", "U1"));
        assertEquals("U1", awaitRequest("/approval/getDriveInfo").getRequestUrl().queryParameter("uniqueMark"));
        assertEquals("张三", ((EditText) activity.findViewById(R.id.etName)).getText().toString());

        EditText number = activity.findViewById(R.id.etDrivingLicenseNum);
        // Eleven digits, one short of the twelve the file number needs.
        number.setText("12345678901");
        click(activity.findViewById(R.id.tvInput));
        assertEquals("请正确输入驾驶证档案号", ShadowToast.getTextOfLatestToast());

        number.setText("123456789012");
        click(activity.findViewById(R.id.tvInput));
        RecordedRequest submit = awaitRequest("/approval/addDriveInfo");
        assertEquals("U1", submit.getRequestUrl().queryParameter("uniqueMark"));
        String body = submit.getBody().readUtf8();
        // The twelve-digit number goes out as licenceNum, with the loaded driving class and term.
        assertTrue(body, body.contains("\"licenceNum\":\"123456789012\"") && body.contains("\"quasiDriveType\":\"C1\"")
                && body.contains("\"effectiveTerm\":\"20100101-20200101\""));
        assertEquals("驾驶证信息提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The preview surface comes up; the engine then reads what the run gave it. */
    private static void scan(android.app.Activity camera, String json) throws Exception {
        // The JSON is encoded as GBK bytes for IdCardInfo, which the engine reports on its next
        // pass.
        com.yunmai.cc.idcard.controler.OcrManager.setNextResult(
                new com.yunmai.cc.idcard.vo.IdCardInfo(json.getBytes("GBK")), null);
        android.view.SurfaceHolder real = ((android.view.SurfaceView) camera.findViewById(R.id.camera_sv)).getHolder();
        // As with the bank camera, getSurface yields a real Surface and every other call goes to
        // the real holder.
        android.view.Surface surface = new android.view.Surface(new android.graphics.SurfaceTexture(0));
        android.view.SurfaceHolder holder = (android.view.SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(
                IDCardActivityTest.class.getClassLoader(), new Class<?>[]{android.view.SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : method.invoke(real, args));
        ((android.view.SurfaceHolder.Callback) camera).surfaceChanged(holder, 0, 640, 480);
        // Three seconds of main-looper time let the delayed read and its callbacks finish.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    @Test
    public void cameraReadsBothSidesIntoTheForm() throws Exception {
        server.put("/approval/getIdCardInfo", "{}");
        IDCardActivity form = open();
        click(form.findViewById(R.id.ivCamera));
        Intent cameraIntent = nextStarted();
        assertEquals(IDCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        IDCameraActivity camera = start(IDCameraActivity.class, cameraIntent);

        // Front side: name, sex, nation, birth date, address and number, with issue and validity
        // left blank.
        scan(camera, "{\"Name\":{\"value\":\"王五\"},\"Sex\":{\"value\":\"女\"},\"Folk\":{\"value\":\"汉\"},"
                + "\"Birt\":{\"value\":\"1990年01月02日\"},\"Addr\":{\"value\":\"北京市\"},"
                + "\"Num\":{\"value\":\"11010519491231002X\"},\"Issue\":{\"value\":\"\"},\"Valid\":{\"value\":\"\"}}");
        // front done: the user turns the card over
        idle();
        // Confirming the dialog shown after the front read lets the back be scanned next.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog));
        // Back side: a blank name, plus the issuing authority and validity. The blank name does
        // not wipe the name read from the front.
        scan(camera, "{\"Name\":{\"value\":\"\"},\"Issue\":{\"value\":\"北京公安局\"},"
                + "\"Valid\":{\"value\":\"2015.01.01-2035.01.01\"}}");

        Intent back = nextStarted();
        assertEquals(IDCardActivity_.class.getName(), back.getComponent().getClassName());
        // The camera reopens the form in NEW_ACTION state with the same userId.
        assertEquals(IDCardActivity.NEW_ACTION, back.getIntExtra("state", 0));
        assertEquals("U1", back.getStringExtra("userId"));
        IDCardActivity filled = start(IDCardActivity_.class, back);
        assertEquals("王五", ((EditText) filled.findViewById(R.id.etName)).getText().toString());
        assertEquals("北京公安局", ((EditText) filled.findViewById(R.id.etQFJG)).getText().toString());
        // The validity's end, 2035.01.01, is shown with dashes as 2035-01-01.
        assertEquals("2035-01-01", ((android.widget.TextView) filled.findViewById(R.id.tvLimiteEnd)).getText().toString());
        // ticked means 女, and the box says so
        assertTrue(((android.widget.CheckBox) filled.findViewById(R.id.cbGender)).isChecked());
        assertEquals("女", ((android.widget.CheckBox) filled.findViewById(R.id.cbGender)).getText().toString());
    }
}
