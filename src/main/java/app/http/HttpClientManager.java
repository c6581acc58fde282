/*
 * Wraps one shared OkHttpClient behind a lazily created singleton and offers blocking and queued
 * GET and POST helpers. Each helper builds a Request, runs it, and copies the status code, status
 * message and body into a new LoadRequest. Sync helpers return that object to the caller; async
 * helpers pass it to an ApiClient.RequestCallback on the client's worker threads. GET helpers add
 * query parameters through buildUrl. Async requests carry a caller-supplied tag so cancelByTag can
 * later find and cancel them.
 */
package app.http;

import app.asset.crypto.LogUtil;
import app.crypt.strings.codec.impl.StringDecoder;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;

import java.io.IOException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientManager {
    /**
     * Source of the connect, read and write timeouts, which the constructor applies in seconds.
     */
    private AdError2 config;
    /**
     * Built once and reused by every request, so all calls share its connection pool and
     * dispatcher; it also sends requests without a proxy.
     */
    private OkHttpClient client;

    /**
     * Private so that instances come only from getInstance; any exception while building is caught
     * and not rethrown.
     */
    private HttpClientManager() {
        try {
            config = new AdError2();
            client = new OkHttpClient.Builder().connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.SECONDS).writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY).build();
        } catch (Exception e) {
        }
    }

    /**
     * Encodes the map as a form body and sends it through postSync, so the caller blocks and the
     * body text ends up in the result via setUrl.
     */
    public LoadRequest postForm(String str, Map<String, String> map) {
        // A null map is treated as empty and yields a form body with no fields.
        if (map == null) {
            map = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry entry : map.entrySet()) {
            String str2 = (String) entry.getKey();
            String str3 = (String) entry.getValue();
            // Entries with an empty or null key or value are dropped: {"a":"1","b":""} sends only
            // a=1.
            if (!(TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3))) {
                builder.add(str2, str3);
            }
        }
        return postSync(str, builder.build());
    }

    /**
     * Queued GET whose callback receives the raw body bytes via setData, unlike getAsync which
     * delivers the body as text.
     */
    public void getAsyncBytes(String str, Map<String, String> map, final ApiClient.RequestCallback callback, String str2) {
        try {
            // The tag in str2 is what cancelByTag compares against.
            Request build = new Request.Builder().url(buildUrl(str, map)).tag(str2).get().build();
            final LoadRequest loadRequest = new LoadRequest();
            // enqueue returns at once; exactly one of the two callback methods later runs on an
            // OkHttp dispatcher thread, not the caller's thread.
            this.client.newCall(build).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException iOException) {
                    LogUtil.logDebugMessage(HttpClientManager.TAG, NativeStringDecoder.decodeString(new byte[]{}, 252) + iOException.toString());
                    if (callback != null) {
                        // ERROR_CODE marks a transport failure, such as no connection or a
                        // cancelled call, where no HTTP status exists.
                        loadRequest.setTimeout(ERROR_CODE);
                        loadRequest.setName(iOException.getMessage());
                        callback.onRequestFinish(loadRequest);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.logDebugMessage(HttpClientManager.TAG, NativeStringDecoder.decodeString(new byte[]{}, 118) + response.toString());
                    if (callback != null) {
                        loadRequest.setTimeout(response.code());
                        loadRequest.setName(response.message());
                        // Reads the whole body into memory before the callback runs; with a null
                        // callback the body is not read here.
                        loadRequest.setData(response.body().bytes());
                        callback.onRequestFinish(loadRequest);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking POST of a byte array with a fixed media type, handled by postSync, so the reply
     * arrives as text.
     */
    public LoadRequest postBytesSync(String str, byte[] bArr) {
        return postSync(str, RequestBody.create(MediaType.parse(NativeStringDecoder.decodeString(new byte[]{}, 79)), bArr));
    }

    public LoadRequest getSync(String str) {
        return getSyncWithParams(str, null);
    }

    /**
     * Blocking GET that stores the reply body as bytes. If execute or the read throws, the
     * exception is printed and the returned object keeps whatever fields were set before the
     * failure.
     */
    public LoadRequest getSyncBytesWithParams(String str, Map<String, String> map) {
        Request build = new Request.Builder().url(buildUrl(str, map)).get().build();
        LoadRequest loadRequest = new LoadRequest();
        try {
            Response execute = this.client.newCall(build).execute();
            loadRequest.setTimeout(execute.code());
            loadRequest.setName(execute.message());
            loadRequest.setData(execute.body().bytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loadRequest;
    }

    public LoadRequest postJson(String str, String str2) {
        return postSync(str, RequestBody.create(MediaType.parse(NativeStringDecoder.decodeString(new byte[]{}, 194)), str2));
    }

    /**
     * Shared queued-POST path for postAsyncText and postAsyncString: it logs the target, tags the
     * request with str2 and delivers the body text via setUrl.
     */
    private void enqueuePost(String str, RequestBody requestBody, final ApiClient.RequestCallback callback, String str2) {
        LogUtil.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 213) + str + NativeStringDecoder.decodeString(new byte[]{}, 178) + requestBody.toString());
        try {
            // An invalid URL makes the builder throw here; the surrounding catch then drops the
            // exception, so no callback runs.
            Request build = new Request.Builder().url(str).post(requestBody).tag(str2).build();
            final LoadRequest loadRequest = new LoadRequest();
            this.client.newCall(build).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException iOException) {
                    LogUtil.logDebugMessage(HttpClientManager.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 138) + iOException.toString());
                    if (callback != null) {
                        loadRequest.setTimeout(ERROR_CODE);
                        loadRequest.setName(iOException.getMessage());
                        callback.onRequestFinish(loadRequest);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.logDebugMessage(HttpClientManager.TAG, NativeStringDecoder.decodeString(new byte[]{}, 143) + response.toString());
                    if (callback != null) {
                        loadRequest.setTimeout(response.code());
                        loadRequest.setName(response.message());
                        loadRequest.setUrl(response.body().string());
                        callback.onRequestFinish(loadRequest);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Guards the creation step in getInstance.
     */
    private static ReentrantLock lock = new ReentrantLock();
    private static HttpClientManager instance;
    private static String TAG = "HttpClientManager";
    /**
     * Status placed in results when a queued call fails before any response; real HTTP codes are
     * positive, so -1 can be told apart.
     */
    public static int ERROR_CODE = -1;

    /**
     * Same as postJson but with a different media type string; the caller blocks until the reply
     * text is stored.
     */
    public LoadRequest postText(String str, String str2) {
        return postSync(str, RequestBody.create(MediaType.parse(NativeStringDecoder.decodeString(new byte[]{}, 155)), str2));
    }

    /**
     * Queued text POST; differs from postAsyncString only in the media type passed to enqueuePost.
     */
    public void postAsyncText(String str, String str2, ApiClient.RequestCallback callback, String str3) {
        enqueuePost(str, RequestBody.create(MediaType.parse(NativeStringDecoder.decodeString(new byte[]{}, 59)), str2), callback, str3);
    }

    /**
     * Queued GET with optional query parameters; on success the callback gets the body as a string
     * via setUrl.
     */
    public void getAsync(String str, Map<String, String> map, final ApiClient.RequestCallback callback, String str2) {
        try {
            Request build = new Request.Builder().url(buildUrl(str, map)).tag(str2).get().build();
            final LoadRequest loadRequest = new LoadRequest();
            this.client.newCall(build).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException iOException) {
                    LogUtil.logDebugMessage(HttpClientManager.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 95) + iOException.toString());
                    if (callback != null) {
                        loadRequest.setTimeout(ERROR_CODE);
                        loadRequest.setName(iOException.getMessage());
                        callback.onRequestFinish(loadRequest);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.logDebugMessage(HttpClientManager.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 97) + response.toString());
                    if (callback != null) {
                        loadRequest.setTimeout(response.code());
                        loadRequest.setName(response.message());
                        loadRequest.setUrl(response.body().string());
                        callback.onRequestFinish(loadRequest);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking POST that keeps the reply as bytes via setData, whereas postSync keeps it as text;
     * failures are logged as errors and the partly filled result is still returned.
     */
    public LoadRequest postRawSync(String str, RequestBody requestBody) {
        LogUtil.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 45) + str + NativeStringDecoder.decodeString(new byte[]{}, 238) + requestBody.toString());
        Request build = new Request.Builder().url(str).post(requestBody).build();
        LoadRequest loadRequest = new LoadRequest();
        try {
            Response execute = this.client.newCall(build).execute();
            loadRequest.setTimeout(execute.code());
            loadRequest.setName(execute.message());
            loadRequest.setData(execute.body().bytes());
        } catch (Exception e) {
            LogUtil.logError(TAG, e.getMessage());
        }
        return loadRequest;
    }

    /**
     * Queued text POST tagged with str3 so it can be cancelled by cancelByTag.
     */
    public void postAsyncString(String str, String str2, ApiClient.RequestCallback callback, String str3) {
        enqueuePost(str, RequestBody.create(MediaType.parse(NativeStringDecoder.decodeString(new byte[]{}, 141)), str2), callback, str3);
    }

    /**
     * Byte upload whose reply is kept as bytes, since it goes through postRawSync rather than
     * postSync.
     */
    public LoadRequest postBytes(String str, byte[] bArr) {
        return postRawSync(str, RequestBody.create(MediaType.parse(NativeStringDecoder.decodeString(new byte[]{}, 15)), bArr));
    }

    /**
     * Central blocking POST used by postForm, postBytesSync, postJson and postText. It must not
     * run on a thread that cannot block.
     */
    public LoadRequest postSync(String str, RequestBody requestBody) {
        LogUtil.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 89) + str + StringDecoder.decodeAndDecrypt(new byte[]{}, 14) + requestBody.toString());
        Request build = new Request.Builder().url(str).post(requestBody).build();
        LoadRequest loadRequest = new LoadRequest();
        try {
            Response execute = this.client.newCall(build).execute();
            loadRequest.setTimeout(execute.code());
            loadRequest.setName(execute.message());
            // The body is read fully as a string and stored with setUrl; if the call throws, only
            // the fields set before the exception are filled.
            loadRequest.setUrl(execute.body().string());
        } catch (Exception e) {
            LogUtil.logError(TAG, e.getMessage());
        }
        return loadRequest;
    }

    /**
     * Exposes the log tag that every helper writes under.
     */
    public static String getTag() {
        return TAG;
    }

    // Appends the query parameters to the URL.
    private String buildUrl(String url, Map<String, String> map) {
        // With a null map the URL is returned unchanged; an empty map gives the same text through
        // the builder.
        if (map == null) {
            return url;
        }
        StringBuilder stringBuilder2 = new StringBuilder(url);
        boolean z = true;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Only the first entry can take the opening separator, and only when the URL does not
            // already contain the marker string; otherwise every entry, including the first, gets
            // the joining separator. Keys and values are appended as given, without encoding.
            if (z && !url.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 124))) {
                stringBuilder2.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 177));
                stringBuilder2.append(entry.getKey());
                stringBuilder2.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 135));
                stringBuilder2.append(entry.getValue());
                z = false;
                continue;
            }
            stringBuilder2.append(NativeStringDecoder.decodeString(new byte[]{}, 90));
            stringBuilder2.append(entry.getKey());
            stringBuilder2.append(NativeStringDecoder.decodeString(new byte[]{}, 152));
            stringBuilder2.append(entry.getValue());
        }
        return stringBuilder2.toString();
    }

    /**
     * First check skips the lock once the instance exists; the second check, made under the lock,
     * keeps two racing threads from each creating a client.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }

    /**
     * Empty or null tags do nothing. Only async helpers set a tag, so calls from sync helpers are
     * never matched here.
     */
    public void cancelByTag(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Running and queued calls are held in separate lists by the dispatcher, so both are
            // scanned; cancelled calls report through onFailure with ERROR_CODE.
            for (Call call : this.client.dispatcher().runningCalls()) {
                if (str.equals(call.request().tag())) {
                    call.cancel();
                    LogUtil.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 130) + str);
                }
            }
            for (Call call2 : this.client.dispatcher().queuedCalls()) {
                if (str.equals(call2.request().tag())) {
                    call2.cancel();
                    LogUtil.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 245) + str);
                }
            }
        }
    }

    /**
     * Blocking GET without parameters that returns the body as bytes.
     */
    public LoadRequest getSyncBytes(String str) {
        return getSyncBytesWithParams(str, null);
    }

    /**
     * Like getAsync, but it also adds request headers from map2; a null map2 adds none.
     */
    public void getAsyncWithHeaders(String str, Map<String, String> map, Map<String, String> map2, final ApiClient.RequestCallback callback, String str2) {
        try {
            Request.Builder url = new Request.Builder().url(buildUrl(str, map));
            Request.Builder tag = url.tag(str2);
            tag = tag.get();
            if (map2 != null) {
                for (Map.Entry entry : map2.entrySet()) {
                    // Header values are URL-encoded with the decoded charset name, while keys are
                    // sent as given; header() replaces any earlier value with the same name.
                    tag.header((String) entry.getKey(), URLEncoder.encode((String) entry.getValue(), NativeStringDecoder.decodeString(new byte[]{}, 195)));
                }
            }
            Request build = tag.build();
            final LoadRequest loadRequest = new LoadRequest();
            this.client.newCall(build).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException iOException) {
                    LogUtil.logDebugMessage(HttpClientManager.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 164) + iOException.toString());
                    if (callback != null) {
                        loadRequest.setTimeout(ERROR_CODE);
                        loadRequest.setName(iOException.getMessage());
                        callback.onRequestFinish(loadRequest);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtil.logDebugMessage(HttpClientManager.TAG, NativeStringDecoder.decodeString(new byte[]{}, 3) + response.toString());
                    if (callback != null) {
                        loadRequest.setTimeout(response.code());
                        loadRequest.setName(response.message());
                        loadRequest.setUrl(response.body().string());
                        callback.onRequestFinish(loadRequest);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking GET returning the body as text via setUrl. getSync calls it with null parameters,
     * so the URL is used as given.
     */
    public LoadRequest getSyncWithParams(String url, Map<String, String> map) {
        Request build = new Request.Builder().url(buildUrl(url, map)).get().build();
        LoadRequest loadRequest = new LoadRequest();
        try {
            Response execute = this.client.newCall(build).execute();
            loadRequest.setTimeout(execute.code());
            loadRequest.setName(execute.message());
            loadRequest.setUrl(execute.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loadRequest;
    }
}
