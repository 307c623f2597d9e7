/*
 * Walks the completion flow for an application number: choosing a product plan, filling the
 * information tabs through picker screens, and adding pictures under attachment categories, with
 * each screen primed with a server answer. The applyNumber extra reaches the server as applyNum
 * and is handed on in the next Intent. The picture tests write small files and answer the album
 * request with ImagePicker's result. They then check which uploads were sent and that the saved
 * information holds each returned path once, under the category it was added to. The @After idle
 * lets the last click's re-enabling post run.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.Touch;
import com.cysato.taimengbao.adapter.completeinformation.ChiosePictrueAdapter;
import com.cysato.taimengbao.fragment.completeinformation.ItemPictrueFragment;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

public class CompInfoProductPlanActivityTest extends AppTestCase {

    /** A ButterKnife click stays blocked until its re-enabling post has run; let it run before the next test. */
    @After
    public void runWhatTheLastClickPosted() {
        idle();
    }

    @Test
    public void savesTheChosenProductAndOpensTheInformationToComplete() throws Exception {
        // The answer gives application and vehicle types and one product; the list shows these as
        // 4 rows.
        server.put("/improveInfo/getProductProgramList", "{\"applicationType\":\"个人\",\"vehicleType\":\"二手车\","
                + "\"productVehicleType\":\"乘用车\",\"productList\":[{\"productID\":\"P7\",\"productName\":\"回租C\","
                + "\"productRemarks\":\"期限36期\"}]}");
        CompInfoProductPlanActivity plan = start(CompInfoProductPlanActivity.class,
                new Intent().putExtra("applyNumber", "B200"));
        assertEquals("B200", awaitRequest("/improveInfo/getProductProgramList").getRequestUrl().queryParameter("applyNum"));
        ListView list = plan.findViewById(R.id.lv_compinfo_product_plan);
        assertEquals(4, list.getAdapter().getCount());
        // Row 1 shows the vehicle type and row 3 the products, each as a child of layout_property.
        View vehicle = list.getChildAt(1);
        assertEquals("二手车", ((TextView) ((ViewGroup) vehicle.findViewById(R.id.layout_property)).getChildAt(0))
                .getText().toString());
        View products = list.getChildAt(3);
        // Choosing the first product shows its remarks under the list.
        click(((ViewGroup) products.findViewById(R.id.layout_property)).getChildAt(0));
        assertEquals("期限36期", ((TextView) plan.findViewById(R.id.tv_compinfo_product_plan_dis)).getText().toString());

        // The save sends the chosen productID as cpid, then opens the information screen.
        click(plan.findViewById(R.id.tv_compinfo_product_plan));
        RecordedRequest save = awaitRequest("/improveInfo/addProductProgram");
        assertEquals("P7", save.getRequestUrl().queryParameter("cpid"));
        Intent next = nextStarted();
        assertEquals(CompInfoActivity.class.getName(), next.getComponent().getClassName());

        assertEquals("B200", next.getStringExtra("applyNumber"));
    }

    @Test
    public void nextDoesNothingWhileNoProductListHasLoaded() throws Exception {
        // When the product list fails to load, the server's text is toasted and nothing can be
        // chosen.
        server.putError("/improveInfo/getProductProgramList", "未查询到产品方案");
        CompInfoProductPlanActivity plan = start(CompInfoProductPlanActivity.class,
                new Intent().putExtra("applyNumber", "B200"));
        awaitRequest("/improveInfo/getProductProgramList");
        assertEquals("未查询到产品方案", ShadowToast.getTextOfLatestToast());

        click(plan.findViewById(R.id.tv_compinfo_product_plan));
        idle();
        // count gives how many requests reached the path; 0 means the touch sent no save.
        assertEquals(0, count("/improveInfo/addProductProgram"));
        assertTrue(!plan.isFinishing());
    }

    @Test
    public void theInformationShownIsCompletedOnThePickerScreensAndSaved() throws Exception {
        // The answer holds five tabs in order. The first has two groups of one row each, and the
        // fifth has two attachment categories. 抵押城市 is required and empty.
        server.put("/improveInfo/getImproveInfo", "[{\"data\":[{\"title\":\"基本信息\",\"data\":[{\"title\":\"学历\","
                + "\"value\":\"本科\",\"type\":\"0\",\"isMust\":\"1\"}]},{\"title\":\"抵押\",\"data\":[{\"title\":"
                + "\"抵押城市\",\"value\":\"\",\"type\":\"14\",\"isMust\":\"1\"}]}]},{\"data\":[]},{\"data\":[]},"
                + "{\"data\":[]},{\"data\":[{\"title\":\"身份证\",\"isMust\":\"0\",\"data\":[]},"
                + "{\"title\":\"驾驶证\",\"isMust\":\"0\",\"data\":[]}]}]");
        CompInfoActivity info = start(CompInfoActivity.class, new Intent().putExtra("applyNumber", "B200"));
        awaitRequest("/improveInfo/getImproveInfo");
        // An empty required field blocks the save, and the toast names it as tab, group and title.
        click(info.findViewById(R.id.tv_comp_info_submit));
        assertEquals("必填项 *客户信息-->抵押-->抵押城市* 不能为空", ShadowToast.getTextOfLatestToast());
        idle();

        // rows: 基本信息, 学历, 抵押, 抵押城市
        RecyclerView self = info.findViewById(R.id.rv_compinfo_self);
        // Row 3 is 抵押城市, type 14, which opens the pledge city screen.
        click(self.getChildAt(3).findViewById(R.id.ll_item_compinfo_type11));
        Intent next = nextStarted();
        assertEquals(CompInfoPledgeCityActivity.class.getName(), next.getComponent().getClassName());
        // parentposition is the group's index (抵押 is group 1), and newlistposition is the row's
        // index in the flat list (3).
        assertEquals(1, next.getIntExtra("parentposition", -1));
        assertEquals(3, next.getIntExtra("newlistposition", -1));

        server.put("/improveInfo/pledgeCities", "[{\"spdycs\":\"苏州\"},{\"spdycs\":\"无锡\"}]");
        CompInfoPledgeCityActivity cities = start(CompInfoPledgeCityActivity.class, next);
        awaitRequest("/improveInfo/pledgeCities");
        RecyclerView list = cities.findViewById(R.id.rv_pledge_city);
        // Cities are listed in answer order, so 无锡 is row 1.
        assertEquals("无锡", ((TextView) list.getChildAt(1).findViewById(R.id.tv_comp_info_arearlist2)).getText().toString());
        click(list.getChildAt(1).findViewById(R.id.ll_item_area_list));
        // Picking a city finishes the city screen; the chosen value shows up in the save below.
        assertTrue(cities.isFinishing());

        // the attachments tab shows each category with its picture grid, whose add cell offers a picture
        click(info.findViewById(R.id.rb_compinfo5));
        idle();
        RecyclerView attachments = info.findViewById(R.id.rv_compinfo_attachment);
        // Two categories give two rows.
        assertEquals(2, attachments.getChildCount());
        View category = attachments.getChildAt(1);
        assertEquals("驾驶证", ((TextView) category.findViewById(R.id.tv_item_fm_compinfo_attachment)).getText().toString());
        RecyclerView grid = (RecyclerView) ((ViewGroup) category).getChildAt(1);
        // An empty category's grid holds only the add cell.
        assertEquals(1, grid.getAdapter().getItemCount());
        click(grid.getChildAt(0));
        idle();
        // Touching the add cell opens a dialog, which is dismissed without a choice.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        click(info.findViewById(R.id.tv_comp_info_submit));
        RecordedRequest save = awaitRequest("/improveInfo/addImproveInfo");
        assertEquals("B200", save.getRequestUrl().queryParameter("applyNum"));
        // The city picked on the other screen is in the saved body.
        assertTrue(save.getBody().readUtf8().contains("\"value\":\"无锡\""));
        assertEquals("暂存成功", ShadowToast.getTextOfLatestToast());
        // A successful save is followed by the confirm screen.
        assertEquals(CompInfoConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAddressRowWithNoProvinceRowAboveOpensTheAreaListForItself() throws Exception {
        server.put("/improveInfo/getImproveInfo", "[{\"data\":[{\"title\":\"基本信息\",\"data\":[{\"title\":"
                + "\"现住址\",\"value\":\"\",\"type\":\"3\",\"isMust\":\"1\"}]}]},{\"data\":[]},{\"data\":[]},"
                + "{\"data\":[]},{\"data\":[]}]");
        CompInfoActivity info = start(CompInfoActivity.class, new Intent().putExtra("applyNumber", "B200"));
        awaitRequest("/improveInfo/getImproveInfo");

        // rows: 基本信息, 现住址
        RecyclerView self = info.findViewById(R.id.rv_compinfo_self);
        // Row 1 is the type 3 现住址 row. The area list opens for its own position: group 0, row 1.
        click(self.getChildAt(1).findViewById(R.id.ll_item_compinfo_type11));
        Intent next = nextStarted();
        assertEquals(CompInfoAreaListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("parentposition", -1));
        assertEquals(1, next.getIntExtra("newlistposition", -1));
    }

    /**
     * A category row's second child is its picture grid, whose adapter also gives the picture
     * fragment used below.
     */
    private static ChiosePictrueAdapter grid(View category) {
        return (ChiosePictrueAdapter) ((RecyclerView) ((ViewGroup) category).getChildAt(1)).getAdapter();
    }

    /** Touches the category's add cell, then 从相册选择, and answers the album with the picture of this content. */
    private void addPicture(CompInfoActivity info, View category, String content) throws Exception {
        RecyclerView grid = (RecyclerView) ((ViewGroup) category).getChildAt(1);
        // The last cell is the add cell, after any pictures already added.
        click(grid.getChildAt(grid.getChildCount() - 1));
        idle();
        Touch.clickItem(Touch.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), 1);
        idle();
        // The file holds the content string, so an upload's body shows which picture it carried.
        File photo = new File(info.getCacheDir(), content + ".jpg");
        Files.write(photo.toPath(), content.getBytes(StandardCharsets.UTF_8));
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Answers the request the album choice started with RESULT_CODE_ITEMS and one ImageItem
        // pointing at the file.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    @Test
    public void aSecondPictureOfACategoryIsUploadedAloneAndSavedOnce() throws Exception {
        server.put("/improveInfo/getImproveInfo", "[{\"data\":[]},{\"data\":[]},{\"data\":[]},{\"data\":[]},"
                + "{\"data\":[{\"title\":\"身份证\",\"isMust\":\"0\",\"data\":[]},"
                + "{\"title\":\"驾驶证\",\"isMust\":\"0\",\"data\":[]}]}]");
        CompInfoActivity info = start(CompInfoActivity.class, new Intent().putExtra("applyNumber", "B200"));
        awaitRequest("/improveInfo/getImproveInfo");
        click(info.findViewById(R.id.rb_compinfo5));
        idle();
        RecyclerView attachments = info.findViewById(R.id.rv_compinfo_attachment);

        // Each upload is answered with a new path under /p, primed just before its picture is
        // added.
        server.put("/files/uploadFileToCore", "[{\"path\":\"" + server.url("/p/1.jpg") + "\"}]");
        addPicture(info, attachments.getChildAt(1), "first");
        awaitRequest("/files/uploadFileToCore");
        server.put("/files/uploadFileToCore", "[{\"path\":\"" + server.url("/p/2.jpg") + "\"}]");
        addPicture(info, attachments.getChildAt(1), "second");
        RecordedRequest upload = awaitRequest("/files/uploadFileToCore", 2);
        // The second upload carries only the second file's content, and settle followed by count
        // shows that the first picture is not sent again.
        assertTrue(upload.getBody().readUtf8().contains("second"));
        settle(); // no other upload follows
        assertEquals(2, count("/files/uploadFileToCore"));

        click(info.findViewById(R.id.tv_comp_info_submit));
        String saved = awaitRequest("/improveInfo/addImproveInfo").getBody().readUtf8();
        // split with limit -1 keeps trailing pieces, so the piece count minus one is the number of
        // times the path occurs. Each path must occur exactly once.
        assertEquals(saved, 1, saved.split("/p/1.jpg", -1).length - 1);
        assertEquals(saved, 1, saved.split("/p/2.jpg", -1).length - 1);
    }

    @Test
    public void aPictureIsSavedUnderItsCategoryWhenItsRowShowsAnotherOneBeforeTheUploadEnds() throws Exception {
        StringBuilder categories = new StringBuilder();
        // Twelve categories make the list longer than the screen, so scrolling rebinds row views
        // to other categories.
        for (int i = 0; i < 12; i++) {
            categories.append(i == 0 ? "" : ",").append("{\"title\":\"C").append(i).append("\",\"isMust\":\"0\",\"data\":[]}");
        }
        server.put("/improveInfo/getImproveInfo", "[{\"data\":[]},{\"data\":[]},{\"data\":[]},{\"data\":[]},"
                + "{\"data\":[" + categories + "]}]");
        CompInfoActivity info = start(CompInfoActivity.class, new Intent().putExtra("applyNumber", "B200"));
        awaitRequest("/improveInfo/getImproveInfo");
        click(info.findViewById(R.id.rb_compinfo5));
        idle();
        RecyclerView attachments = info.findViewById(R.id.rv_compinfo_attachment);
        View first = attachments.getChildAt(0);
        // The picture fragment of C0's grid, kept to recognise C0's row view after it is rebound.
        ItemPictrueFragment pictures = grid(first).getPicFragment();
        server.put("/files/uploadFileToCore", "[{\"path\":\"" + server.url("/p/1.jpg") + "\"}]");
        addPicture(info, first, "first");
        // Only the arrival of the request is awaited. With no idle, the upload's answer is still
        // unhandled when the row is reused.
        server.awaitRequest("/files/uploadFileToCore", 5000);

        // before the answer is shown, the list scrolls on until C0's row shows another category, whose add cell is touched
        View row = null;
        // Scrolls 100 px at a time, up to 30 times, until a row past position 0 still holds C0's
        // fragment, which is C0's row view now showing another category.
        for (int i = 0; i < 30 && row == null; i++) {
            attachments.scrollBy(0, 100);
            for (int j = 0; j < attachments.getChildCount(); j++) {
                View child = attachments.getChildAt(j);
                if (attachments.getChildAdapterPosition(child) > 0 && grid(child).getPicFragment() == pictures) {
                    row = child;
                }
            }
        }
        RecyclerView cells = (RecyclerView) ((ViewGroup) row).getChildAt(1);
        // Touching that row's add cell. settle then lets the pending upload answer be handled
        // while the row shows the other category, and the dialog is closed unused.
        click(cells.getChildAt(cells.getChildCount() - 1));
        settle();
        ShadowDialog.getLatestDialog().dismiss();

        click(info.findViewById(R.id.tv_comp_info_submit));
        String saved = awaitRequest("/improveInfo/addImproveInfo").getBody().readUtf8();
        // The uploaded path must be saved under C0, where its add cell was touched, and not under
        // the category the row shows now.
        assertTrue(saved, saved.contains("\"title\":\"C0\",\"isMust\":\"0\",\"data\":[\"" + server.url("/p/1.jpg") + "\"]"));
    }
}
