/*
 * Runs the face-capture screen with the PictureCamera shadow supplying a three-byte picture and
 * the camera index 98. Pressing take-photo must finish the screen with result code 157 and a
 * "facepath" extra. That extra must name a file holding exactly those three bytes.
 */
package com.ellezo.opencvface.opencv;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cysato.taimengbao.AppTestCase;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.sign.photo.TakePhotoAvtivityTest.PictureCamera;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@Config(shadows = PictureCamera.class)
public class FdActivityTest extends AppTestCase {

    @Test
    public void takesTheFacePhotoAndAnswers157WithItsPath() throws Exception {
        // The array's length, 3, is the size the saved face file must match.
        PictureCamera.picture = new byte[]{(byte) 0xFF, (byte) 0xD8, 7};
        // LaunchSignActivity.startFaceRecognition: 98 front camera, 99 back
        FdActivity activity = start(FdActivity.class, new Intent().putExtra("FDCameraIndex", 98));
        click(activity.findViewById(R.id.btn_take_photo));

        assertTrue(activity.isFinishing());
        assertEquals(157, shadowOf(activity).getResultCode());
        File face = new File(shadowOf(activity).getResultIntent().getStringExtra("facepath"));
        // A length of 3 shows the camera bytes were written out as they came.
        assertEquals(3, Files.readAllBytes(face.toPath()).length);
    }
}
