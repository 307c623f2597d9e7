/*
 * Starts the second-hand car evaluation screen, checks that its web view loads the login page with
 * JavaScript enabled, and checks that the back button finishes the activity.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;

public class SecondCarEvaluationTest extends AppTestCase {

    @Test
    public void opensTheEvaluationSiteAndGoesBack() {
        SecondCarEvaluation activity = start(SecondCarEvaluation.class);
        WebView page = activity.findViewById(R.id.second_car_evaluation_Wv);
        // The URL is compared exactly, so a change of host, port or path in the screen must be
        // matched here.
        assertEquals("https://203.0.113.10:8080/carWeb/view/common/login.jsp", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        click(activity.findViewById(R.id.back_btn));
        assertTrue(activity.isFinishing());
    }
}
