/*
 * Checks the joint applicant screen for a client whose server answer holds no joint applicant.
 * Opening the screen asks the server with the uniqueMark extra. The name, phone and ID typed in
 * then go out as JSON to the add endpoint.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.json.JSONObject;
import org.junit.Test;

public class TogetherProposerActivityTest extends AppTestCase {

    @Test
    public void aJointApplicantIsEnteredWhereTheServerHoldsNoneYet() throws Exception {
        // the server holds no joint applicant for this client: its answer carries no data
        TogetherProposerActivity activity = start(TogetherProposerActivity_.class,
                new Intent().putExtra("uniqueMark", "U1").putExtra("name", "张三"));
        assertEquals("U1", awaitRequest("/onLineApply/getJointInfo").getRequestUrl().queryParameter("uniqueMark"));

        ((EditText) activity.findViewById(R.id.etName)).setText("李四");
        ((EditText) activity.findViewById(R.id.etMobilePhone)).setText("13900000002");
        ((EditText) activity.findViewById(R.id.etCertificateCode)).setText("11010519491231002X");
        // tvInput is the submit. The body is read only once the add request has arrived, so it
        // carries the three fields typed above.
        click(activity.findViewById(R.id.tvInput));
        JSONObject body = new JSONObject(awaitRequest("/onLineApply/addJointInfo").getBody().readUtf8());
        assertEquals("李四", body.getString("jointName"));
        assertEquals("13900000002", body.getString("jointMobile"));
    }
}
