/*
 * Fluent builder around a single AdLogBuilder. The constructor creates it, each setter writes one
 * field on it and returns this for chaining, and getLogData hands out that same instance. Because
 * the instance is shared rather than rebuilt, setters called after getLogData still change the
 * object already handed out. addTrackLog is the only method that does more than assign: it creates
 * a dispatcher listener when none is set, then forwards a track log to it.
 */
package com.kwad.sdk.core.adlog.track;

import static app.crypt.strings.StringDecoder.decodeAndDecrypt;

import com.kwad.sdk.core.adlog.AdLogDispatcher.AdLogDispatcherListener;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.function.Callback;
import com.kwad.sdk.utils.NetworkUtils;

public final class AdLogParamsBuilder {
    /**
     * Created once per builder and never replaced; every setter mutates it in place.
     */
    private final AdLogBuilder logData;

    public AdLogParamsBuilder() {
        logData = new AdLogBuilder();
    }

    /**
     * Returns the live object, not a snapshot.
     */
    public AdLogBuilder getLogData() {
        return logData;
    }

    public AdLogParamsBuilder setTimestamp(long timestamp) {
        logData.timestamp = timestamp;
        return this;
    }

    public AdLogParamsBuilder setLogListener(AdLogDispatcherListener logListener) {
        logData.logListener = logListener;
        return this;
    }

    public AdLogParamsBuilder setReportType(int reportType) {
        logData.reportType = reportType;
        return this;
    }

    public AdLogParamsBuilder setPageType(int pageType) {
        logData.pageType = pageType;
        return this;
    }

    public AdLogParamsBuilder setPageScene(int pageScene) {
        logData.pageScene = pageScene;
        return this;
    }

    public AdLogParamsBuilder setDownloadSource(int downloadSource) {
        logData.downloadSource = downloadSource;
        return this;
    }

    public AdLogParamsBuilder setActionType(int actionType) {
        logData.actionType = actionType;
        return this;
    }

    public AdLogParamsBuilder setSourcePosition(int sourcePosition) {
        logData.sourcePosition = sourcePosition;
        return this;
    }

    public AdLogParamsBuilder setSourceChannel(int sourceChannel) {
        logData.sourceChannel = sourceChannel;
        return this;
    }

    public AdLogParamsBuilder setErrorCode(int errorCode) {
        logData.errorCode = errorCode;
        return this;
    }

    public AdLogParamsBuilder setDuration(int duration) {
        logData.duration = duration;
        return this;
    }

    public AdLogParamsBuilder setPlayDuration(int playDuration) {
        logData.playDuration = playDuration;
        return this;
    }

    public AdLogParamsBuilder setRetryCount(int retryCount) {
        // Retry count goes through AdLogBuilder.setRetryCount rather than a direct field write, so
        // whatever that method does is applied.
        logData.setRetryCount(retryCount);
        return this;
    }

    public AdLogParamsBuilder setPageCount(int pageCount) {
        logData.pageCount = pageCount;
        return this;
    }

    public AdLogParamsBuilder setResultCode(int resultCode) {
        logData.resultCode = resultCode;
        return this;
    }

    public AdLogParamsBuilder setPosition(int position) {
        logData.position = position;
        return this;
    }

    public AdLogParamsBuilder setSource(int source) {
        logData.source = source;
        return this;
    }

    public AdLogParamsBuilder setMessage(String message) {
        logData.message = message;
        return this;
    }

    public AdLogParamsBuilder setPageUrl(String pageUrl) {
        logData.pageUrl = pageUrl;
        return this;
    }

    public AdLogParamsBuilder setPageTitle(String pageTitle) {
        logData.pageTitle = pageTitle;
        return this;
    }

    public AdLogParamsBuilder setExtraInfo(String extraInfo) {
        logData.extraInfo = extraInfo;
        return this;
    }

    public AdLogParamsBuilder setNetworkInfo(NetworkUtils.NetworkInfo networkInfo) {
        logData.networkInfo = networkInfo;
        return this;
    }

    public AdLogParamsBuilder setPrice(double price) {
        logData.price = price;
        return this;
    }

    public AdLogParamsBuilder setPositionRange(int positionStart, int positionEnd) {
        // Stores the range as one string: positionStart, a decoded separator, then positionEnd, so
        // 3 and 7 become "3", the separator and "7" joined together. Java evaluates this left to
        // right, and because the second operand is a String, the two ints are never added.
        logData.positionRange = positionStart + decodeAndDecrypt(new byte[]{}, 192) + positionEnd;
        return this;
    }

    /**
     * Creates the listener if none is set, then passes the track log to it.
     */
    public AdLogParamsBuilder addTrackLog(AdTemplate adTemplate, String trackKey,
                                          String trackValue, Callback<AdTrackLog> subscribe) {
        // A default listener is created only when none is set, so a listener given earlier through
        // setLogListener is kept. Calling setLogListener afterwards replaces the one created here.
        if (logData.logListener == null) {
            logData.logListener = new AdLogDispatcherListener();
        }
        // The subscribe callback is passed through unchanged to the listener's onTrackLog.
        logData.logListener.onTrackLog(adTemplate, trackKey, trackValue, subscribe);
        return this;
    }
}
