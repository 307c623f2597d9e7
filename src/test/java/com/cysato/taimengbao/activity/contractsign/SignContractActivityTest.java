/*
 * Tests the contract signing screens of the applicant, guarantor and joint borrower, the list of
 * signed documents, and the PDF viewer. signWithCode is the shared path of the three signing
 * screens: it opens the code dialog, confirms once empty, then with a code, and checks the sign
 * request. After signing, each screen starts ApplyContractSignedActivity_ with its own type value.
 * A4PdfEngine stands in for the platform PDF processor only in the test that names it in @Config,
 * so the viewer gets a page count and page sizes there; elsewhere the viewer fails to render and
 * raises its error toast.
 */
package com.cysato.taimengbao.activity.contractsign;

import static com.cysato.taimengbao.Touch.click;
import static com.cysato.taimengbao.Touch.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.RecordedRequest;

public class SignContractActivityTest extends AppTestCase {

    /** The phone's PDF engine (behind PdfRenderer): a document has as many A4 pages as its page objects. */
    @Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
    public static class A4PdfEngine {
        /**
         * Counts the page objects found by create; it starts at 0, so a document with no page
         * object reports zero pages.
         */
        private int pages;

        @Implementation
        protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
            // The buffer is sized from the descriptor's stat size and filled by one read; the read
            // count limits the text built below, and Math.max turns an end-of-stream -1 into an
            // empty string.
            byte[] bytes = new byte[(int) input.getStatSize()];
            // not closed: the descriptor stays the renderer's
            int read = new FileInputStream(input.getFileDescriptor()).read(bytes);
            // ISO_8859_1 maps each byte to one char, so binary data cannot break decoding. The
            // word boundary keeps "/Type /Pages" from matching, so for THREE_PAGES only the three
            // page objects count and pages becomes 3.
            Matcher page = Pattern.compile("/Type\\s*/Page\\b")
                    .matcher(new String(bytes, 0, Math.max(0, read), StandardCharsets.ISO_8859_1));
            while (page.find()) {
                pages++;
            }
        }

        @Implementation
        protected int getNumPages() {
            return pages;
        }

        @Implementation
        protected int getPageWidth(int index) {
            // 595 by 842 points is the A4 size in PDF units, matching the MediaBox of THREE_PAGES.
            return 595;
        }

        @Implementation
        protected int getPageHeight(int index) {
            return 842;
        }

        /**
         * Rendering does nothing, so the page bitmaps are left as they are.
         */
        @Implementation
        protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
        }

        @Implementation
        protected void retainPage(int index) {
        }

        @Implementation
        protected void releasePage(int index) {
        }

        @Implementation
        protected void ensurePdfDestroyed() {
        }
    }

    /** A PDF of three A4 pages. */
    private static final String THREE_PAGES = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n"
            + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n"
            + "5 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n"
            + "trailer << /Root 1 0 R >>\n%%EOF\n";

    /**
     * A fresh intent each call, carrying the apply number every signing screen loads with.
     */
    private Intent applyNum() {
        return new Intent().putExtra("applyNum", "A100");
    }

    /** Opens the sign-code dialog (fab), types the code and confirms; returns the sign request. */
    private RecordedRequest signWithCode(Activity activity, String path) throws Exception {
        // The fab opens the code dialog; idle lets it show before it is looked up.
        click(activity.findViewById(R.id.fab));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_confirm_dialog)); // no code: nothing is sent
        // server.awaitRequest with a 100 ms limit returns null when no request came, proving an
        // empty code sends nothing.
        assertNull(server.awaitRequest(path, 100));
        ((EditText) dialog.findViewById(R.id.et_info)).setText("123456");
        click(dialog.findViewById(R.id.tv_confirm_dialog));
        // The code and the apply number go as query parameters of a POST, not in the body.
        RecordedRequest sign = awaitRequest(path);
        assertEquals("POST", sign.getMethod());
        assertEquals("A100", sign.getRequestUrl().queryParameter("applyNum"));
        assertEquals("123456", sign.getRequestUrl().queryParameter("code"));
        return sign;
    }

    @Test
    public void showsTheContractAndSignsItWithTheCode() throws Exception {
        // lease.pdf holds only a header, so the viewer reports an error. The sign answer's two
        // URLs become the two entries of the signed list.
        server.putBody("/lease.pdf", 200, "%PDF-1.4")
                .put("/onApplySign/getOriginContract", "{\"contactPdfUrl\":\"" + server.url("/lease.pdf") + "\"}")
                .put("/onApplySign/sign", "{\"contactPdfUrl\":\"" + server.url("/signed.pdf")
                        + "\",\"repaymentPlanPdfUrl\":\"" + server.url("/plan.pdf") + "\"}");
        SignContractActivity_ activity = start(SignContractActivity_.class, applyNum());
        assertEquals("A100", awaitRequest("/onApplySign/getOriginContract").getRequestUrl().queryParameter("applyNum"));
        awaitRequest("/lease.pdf");
        // the PDF view can't render under the test, so it reports its error
        assertEquals("加载合同失败,请重试！", awaitToast("加载合同失败,请重试！"));

        signWithCode(activity, "/onApplySign/sign");
        assertEquals("签署成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Intent signed = nextStarted();
        assertEquals(ApplyContractSignedActivity_.class.getName(), signed.getComponent().getClassName());
        // Type 0 marks the applicant's contract; the guarantor uses 2 and the joint borrower 1, as
        // checked further down.
        assertEquals(0, signed.getIntExtra("type", -1));

        // the signed documents are listed and open as PDFs
        ApplyContractSignedActivity_ done = start(ApplyContractSignedActivity_.class, signed);
        ListView list = done.findViewById(R.id.lvContract);
        // Two entries, and item 1 opens the repayment plan URL in the PDF screen.
        assertEquals(2, list.getAdapter().getCount());
        clickItem(list, 1);
        Intent pdf = nextStarted();
        assertEquals(ShowPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(server.url("/plan.pdf"), pdf.getStringExtra("url"));
    }

    @Test
    @Config(shadows = A4PdfEngine.class)
    public void aSignedContractOpensOnItsFirstPage() throws Exception {
        // With A4PdfEngine in place the three-page document loads, and the viewer starts on page
        // 0.
        server.putBody("/signed.pdf", 200, THREE_PAGES);
        ShowPdfActivity show = start(ShowPdfActivity.class, new Intent().putExtra("url", server.url("/signed.pdf"))
                .putExtra("contractTitle", "融资租赁合同"));
        awaitRequest("/signed.pdf");
        PDFView pdf = show.findViewById(R.id.pdfview);
        assertEquals(3, pdf.getPageCount());
        assertEquals(0, pdf.getFirstVisiblePosition());
    }

    @Test
    public void guarantorAndJointBorrowerSignTheirOwnContracts() throws Exception {
        String contract = "{\"contactPdfUrl\":\"" + server.url("/lease.pdf") + "\"}";
        // The same answer serves all four paths, since only the request paths and the type value
        // are checked.
        server.put("/guaranteeSign/getOriginContract", contract).put("/guaranteeSign/sign", contract)
                .put("/jointSign/getOriginContract", contract).put("/jointSign/sign", contract);
        SignGuaranteeContractActivity_ guarantee = start(SignGuaranteeContractActivity_.class, applyNum());
        awaitRequest("/guaranteeSign/getOriginContract");
        signWithCode(guarantee, "/guaranteeSign/sign");
        Intent signed = nextStarted();
        assertEquals(ApplyContractSignedActivity_.class.getName(), signed.getComponent().getClassName());
        assertEquals(2, signed.getIntExtra("type", -1));
        // Type 2 gives the signed list the guarantor contract title.
        assertEquals("担保人合同", ((TextView) start(ApplyContractSignedActivity_.class, signed)
                .findViewById(R.id.tvTitle)).getText().toString());

        SignJointContractActivity_ joint = start(SignJointContractActivity_.class, applyNum());
        awaitRequest("/jointSign/getOriginContract");
        signWithCode(joint, "/jointSign/sign");
        assertEquals(1, nextStarted().getIntExtra("type", -1));
    }

    @Test
    public void noContractInfoClosesTheScreen() throws Exception {
        // A failed contract load shows the toast and closes the screen.
        server.putError("/onApplySign/getOriginContract", "合同未生成");
        SignContractActivity_ activity = start(SignContractActivity_.class, applyNum());
        awaitRequest("/onApplySign/getOriginContract");
        assertEquals("获取合同信息失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
