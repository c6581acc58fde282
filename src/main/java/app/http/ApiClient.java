/*
 * Wraps the shared HttpClientManager singleton with GET and POST helpers that return a
 * LoadRequest, either directly or through a RequestCallback. Raw, byte and JSON posts build an
 * OkHttp RequestBody with a decoded media type and go through sendRequest, which logs before
 * posting synchronously, while form posts call postSync directly without logging. Async variants
 * either run a synchronous method through TaskExecutor and hand its result to UiThreadRunner, or
 * delegate to the manager's own async calls. The SettingsBuilder held here supplies the extra
 * headers that buildHeaders copies.
 */
package app.http;

import app.crypt.strings.text.codec.StringDecoder;
import app.message.TaskExecutor;
import app.asset.crypto.UiThreadRunner;

import android.text.TextUtils;
import android.util.Log;

import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ApiClient {
    private OkHttpClient client;
    /**
     * Source of headers for buildHeaders; the no-argument constructor creates a fresh
     * SettingsBuilder, and getConnector exposes this instance so callers can change it.
     */
    private SettingsBuilder connector;

    public interface RequestCallback {
        void onRequestFinish(LoadRequest loadRequest);
    }

    public ApiClient() {
        this.connector = new SettingsBuilder();
        init();
    }

    public ApiClient(SettingsBuilder builder) {
        this.connector = builder;
        init();
    }

    /**
     * Only fetches the manager instance, so the singleton exists before the first request is made.
     */
    private void init() {
        HttpClientManager.getInstance();
    }

    /**
     * The log text is built from the url and requestBody.toString(), placed between decoded
     * fragments. The LoadRequest from postSync is returned unchanged, and exceptions are not
     * caught here, unlike in getWithParams.
     */
    private LoadRequest sendRequest(String url, RequestBody requestBody) {
        String message = StringDecoder.decode(new byte[]{}, 101) + url
                + NativeStringDecoder.decode(new byte[]{}, 33)
                + requestBody.toString();
        Log.i(NativeStringDecoder.decode(new byte[]{}, 71), message);
        return HttpClientManager.getInstance().postSync(url, requestBody);
    }

    /**
     * A null map returns str itself; an empty map returns an unchanged copy. Entries follow the
     * map's iteration order.
     */
    public static String buildUrl(String str, Map<String, String> map) {
        if (map == null) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        boolean z = true;
        for (Map.Entry<String, String> map2 : map.entrySet()) {
            // Only the first entry can take the separator decoded from 151, and only when str does
            // not already contain it. For example, with str lacking that separator and map {a=1,
            // b=2}, the result is str, separator 151, a, fragment 135, 1, then separator 13, b,
            // fragment 186, 2.
            if (z) {
                String separator = NativeStringDecoder.decode(new byte[]{}, 151);
                if (!str.contains(separator)) {
                    sb.append(separator);
                    sb.append(map2.getKey());
                    sb.append(StringDecoder.decode(new byte[]{}, 135));
                    sb.append(map2.getValue());
                    z = false;
                    continue;
                }
            }
            // Reached by every later entry, and by every entry when str already holds the first
            // separator, because z then stays true.
            sb.append(NativeStringDecoder.decode(new byte[]{}, 13));
            sb.append(map2.getKey());
            sb.append(StringDecoder.decode(new byte[]{}, 186));
            sb.append(map2.getValue());
        }
        return sb.toString();
    }

    public LoadRequest postJsonParams(final String url, Map<String, String> map) {
        return postJson(url, new JSONObject(map).toString());
    }

    /**
     * Runs postForm through TaskExecutor, then posts the result through UiThreadRunner; a null
     * callback simply drops the result.
     */
    public void postFormAsync(final String url, final Map<String, String> map, final RequestCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final LoadRequest postForm = postForm(url, map);
                UiThreadRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestCallback listener = callback;
                        if (listener != null) {
                            listener.onRequestFinish(postForm);
                        }
                    }
                });
            }
        });
    }

    public LoadRequest postBody(String str, String str2) {
        return sendRequest(str, RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 2)), str2));
    }

    public void postJsonAsync(final String url, final String str, final RequestCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final LoadRequest postJson = postJson(url, str);
                UiThreadRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestCallback listener = callback;
                        if (listener != null) {
                            listener.onRequestFinish(postJson);
                        }
                    }
                });
            }
        });
    }

    /**
     * Connector headers are added first and the fixed header last. Headers.Builder.add keeps
     * duplicates, so a connector header with the same name yields both values.
     */
    public Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (String next : this.connector.getHeaders().keySet()) {
            builder.add(next, this.connector.getHeaders().get(next));
        }
        builder.add(StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 157));
        return builder.build();
    }

    public void getAsync(String str, final RequestCallback callback) {
        // The wrapper tolerates a null callback. The manager receives null params and an empty
        // trailing string.
        HttpClientManager.getInstance().getAsync(str, null, new RequestCallback() {
            @Override
            public void onRequestFinish(LoadRequest loadRequest) {
                RequestCallback listener = callback;
                if (listener != null) {
                    listener.onRequestFinish(loadRequest);
                }
            }
        }, "");
    }

    /**
     * A null map is treated as empty. Pairs whose key or value is null or empty are dropped, so
     * {a="1", b=""} posts only a=1.
     */
    public LoadRequest postForm(String str, Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry next : map.entrySet()) {
            String str2 = (String) next.getKey();
            String str3 = (String) next.getValue();
            if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str3)) {
                builder.add(str2, str3);
            }
        }
        return HttpClientManager.getInstance().postSync(str, builder.build());
    }

    public SettingsBuilder getConnector() {
        return this.connector;
    }

    public LoadRequest get(String str) {
        return getWithParams(str, null);
    }

    /**
     * Any exception from the manager becomes a default-constructed LoadRequest, so callers never
     * see the exception.
     */
    public LoadRequest getWithParams(String str, Map<String, String> map) {
        try {
            return HttpClientManager.getInstance().getSyncWithParams(str, map);
        } catch (Exception unused) {
            return new LoadRequest();
        }
    }

    /**
     * The string is turned into bytes with the platform default charset before being sent.
     */
    public LoadRequest postBytes(String str, String str2) {
        return sendRequest(str, RequestBody.create(MediaType.parse(NativeStringDecoder.decode(new byte[]{}, 141)), str2.getBytes()));
    }

    /**
     * Query parameters are appended by buildUrl before the request is handed to getAsync.
     */
    public void getAsyncWithParams(String str, Map<String, String> map, RequestCallback callback) {
        getAsync(buildUrl(str, map), callback);
    }

    /**
     * Sends the text through the manager's postAsyncText; the wrapper guards against a null
     * callback.
     */
    public void postAsync(String str, String str2, final RequestCallback callback) {
        HttpClientManager.getInstance().postAsyncText(str, str2, new RequestCallback() {
            @Override
            public void onRequestFinish(LoadRequest loadRequest) {
                RequestCallback listener = callback;
                if (listener != null) {
                    listener.onRequestFinish(loadRequest);
                }
            }
        }, "");
    }

    public LoadRequest postJson(String str, String str2) {
        return sendRequest(str, RequestBody.create(MediaType.parse(NativeStringDecoder.decode(new byte[]{}, 82)), str2));
    }

    /**
     * Same thread hand-off as postFormAsync, but the map is serialized to a JSON object and posted
     * through postJson.
     */
    public void postJsonParamsAsync(final String url, final Map<String, String> map, final RequestCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final LoadRequest postJsonParams = postJsonParams(url, map);
                UiThreadRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RequestCallback listener = callback;
                        if (listener != null) {
                            listener.onRequestFinish(postJsonParams);
                        }
                    }
                });
            }
        });
    }
}
