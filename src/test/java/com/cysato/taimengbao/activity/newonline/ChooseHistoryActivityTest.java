/*
 * Covers the history menu of one application and the two history lists it leads to. Each test taps
 * a menu entry, checks the started intent, then starts that intent itself, so the list carries the
 * same applyNum into its query. The attachment test then swaps the stub for an error and starts
 * the list again, to see the server's message as a toast.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChooseHistoryActivityTest extends AppTestCase {

    /**
     * Null until the RecyclerView has laid out its first row.
     */
    private static View firstRow(RecyclerView list) {
        return list.getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void opensTextHistoryOfTheApplication() throws Exception {
        ChooseHistoryActivity menu = start(ChooseHistoryActivity.class, new Intent().putExtra("applyNum", "A001"));
        click(menu.findViewById(R.id.charcter));
        Intent text = nextStarted();
        assertEquals(CharacterHistoryActivity.class.getName(), text.getComponent().getClassName());
        // The menu closes itself once it has opened the text history.
        assertTrue(menu.isFinishing());

        // One message with one attached file; the file's type is shown in the row beside the text.
        server.put("/onlineCommunication/historyMessageQuery", "[{\"operator\":\"审核员\",\"text\":\"请补充收入证明\","
                + "\"operationTime\":\"2018-10-26 10:00\",\"fileList\":[{\"type\":\"收入证明\",\"url\":\"http://img.example/1.jpg\"}]}]");
        CharacterHistoryActivity history = start(CharacterHistoryActivity.class, text);
        assertEquals("A001", awaitRequest("/onlineCommunication/historyMessageQuery")
                .getRequestUrl().queryParameter("applyNum"));
        // The text history's list is the view with id swipe_target.
        View row = firstRow(history.findViewById(R.id.swipe_target));
        assertEquals("请补充收入证明", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals("收入证明", ((TextView) row.findViewById(R.id.attachtype01)).getText().toString());
    }

    @Test
    public void attachmentHistoryShowsFilesOrTheError() throws Exception {
        ChooseHistoryActivity menu = start(ChooseHistoryActivity.class, new Intent().putExtra("applyNum", "A001"));
        click(menu.findViewById(R.id.attached));
        Intent attached = nextStarted();
        assertEquals(AttachHistoryActivity.class.getName(), attached.getComponent().getClassName());

        server.put("/onlineCommunication/historyAttachmentQuery", "[{\"operator\":\"经销商\",\"type\":\"行驶证\","
                + "\"url\":\"http://img.example/2.jpg\",\"operationTime\":\"2018-10-27\"}]");
        AttachHistoryActivity history = start(AttachHistoryActivity.class, attached);
        assertEquals("A001", awaitRequest("/onlineCommunication/historyAttachmentQuery")
                .getRequestUrl().queryParameter("applyNum"));
        View row = firstRow(history.findViewById(R.id.swipe_target));
        assertEquals("行驶证", ((TextView) row.findViewById(R.id.attachtype)).getText().toString());

        // The same intent now meets an error reply, and this second screen instance sends the
        // second recorded request.
        server.putError("/onlineCommunication/historyAttachmentQuery", "申请不存在");
        start(AttachHistoryActivity.class, attached);
        // Waits up to 5 s for that request; settle then lets the error reply reach the toast.
        for (int i = 0; i < 250 && server.requests().size() < 2; i++) {
            Thread.sleep(20);
        }
        settle();
        assertEquals("申请不存在", ShadowToast.getTextOfLatestToast());
    }
}
