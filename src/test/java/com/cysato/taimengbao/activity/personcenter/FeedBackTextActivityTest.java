package com.cysato.taimengbao.activity.personcenter;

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
        about.findViewById(R.id.llFeedBackText).performClick();
        FeedBackTextActivity_ activity = start(FeedBackTextActivity_.class, nextStarted());
        EditText text = activity.findViewById(R.id.etFeedback);
        text.setText("   ");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(0, server.requests().size());

        text.setText("希望增加夜间模式");
        assertEquals("8/250", ((TextView) activity.findViewById(R.id.tvFeedbackCount)).getText().toString());
        activity.findViewById(R.id.btnSubmit).performClick();
        JSONObject body = new JSONObject(awaitRequest("/sysUsers/feedback").getBody().readUtf8());
        assertEquals("希望增加夜间模式", body.getString("content"));
        assertEquals("反馈提交成功，感谢您的意见", ShadowToast.getTextOfLatestToast());
        assertEquals("0/250", ((TextView) activity.findViewById(R.id.tvFeedbackCount)).getText().toString());
    }
}
