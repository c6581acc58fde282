/*
 * Performs blocking HTTP calls over HttpURLConnection and reports the outcome in an HttpResponse
 * instead of throwing. doGet goes to request, and both doPost forms build a body string and go to
 * requestWithBody. Each of these opens a connection from the URL, passes it through
 * PresenterEnvironment.wrapHttpURLConnection, sets headers, reads the status and body, and on any
 * exception lets fillErrorResponse record the failure. downloadUrlToStream streams a response body
 * with progress callbacks and, unlike the other paths, lets IOException reach its caller. No state
 * is shared between calls, and each connection is disconnected in a finally block.
 */
package com.kwad.sdk.core.network.http;

import app.crypt.strings.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.crypt.strings.KeyedStringDecoder;
import com.kwad.framework.env.EnvFlags;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.PresenterEnvironment;
import com.kwad.sdk.core.network.RequestHeaders;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.IoUtils2;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public final class HttpClient {
    /**
     * Reads the body and applies RequestHeaders. Caller headers in map are set before the fixed
     * header in request, so a caller header with that same name is replaced.
     */
    public static HttpResponse doGet(String str, Map<String, String> map) {
        return request(str, map, true, true);
    }

    /**
     * Each entry is written as key, separator, URL-encoded value, separator. Only values are
     * encoded; keys go in as given. A null map2 sends no body, and an empty map2 gives an empty
     * string, which requestWithBody also treats as no body.
     */
    public static HttpResponse doPost(String str, Map<String, String> map, Map<String, String> map2) {
        String str2;
        if (map2 != null) {
            StringBuilder sb = new StringBuilder();
            for (Entry<String, String> next : map2.entrySet()) {
                String encode = encode(next.getValue());
                sb.append(next.getKey());
                sb.append(StringDecoder.decode(new byte[]{}, 32));
                sb.append(encode);
                sb.append(StringDecoder.decode(new byte[]{}, 16));
            }
            // drop the trailing separator
            str2 = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
        } else {
            str2 = null;
        }
        // Passing false selects the second header branch in requestWithBody.
        return requestWithBody(str, map, str2, false);
    }

    /**
     * The JSON text becomes the body, and a null object means no body is written. Passing true
     * selects the first header branch in requestWithBody.
     */
    public static HttpResponse doPost(String str, Map<String, String> map, JSONObject jSONObject) {
        String str2;
        if (jSONObject != null) {
            str2 = jSONObject.toString();
        } else {
            str2 = null;
        }
        return requestWithBody(str, map, str2, true);
    }

    /**
     * Returns true only on normal completion; a failure to connect or read throws IOException
     * after the finally block closes the streams and disconnects. j chooses the mode: above zero
     * reads without writing, below zero copies to outputStream, and zero opens the body but reads
     * none of it. z chooses between two fixed header pairs.
     */
    public static boolean downloadUrlToStream(String str, OutputStream outputStream, long j, boolean z, AdHttpResponseListener adHttpResponseListener) throws IOException {
        HttpURLConnection httpURLConnection = null;
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            PresenterEnvironment.wrapHttpURLConnection(httpURLConnection);
            AdHttpResponseHelper.notifyResponseStart(adHttpResponseListener);
            httpURLConnection.setRequestProperty(KeyedStringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 174));
            // Connecting may take up to 10 s, and each read may block for up to 120 s.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(120000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            if (z) {
                httpURLConnection.setRequestProperty(KeyedStringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 226));
            } else {
                httpURLConnection.setRequestProperty(KeyedStringDecoder.decode(new byte[]{}, 242), KeyedStringDecoder.decode(new byte[]{}, 238));
            }
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 136), KeyedStringDecoder.decode(new byte[]{}, 233));
            RequestHeaders.apply(httpURLConnection);
            // Reading the header fields makes the connection send the request, so every request
            // property must be set before this line. The result is -1 when the length is unknown,
            // and it is passed on unchanged to the progress callbacks.
            long contentLength = getContentLength(httpURLConnection);
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            byte[] bArr = new byte[1024];
            long j3 = 0;
            // Example: with j = 2048 and reads that fill the 1024-byte buffer, j3 goes 1024, 2048,
            // 3072, so the loop stops after the third read, once j3 first exceeds the limit.
            if (j > 0) {
                // positive limit: only read and report progress until more than the limit has arrived, nothing is written
                do {
                    int read = bufferedInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    j3 += (long) read;
                    AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, j3, contentLength);
                } while (j3 <= j);
            } else if (j < 0) {
                // negative limit: copy the whole body until the listener asks to stop
                if (outputStream != null) {
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                }
                // The copy also stops early when notifyResponseProgress returns true, after the
                // current chunk has been written and counted.
                do {
                    int read2 = bufferedInputStream.read(bArr);
                    if (read2 == -1) {
                        break;
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.write(bArr, 0, read2);
                    }
                    j3 += (long) read2;
                } while (!AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, j3, contentLength));
                // Flushing sends any bytes still held in the buffer on to outputStream before the
                // method returns.
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.flush();
                }
            }
            // This line runs only when no exception escaped, so the listener gets no end call on
            // failure.
            AdHttpResponseHelper.notifyResponseEnd(adHttpResponseListener);
            return true;
        } finally {
            IoUtils.closeQuietly(bufferedOutputStream);
            IoUtils.closeQuietly(bufferedInputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * A null map or connection is ignored, and each entry replaces any earlier value set for that
     * header name.
     */
    private static void applyHeaders(HttpURLConnection httpURLConnection, Map<String, String> map) {
        if (map != null && httpURLConnection != null) {
            for (Entry<String, String> next : map.entrySet()) {
                httpURLConnection.setRequestProperty(next.getKey(), next.getValue());
            }
        }
    }

    /**
     * Null or empty values, and an unsupported charset, all give an empty string, so the key is
     * still sent, with an empty value.
     */
    private static String encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(str, StringDecoder.decode(new byte[]{}, 56));
        } catch (UnsupportedEncodingException e) {
            Logger.printStackTrace(e);
            return "";
        }
    }

    /**
     * resultCode keeps the HTTP status if one was read before the failure, and -1 otherwise; code
     * and body are then replaced by the NetworkError values. Example: a read timeout after a 200
     * status leaves resultCode at 200 and sets code to TIMEOUT.errorCode.
     */
    private static void fillErrorResponse(@NonNull HttpResponse httpResponse, Exception exc) {
        int i = httpResponse.code;
        if (i == 0) {
            i = -1;
        }
        httpResponse.resultCode = i;
        httpResponse.exception = exc;
        if (exc instanceof SocketTimeoutException) {
            HttpResponse httpResponse2 = httpResponse;
            NetworkError networkError = NetworkError.TIMEOUT;
            httpResponse2.code = networkError.errorCode;
            httpResponse2.body = networkError.msg;
        } else {
            HttpResponse httpResponse3 = httpResponse;
            httpResponse3.code = NetworkError.UNKNOWN.errorCode;
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkError.UNKNOWN.msg);
            sb.append(KeyedStringDecoder.decode(new byte[]{}, 174));
            sb.append(ThreadUtils.formatThrowable(exc));
            httpResponse3.body = sb.toString();
        }
        if (EnvFlags.debugEnabled) {
            Logger.printStackTraceOnly(exc);
        }
    }

    /**
     * Compares each non-null header key, lower-cased, with a fixed name. The null key of the
     * status line is skipped. Returns the first value that parses as a long, or -1 if there is
     * none.
     */
    private static long getContentLength(HttpURLConnection httpURLConnection) {
        String headerKey = KeyedStringDecoder.decode(new byte[]{}, 120);
        for (Entry<String, List<String>> next : httpURLConnection.getHeaderFields().entrySet()) {
            String str = next.getKey();
            if (str != null && headerKey.equals(str.toLowerCase())) {
                try {
                    return Long.parseLong(next.getValue().get(0));
                } catch (Throwable th) {
                    // value not a number: keep checking the remaining headers
                }
            }
        }
        return -1;
    }

    /**
     * Returns null on a read error, so the caller's body can end up null; the stream is closed in
     * either case.
     */
    private static String readString(InputStream inputStream) {
        try {
            return IoUtils2.readToString(inputStream);
        } catch (IOException e) {
            Logger.printStackTraceOnly(e);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * z decides whether the body is read, and z2 decides whether RequestHeaders is applied; doGet
     * passes true for both.
     */
    private static HttpResponse request(String str, Map<String, String> map, boolean z, boolean z2) {
        HttpResponse httpResponse = new HttpResponse();
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            PresenterEnvironment.wrapHttpURLConnection(httpURLConnection);
            applyHeaders(httpURLConnection, map);
            httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 236));
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 25));
            if (z2) {
                RequestHeaders.apply(httpURLConnection);
            }
            // getResponseCode sends the request, so all headers must be set before it. Both fields
            // get the status, and resultCode keeps it if fillErrorResponse runs later.
            httpResponse.resultCode = httpResponse.code = httpURLConnection.getResponseCode();
            StringBuilder sb = new StringBuilder();
            // The body is read for any status. For error statuses getInputStream throws, and the
            // catch block fills in an error response.
            if (z) {
                inputStream = httpURLConnection.getInputStream();
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    sb.append(new String(bArr, 0, read));
                }
            }
            httpResponse.body = sb.toString();
        } catch (Exception e) {
            fillErrorResponse(httpResponse, e);
        } finally {
            IoUtils.disconnect(httpURLConnection);
            IoUtils.closeQuietly(inputStream);
        }
        return httpResponse;
    }

    /**
     * z chooses which of two fixed header pairs is set. Caller headers are applied after
     * RequestHeaders.apply, so a caller header overrides one of the same name. Both timeouts are 5
     * s.
     */
    private static HttpResponse requestWithBody(String str, Map<String, String> map, String str2, boolean z) {
        HttpResponse httpResponse = new HttpResponse();
        OutputStream outputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            PresenterEnvironment.wrapHttpURLConnection(httpURLConnection);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(KeyedStringDecoder.decode(new byte[]{}, 39));
            if (z) {
                httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 53));
            } else {
                httpURLConnection.setRequestProperty(KeyedStringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 115));
            }
            RequestHeaders.apply(httpURLConnection);
            applyHeaders(httpURLConnection, map);
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.connect();
            // A null or empty str2 skips opening the output stream, so the request goes out with
            // no body.
            if (TextUtils.isEmpty(str2)) {
                outputStream = null;
            } else {
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(str2.getBytes());
                outputStream.flush();
            }
            int responseCode = httpURLConnection.getResponseCode();
            httpResponse.code = responseCode;
            httpResponse.resultCode = responseCode;
            // Only status 200 reads the body. Any other status leaves body unset, with code and
            // resultCode holding that status.
            if (responseCode == 200) {
                // readString closes the input stream whether or not the read succeeds.
                httpResponse.body = readString(httpURLConnection.getInputStream());
            }
        } catch (Exception e) {
            fillErrorResponse(httpResponse, e);
        } finally {
            IoUtils.disconnect(httpURLConnection);
            IoUtils.closeQuietly(outputStream);
        }
        return httpResponse;
    }
}
