/*
 * Sends batches of cached events to DeviceInfo's upload URL over HTTP. upload builds a JSON body
 * from DeviceInfo and adds the event list and the current time. preparePayload then leaves it as
 * plain text or wraps it with the SDK version, app id and encoded body, and post writes it with
 * the header map. The callback's onSuccess runs only on HTTP 200 with a response JSON whose
 * checked field equals 1. failureCount is shared: each failed attempt adds one, a success resets
 * it to zero, and above 10 upload returns before sending.
 */
package com.kwad.sdk.actionreport;

import app.crypt.strings.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.jni.strings.NativeStringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ActionUploader {
    /**
     * Only post changes this counter, and post is skipped once it exceeds 10. So after 11 failures
     * in a row no upload reaches the network again in this process.
     */
    private static int failureCount;

    @WorkerThread
    public static void upload(List<ActionEvent> list, UploadCallback uploadCallback) {
        if (failureCount > 10) {
            ReportUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 170), StringDecoder.decodeAndDecrypt(new byte[]{}, 158));
            return;
        }
        ReportManager reportManager = ReportManager.getInstance();
        DeviceInfo deviceInfo = reportManager.getDeviceInfo();
        Map<String, String> requestHeader = deviceInfo.getRequestHeader();
        JSONObject body = deviceInfo.buildRequestBody();
        JsonUtil.putValue(body, NativeStringDecoder.decodeString(new byte[]{}, 151), list);
        JsonUtil.putValue(body, NativeStringDecoder.decodeString(new byte[]{}, 197), System.currentTimeMillis());
        // preparePayload is evaluated before post applies the headers, so any entries
        // ActionUtil.prepareHeaders puts into the map reach the connection.
        post(deviceInfo.getUploadUrl(), requestHeader, preparePayload(requestHeader, body), uploadCallback);
    }

    private static String buildPayload(Map<String, String> map, String str) {
        DeviceInfo deviceInfo = ReportManager.getInstance().getDeviceInfo();
        JSONObject jSONObject = new JSONObject();
        JsonUtil.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 166), deviceInfo.getSdkVersion());
        JsonUtil.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 56), deviceInfo.getAppId());
        // The inner body travels as a string passed through ActionUtil.encode, next to the SDK
        // version and app id.
        JsonUtil.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 99), ActionUtil.encode(str));
        // prepareHeaders receives the same serialized wrapper that is returned and sent, since the
        // object is not changed afterwards.
        ActionUtil.prepareHeaders(deviceInfo.getUploadUrl(), map, jSONObject.toString());
        return jSONObject.toString();
    }

    private static String readStream(InputStream input) throws IOException {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            // InputStreamReader here uses the platform default charset.
            inputStreamReader = new InputStreamReader(input);
            bufferedReader = new BufferedReader(inputStreamReader, 1024);
            String readAll = readAll(bufferedReader);
            ReportUtils.closeQuietly(bufferedReader);
            ReportUtils.closeQuietly(inputStreamReader);
            return readAll;
        } catch (Throwable th) {
            ReportUtils.closeQuietly(bufferedReader);
            ReportUtils.closeQuietly(inputStreamReader);
            // Both readers are closed before the original failure is rethrown to readResponse.
            throw th;
        }
    }

    // Sends the body as is in plain text mode, otherwise wraps it with the SDK info
    private static String preparePayload(Map<String, String> map, JSONObject jSONObject) {
        return ReportManager.getInstance().getDeviceInfo().isPlainText() ? jSONObject.toString() : buildPayload(map, jSONObject.toString());
    }

    private static void post(String str, Map<String, String> map, String payload, UploadCallback uploadCallback) {
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(NativeStringDecoder.decodeString(new byte[]{}, 125));
            httpURLConnection.setRequestProperty(StringDecoder.decodeAndDecrypt(new byte[]{}, 192), NativeStringDecoder.decodeString(new byte[]{}, 16));
            // The connection may take up to 10 seconds and each read up to 30 seconds before a
            // timeout exception, which counts as a failure.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setUseCaches(false);
            applyHeaders(httpURLConnection, map);
            httpURLConnection.connect();
            // An empty or null payload skips the write, and the request is sent with no body.
            if (!TextUtils.isEmpty(payload)) {
                outputStream = httpURLConnection.getOutputStream();
                // getBytes() encodes with the platform default charset.
                outputStream.write(payload.getBytes());
                outputStream.flush();
            }
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 200) {
                String readResponse = readResponse(httpURLConnection.getInputStream());
                StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 233));
                sb.append(readResponse);
                ReportUtils.onDebug();
                if (!TextUtils.isEmpty(readResponse)) {
                    // optInt gives 0 when the field is missing or not numeric, so that counts as a
                    // failure. A body that is not valid JSON throws, and the catch below counts
                    // it.
                    int optInt = new JSONObject(readResponse).optInt(NativeStringDecoder.decodeString(new byte[]{}, 81));
                    if (optInt == 1) {
                        failureCount = 0;
                        uploadCallback.onSuccess();
                    } else {
                        failureCount++;
                        StringBuilder sb2 = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 188));
                        sb2.append(optInt);
                        ReportUtils.onDebug();
                    }
                } else {
                    // A null response from readResponse after an IOException also lands here,
                    // because TextUtils.isEmpty treats null as empty.
                    failureCount++;
                    ReportUtils.onDebug();
                }
            } else {
                failureCount++;
                StringBuilder sb3 = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 13));
                sb3.append(responseCode);
                ReportUtils.onDebug();
            }

        } catch (Exception e) {
            // Any exception, such as a malformed URL, an I/O error or bad JSON, counts as one
            // failure, and the callback is not invoked.
            failureCount++;
            ReportUtils.onError();
        } finally {
            // The connection is disconnected and the output stream closed on every path, including
            // after onSuccess.
            ReportUtils.disconnectQuietly(httpURLConnection);
            ReportUtils.closeQuietly(outputStream);
        }
    }

    private static void applyHeaders(HttpURLConnection httpURLConnection, Map<String, String> map) {
        // A null header map or connection leaves the request without the extra headers.
        if (map != null && httpURLConnection != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                httpURLConnection.setRequestProperty(next.getKey(), next.getValue());
            }
        }
    }

    /**
     * Reads in 1024-char chunks until read returns -1. The finally block closes the reader, so the
     * later closes in readStream repeat on an already closed reader.
     */
    private static String readAll(Reader reader) throws IOException {
        StringWriter stringWriter = null;
        try {
            stringWriter = new StringWriter();
            char[] cArr = new char[1024];
            while (true) {
                int read = reader.read(cArr);
                if (read == -1) {
                    return stringWriter.toString();
                }
                stringWriter.write(cArr, 0, read);
            }
        } finally {
            ReportUtils.closeQuietly(reader);
            ReportUtils.closeQuietly(stringWriter);
        }
    }

    /**
     * IOExceptions become a null result after being reported, and the input stream is closed in
     * every case.
     */
    private static String readResponse(InputStream inputStream) {
        try {
            return readStream(inputStream);
        } catch (IOException e) {
            ReportUtils.onError();
            return null;
        } finally {
            ReportUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Only success is signalled, so callers see a failure only as an absence of this call.
     */
    public static abstract interface UploadCallback {
        public abstract void onSuccess();
    }
}
