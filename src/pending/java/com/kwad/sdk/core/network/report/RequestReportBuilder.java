/*
 * Collects the timings and attributes of one network request into a NetworkResult through chained
 * calls, then report() hands the result to a ReportSink looked up from ServiceProvider. Timestamps
 * come from SystemClock.elapsedRealtime(), and -1 means unset. Each mark computes a cost only when
 * the timestamp it depends on is set, so calls must come in order: startRequest first, then
 * markFirstByte before markResponseStart, onRequestSent before onRequestCost and onFinish, and
 * onFinish before onCompletion. report() drops excluded or empty URLs, sends a reduced payload for
 * any HTTP code other than 200, and otherwise sends the full result only when the elapsed time is
 * known and at most 30 seconds.
 */
package com.kwad.sdk.core.network.report;

import app.crypt.strings.decoder.StringDecoder;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.event.CommercialInfo;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.ReportPayload;
import com.kwad.sdk.core.network.NetworkResult;
import com.kwad.sdk.core.network.ReportSink;
import com.kwad.sdk.ip.direct.DirectIpManager;
import com.kwad.sdk.service.ServiceProvider;

import app.log.core.Log2;

import java.util.Random;

/**
 * 网络请求上报构建者
 * 构建 [NetworkResult] 对象，随后调用[report] 进行上报
 */
public final class RequestReportBuilder implements ReportBuilder {
    private static String logTag = "";
    /**
     * Gates every message written through log().
     */
    private static boolean logEnabled = true;
    private static volatile boolean ready = false;
    /**
     * Set by markResponse, not startRequest; computeRequestCost subtracts it from requestEndTime.
     */
    private long startTime; // time the response started.
    private long requestEndTime; // record end time of request.
    private long finishTime; // time the finish mark was set.
    private NetworkResult networkResult; // store network result.
    /**
     * Static, so one value is shared by all builders; each constructor overwrites it with a random
     * value in [0, 1), and the last builder created wins.
     */
    public static double sampleRate = 1.0;

    {
        // Runs before the constructor body; -1 is the unset marker that isSet tests.
        startTime = -1;
        requestEndTime = -1;
        finishTime = -1;
        // Each builder owns a fresh result; fields of it checked by isSet count as unset only
        // while they hold -1.
        networkResult = new NetworkResult();
    }

    public RequestReportBuilder() {
        sampleRate = new Random().nextDouble();
    }

    private RequestReportBuilder markStart() { // mark start
        // Anchor for firstByteCost, responseStartCost and the elapsed time computed in report().
        networkResult.requestStartTime = SystemClock.elapsedRealtime();
        return this;
    }

    private RequestReportBuilder markRequestEnd() { // mark the end of sending request.
        this.requestEndTime = SystemClock.elapsedRealtime();
        log(StringDecoder.decrypt(new byte[]{}, 83) + requestEndTime);
        return this;
    }

    private RequestReportBuilder computeRequestCost() {
        // Needs both marks. For example, startTime 1000 and requestEndTime 1250 give requestCost
        // 250; if either is missing, the cost is left untouched.
        if (isSet(startTime) && isSet(requestEndTime)) {
            networkResult.requestCost = requestEndTime - startTime;
            log(StringDecoder.decrypt(new byte[]{}, 123) + networkResult.requestCost);
        }
        return this;
    }

    private RequestReportBuilder markResponse() {
        if (isSet(networkResult.requestStartTime)) {
            startTime = SystemClock.elapsedRealtime();
            // Example: request start at 0, first byte at 120 and this mark at 300 give
            // responseStartCost 300 and responseWaitCost 180.
            networkResult.responseStartCost = startTime - networkResult.requestStartTime;
            if (isSet(networkResult.firstByteCost)) {
                networkResult.responseWaitCost = networkResult.responseStartCost - networkResult.firstByteCost;
            }
            log(StringDecoder.decrypt(new byte[]{}, 57) + networkResult.responseStartCost);
            log(StringDecoder.decrypt(new byte[]{}, 20) + networkResult.responseWaitCost);
        }
        return this;
    }

    private RequestReportBuilder markFinish() {
        // finishTime is only set when requestEndTime exists, so without onRequestSent both
        // onFinish and onCompletion do nothing.
        if (isSet(requestEndTime)) {
            finishTime = SystemClock.elapsedRealtime();
            networkResult.finishCost = finishTime - requestEndTime;
            log(NativeStringDecoder.decodeString(new byte[]{}, 211) + networkResult.finishCost);
        }
        return this;
    }

    private RequestReportBuilder markCompletion() {
        if (isSet(finishTime)) {
            networkResult.completionCost = SystemClock.elapsedRealtime() - finishTime;
            // Runs after the assignment so the check sees the new completion cost.
            checkCostValid();
            log(StringDecoder.decrypt(new byte[]{}, 91) + networkResult.completionCost);
        }
        return this;
    }

    // drops a completion cost below the valid minimum once the request was marked successful
    private void checkCostValid() {
        // With status 1, a completion cost of 30 becomes -1 while 50 is kept; any other status
        // keeps the value unchanged.
        if (networkResult != null && networkResult.status == 1 && !isValidCost(networkResult.completionCost)) {
            networkResult.completionCost = -1;
        }
    }

    /**
     * Called only from report(), with the elapsed time since the request start.
     */
    private RequestReportBuilder setConnectCost(long connectCost) {
        networkResult.connectCost = connectCost;
        log(NativeStringDecoder.decodeString(new byte[]{}, 198) + connectCost);
        return this;
    }

    private RequestReportBuilder setSendCost(long sendCost) {
        networkResult.sendCost = sendCost;
        log(StringDecoder.decrypt(new byte[]{}, 249) + sendCost);
        return this;
    }

    private RequestReportBuilder fillNetworkInfo() {
        // The casts to int drop any part of the latency that does not fit in an int.
        networkResult.recommendLatency = (int) DirectIpManager.getRecommendLatency();
        networkResult.backUpLatency = (int) DirectIpManager.getBackUpLatency();
        networkResult.otherLatency = (int) DirectIpManager.getOtherLatency();
        return this;
    }

    @Override
    public final ReportBuilder startRequest() {
        return markStart();
    }

    @Override
    public final ReportBuilder onRequestSent() { // when request is sent.
        return markRequestEnd();
    }

    @Override
    public final ReportBuilder onRequestCost() {
        return computeRequestCost();
    }

    @Override
    public final ReportBuilder markResponseStart() {
        return markResponse();
    }

    @Override
    public final ReportBuilder markFirstByte() {
        // Measured from requestStartTime; it must precede markResponseStart to feed
        // responseWaitCost.
        if (isSet(networkResult.requestStartTime)) {
            networkResult.firstByteCost = SystemClock.elapsedRealtime() - networkResult.requestStartTime;
            log(StringDecoder.decrypt(new byte[]{}, 59) + networkResult.firstByteCost);
        }
        return this;
    }

    @Override
    public final ReportBuilder onFinish() {
        return markFinish();
    }

    @Override
    public final ReportBuilder onCompletion() {
        return markCompletion();
    }

    @Override
    public final ReportBuilder onSendCost(long duration) {
        return setSendCost(duration);
    }

    @Override
    public final ReportBuilder onHttpCode(int code) {
        return setHttpCode(code);
    }

    @Override
    public final ReportBuilder onSuccess(int statusCode) {
        // Status 1 is the value checkCostValid treats as success.
        return setStatus(1);
    }

    @Override
    public final ReportBuilder onResult(int result) {
        return setResult(result);
    }

    @Override
    public final ReportBuilder setRetryFlag(int retryFlag) {
        networkResult.retryFlag = retryFlag;
        // Any nonzero flag sets retried to 1, and nothing here resets it, so a later call with 0
        // leaves retried at 1.
        if (retryFlag != 0) {
            networkResult.retried = 1;
        }

        return this;
    }

    @Override
    public final ReportBuilder onUrl(String url) {
        return setUrl(url);
    }

    @Override
    public final ReportBuilder onHost(String url) {
        return setHost(url);
    }

    @Override
    public final ReportBuilder onErrorMsg(String msg) {
        return setErrorMsg(msg);
    }

    @Override
    public final ReportBuilder onSource(String source) {
        return setSource(source);
    }

    @Override
    public final ReportBuilder onTraceId(String traceId) {
        return setTraceId(traceId);
    }

    private RequestReportBuilder setHttpCode(int code) {
        networkResult.httpCode = code;
        log(StringDecoder.decrypt(new byte[]{}, 41) + code);
        return this;
    }

    private RequestReportBuilder setStatus(int status) {
        networkResult.status = status;
        log(StringDecoder.decrypt(new byte[]{}, 50) + status);
        return this;
    }

    private RequestReportBuilder setResult(int result) {
        networkResult.result = result;
        log(NativeStringDecoder.decodeString(new byte[]{}, 62) + result);
        return this;
    }

    @Override
    public final void report() { // report network result.
        // Results without a URL are excluded too, so nothing is sent unless onUrl was given a
        // non-empty URL.
        if (isExcludedUrl(networkResult)) {
            return;
        }

        // Every code other than 200, including a code never set, takes the failure path, which
        // sends no timings.
        if (networkResult.httpCode != 200) { // failure
            reportFailure();
            return;
        }

        long now = SystemClock.elapsedRealtime();
        long connectionCost;
        if (isSet(networkResult.requestStartTime)) { // elapsed time since the request start
            connectionCost = now - networkResult.requestStartTime;
        } else {
            connectionCost = -1;
        }

        // The cost is written into the result before the range check, so the result keeps it even
        // when the report is dropped.
        setConnectCost(connectionCost);
        // Example: start at 0 and now at 31000 gives 31000, which is over 30000 and is dropped; an
        // unset start gives -1, which is also dropped.
        if (connectionCost > 30 * 1000 || connectionCost <= -1) {
            return;
        }

        ReportSink sink = ServiceProvider.get(ReportSink.class);
        // Without a registered sink nothing is sent, but the result is still logged.
        if (sink != null) {
            sink.report(networkResult);
        }

        log(StringDecoder.decrypt(new byte[]{}, 239) + networkResult.toString());
    }

    private RequestReportBuilder setUrl(String url) {
        // A null or empty URL is ignored, and any earlier URL stays in place.
        if (TextUtils.isEmpty(url)) {
            return this;
        }

        networkResult.url = url;

        // The full URL is already stored; trimming to the first split part only changes the logged
        // text. The length check guards against split returning an empty array when the URL holds
        // only separators.
        if (url.contains(NativeStringDecoder.decodeString(new byte[]{}, 193))) {
            String[] args = url.split(NativeStringDecoder.decodeString(new byte[]{}, 65));
            if (args.length > 0) {
                url = args[0];
            }
        }

        if (!TextUtils.isEmpty(url)) {
            log(StringDecoder.decrypt(new byte[]{}, 40) + url);
        }

        return this;
    }

    private static boolean isExcludedUrl(@NonNull ReportPayload networkResult) {
        if (TextUtils.isEmpty(networkResult.url)) {
            return true;
        }

        // Lower-casing makes the substring checks case-insensitive.
        String url = networkResult.url.toLowerCase();
        return url.contains(StringDecoder.decrypt(new byte[]{}, 191)) || url.contains(StringDecoder.decrypt(new byte[]{}, 43)) || url.contains(StringDecoder.decrypt(new byte[]{}, 243));
    }

    private RequestReportBuilder setHost(String url) {
        try {
            Uri uri = Uri.parse(url);
            // getHost() can return null, and that null is stored as the host.
            networkResult.host = uri.getHost();
            log(StringDecoder.decrypt(new byte[]{}, 84) + networkResult.host);
        } catch (Exception e) {
            // On a parse failure the error is logged and the host keeps its earlier value.
            Logger.e(StringDecoder.decrypt(new byte[]{}, 224), Log2.getStackTraceString(e));
        }
        return this;
    }

    private RequestReportBuilder setErrorMsg(String msg) {
        ((CommercialInfo) networkResult).errorMsg = msg;
        log(msg);
        return this;
    }

    private RequestReportBuilder setSource(String source) {
        networkResult.source = source;
        log(StringDecoder.decrypt(new byte[]{}, 40) + source);
        // The selected IP and the latencies are read at the moment onSource is called, so a later
        // call captures later values.
        setDirectIp(DirectIpManager.getSelectedIp());
        fillNetworkInfo();
        return this;
    }

    private RequestReportBuilder setTraceId(String traceId) {
        networkResult.traceId = traceId;
        log(NativeStringDecoder.decodeString(new byte[]{}, 31) + traceId);
        return this;
    }

    private RequestReportBuilder setDirectIp(String ip) {
        networkResult.directIp = ip;
        return this;
    }

    private static boolean isValidCost(long cost) {
        // Costs are in milliseconds from elapsedRealtime, so anything under 50 ms fails this
        // check.
        return cost >= 50;
    }

    private static boolean isSet(long value) {
        return value != -1;
    }

    /**
     * 上报失败事件
     */
    private void reportFailure() {
        // toPayload copies only six fields, so the failure report carries no timing data.
        ReportPayload payload = toPayload(networkResult);
        ReportSink sink = ServiceProvider.get(ReportSink.class);
        if (sink != null) {
            sink.report(payload); // report failure.
        }
        Logger.d(StringDecoder.decrypt(new byte[]{}, 56), NativeStringDecoder.decodeString(new byte[]{}, 150) + payload.toJson().toString());
    }

    private static ReportPayload toPayload(NetworkResult result) {
        ReportPayload payload = new ReportPayload();
        payload.errorMsg = result.errorMsg;
        payload.host = result.host;
        payload.httpCode = result.httpCode;
        payload.source = result.source;
        payload.url = result.url;
        payload.retried = result.retried;
        return payload;
    }

    private static void log(String msg) {
        if (logEnabled) {
            // Every message goes out under one fixed tag.
            Logger.d(StringDecoder.decrypt(new byte[]{}, 96), msg);
        }
    }
}
