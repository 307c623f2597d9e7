/*
 * Checks against a local test server how the app's request manager maps each reply onto
 * NetResultCallback: which of success, error or failure is called and with what, with onResponse
 * first and onFinish last when a body arrives. Each case sends a GET, waits for its answer to
 * reach the main looper and then compares the recorded calls.
 */
package com.cysato.api.okhttp;

import static org.junit.Assert.assertEquals;

import com.cysato.taimengbao.AppTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** The envelope and HTTP-status rules every screen's request rests on (OkHttpClientManager.enqueue). */
public class OkHttpClientManagerTest extends AppTestCase {

    /** Records which callback the app's manager called, and with what. */
    private static class Calls implements NetResultCallback {
        /**
         * Order matters: the assertions compare the whole list as text.
         */
        final List<String> seen = new ArrayList<>();

        public void onResponse(Call call, String response) { seen.add("response"); }
        public void onSuccess(Call call, String response) { seen.add("success:" + response); }
        public void onError(Call call, String response) { seen.add("error:" + response); }
        public void onFailure(Call call, Exception e) { seen.add("failure:" + e.getMessage()); }
        public void inProgress(float progress) { }
        public void onFinish() { seen.add("finish"); }
    }

    /**
     * awaitRequest waits for the request and lets the posted callbacks run, so seen is complete
     * when it is returned.
     */
    private List<String> get(String path) throws Exception {
        Calls calls = new Calls();
        new OkHttpRequest.Builder().url("http://app.example" + path).get(calls);
        awaitRequest(path);
        return calls.seen;
    }

    @Test
    public void theEnvelopeDecidesSuccessOrError() throws Exception {
        server.put("/a", "{\"x\":1}").putError("/b", "额度不足")
                .putBody("/c", 200, "{\"status\":\"SUCCESS\",\"error\":\"9500\",\"data\":null}");
        assertEquals("[response, success:{\"x\":1}, finish]", get("/a").toString());
        // A path with nothing registered still reaches onSuccess, with null as the data.
        assertEquals("[response, success:null, finish]", get("/none").toString());
        assertEquals("[response, error:额度不足, finish]", get("/b").toString());
        // logged in on another device
        assertEquals("[response, error:9500, finish]", get("/c").toString());
    }

    @Test
    public void httpErrorsBecomeTheCodesMessages() throws Exception {
        server.putBody("/denied", 403, "").putBody("/down", 500, "").putBody("/empty", 200, "")
                .putBody("/broken", 200, "not json");
        // A 403 or 500 skips onResponse and reaches onFailure with a fixed message for that
        // status.
        assertEquals("[failure:用户无此权限, finish]", get("/denied").toString());
        assertEquals("[failure:服务器连接异常，请稍后重试, finish]", get("/down").toString());
        // An empty 200 body calls neither success nor error, only response and finish.
        assertEquals("[response, finish]", get("/empty").toString());
        // a body that isn't the envelope: onFailure with the parser's message, between response and finish
        List<String> broken = get("/broken");
        // The parser's exact text isn't checked, only that the failure sits between response and
        // finish.
        assertEquals(3, broken.size());
        assertEquals(true, broken.get(1).startsWith("failure:"));
    }
}
