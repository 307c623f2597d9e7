/*
 * Checks the consent flow on the login screen. Tapping the consent box does not tick it; it opens
 * a user-agreement sheet and, after agreeing, a privacy sheet, and only agreeing to both ticks the
 * box. The sheet helper looks each dialog fragment up by its tag and asserts that it is showing
 * and that its web view last loaded the expected page, so a wrong tag or URL fails there.
 * Disagreeing leaves the box unticked, and the privacy-policy link opens the web view screen with
 * the policy URL.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.news.WebViewActivity_;

import org.junit.Test;

public class ProtocolDialogFragmentTest extends AppTestCase {

    /**
     * Returns the fragment for further taps; if no fragment has that tag, the getDialog call
     * throws a NullPointerException instead of failing an assertion.
     */
    private DialogFragment sheet(LoginActivity activity, String tag, String url) {
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(url, shadowOf((WebView) sheet.getDialog().findViewById(R.id.wv_protocol)).getLastLoadedUrl());
        return sheet;
    }

    @Test
    public void bothSheetsAgreedTickTheConsentBox() {
        LoginActivity activity = start(LoginActivity.class);
        CheckBox consent = activity.findViewById(R.id.cb_user_agreements);
        click(consent);
        idle();
        assertFalse(consent.isChecked());
        DialogFragment agreement = sheet(activity, "protocol_dialog",
                "http://agreement.example/NEWGA/base/20200106//bb82babb53244a5ab0707d8aae788e97.html");
        click(agreement.getDialog().findViewById(R.id.btn_agree));
        idle();
        // After the tap the first sheet is dismissed, so its dialog reference is null and the
        // privacy sheet is the next one shown.
        assertEquals(null, agreement.getDialog());

        DialogFragment privacy = sheet(activity, "privacy_dialog", "http://privacy.example:8767/App/privacy.html");
        click(privacy.getDialog().findViewById(R.id.btn_agree));
        idle();
        assertTrue(consent.isChecked());
    }

    @Test
    public void disagreeingStartsOverAndTheLinksOpenTheTexts() {
        LoginActivity activity = start(LoginActivity.class);
        CheckBox consent = activity.findViewById(R.id.cb_user_agreements);
        click(consent);
        idle();
        click(sheet(activity, "protocol_dialog", "http://agreement.example/NEWGA/base/20200106//bb82babb53244a5ab0707d8aae788e97.html")
                .getDialog().findViewById(R.id.iv_disagree));
        idle();
        assertFalse(consent.isChecked());

        // The policy link starts an activity instead of showing a sheet, so the started intent is
        // checked for the web screen class and its "url" extra.
        click(activity.findViewById(R.id.tv_privacy_policy));
        Intent web = nextStarted();
        assertEquals(WebViewActivity_.class.getName(), web.getComponent().getClassName());
        assertEquals("http://privacy.example:8767/App/privacy.html", web.getStringExtra("url"));
    }
}
