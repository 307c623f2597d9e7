package com.cysato.taimengbao.activity.newonline.completeinformation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class CompInfoProductPlanActivityTest extends AppTestCase {

    /** A ButterKnife click stays blocked until its re-enabling post has run; let it run before the next test. */
    @After
    public void runWhatTheLastClickPosted() {
        idle();
    }

    @Test
    public void savesTheChosenProductAndOpensTheInformationToComplete() throws Exception {
        server.put("/improveInfo/getProductProgramList", "{\"applicationType\":\"个人\",\"vehicleType\":\"二手车\","
                + "\"productVehicleType\":\"乘用车\",\"productList\":[{\"productID\":\"P7\",\"productName\":\"回租C\","
                + "\"productRemarks\":\"期限36期\"}]}");
        CompInfoProductPlanActivity plan = start(CompInfoProductPlanActivity.class,
                new Intent().putExtra("applyNumber", "B200"));
        assertEquals("B200", awaitRequest("/improveInfo/getProductProgramList").getRequestUrl().queryParameter("applyNum"));
        ListView list = plan.findViewById(R.id.lv_compinfo_product_plan);
        assertEquals(4, list.getAdapter().getCount());
        View vehicle = list.getAdapter().getView(1, null, list);
        assertEquals("二手车", ((TextView) ((ViewGroup) vehicle.findViewById(R.id.layout_property)).getChildAt(0))
                .getText().toString());
        View products = list.getAdapter().getView(3, null, list);
        ((ViewGroup) products.findViewById(R.id.layout_property)).getChildAt(0).performClick();
        assertEquals("期限36期", ((TextView) plan.findViewById(R.id.tv_compinfo_product_plan_dis)).getText().toString());

        plan.findViewById(R.id.tv_compinfo_product_plan).performClick();
        RecordedRequest save = awaitRequest("/improveInfo/addProductProgram");
        assertEquals("P7", save.getRequestUrl().queryParameter("cpid"));
        Intent next = nextStarted();
        assertEquals(CompInfoActivity.class.getName(), next.getComponent().getClassName());

        assertEquals("B200", next.getStringExtra("applyNumber"));
    }

    @Test
    public void theInformationShownIsCompletedOnThePickerScreensAndSaved() throws Exception {
        server.put("/improveInfo/getImproveInfo", "[{\"data\":[{\"title\":\"基本信息\",\"data\":[{\"title\":\"学历\","
                + "\"value\":\"本科\",\"type\":\"0\",\"isMust\":\"1\"}]},{\"title\":\"抵押\",\"data\":[{\"title\":"
                + "\"抵押城市\",\"value\":\"\",\"type\":\"14\",\"isMust\":\"1\"}]}]},{\"data\":[]},{\"data\":[]},"
                + "{\"data\":[]},{\"data\":[{\"title\":\"身份证\",\"isMust\":\"0\",\"data\":[]}]}]");
        CompInfoActivity info = start(CompInfoActivity.class, new Intent().putExtra("applyNumber", "B200"));
        awaitRequest("/improveInfo/getImproveInfo");
        info.findViewById(R.id.tv_comp_info_submit).performClick();
        assertEquals("必填项 *客户信息-->抵押-->抵押城市* 不能为空", ShadowToast.getTextOfLatestToast());
        idle();

        // rows: 基本信息, 学历, 抵押, 抵押城市
        RecyclerView self = info.findViewById(R.id.rv_compinfo_self);
        self.getChildAt(3).findViewById(R.id.ll_item_compinfo_type11).performClick();
        Intent next = nextStarted();
        assertEquals(CompInfoPledgeCityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("parentposition", -1));
        assertEquals(3, next.getIntExtra("newlistposition", -1));

        server.put("/improveInfo/pledgeCities", "[{\"spdycs\":\"苏州\"},{\"spdycs\":\"无锡\"}]");
        CompInfoPledgeCityActivity cities = start(CompInfoPledgeCityActivity.class, next);
        awaitRequest("/improveInfo/pledgeCities");
        RecyclerView list = cities.findViewById(R.id.rv_pledge_city);
        assertEquals("无锡", ((TextView) list.getChildAt(1).findViewById(R.id.tv_comp_info_arearlist2)).getText().toString());
        list.getChildAt(1).findViewById(R.id.ll_item_area_list).performClick();
        org.junit.Assert.assertTrue(cities.isFinishing());

        info.findViewById(R.id.tv_comp_info_submit).performClick();
        RecordedRequest save = awaitRequest("/improveInfo/addImproveInfo");
        assertEquals("B200", save.getRequestUrl().queryParameter("applyNum"));
        org.junit.Assert.assertTrue(save.getBody().readUtf8().contains("\"value\":\"无锡\""));
        assertEquals("暂存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CompInfoConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
