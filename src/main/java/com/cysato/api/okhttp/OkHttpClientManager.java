/*
 * Lazily created singleton that holds one OkHttpClient, carrying a shared interceptor, timeouts
 * and body logging in debuggable builds, together with a main-thread Handler. enqueue runs a
 * request asynchronously and maps network exceptions and HTTP status codes to user messages. It
 * then posts the outcome to the main thread, where it drives a NetResultCallback: onResponse with
 * the raw body, then onSuccess or onError based on the JSON status and error fields, and onFinish
 * after the outcome. The timeout setters replace the client through newBuilder, so calls created
 * earlier keep the old settings. The private helpers build trust and key managers from certificate
 * streams and write or read app-private files.
 */
package com.cysato.api.okhttp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cysato.taimengbao.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describtion okhttp的工具类
 */
public class OkHttpClientManager {
    private static final String TAG = "OkHttpClientManager";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile OkHttpClientManager mInstance;
    /**
     * Each setter replaces this reference rather than changing the client; a reference obtained
     * earlier from getOkHttpClient keeps the old configuration.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper so that every callback posted through it runs on the UI thread.
     */
    private Handler mDelivery;
    // 只有可调试的包把请求和返回的内容写进日志
    private final boolean debuggable = (MyApplication.getInstance().getApplicationContext().getApplicationInfo().flags
            & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

    /**
     * Field initializers run before the constructor body, so these defaults (connect 60 s, read
     * and write 30 s) are what the constructor applies.
     */
    protected int connectTimeOutMills = 60000;
    protected int readTimeOutMills = 30000;
    protected int writeTimeOutMills = 30000;

    public static OkHttpClientManager getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads that both passed the first check from building two instances.
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    private OkHttpClientManager() {
        // Added as an application interceptor, so it runs once per call, before the network-level
        // logging interceptor added later.
        mOkHttpClient = new OkHttpClient.Builder().addInterceptor(ServerSetting.INTERCEPTOR).build();
        // Each setter builds a new client from the current one; the logging interceptor is
        // attached only through setWriteTimeOutMills.
        setConnectTimeOutMills(connectTimeOutMills);
        setReadTimeOutMills(readTimeOutMills);
        setWriteTimeOutMills(writeTimeOutMills);

        mDelivery = new Handler(Looper.getMainLooper());
    }

    public void setReadTimeOutMills(final int readTimeOutMills) {
        mOkHttpClient = mOkHttpClient.newBuilder()
                .readTimeout(readTimeOutMills, TimeUnit.MILLISECONDS)
                .build();
    }

    public void setWriteTimeOutMills(final int writeTimeOutMillis) {
        mOkHttpClient = mOkHttpClient.newBuilder()
                .writeTimeout(writeTimeOutMillis, TimeUnit.MILLISECONDS)
                .build();
        // addNetworkInterceptor appends to the existing list, so each call of this setter adds one
        // more logging interceptor. Bodies are logged only when the package is debuggable;
        // otherwise the level is NONE.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        mOkHttpClient =mOkHttpClient.newBuilder()
                .addNetworkInterceptor(logging).build();
    }

    public void setConnectTimeOutMills(final int connectTimeOutMills) {
        mOkHttpClient = mOkHttpClient.newBuilder()
                .connectTimeout(connectTimeOutMills, TimeUnit.MILLISECONDS)
                .build();
    }

    public class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            Log.i("MYOKHTTP" , message);
        }
    }

    /**
     * Synchronous: it blocks the calling thread and returns the Response without closing it,
     * leaving its body to the caller.
     */
    public Response excute(Request request) throws IOException {
        return mOkHttpClient.newCall(request).execute();
    }


    /**
     * The returned Call can be cancelled by the caller; OkHttp reports a cancellation through
     * onFailure as an IOException, which is then handled like any other failure below.
     */
    public Call enqueue(Request request, final NetResultCallback callback) {
        Log.i(TAG, "-----urlString--request--- : " + request.toString());
        final Call okHttpCall = mOkHttpClient.newCall(request);

        okHttpCall.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // OkHttp runs its callbacks on a background thread, so the handling is posted to
                // mDelivery before any NetResultCallback method is called.
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onFailure : " + e.getClass());
                        Exception ex;
                        // An unknown host and a refused connection share one connection message,
                        // and timeouts get their own. Any other exception keeps its own message,
                        // which may be null.
                        if (e instanceof UnknownHostException) {
                            ex = new Exception("服务器连接异常，请稍后重试");
                        } else if (e instanceof ConnectException) {
                            ex = new Exception("服务器连接异常，请稍后重试");
                        } else if (e instanceof SocketTimeoutException) {
                            ex = new Exception("服务器连接超时，请稍后重试");
                        } else {
                            ex = new Exception(e.getMessage());
                        }

                        callback.onFailure(call, ex);
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // string() reads and consumes the body, and it can be read only once, so it is
                // read here on the background thread and captured for the posted runnable.
                final String body = response.body().string();

                if (debuggable) {
                    Log.i(TAG, "response : " + body);

                    // 日志过长时分段输出
                    if (body.length() > 2048) {
                        Log.i(TAG, "sb.length = " + body.length());
                        int maxLogSize = 2048;
                        for (int i = 0; i <= body.length() / maxLogSize; i++) {
                            int end = (i + 1) * maxLogSize;
                            if (end >= body.length()) {
                                Log.i(TAG, "chunk " + i + " of " + (body.length() / maxLogSize) + ":" + body.substring(i * maxLogSize));
                            } else {
                                Log.i(TAG, "chunk " + i + " of " + (body.length() / maxLogSize) + ":" + body.substring(i * maxLogSize, i * maxLogSize + maxLogSize));
                            }
                        }
                    } else {
                        Log.i(TAG, body);
                    }
                }
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body on a successful status skips JSON parsing, so only
                        // onResponse and onFinish run and onSuccess is not called.
                        if (TextUtils.isEmpty(body) && response.isSuccessful()) {
                            //没有返回数据
                            callback.onResponse(call, body);
                            callback.onFinish();
                            return;
                        }
                        // A 401 takes its message from the body through getMsg. For codes not
                        // listed, such as 400 or 409, msg stays empty and the failure carries an
                        // empty message.
                        if (!response.isSuccessful()) {
                            String msg = "";
                            switch (response.code()) {
                                case 401:
                                    msg = getMsg(body);
                                    break;
                                case 403:
                                    msg = "用户无此权限";
                                    break;
                                case 404:
                                case 500:
                                case 501:
                                case 502:
                                case 503:
                                case 504:
                                case 505:
                                    msg = "服务器连接异常，请稍后重试";
                                    break;
                                case 408:
                                    msg = "服务器连接超时，请稍后重试";
                                    break;
                            }
                            callback.onFailure(call, new Exception(msg));
                            callback.onFinish();
                            return;
                        }

                        // The raw body is delivered before parsing, so onResponse has already run
                        // even when the JSON below fails to parse.
                        callback.onResponse(call, body);

                        try {
                            // Both "status" and "error" must be present; getString throws
                            // JSONException for a missing key, and that ends in onFailure.
                            JSONObject json = new JSONObject(body);
                            String status = json.getString("status");
                            String error = json.getString("error");
                            if (status.equals("SUCCESS")) {
                                // Even with status "SUCCESS", an error of "9500" goes to onError.
                                // Otherwise {"status":"SUCCESS","error":"","data":{"id":1}} yields
                                // onSuccess with the text {"id":1}, and a missing or null data
                                // yields onSuccess(null).
                                if (error.equals("9500")) {
                                    // 被其他设备登陆
                                    callback.onError(call, error);
                                } else if(!json.isNull("data")){
                                    callback.onSuccess(call, json.getString("data"));
                                } else {
                                    callback.onSuccess(call, null);
                                }
                            } else {
                                // Any status other than the exact, case-sensitive "SUCCESS" goes
                                // to onError with the error field.
                                callback.onError(call, error);
                            }
                        } catch (JSONException e) {
                            // The JSONException itself is delivered, so its own message is what
                            // BaseNetCallBack shows.
                            callback.onFailure(call, e);
                        } finally {
                            // finally runs onFinish after whichever branch ran, including a parse
                            // failure.
                            callback.onFinish();
                        }
                    }
                });
            }
        });
        return okHttpCall;
    }

    /**
     * Reads the "message" field of a 401 body; a body that is not JSON or lacks the field yields
     * "". A message containing the username-error text or equal to "Bad credentials" is replaced
     * by a fixed prompt; any other text passes through unchanged.
     */
    private String getMsg(String body) {
        String msg = "";
        try {
            JSONObject json = new JSONObject(body);
            msg = json.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(msg)) {
            if (msg.contains("用户名错误")) {
                msg = "用户名错误，请正确输入!";
            } else if (msg.equals("Bad credentials")) {
                msg = "密码错误,请重新输入!";
            }
        }
        return msg;
    }

    public void setCertificates(InputStream[] certificates,
                                InputStream bksFile, String password) {
    }

    /**
     * Stores each X.509 certificate stream in a new, empty keystore under the aliases "0", "1", …
     * in input order, closing each stream after it is read. Returns null for null or empty input
     * or on any exception.
     */
    private TrustManager[] prepareTrustManager(InputStream... certificates) {
        if (certificates == null || certificates.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory
                    .getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initialises an empty keystore; setCertificateEntry needs a loaded store.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString((index++));
                keyStore.setCertificateEntry(certificateAlias,
                        certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads a BKS client keystore, using the same password to open the store and to unlock its
     * keys. Returns null for a null stream or password, or on any exception.
     */
    private KeyManager[] prepareKeyManager(InputStream bksFile, String password) {
        if (bksFile == null || password == null) return null;
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first X509TrustManager in the array, or null if there is none.
     */
    private X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Checks a server chain first against the platform's default trust store and calls the local
     * trust manager only when that check throws.
     */
    private class MyTrustManager implements X509TrustManager {
        private X509TrustManager defaultTrustManager;
        private X509TrustManager localTrustManager;

        public MyTrustManager(X509TrustManager localTrustManager)
                throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the system's default trust
            // store.
            trustManagerFactory.init((KeyStore) null);
            defaultTrustManager = chooseTrustManager(trustManagerFactory.getTrustManagers());
            this.localTrustManager = localTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            try {
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ce) {
                localTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Returns false without writing when the URL or body is empty. MODE_APPEND adds the body after
     * any existing content, encoded with the platform default charset.
     */
    private boolean save2Local(String urlString, String body) throws Exception {
        if (TextUtils.isEmpty(urlString) || TextUtils.isEmpty(body)) return false;
        String fileName = "";
        FileOutputStream fos = MyApplication.getInstance().getApplicationContext().openFileOutput(fileName, Context.MODE_APPEND);
        fos.write(body.getBytes());
        fos.close();
        return true;
    }

    /**
     * Returns "" for an empty URL; otherwise reads the whole file in 1024-byte blocks and decodes
     * it with the platform default charset.
     */
    private String readLocal(String urlString) throws Exception {
        if (TextUtils.isEmpty(urlString)) return "";
        String fileName = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FileInputStream fis = MyApplication.getInstance().getApplicationContext().openFileInput(fileName);
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = fis.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        baos.close();
        fis.close();
        return baos.toString();
    }

}
