/*
 * Holds the mutable state of one queued ad log request: its target url, params, building record,
 * biz type and source. Its fluent setters return this, so AdLogQueue.report can chain them.
 * AdLogQueue reads timestamp for expiry and increments retryCount on each retry poll. toString
 * gives a short log summary built from record.actionType, so record must be set before it is
 * called.
 */
package com.kwad.sdk.core.adlog.model;

import app.crypt.strings.StringDecoder;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.adlog.track.AdLogBuilder;

import org.json.JSONObject;

public final class AdLogTask {
	public JSONObject params;
	/**
	 * Starts at 0 and is compared with the config's maxRetryCount in AdLogQueue.report.
	 */
	public int retryCount;
	public String extraInfo;
	public String url;
	public AdLogBuilder record;
	/**
	 * Epoch milliseconds at creation. pollForRetry subtracts it from the current time to test
	 * expiry.
	 */
	public long timestamp;
	public int bizType;

	@Override
	@NonNull
	public final String toString() {
		StringBuilder sb = new StringBuilder(
				NativeStringDecoder.decodeString(new byte[]{}, 118));
		sb.append(record.actionType)
				.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 98))
				.append(retryCount)
				.append(NativeStringDecoder.decodeString(new byte[]{}, 201))
				.append(bizType)
				.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 228))
				.append(extraInfo)
				.append('}');
		return sb.toString();
	}

	public static AdLogTask create() {
		return new AdLogTask();
	}

	public final AdLogTask setTimestamp(long ts) {
		timestamp = ts;
		return this;
	}

	public final AdLogTask setRecord(AdLogBuilder r) {
		this.record = r;
		return this;
	}

	public final AdLogTask setBizType(int type) {
		this.bizType = type;
		return this;
	}

	public final AdLogTask setUrl(String url) {
		this.url = url;
		return this;
	}

	public final AdLogTask setExtraInfo(String info) {
		this.extraInfo = info;
		return this;
	}

	public final AdLogTask setParams(JSONObject params) {
		this.params = params;
		return this;
	}
}
