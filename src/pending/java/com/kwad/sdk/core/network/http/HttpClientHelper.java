/*
 * Runs blocking HTTP GET, POST (form, JSON or multipart) and download calls through one shared
 * OkHttp client with a 3 s connect timeout, a 6 s read timeout and the DnsResolver. Each request
 * method builds a Request, usually adds the RequestHeaders defaults before the caller's headers
 * (which replace any with the same name), executes it on the calling thread and copies the status
 * into both code and httpCode of an HttpResponse. Text bodies go through readBody and downloads
 * through writeBody, and both unwrap gzip when a matching header value is found. Failures in the
 * request methods become error codes through handleException, while downloadUrlToStream throws
 * instead.
 */
package com.kwad.sdk.core.network.http;

import app.crypt.strings.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.RequestHeaders;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.export.proxy.AdHttpBodyBuilder;
import com.kwad.sdk.export.proxy.AdHttpFormDataBuilder;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class HttpClientHelper {
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE; handleException parses group 1 of the first match in an
     * IOException message as an HTTP status.
     */
    private static final Pattern errorCodePattern = Pattern.compile(NativeStringDecoder.decode(new byte[]{}, 216), 2);
    /**
     * Built lazily by getClient only when FrameworkConfig.DEBUG is set; newBuilder().build() keeps
     * sharing the base client's connection pool and dispatcher.
     */
    private static OkHttpClient derivedClient = null;
    /**
     * Assigned during class initialization, when createClient still sees client as null, so the
     * builder branch runs exactly once.
     */
    public static OkHttpClient client = createClient();
    /**
     * Public and mutable; readBody uses it to decode every text response body.
     */
    public static String responseCharset = StringDecoder.decodeAndDecrypt(new byte[]{}, 71);

    /**
     * In debug builds this returns the derived client, created on the first call; otherwise it
     * returns the shared client.
     */
    public static OkHttpClient getClient() {
        if (FrameworkConfig.DEBUG) {
            if (derivedClient == null) {
                derivedClient = client.newBuilder().build();
            }
            return derivedClient;
        }
        return client;
    }

    /**
     * The connection specs are tried in order: modern TLS, then compatible TLS, and CLEARTEXT also
     * permits plain http URLs.
     */
    private static OkHttpClient createClient() {
        if (client == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .readTimeout(6000, TimeUnit.MILLISECONDS)
                    .connectionSpecs(Arrays.asList(
                            ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
            // If DnsResolver cannot be created, the error is only logged and the client keeps
            // OkHttp's default resolver.
            try {
                clientBuilder.dns(new DnsResolver());
            } catch (Throwable throwable) {
                Logger.printStackTrace(throwable);
            }
            client = clientBuilder.build();
        }
        return client;
    }

    /**
     * When isReadBody is false the body is never read and responseBody is set to an empty string;
     * any exception from building or executing the request is mapped by handleException.
     */
    public static HttpResponse sendGet(String str, @Nullable Map<String, String> requestHeaders, boolean isReadBody, boolean isAddDefaultHeader) {
        HttpResponse response = new HttpResponse();
        try {
            Request.Builder builder = new Request.Builder().url(str);
            if (isAddDefaultHeader) {
                addDefaultHeaders(builder);
            }
            addHeaders(builder, requestHeaders);
            // execute() blocks until the response headers arrive, so Android requires callers to
            // be off the main thread.
            Response okhttpResp = getClient().newCall(builder.build()).execute();
            response.code = okhttpResp.code();
            // httpCode starts equal to code; handleException may later overwrite code with an
            // error code but leaves a real HTTP status in httpCode.
            response.httpCode = response.code;
            response.responseBody = isReadBody ? readBody(okhttpResp) : "";
        } catch (Exception e) {
            handleException(response, e);
        }
        return response;
    }

    /**
     * Values are URL-encoded by encode and then passed to addEncoded, so FormBody does not encode
     * them again. Keys go in as given. An entry whose add throws is skipped. A null or empty map
     * adds no body, so the request stays a GET.
     */
    private static void applyFormBody(Request.Builder builder, Map<String, String> map) {
        FormBody formBody = null;
        if (map != null && !map.isEmpty()) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry != null) {
                    try {
                        formBodyBuilder.addEncoded(entry.getKey(), encode(entry.getValue()));
                    } catch (Exception ignore) {
                    }
                }
            }
            formBody = formBodyBuilder.build();
        }
        if (builder != null && formBody != null) {
            builder.post(formBody);
        }
    }

    /**
     * Reads the body and sends the default headers.
     */
    public static HttpResponse doGet(String str, @Nullable Map<String, String> map) {
        return sendGet(str, map, true, true);
    }

    /**
     * A null jSONObject makes setJsonBody throw; the exception is caught below and reported as
     * REQUEST_FAILED.
     */
    public static HttpResponse doPost(String str, Map<String, String> map, JSONObject jSONObject) {
        HttpResponse response = new HttpResponse();
        try {
            Request.Builder builder = new Request.Builder().url(str);
            addDefaultHeaders(builder);
            addHeaders(builder, map);
            setJsonBody(builder, jSONObject);
            Response okhttpResp = getClient().newCall(builder.build()).execute();
            response.code = okhttpResp.code();
            response.httpCode = response.code;
            response.responseBody = readBody(okhttpResp);
        } catch (Exception e) {
            handleException(response, e);
        }
        return response;
    }

    /**
     * Exceptions are not caught here: a status other than 200, including 206, throws
     * FileNotFoundException, and I/O errors propagate. continueBytes becomes writeBody's mode and
     * limit.
     */
    public static boolean downloadUrlToStream(String str, OutputStream outputStream, long continueBytes, boolean isGzip, @Nullable AdHttpResponseListener progressUpdate) throws IOException {
        HttpResponse response = new HttpResponse();
        Request.Builder builder = new Request.Builder().url(str);
        Map<String, String> headers = new HashMap<>();
        // Fixed download headers are added after the defaults; the one put at 194 uses the same
        // name argument as the first default header, so addHeaders replaces that default value.
        headers.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 7), StringDecoder.decodeAndDecrypt(new byte[]{}, 228));
        if (isGzip) {
            headers.put(NativeStringDecoder.decode(new byte[]{}, 208), StringDecoder.decodeAndDecrypt(new byte[]{}, 147));
        } else {
            headers.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 163), NativeStringDecoder.decode(new byte[]{}, 79));
        }
        headers.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 173), NativeStringDecoder.decode(new byte[]{}, 184));
        addDefaultHeaders(builder);
        addHeaders(builder, headers);
        Response okhttpResp = getClient().newCall(builder.build()).execute();
        response.code = okhttpResp.code();
        response.httpCode = response.code;
        if (response.code != HttpURLConnection.HTTP_OK) {
            throw new FileNotFoundException(str);
        }
        // Once the status is 200 the method returns true, whichever branch writeBody takes.
        writeBody(okhttpResp, outputStream, continueBytes, progressUpdate);
        return true;
    }

    /**
     * A null or empty value becomes an empty string, so the form field is still sent with no
     * value; URLEncoder turns a space into '+', so "a b" becomes "a+b".
     */
    private static String encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(str, StringDecoder.decodeAndDecrypt(new byte[]{}, 115));
        } catch (UnsupportedEncodingException e) {
            Logger.printStackTrace(e);
            return "";
        }
    }

    /**
     * A missing header makes parseLong(null) throw, and that case, like any non-numeric value,
     * returns -1; a header of "1024" returns 1024.
     */
    private static long parseContentLength(Response response) {
        String str = response.header(NativeStringDecoder.decode(new byte[]{}, 92));
        try {
            return Long.parseLong(str);
        } catch (Throwable th2) {
            return -1L;
        }
    }

    /**
     * addHeader appends rather than replaces, which is why addHeaders removes a name before adding
     * it, so caller values take the place of these defaults.
     */
    private static void addDefaultHeaders(Request.Builder builder) {
        builder.addHeader(StringDecoder.decodeAndDecrypt(new byte[]{}, 173), RequestHeaders.getUserAgent());
        builder.addHeader(StringDecoder.decodeAndDecrypt(new byte[]{}, 30), RequestHeaders.getClientHeaderValue());
        builder.addHeader(NativeStringDecoder.decode(new byte[]{}, 193), RequestHeaders.getSystemHeaderValue());
    }

    /**
     * Without a non-empty formBody map no body is attached and the call goes out as a GET.
     */
    public static HttpResponse doPost(String str, Map<String, String> headers, Map<String, String> formBody) {
        HttpResponse response = new HttpResponse();
        try {
            Request.Builder builder = new Request.Builder().url(str);
            addDefaultHeaders(builder);
            addHeaders(builder, headers);
            applyFormBody(builder, formBody);
            Response okhttpResp = getClient().newCall(builder.build()).execute();
            response.code = okhttpResp.code();
            response.httpCode = response.code;
            response.responseBody = readBody(okhttpResp);
        } catch (Exception e) {
            handleException(response, e);
        }
        return response;
    }

    /**
     * Only IOExceptions arriving while httpCode is still -1 have their message searched for a
     * status. For example, if group 1 captures "503", httpCode becomes 503; a capture that is not
     * numeric is ignored. code and responseBody are then always replaced, with timeout values for
     * SocketTimeoutException and otherwise the failure message followed by the stack trace.
     */
    private static void handleException(@NonNull HttpResponse httpResponse, Exception e) {
        httpResponse.exception = e;
        if (httpResponse.httpCode == -1 && (e instanceof IOException)) {
            String message = e.getMessage();
            if (message != null) {
                Matcher matcher = errorCodePattern.matcher(message);
                if (matcher.find()) {
                    try {
                        httpResponse.httpCode = Integer.parseInt(matcher.group(1));
                    } catch (Exception ignore) {
                    }
                }
            }
        }
        if (e instanceof SocketTimeoutException) {
            httpResponse.code = NetworkError.TIMEOUT.errorCode;
            httpResponse.responseBody = NetworkError.TIMEOUT.msg;
        } else {
            httpResponse.code = NetworkError.REQUEST_FAILED.errorCode;
            httpResponse.responseBody = NetworkError.REQUEST_FAILED.msg + NativeStringDecoder.decode(new byte[]{}, 177) + ThreadUtils.getStackTraceString(e);
        }
        if (FrameworkConfig.DEBUG) {
            Logger.printStackTraceOnly(e);
        }
    }

    /**
     * No default headers are added on this path. The anonymous AdHttpFormDataBuilder forwards each
     * part the caller builds into multipartBuilder. With a null builder no parts exist, and
     * OkHttp's build() throws IllegalStateException, which is reported as REQUEST_FAILED.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, AdHttpBodyBuilder multipartBodyBuilder) {
        HttpResponse response = new HttpResponse();
        try {
            MultipartBody body;
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (multipartBodyBuilder != null) {
                multipartBodyBuilder.buildFormData(new AdHttpFormDataBuilder() {
                    @Override
                    public final void addFormDataPart(String key, String value) {
                        multipartBuilder.addFormDataPart(key, value);
                    }

                    @Override
                    public final void addFormDataPart(String key, String fileName, String contentType, byte[] data) {
                        // MediaType.parse returns null for an unparsable type, and the part is
                        // then sent without a content type.
                        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), data);
                        multipartBuilder.addFormDataPart(key, fileName, requestBody);
                    }
                });
            }
            body = multipartBuilder.build();
            Request.Builder builder = new Request.Builder().url(url).post(body);
            addHeaders(builder, headers);
            Response okhttpResp = getClient().newCall(builder.build()).execute();
            response.code = okhttpResp.code();
            response.httpCode = response.code;
            response.responseBody = readBody(okhttpResp);
        } catch (Exception e) {
            handleException(response, e);
        }
        return response;
    }

    /**
     * Each name is removed and then added, so a caller entry replaces any default header with that
     * name. An entry that OkHttp rejects, such as one with a null value, is silently skipped.
     */
    private static void addHeaders(Request.Builder builder, @Nullable Map<String, String> map) {
        if (!(builder == null || map == null || map.isEmpty())) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry != null) {
                    try {
                        builder.removeHeader(entry.getKey());
                        builder.addHeader(entry.getKey(), entry.getValue());
                    } catch (Exception ignore) {
                    }
                }
            }
        }
    }

    private static void setJsonBody(Request.Builder builder, JSONObject jSONObject) {
        // jSONObject.toString() is evaluated here, so a null object throws before any request is
        // made.
        builder.post(RequestBody.create(MediaType.parse(StringDecoder.decodeAndDecrypt(new byte[]{}, 18)), jSONObject.toString()));
    }

    /**
     * The stream is decompressed only when a gzip value is found in the header list; the loop
     * stops at the first match, compared without case.
     */
    private static String readBody(Response response) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream input = null;
        InputStream zip = null;
        InputStreamReader reader = null;
        BufferedReader bReader = null;
        try {
            input = response.body().byteStream();
            List<String> contentEncodings = response.headers(StringDecoder.decodeAndDecrypt(new byte[]{48, 98, 55, 83, 113, 56, 97, 87, 56, 72, 89, 84, 69, 85, 67, 50, 109, 114, 109, 49, 82, 81, 61, 61, 10}, 217));
            boolean isEncodingGzip = false;
            if (contentEncodings != null) {
                Iterator<String> iter = contentEncodings.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        break;
                    }
                    String value = iter.next();
                    if (NativeStringDecoder.decode(new byte[]{}, 238).equalsIgnoreCase(value)) {
                        isEncodingGzip = true;
                        break;
                    }
                }
            }
            if (isEncodingGzip) {
                zip = new GZIPInputStream(input);
                reader = new InputStreamReader(zip, responseCharset);
            } else {
                reader = new InputStreamReader(input, responseCharset);
            }
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab"; the
            // 8-character buffer only sizes the reader's internal chunks.
            for (bReader = new BufferedReader(reader, 8); ; ) {
                String line = bReader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line);
            }
            // Streams are closed innermost first on both the success path and the failure path; a
            // failure is rethrown so the calling request method can map it.
            IoUtils.closeQuietly(bReader);
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(zip);
            IoUtils.closeQuietly(input);
            return stringBuilder.toString();
        } catch (Throwable th) {
            IoUtils.closeQuietly(bReader);
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(zip);
            IoUtils.closeQuietly(input);
            throw th;
        }
    }

    // A positive limit only reads and reports progress until it is exceeded; a negative one copies
    // everything to the output until the listener asks to stop; zero reads nothing.
    private static boolean writeBody(Response response, OutputStream output, long myTag, AdHttpResponseListener dlListener) throws IOException {
        InputStream input = null;
        InputStream zip = null;
        BufferedInputStream bInput = null;
        BufferedOutputStream bOutput = null;
        try {
            // Listeners are told of the start before any byte is read, so they see a start even
            // when reading then fails.
            AdHttpResponseHelper.notifyResponseStart(dlListener);
            input = response.body().byteStream();
            List<String> contentEncodings = response.headers(StringDecoder.decodeAndDecrypt(new byte[]{}, 75));
            // With gzip, continueBytes counts decompressed bytes while this total comes from the
            // header, so progress can exceed the total.
            long taskContentLength = parseContentLength(response);
            boolean isEncodingGzip = false;
            if (contentEncodings != null) {
                Iterator<String> iter = contentEncodings.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        break;
                    }
                    String value = iter.next();
                    if (StringDecoder.decodeAndDecrypt(new byte[]{}, 182).equalsIgnoreCase(value)) {
                        isEncodingGzip = true;
                        break;
                    }
                }
            }
            if (isEncodingGzip) {
                zip = new GZIPInputStream(input);
                bInput = new BufferedInputStream(zip);
            } else {
                bInput = new BufferedInputStream(input);
            }
            // With a limit of 1500, the first 1024-byte read stays under it and the second brings
            // the count to 2048 and stops the loop, after two progress reports and with nothing
            // written to output.
            byte[] bt = new byte[1024];
            long continueBytes = 0;
            if (myTag > 0) {
                while (true) {
                    int size = bInput.read(bt);
                    if (size == -1) {
                        break;
                    }
                    continueBytes += (long) size;
                    AdHttpResponseHelper.notifyResponseProgress(dlListener, continueBytes, taskContentLength);
                    if (continueBytes > myTag) {
                        break;
                    }
                }
            } else if (myTag < 0) {
                // A null output still drains the stream and reports progress; the loop ends at end
                // of stream or when notifyResponseProgress returns true.
                if (output != null) {
                    bOutput = new BufferedOutputStream(output);
                }
                while (true) {
                    int size = bInput.read(bt);
                    if (size == -1) {
                        break;
                    }
                    if (bOutput != null) {
                        bOutput.write(bt, 0, size);
                    }
                    continueBytes += (long) size;
                    if (AdHttpResponseHelper.notifyResponseProgress(dlListener, continueBytes, taskContentLength)) {
                        break;
                    }
                }
                if (bOutput != null) {
                    bOutput.flush();
                }
            }
            // Closing bOutput also closes the caller's output stream; in the limit and zero
            // branches bOutput is null and output stays open.
            IoUtils.closeQuietly(bInput);
            IoUtils.closeQuietly(bOutput);
            IoUtils.closeQuietly(zip);
            IoUtils.closeQuietly(input);
            return true;
        } catch (Throwable th) {
            IoUtils.closeQuietly(bInput);
            IoUtils.closeQuietly(bOutput);
            IoUtils.closeQuietly(zip);
            IoUtils.closeQuietly(input);
            throw th;
        }
    }
}
