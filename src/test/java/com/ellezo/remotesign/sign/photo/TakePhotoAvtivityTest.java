/*
 * Covers the ID-card photo screen with the camera replaced by a shadow whose takePicture hands a
 * fixed byte array straight to the JPEG callback. Taking a picture uploads it to the OCR path with
 * a type part for the card side. An accepted answer finishes the screen with the URL, name and ID
 * number as result extras. An empty picture or a refused OCR instead shows an error dialog and
 * leaves the screen open.
 */
package com.ellezo.remotesign.sign.photo;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.cysato.taimengbao.AppTestCase;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.sign.launch.view.LaunchSignActivityTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * Installs the camera shadow for this class's tests, so the screen's camera calls reach
 * PictureCamera.
 */
@Config(shadows = TakePhotoAvtivityTest.PictureCamera.class)
public class TakePhotoAvtivityTest extends AppTestCase {

    /** The phone's camera: the picture it takes is the one the test gives it. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static, so the value is shared across tests; each test sets it before tapping, and the
         * last value stays for later tests.
         */
        public static byte[] picture = new byte[0];

        @Override
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Calls the JPEG callback at once with a null camera. The shutter and raw callbacks
            // are never called.
            jpeg.onPictureTaken(picture, null);
        }
    }

    @Test
    public void photographsTheCardFrontAndReturnsWhatOcrRead() throws Exception {
        server.putBody("/report/ocrIdCard", 200, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"url\":\"http://x/front.jpg\","
                + "\"name\":\"张三\",\"idCard\":\"310101199001011234\"}}");
        PictureCamera.picture = new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2};
        // LaunchSignActivity opens it for the card's front side
        TakePhotoAvtivity activity = start(TakePhotoAvtivity.class, new Intent().putExtra("photo_direction", true));
        click(activity.findViewById(R.id.btn_take_photo));
        String parts = awaitRequest("/report/ocrIdCard").getBody().readUtf8();
        // The front side (photo_direction true) is sent as type "2"; the back side is sent as "3"
        // in the next test.
        assertEquals("2", LaunchSignActivityTest.part(parts, "type"));
        // The uploaded file goes in the photo part with a file name starting with IMG_.
        assertTrue(parts.contains("name=\"photo\"; filename=\"IMG_"));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("http://x/front.jpg", result.getStringExtra("photo_url"));
        assertEquals("张三", result.getStringExtra("photo_name"));
        assertEquals("310101199001011234", result.getStringExtra("photo_id"));
    }

    @Test
    public void emptyPictureOrRefusedOcrAsksAgain() throws Exception {
        // An empty picture fails before any upload, so this half needs no OCR answer.
        PictureCamera.picture = new byte[0];
        TakePhotoAvtivity activity = start(TakePhotoAvtivity.class, new Intent().putExtra("photo_direction", false));
        click(activity.findViewById(R.id.btn_take_photo));
        assertEquals("照片保存失败，请重新拍摄", LaunchSignActivityTest.errorText());

        // The refusal is registered before the retry, and a one-byte picture is enough to get past
        // the save step.
        server.putBody("/report/ocrIdCard", 200, "{\"code\":\"7\",\"msg\":\"未识别到身份证\",\"data\":null}");
        PictureCamera.picture = new byte[]{1};
        idle();
        // The first error dialog is dismissed before the second tap.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_error_dialog_OK));
        click(activity.findViewById(R.id.btn_take_photo));
        assertEquals("3", LaunchSignActivityTest.part(awaitRequest("/report/ocrIdCard").getBody().readUtf8(), "type"));
        assertEquals("未识别到身份证", LaunchSignActivityTest.errorText());
        // A refused OCR keeps the screen open for another try instead of finishing it.
        assertEquals(false, activity.isFinishing());
    }
}
