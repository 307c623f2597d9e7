/*
 * Checks the back button of the sign-success screen. Pressing it finishes the screen and posts one
 * SignSuccessMessage on the default EventBus. That message has success set and carries the sign
 * number from the "autosign_signon" extra. A LaunchSignActivity left open behind the screen closes
 * too.
 */
package com.ellezo.remotesign.sign;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cysato.taimengbao.AppTestCase;
import com.ellezo.remotesign.R;
import com.ellezo.remotesign.message.SignSuccessMessage;
import com.ellezo.remotesign.sign.launch.view.LaunchSignActivity;
import com.ellezo.remotesign.sign.launch.view.LaunchSignActivityTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class SignSuccessActivityTest extends AppTestCase {

    /** Stands where MoneyMainActivity.onSignSuccess listens. */
    public static class Caller {
        /**
         * Every delivered event is appended here; with EventBus's default posting thread mode each
         * one is added on the posting thread before post returns.
         */
        final List<SignSuccessMessage> messages = new ArrayList<>();

        @Subscribe
        public void onSignSuccess(SignSuccessMessage message) {
            messages.add(message);
        }
    }

    @Test
    public void backClosesAndHandsTheSignNumberBack() {
        Caller caller = new Caller();
        // The caller is registered before either screen starts and unregistered in finally, so the
        // default bus does not keep it for later tests.
        EventBus.getDefault().register(caller);
        try {
            LaunchSignActivity launch = start(LaunchSignActivity.class, LaunchSignActivityTest.launchIntent("3"));
            // AutoSignActivity / VideoSignActivity open it with the sign number
            Intent intent = new Intent(app, SignSuccessActivity.class).putExtra("autosign_signon", "S100");
            // A controller is used so the test can take the screen through destroy itself.
            ActivityController<SignSuccessActivity> controller = Robolectric.buildActivity(SignSuccessActivity.class, intent).setup();
            click(controller.get().findViewById(R.id.btn_sign_success_back));
            assertTrue(controller.get().isFinishing());
            controller.pause().stop().destroy();

            // Exactly one message arrives for a single back press.
            assertEquals(1, caller.messages.size());
            assertTrue(caller.messages.get(0).isSuccess());
            assertEquals("S100", caller.messages.get(0).getSignNo());
            // the launch screen left behind closes too
            assertTrue(launch.isFinishing());
        } finally {
            EventBus.getDefault().unregister(caller);
        }
    }
}
