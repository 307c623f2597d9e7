/*
 * Starts the about screen and follows its links. The version label is shown from the manifest. The
 * agreement opens the web view screen, which loads a fixed page. The version row opens the notes
 * screen. The hotline row asks for confirmation in a dialog before it starts a call.
 */
package com.cysato.taimengbao.activity.personcenter;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.news.WebViewActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AboutActivityTest extends AppTestCase {

    @Test
    public void showsTheVersionAndOpensTheAgreementAndTheHotline() throws Exception {
        AboutActivity_ activity = start(AboutActivity_.class);
        // the manifest's versionName
        assertEquals("太盟宝V1.0", ((TextView) activity.findViewById(R.id.versionName)).getText().toString());

        click(activity.findViewById(R.id.llUserAgreement));
        Intent web = nextStarted();
        assertEquals(WebViewActivity_.class.getName(), web.getComponent().getClassName());
        // The web view screen is started from the captured intent, so the URL it loads comes from
        // that intent's extras.
        WebViewActivity_ page = start(WebViewActivity_.class, web);
        assertEquals("http://agreement.example/base/agreement.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        click(activity.findViewById(R.id.llversion));
        // The notes screen is started from the next intent the about screen started.
        VersionExplain notes = start(VersionExplain.class, nextStarted());
        assertTrue(((TextView) notes.findViewById(R.id.tv_version_name)).getText().toString().contains("V1.0"));

        click(activity.findViewById(R.id.rl_phone_call));
        // Idling lets the confirm dialog show before it is looked up.
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog));
        Intent call = nextStarted();
        // ACTION_CALL rather than a dial action, so after confirming, the number is called without
        // a second step.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
