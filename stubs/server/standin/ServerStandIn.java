/*
 * Stand-in for the app's own server, which can't be had here (a plain stand-in, not a rebuild).
 * It holds no per-endpoint logic: it answers each path from the data the run gives it (put(..) by a test, or a JSON
 * file per path in a data folder), in the app's envelope {"status":"SUCCESS","error":"","data":...}; a path it
 * holds nothing for answers SUCCESS with no data. Sign-in (GET /user with Basic auth) accepts the accounts the run
 * gives it, else HTTP 401 {"message":"Bad credentials"}. Uploads (POST .../files) are kept and answered with a URL on
 * the stand-in. Every request is recorded. start() points the app at it through the system property
 * com.cysato.api.okhttp.ServerSetting.PROPERTY ("taimengbao.server").
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class ServerStandIn extends Dispatcher {
    public static final String PROPERTY = "taimengbao.server";

    private final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final List<byte[]> uploads = new CopyOnWriteArrayList<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private File dataDir;

    /** Starts on 127.0.0.1 and sets the app's server setting to it. */
    public static ServerStandIn start() throws IOException {
        ServerStandIn standIn = new ServerStandIn();
        standIn.server.setDispatcher(standIn);
        standIn.server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(PROPERTY, standIn.url(""));
        return standIn;
    }

    public void stop() throws IOException {
        System.clearProperty(PROPERTY);
        server.shutdown();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    /** A folder of answers: the file {dir}/{path}.json holds the data of that path (e.g. dir/user.json for /user). */
    public ServerStandIn dataFolder(File dir) {
        this.dataDir = dir;
        return this;
    }

    /** Answers the path with SUCCESS and this data (a JSON text: object, array, string or number). */
    public ServerStandIn put(String path, String dataJson) {
        return putBody(path, 200, "{\"status\":\"SUCCESS\",\"error\":\"\",\"data\":" + dataJson + "}");
    }

    /** Answers the path with the app's error envelope. */
    public ServerStandIn putError(String path, String error) {
        return putBody(path, 200, "{\"status\":\"FAIL\",\"error\":" + quote(error) + ",\"data\":null}");
    }

    /** Answers the path with this HTTP code and body as they are. */
    public ServerStandIn putBody(String path, int code, String body) {
        answers.put(path, new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body));
        return this;
    }

    public ServerStandIn addAccount(String userName, String password) {
        accounts.put(userName, password);
        return this;
    }

    public List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** Waits (at most timeoutMillis) for a request to the path and returns the last one, or null. */
    public RecordedRequest awaitRequest(String path, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            for (int i = requests.size() - 1; i >= 0; i--) {
                RecordedRequest r = requests.get(i);
                if (r.getRequestUrl().encodedPath().equals(path)) {
                    return r;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    public byte[] upload(int index) {
        return uploads.get(index);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        String path = request.getRequestUrl().encodedPath();
        String auth = request.getHeader("Authorization");
        if (auth != null && auth.startsWith("Basic ") && path.equals("/user")) {
            String[] user = new String(Base64.getDecoder().decode(auth.substring(6).trim()),
                    StandardCharsets.UTF_8).split(":", 2);
            if (user.length < 2 || !user[1].equals(accounts.get(user[0]))) {
                return new MockResponse().setResponseCode(401).setBody("{\"message\":\"Bad credentials\"}");
            }
        }
        if (path.startsWith("/files/") && "GET".equals(request.getMethod())) {
            int index = Integer.parseInt(path.substring("/files/".length()));
            return index < uploads.size() ? new MockResponse().setBody(new Buffer().write(uploads.get(index)))
                    : new MockResponse().setResponseCode(404);
        }
        MockResponse answer = answers.get(path);
        if (answer == null) {
            answer = fromDataFolder(path);
        }
        if (path.endsWith("/files") && !"GET".equals(request.getMethod())) {
            uploads.add(request.getBody().readByteArray());
            if (answer == null) {
                return envelope("{\"url\":" + quote(url("/files/" + (uploads.size() - 1))) + "}");
            }
        }
        return answer != null ? answer : envelope("null");
    }

    private MockResponse fromDataFolder(String path) {
        if (dataDir == null) {
            return null;
        }
        File file = new File(dataDir, path + ".json");
        try {
            return file.isFile() ? envelope(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private static MockResponse envelope(String dataJson) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody("{\"status\":\"SUCCESS\",\"error\":\"\",\"data\":" + dataJson + "}");
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
