/*
 * Builds the result screen through its generated intent builder and checks that its title and
 * status icon are bound and that tapping the back arrow does not finish the activity.
 */
package com.cysato.taimengbao.activity.authentication;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cysato.taimengbao.AppTestCase;

import org.junit.Test;

public class AuthenticationResultActivityTest extends AppTestCase {

    @Test
    public void opensWithItsLayoutFromItsIntentBuilder() {
        AuthenticationResultActivity_ activity = start(AuthenticationResultActivity_.class,
                AuthenticationResultActivity_.intent(app).get());
        assertNotNull(activity.tvTitle);
        assertNotNull(activity.ivStatus);
        click(activity.ivBack);
        assertTrue(!activity.isFinishing()); // the screen's back arrow has no listener
    }
}
