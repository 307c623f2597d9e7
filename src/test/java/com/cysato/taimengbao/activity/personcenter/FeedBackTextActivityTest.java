/*
 * Reaches the feedback form from the about screen. It checks that blank text sends nothing, that
 * the counter tracks typed characters against a limit of 250, and that a sent feedback clears the
 * field and resets the counter.
 */
package com.cysato.taimengbao.activity.personcenter;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedBackTextActivityTest extends AppTestCase {

    @Test
    public void sendsTheFeedbackAndClearsTheField() throws Exception {
        AboutActivity_ about = start(AboutActivity_.class);
        click(about.findViewById(R.id.llFeedBackText));
        // The form is started from the intent the about screen fired, so the real navigation is
        // followed.
        FeedBackTextActivity_ activity = start(FeedBackTextActivity_.class, nextStarted());
        EditText text = activity.findViewById(R.id.etFeedback);
        text.setText("   ");
        click(activity.findViewById(R.id.btnSubmit));
        // Text made only of spaces is refused without a request.
        assertEquals(0, server.requests().size());

        text.setText("希望增加夜间模式");
        // The counter shows typed characters over the limit: eight characters give 8/250.
        assertEquals("8/250", ((TextView) activity.findViewById(R.id.tvFeedbackCount)).getText().toString());
        click(activity.findViewById(R.id.btnSubmit));
        JSONObject body = new JSONObject(awaitRequest("/sysUsers/feedback").getBody().readUtf8());
        assertEquals("希望增加夜间模式", body.getString("content"));
        assertEquals("反馈提交成功，感谢您的意见", ShadowToast.getTextOfLatestToast());
        // The counter returns to 0/250 because the field is cleared after the server answers.
        assertEquals("0/250", ((TextView) activity.findViewById(R.id.tvFeedbackCount)).getText().toString());
    }
}
