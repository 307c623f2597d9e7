/*
 * Seeds one finished download in the material database and opens the download list. It checks the
 * row text and that the empty hint is hidden. It checks that delete asks for a selection first,
 * and that a long press shows the bottom bar with check boxes. Deleting the checked row empties
 * both the list and the database and shows the empty hint.
 */
package com.cysato.taimengbao.activity.personcenter;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.db.MaterialInfoDao;
import com.cysato.taimengbao.entity.MaterialInfoEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonDownloadListActivityTest extends AppTestCase {

    @Test
    public void listsFinishedDownloadsAndDeletesTheChecked() throws Exception {
        MaterialInfoEntity done = new MaterialInfoEntity();
        done.setId("m1");
        done.setMaterialName("产品手册.pdf");
        // Only the path is stored, and no file is written there.
        done.setFilePath(app.getFilesDir() + "/m1.pdf");
        // The state is the finished value, which the list shows.
        done.setFileState("已完成");
        done.setDateTime("2026-01-01 10:00:00");
        new MaterialInfoDao(app).addMaterialInfoToDB(done);

        PersonDownloadListActivity activity = start(PersonDownloadListActivity.class);
        // Settling lets the list load from the database and lay out its row.
        settle();
        RecyclerView list = activity.findViewById(R.id.recy_person_center_download);
        // The row text is the 1-based index, a comma and the material name.
        assertEquals("1,产品手册.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // the empty hint shows only when there is nothing to list
        assertEquals(View.GONE, activity.findViewById(R.id.tv_person_center_download_null).getVisibility());

        click(activity.findViewById(R.id.tv_del));
        // With nothing checked, delete only shows a toast.
        assertEquals("请选择要删除的文件", ShadowToast.getTextOfLatestToast());

        // A long press switches the list into select mode and shows the bottom bar with the delete
        // action.
        list.getChildAt(0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_bottom).getVisibility());
        click(list.getChildAt(0).findViewById(R.id.cb));
        click(activity.findViewById(R.id.tv_del));
        // Settling lets the deletion finish before the toast, the hint and the database are
        // checked.
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_person_center_download_null).getVisibility());
        assertEquals(0, new MaterialInfoDao(app).getDownloadInfoList().size());
    }
}
