/*
 * Covers the online application steps after approval, each against a stubbed server that is primed
 * before the step that calls it. The steps are the cascading product pickers, the report order
 * screen, the house address with province and city lists, the new car chosen by maker, brand and
 * style, the job form, and the attachment tabs with picture uploads. pick drives whichever wheel
 * dialog is open, type refuses fields that a user could not type into, and tab slides the view
 * pager by hand. choose and photo stand in for the picture picker's round trip. Each test checks
 * query parameters or JSON bodies, toasts and the next intent.
 */
package com.cysato.taimengbao.activity.newonline;

import static com.cysato.taimengbao.Touch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.Touch;
import com.cysato.taimengbao.entity.newonline.CityEntity;
import com.cysato.taimengbao.fragment.newonline.SpouseFragment;
import com.cysato.taimengbao.fragment.newonline.TogetherProposerFragment;
import com.cysato.taimengbao.fragment.newonline.TwoCardFragment;
import com.cysato.taimengbao.ui.wheelview.widget.WheelView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public class ProductProgramActivityTest extends AppTestCase {

    /** A ButterKnife click stays blocked until its re-enabling post has run; let it run before the next test. */
    @After
    public void runWhatTheLastClickPosted() {
        idle();
    }

    /** Picks the row of the picker that is open and confirms it. */
    private void pick(int row) {
        // Idling first lets the picker dialog opened by the previous click appear before it is
        // looked up.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView<?>) dialog.findViewById(R.id.wheelView)).setSelection(row);
        click(dialog.findViewById(R.id.tvConfirm));
        // A second idle runs what the confirm click posted, including the display of the choice.
        idle();
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into a field as a user does: the field is on the screen and takes typing. */
    private static void type(android.app.Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        // A non-null result from Touch.fault fails the test and shows that value.
        assertNull(Touch.fault(field));
        // The message names the field's resource entry, so a failure tells which field does not
        // take typing.
        assertTrue(field.getResources().getResourceEntryName(id) + " takes typing", field.onCheckIsTextEditor());
        field.setText(text);
    }

    @Test
    public void choosesTheProductStepByStepAndOpensTheReportOrder() throws Exception {
        // The extras are the three values this flow passes on to later screens: uniqueMark,
        // applyNum and name.
        ProductProgramActivity activity = start(ProductProgramActivity_.class, new Intent()
                .putExtra("uniqueMark", "U1").putExtra("applyNum", "N1").putExtra("name", "李四"));

        // nothing chosen yet
        click(activity.findViewById(R.id.tvInput));
        // Submitting with nothing chosen reports the specific product as missing. Opening the car
        // model picker without a car type is refused.
        assertEquals("细分产品类型不能为空", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.tvCarModel));
        assertEquals("车辆类型不能为空", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.tvCar));
        // Row 0 of the car picker is 新车; the carType parameter of the next request shows it.
        pick(0);
        click(activity.findViewById(R.id.tvProduct));
        pick(1);
        assertEquals("先锋特惠", text(activity, R.id.tvProduct));

        server.put("/core/getCarType", "{\"hqlhyhlist\":[{\"BADLMC\":\"轿车\"},{\"BADLMC\":\"SUV\"}]}");
        click(activity.findViewById(R.id.tvCarModel));
        HttpUrl url = awaitRequest("/core/getCarType").getRequestUrl();
        assertEquals("新车", url.queryParameter("carType"));
        // The car model request sends the source's code as root, while the plan body sends the
        // source's display name.
        assertEquals("XFTH", url.queryParameter("root"));
        // Of the two models 轿车 and SUV, row 1 picks SUV.
        pick(1);
        assertEquals("SUV", text(activity, R.id.tvCarModel));

        server.put("/core/getProductType", "{\"cpfabycxlist\":[{\"BADLMC\":\"直租\",\"ID\":\"T9\"}]}");
        click(activity.findViewById(R.id.tvProductType));
        // The product type list is asked for by the chosen car model.
        assertEquals("SUV", awaitRequest("/core/getProductType").getRequestUrl().queryParameter("type"));
        pick(0);

        server.put("/core/getSpecificType", "{\"specificProductDtos\":[{\"specificProductId\":\"S3\","
                + "\"specificProductName\":\"直租36期\",\"depict\":[\"首付两成\",\"免息\"]}]}");
        click(activity.findViewById(R.id.tvProductModel));
        // The specific product list is asked for by the ID of the chosen product type, not by its
        // name.
        assertEquals("T9", awaitRequest("/core/getSpecificType").getRequestUrl().queryParameter("productTypeId"));
        pick(0);
        // Each depict entry is followed by "\n \n". With two entries the tip reads "首付两成\n \n免息\n
        // \n".
        assertEquals("首付两成\n \n免息\n \n", text(activity, R.id.tvTip));

        click(activity.findViewById(R.id.tvInput));
        RecordedRequest post = awaitRequest("/onLineApply/addProductPlan");
        // uniqueMark goes in the query string, and the choices go in the JSON body.
        assertEquals("U1", post.getRequestUrl().queryParameter("uniqueMark"));
        JSONObject body = new JSONObject(post.getBody().readUtf8());
        assertEquals("先锋特惠", body.getString("root"));
        assertEquals("T9", body.getString("productTypeId"));
        assertEquals("S3", body.getString("specificTypeId"));
        assertEquals("提交产品方案成功", ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted();
        assertEquals(MainReportOrderActivity_.class.getName(), next.getComponent().getClassName());
        // The order screen gets the specific product id and the car model. isNewCar is true
        // because 新车 was picked.
        assertEquals("S3", next.getStringExtra("productId"));
        assertEquals("SUV", next.getStringExtra("carType"));
        assertTrue(next.getBooleanExtra("isNewCar", false));
        // The plan screen finishes after handing on, so back does not return to it.
        assertTrue(activity.isFinishing());

        MainReportOrderActivity order = start(MainReportOrderActivity_.class, next);
        // The title is "报单-" followed by the name passed along from the plan screen.
        assertEquals("报单-李四", ((TextView) order.findViewById(R.id.tvTitle)).getText().toString());
        click(order.findViewById(R.id.rlCustomerDetailInfo));
        next = nextStarted();
        assertEquals(CustomerInfoActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("U1", next.getStringExtra("uniqueMark"));
        // Unlike the plan screen, the order screen stays open while customer info is shown.
        assertFalse(order.isFinishing());
    }

    @Test
    public void aNewChoiceAboveClearsTheChoicesBelowIt() throws Exception {
        ProductProgramActivity activity = start(ProductProgramActivity_.class, new Intent()
                .putExtra("uniqueMark", "U1").putExtra("applyNum", "N1").putExtra("name", "李四"));
        click(activity.findViewById(R.id.tvCar));
        pick(0);
        click(activity.findViewById(R.id.tvProduct));
        pick(0);
        server.put("/core/getCarType", "{\"hqlhyhlist\":[{\"BADLMC\":\"轿车\"}]}");
        click(activity.findViewById(R.id.tvCarModel));
        // With source row 0, the model request sends HPL as root.
        assertEquals("HPL", awaitRequest("/core/getCarType").getRequestUrl().queryParameter("root"));
        pick(0);
        // the specific product needs the product type first
        click(activity.findViewById(R.id.tvProductModel));
        // The specific product is refused while no product type is chosen.
        assertEquals("产品类型不能为空", ShadowToast.getTextOfLatestToast());

        // choosing the source again empties the car model
        click(activity.findViewById(R.id.tvProduct));
        pick(1);
        // Choosing the source again empties the car model. The product type picker is then refused
        // because the car type it needs is gone.
        assertEquals("", text(activity, R.id.tvCarModel));
        click(activity.findViewById(R.id.tvProductType));
        assertEquals("车辆类型不能为空", ShadowToast.getTextOfLatestToast());

        // the server's refusal is shown
        server.putError("/core/getCarType", "暂无可选车型");
        click(activity.findViewById(R.id.tvCarModel));
        awaitRequest("/core/getCarType");
        assertEquals("暂无可选车型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAddressTakesItsCityFromTheProvinceAndCityLists() throws Exception {
        server.put("/onLineApply/getAddressInfo", "{\"livingState\":\"租房\",\"propertyArea\":\"郊区\"}");
        CustomerHouseInfoActivity house = start(CustomerHouseInfoActivity_.class,
                new Intent().putExtra("uniqueMark", "U1").putExtra("name", "李四"));
        assertEquals("U1", awaitRequest("/onLineApply/getAddressInfo").getRequestUrl().queryParameter("uniqueMark"));
        assertEquals("租房", text(house, R.id.tvLivingConditions));
        click(house.findViewById(R.id.tvTogether));
        // Either submit button is refused while no address is chosen.
        assertEquals("实际居住地址不能为空", ShadowToast.getTextOfLatestToast());

        click(house.findViewById(R.id.rlCityAddress));
        Intent next = nextStarted();
        assertEquals(ProvinceActivity_.class.getName(), next.getComponent().getClassName());
        // the province list comes from the assets (city.txt); the province row hands its cities on
        java.util.ArrayList<CityEntity> hebei = new java.util.ArrayList<>();
        for (String name : new String[]{"石家庄市", "唐山市"}) {
            CityEntity city = new CityEntity();
            city.setName(name);
            hebei.add(city);
        }
        // The intent is built by hand with what a province row hands on: its cities under "citys"
        // and its name under "province".
        next = new Intent().putExtra("citys", hebei).putExtra("province", "河北省");
        CityActivity cities = start(CityActivity_.class, next);
        RecyclerView list = cities.findViewById(R.id.rlv);
        // Child 1 is the second city.
        assertEquals("唐山市", ((TextView) list.getChildAt(1).findViewById(R.id.tvCity)).getText().toString());
        click(list.getChildAt(1).findViewById(R.id.llItem));
        // Tapping a city fills province and city on the house screen that began the chain. Both
        // are read only after idling.
        idle();
        assertEquals("河北省", text(house, R.id.tvProvinceAddress));
        assertEquals("唐山市", text(house, R.id.tvCityAddress));

        type(house, R.id.etAddress, "路北区1号");
        click(house.findViewById(R.id.tvNoTogether));
        JSONObject body = new JSONObject(awaitRequest("/onLineApply/addAddressInfo").getBody().readUtf8());
        assertEquals("唐山市", body.getString("actualAddressCity"));
        // propertyArea was never edited, so it is sent as loaded.
        assertEquals("郊区", body.getString("propertyArea"));
        // tvNoTogether submits and moves on to the attachment screen.
        assertEquals(EnclosureActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    private RecyclerView loadedList(android.app.Activity activity, String path) throws Exception {
        // The list's request is awaited before the recycler is returned, so its rows are present
        // by the time it is read.
        awaitRequest(path);
        return activity.findViewById(R.id.rlv);
    }

    @Test
    public void theNewCarIsChosenByMakerBrandAndStyleThenSaved() throws Exception {
        server.put("/onLineApply/getCarAndPledgeInfo", "{\"carInfoDto\":{},\"carPledgeDto\":{\"saler\":\"某某4S店\"}}");
        NewCarInfoActivity car = start(NewCarInfoActivity_.class, new Intent().putExtra("uniqueMark", "U1")
                .putExtra("productId", "S3").putExtra("carType", "SUV").putExtra("name", "李四"));
        awaitRequest("/onLineApply/getCarAndPledgeInfo");
        // The saler from carPledgeDto is shown in tvName.
        assertEquals("某某4S店", text(car, R.id.tvName));
        click(car.findViewById(R.id.tvInput));
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());

        click(car.findViewById(R.id.llCarInfo));
        // The stub is put after the click but before start(). The click only records an intent;
        // the request is made when the maker screen starts.
        server.put("/core/getProductor", "[{\"group\":\"D\",\"dataRows\":[{\"BACLMC\":\"东风日产\",\"ID\":\"M1\"}]}]");
        android.app.Activity makers = start(ManufacturerActivity_.class, nextStarted());
        RecyclerView list = loadedList(makers, "/core/getProductor");
        click(list.getChildAt(0).findViewById(R.id.tv_name));
        server.put("/core/getBrand", "[{\"group\":\"Q\",\"dataRows\":[{\"BACLMC\":\"奇骏\",\"ID\":\"B1\"}]}]");
        android.app.Activity brands = start(BrandActivity_.class, nextStarted());
        // The brand list is asked for by the maker's BACLMC name, not its ID.
        assertEquals("东风日产", server.awaitRequest("/core/getBrand", 5000).getRequestUrl().queryParameter("productor"));
        list = loadedList(brands, "/core/getBrand");
        click(list.getChildAt(0).findViewById(R.id.tv_name));
        server.put("/core/getStyle", "[{\"group\":\"2\",\"dataRows\":[{\"id\":\"T7\",\"baclmc\":\"2.0L 舒适版\","
                + "\"cxzdjg\":\"189800\",\"backgz\":\"16800\"}]}]");
        android.app.Activity styles = start(CarStyleActivity_.class, nextStarted());
        list = loadedList(styles, "/core/getStyle");
        click(list.getChildAt(0).findViewById(R.id.llItem));
        idle();
        // The car line joins maker, brand and style names with spaces. The guide price comes from
        // cxzdjg.
        assertEquals("东风日产 奇骏 2.0L 舒适版", text(car, R.id.tvCarInfo));
        assertEquals("189800", text(car, R.id.tvGuidePrice));

        click(car.findViewById(R.id.tvInput));
        // A chosen style is not enough; the sale price is also required.
        assertEquals("请您输入车辆售价", ShadowToast.getTextOfLatestToast());
        type(car, R.id.etSalePrice, "180000");
        click(car.findViewById(R.id.tvInput));
        JSONObject body = new JSONObject(awaitRequest("/onLineApply/addCarAndPledgeInfo").getBody().readUtf8());
        // typeId is the style's id, T7.
        assertEquals("T7", body.getJSONObject("carInfoDto").getString("typeId"));
        assertEquals("180000", body.getJSONObject("carInfoDto").getString("salePrice"));
        assertEquals("提交车辆信息成功", ShadowToast.getTextOfLatestToast());
        assertEquals(FinanceInfoActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theJobIsTypedInAndSaved() throws Exception {
        server.put("/onLineApply/getWorkInfo", "{}");
        CustomerJobInfoActivity job = start(CustomerJobInfoActivity_.class,
                new Intent().putExtra("uniqueMark", "U1").putExtra("name", "李四"));
        assertEquals("U1", awaitRequest("/onLineApply/getWorkInfo").getRequestUrl().queryParameter("uniqueMark"));
        // An empty form is refused with the company name first.
        click(job.findViewById(R.id.tvPost));
        assertEquals("请您输入工作单位名称", ShadowToast.getTextOfLatestToast());
        // Idling runs the re-enabling post of the refused click, so the later taps are not
        // blocked.
        idle();

        type(job, R.id.etCompanyName, "上海某公司");
        type(job, R.id.etTelNum, "021-12345678");
        type(job, R.id.etYearMoney, "200000");
        type(job, R.id.etCompanyAddress, "浦东新区1号");
        click(job.findViewById(R.id.tvCompanyType));
        // Row 3 of the company type picker is sent as workUnitNature 民营企业.
        pick(3);
        click(job.findViewById(R.id.tvPost));
        JSONObject body = new JSONObject(awaitRequest("/onLineApply/addWorkInfo").getBody().readUtf8());
        assertEquals("上海某公司", body.getString("workUnit"));
        assertEquals("021-12345678", body.getString("workUnitPhone"));
        assertEquals("200000", body.getString("annualPayAfterTax"));
        assertEquals("浦东新区1号", body.getString("workUnitAddress"));
        assertEquals("民营企业", body.getString("workUnitNature"));
        assertEquals("提交客户职业信息成功！", ShadowToast.getTextOfLatestToast());
        // The job step leads on to the house step.
        assertEquals(CustomerHouseInfoActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The attachment screen as the house-information screen opens it. */
    private EnclosureActivity enclosure() throws Exception {
        EnclosureActivity activity = start(EnclosureActivity_.class,
                new Intent().putExtra("name", "李四").putExtra("uniqueMark", "U1"));
        // settle() lets the first tab's saved-picture request complete.
        settle();
        return activity;
    }

    /** Touches the tab (两卡, 共同申请人, 配偶) and gives its page once it has slid in. */
    private View tab(EnclosureActivity activity, int index, Class<? extends Fragment> page) throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tlTitle);
        // The tab strip's first child holds the tab views, so index picks the tab: 0 两卡, 1 共同申请人,
        // 2 配偶.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        ViewPager pager = activity.findViewById(R.id.vpList);
        // the page slides in frame by frame from the pager's draw (computeScroll), which Robolectric doesn't call
        for (int i = 0; i < 100 && pager.getScrollX() != index * pager.getWidth(); i++) {
            pager.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        settle(); // the page's saved pictures
        // The shown page is found by its fragment class among the manager's fragments. If none
        // matches, the test fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not shown");
    }

    /** Touches the picture slot, then the sheet's option (0 拍照, 1 从相册选择); gives the picker it started. */
    private Intent choose(Activity activity, View slot, int option) {
        click(slot);
        idle();
        // The option list is found in the latest dialog's decor view and the row at option is
        // tapped.
        Touch.clickItem(Touch.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()), option);
        idle();
        // The intent the sheet started for a result is returned, so tests can answer it with
        // receiveResult.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static Intent photo(Activity activity) throws Exception {
        // A small file named IMG_1.jpg is written into the picture library's cache directory and
        // then wrapped by picked() as the picker's result.
        File photo = new File(com.luck.picture.lib.tools.PictureFileUtils.getCacheDir(activity), "IMG_1.jpg");
        Files.write(photo.toPath(), "front".getBytes(StandardCharsets.UTF_8));
        return picked(photo);
    }

    @Test
    public void theJointApplicantAndSpouseTabsTakeACancelledPicker() throws Exception {
        // Calls to put chain, so each tab's saved-file lookup gets an empty answer.
        server.put("/onLineApply/getApplyFileInfo", "{}").put("/onLineApply/getJointFileInfo", "{}")
                .put("/onLineApply/getMateFileInfo", "{}");
        EnclosureActivity activity = enclosure();
        View joint = tab(activity, 1, TogetherProposerFragment.class);
        shadowOf(activity).receiveResult(choose(activity, joint.findViewById(R.id.ivIDCardFront), 1),
                Activity.RESULT_CANCELED, null);
        idle();

        View spouse = tab(activity, 2, SpouseFragment.class);
        shadowOf(activity).receiveResult(choose(activity, spouse.findViewById(R.id.ivIDCardFront), 0),
                Activity.RESULT_CANCELED, null);
        idle();
        shadowOf(activity).receiveResult(choose(activity, spouse.findViewById(R.id.ivIDCardFront), 1),
                Activity.RESULT_OK, photo(activity));
        idle();
        click(spouse.findViewById(R.id.btnPost));
        awaitRequest("/files");
        JSONObject body = new JSONObject(awaitRequest("/onLineApply/addMateFileInfo").getBody().readUtf8());
        // The uploaded file's address, /files/0, is what the spouse info sends as
        // mateIdCardFrontImg.
        assertEquals(server.url("/files/0"), body.getString("mateIdCardFrontImg"));
        // Exactly one upload is made: the two cancelled picks added nothing.
        assertEquals(1, count("/files"));
    }

    @Test
    public void theJointApplicantsAlbumOptionOpensTheAlbum() throws Exception {
        server.put("/onLineApply/getApplyFileInfo", "{}").put("/onLineApply/getJointFileInfo", "{}");
        EnclosureActivity activity = enclosure();
        View joint = tab(activity, 1, TogetherProposerFragment.class);
        // The album option starts the picker with picture_camera false. The default of true makes
        // a missing extra fail as well.
        assertFalse(choose(activity, joint.findViewById(R.id.ivIDCardFront), 1).getBooleanExtra("picture_camera", true));
    }

    @Test
    public void theTwoCardsAreSentWhenTheSavedPicturesCouldNotBeLoaded() throws Exception {
        // The two-card tab's saved pictures fail to load, while the joint tab's lookup still gets
        // an empty answer.
        server.putError("/onLineApply/getApplyFileInfo", "系统繁忙").put("/onLineApply/getJointFileInfo", "{}");
        EnclosureActivity activity = enclosure();
        View cards = tab(activity, 0, TwoCardFragment.class);
        shadowOf(activity).receiveResult(choose(activity, cards.findViewById(R.id.ivIDCardFront), 1),
                Activity.RESULT_OK, photo(activity));
        idle();
        click(cards.findViewById(R.id.btnPost));
        awaitRequest("/files");
        JSONObject body = new JSONObject(awaitRequest("/onLineApply/addApplyFileInfo").getBody().readUtf8());
        assertEquals(server.url("/files/0"), body.getString("frontImg"));
        // Despite the failed load, the picked photo is uploaded and the card info is submitted.
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }
}
