/*
 * Builds the body of a signed request to the mobile id endpoint taken from UrlConfig. Each getBody
 * call makes a fresh request id from a random UUID and a formatted current time. It signs them
 * together with the decoded head and tail strings. It then puts the time, signature, id, head and
 * one fixed field into the body params. buildBaseBody is empty, so only these fields are set.
 */
package com.kwad.sdk.mobileid.request;

import app.crypt.strings.codec.impl.StringDecoder;

import android.annotation.SuppressLint;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.network.BaseRequest;
import com.kwad.sdk.UrlConfig;
import com.kwad.sdk.utils.FileDigest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public final class MobileIdRequest extends BaseRequest {

	/**
	 * Static, so it holds the id from the latest getBody call on any instance and is overwritten
	 * each time.
	 */
	private static String requestId;

	private static String getSignHead() {
		return NativeStringDecoder.decodeString(new byte[]{}, 33);
	}

	private static String getSignTail() {
		return NativeStringDecoder.decodeString(new byte[]{}, 32);
	}

	/* Digest of the head, timestamp, request id, a fixed part and the tail. */
	private static String sign(String timestamp, String requestId) {
		// The pieces are joined with no separator, in this fixed order, before hashing with
		// FileDigest.digest.
		String raw = getSignHead() + timestamp + requestId + StringDecoder.decodeAndDecrypt(new byte[]{}, 92) + getSignTail();
		return FileDigest.digest(raw);
	}

	@Override
	public final void buildBaseBody() {

	}

	@Override
	public final JSONObject getBody() {
		try {
			// The id and time are computed once and reused for both the signature and the body
			// fields, so the two agree.
			requestId = generateUuid();
			String timestamp = currentTimestamp();
			String signature = sign(timestamp, requestId);
			putBody(StringDecoder.decodeAndDecrypt(new byte[]{}, 98), timestamp);
			putBody(StringDecoder.decodeAndDecrypt(new byte[]{}, 136), signature);
			putBody(NativeStringDecoder.decodeString(new byte[]{}, 118), requestId);
			putBody(NativeStringDecoder.decodeString(new byte[]{}, 159), getSignHead());
			putBody(NativeStringDecoder.decodeString(new byte[]{}, 81), StringDecoder.decodeAndDecrypt(new byte[]{}, 48));
		} catch (Throwable t) {
			reportSdkCaughtException(t);
		}

		return mBodyParams;
	}

	private static String generateUuid() {
		UUID wrapped = UUID.randomUUID();
		String render = wrapped.toString();
		String strip = NativeStringDecoder.decodeString(new byte[]{}, 153);
		// Removes every occurrence of a decoded substring from the standard 36-character UUID
		// text.
		String clean = render.replace(strip, "");
		return clean;
	}

	@SuppressLint("SimpleDateFormat")
	private static String currentTimestamp() {
		java.util.Date d = new Date();
		// A new formatter is made on each call and uses the default locale and time zone.
		SimpleDateFormat fmt = new SimpleDateFormat(NativeStringDecoder.decodeString(new byte[]{}, 8));
		return fmt.format(d);
	}

	@Override
	public final String getUrl() {
		String endpoint = UrlConfig.getMobileIdUrl();
		return endpoint;
	}
}
