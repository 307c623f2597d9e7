/*
 * Starts the contract screen with an applyNum, then follows the PDF downloads named in the
 * getOriginContract answer. The cases are a good download, an unreachable host, a connection
 * dropped mid-body, and an error answer. Robolectric has no PdfRenderer, so even a good download
 * ends in the failure toast. The tests therefore check which requests go out, the toast, the
 * loading dialog, the hidden fab and whether the screen closes.
 */
package com.cysato.taimengbao.activity;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;

import org.junit.Test;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

public class ContractListActivityTest extends AppTestCase {

    @Test
    public void downloadsTheContractsAndShowsThem() throws Exception {
        server.putBody("/lease.pdf", 200, "%PDF-1.4 lease").putBody("/mortgage.pdf", 200, "%PDF-1.4 mortgage")
                .put("/onApplySign/getOriginContract", "{\"contactPdfUrl\":\"" + server.url("/lease.pdf")
                        + "\",\"mortgageContractPdfUrl\":\"" + server.url("/mortgage.pdf") + "\"}");
        ContractListActivity activity = start(ContractListActivity.class, new Intent().putExtra("applyNum", "A100"));
        // The application number travels as the applyNum query parameter of the first request.
        assertEquals("A100", awaitRequest("/onApplySign/getOriginContract").getRequestUrl().queryParameter("applyNum"));
        awaitRequest("/lease.pdf");
        // the PDF view can't render under the test (no PdfRenderer), so the page reports its error
        assertEquals("加载合同失败,请重试！", awaitToast("加载合同失败,请重试！"));
        // After the failed load the floating button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());

        // the contract menu downloads the chosen document
        click(activity.findViewById(R.id.ivContract));
        idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView items = menu.getContentView().findViewById(R.id.lv_listview);
        // The menu holds five entries; row 1 fetches the mortgage PDF, as the awaited request
        // shows.
        assertEquals(5, items.getAdapter().getCount());
        clickItem(items, 1);
        // The mortgage PDF is only fetched after the menu tap, so its request proves the tap
        // reached the download.
        assertTrue(server.awaitRequest("/mortgage.pdf", 5000) != null);
    }

    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        // The contract URL points at port 1 on the loopback address, where the download is
        // expected to fail to connect and end in the same toast.
        server.put("/onApplySign/getOriginContract", "{\"contactPdfUrl\":\"http://127.0.0.1:1/lease.pdf\"}");
        start(ContractListActivity.class, new Intent().putExtra("applyNum", "A100"));
        awaitRequest("/onApplySign/getOriginContract");
        assertEquals("加载合同失败,请重试！", awaitToast("加载合同失败,请重试！"));
    }

    @Test
    public void aDownloadCutOffSaysSoAndClosesTheLoading() throws Exception {
        // the contract's host drops the connection halfway through the PDF
        MockWebServer host = new MockWebServer();
        host.enqueue(new MockResponse().setBody("%PDF-1.4 lease").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        host.start();
        try {
            server.put("/onApplySign/getOriginContract", "{\"contactPdfUrl\":\"" + host.url("/lease.pdf") + "\"}");
            start(ContractListActivity.class, new Intent().putExtra("applyNum", "A100"));
            awaitRequest("/onApplySign/getOriginContract");
            // takeRequest returns null after 5 seconds without a request, and getPath then throws,
            // which fails the test just as a wrong path would.
            assertEquals("/lease.pdf", host.takeRequest(5, TimeUnit.SECONDS).getPath());
            assertEquals("加载合同失败,请重试！", awaitToast("加载合同失败,请重试！"));
            // Besides the toast, the cut-off must also dismiss the loading dialog shown for the
            // download.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            host.shutdown();
        }
    }

    @Test
    public void anErrorAnswerClosesTheScreen() throws Exception {
        // The error answer's message is expected verbatim as the toast, and the screen finishes
        // instead of trying a download.
        server.putError("/onApplySign/getOriginContract", "合同未生成");
        ContractListActivity activity = start(ContractListActivity.class, new Intent().putExtra("applyNum", "A100"));
        awaitRequest("/onApplySign/getOriginContract");
        assertEquals("合同未生成", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
