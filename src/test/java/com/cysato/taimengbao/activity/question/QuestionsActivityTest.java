/*
 * Tests for the question screens. The category list flattens parent categories and their children
 * into one list, and the titles of the first child category load at once. Tapping a title fetches
 * its answer into a dialog. The feedback screen uploads a photo picked from the album into its
 * attachment grid, and a failed upload must dismiss its progress dialog and leave the grid
 * unchanged. The shared loading dialog is stopped after every test.
 */
package com.cysato.taimengbao.activity.question;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static com.cysato.taimengbao.Touch.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.FeedbackAttachmentSelectAdapter;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.luck.picture.lib.tools.PictureFileUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class QuestionsActivityTest extends AppTestCase {

    /** LoadingUtils keeps the shown dialog in a static field: close it while its screen is alive. */
    @After
    public void closeLoading() {
        LoadingUtils.init(app).stopLoadingDialog();
    }

    /**
     * Treats the row view itself as a TextView, so it suits only adapters whose rows are plain
     * TextViews.
     */
    private static String item(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void showsCategoriesTitlesAndAnAnswer() throws Exception {
        // One parent with two children flattens to three entries: 放款 at 0, 请款 (c1) at 1 and 抵押
        // (c2) at 2.
        server.put("/problem/findProblemCategory", "[{\"parentId\":\"p1\",\"parentName\":\"放款\",\"child\":["
                + "{\"categoryId\":\"c1\",\"categoryName\":\"请款\"},{\"categoryId\":\"c2\",\"categoryName\":\"抵押\"}]}]")
                .put("/problem/findProblemInfoByCategoryId", "[{\"PROBLEM_ID\":\"q5\",\"TITLE\":\"多久放款?\"}]")
                .put("/problem/findProblemInfoByProblemId", "[{\"PROBLEM_ID\":\"q5\",\"TITLE\":\"多久放款?\",\"CONTENT\":\"一个工作日\"}]");
        // home's ll_questions starts it with a plain intent
        QuestionsActivity activity = start(QuestionsActivity.class);
        awaitRequest("/problem/findProblemCategory");
        ListView categories = activity.findViewById(R.id.lvCategory);
        assertEquals(3, categories.getAdapter().getCount());
        assertEquals("放款", item(categories, 0));
        // the first second-level category is shown at once
        assertEquals("c1", awaitRequest("/problem/findProblemInfoByCategoryId").getRequestUrl().queryParameter("categoryId"));
        ListView titles = activity.findViewById(R.id.lvTitle);
        assertEquals("多久放款?", item(titles, 0));

        // Position 2 is c2, giving the second request to the titles endpoint.
        clickItem(categories, 2);
        assertEquals("c2", awaitRequest("/problem/findProblemInfoByCategoryId", 2).getRequestUrl().queryParameter("categoryId"));
        clickItem(titles, 0);
        assertEquals("q5", awaitRequest("/problem/findProblemInfoByProblemId").getRequestUrl().queryParameter("problemId"));
        // The answer's CONTENT is shown as the message of a dialog, found as the latest one
        // opened.
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("一个工作日", ((TextView) answer.findViewById(android.R.id.message)).getText().toString());

        click(activity.findViewById(R.id.tvFeedback));
        assertEquals(QuestionsFeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aServerErrorIsShown() throws Exception {
        // Unlike the contract list, this screen shows the server's own error text in the toast.
        server.putError("/problem/findProblemCategory", "服务异常");
        start(QuestionsActivity.class);
        awaitRequest("/problem/findProblemCategory");
        assertEquals("服务异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackUploadsAPickedPhoto() throws Exception {
        QuestionsFeedbackActivity activity = start(QuestionsFeedbackActivity.class);
        RecyclerView photos = activity.findViewById(R.id.rv_questions);
        // the "+" slot offers camera or album; the album hands back a picture
        click(photos.getChildAt(0).findViewById(R.id.iv_attachment_fp));
        idle(); // the sheet is laid out
        // Position 1 of the bottom sheet is the album choice, which starts the picture library's
        // chooser for a result with CHOOSE_REQUEST.
        ListView sheet = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        clickItem(sheet, 1);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST, picker.requestCode);

        // The grid's first item is then the upload's server URL, server.url("/files/0"), rather
        // than the local path.
        pickAndUpload(activity, picker.intent, "反馈图片");
        // the uploaded photo takes the first slot, the "+" moves behind it
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(server.url("/files/0"), ((FeedbackAttachmentSelectAdapter) photos.getAdapter()).getAdapterData().get(0));
    }

    @Test
    public void aFailedUploadClosesItsLoadingDialog() throws Exception {
        QuestionsFeedbackActivity activity = start(QuestionsFeedbackActivity.class);
        RecyclerView photos = activity.findViewById(R.id.rv_questions);
        // first the server refuses the picture, then the upload fails with HTTP 500
        server.putError("/files", "上传失败");
        for (int round = 1; round <= 2; round++) {
            click(photos.getChildAt(0).findViewById(R.id.iv_attachment_fp));
            idle();
            clickItem(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 1);
            // Each round writes its own file, IMG_1.jpg then IMG_2.jpg, into the picture library's
            // cache directory and returns it as the picked result.
            File photo = new File(PictureFileUtils.getCacheDir(activity), "IMG_" + round + ".jpg");
            Files.write(photo.toPath(), "反馈图片".getBytes(StandardCharsets.UTF_8));
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, picked(photo));
            awaitRequest("/files", round);
            // The latest dialog is the upload's ProgressDialog; it must already be dismissed after
            // each kind of failure.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            server.putBody("/files", 500, "");
        }
        // Only the "+" slot remains, since neither failed upload added a photo.
        assertEquals(1, photos.getAdapter().getItemCount());
    }
}
