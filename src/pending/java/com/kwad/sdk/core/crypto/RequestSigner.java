/*
 * Signs a request: the URL path, the query with its parameters sorted, and snToken are joined with
 * decoded separators into one base string. KWEGIDDFP.doSign signs that string using the app
 * Context, and the result is stored under a header. Any failure leaves an empty signature.
 */
package com.kwad.sdk.core.crypto;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;

import java.util.Arrays;
import java.util.Map;

public final class RequestSigner {

	private static String buildSignBase(String url, String snToken) {
		Uri uri = Uri.parse(url);
		return uri.getPath() + StringDecoder.decodeAndDecrypt(new byte[]{}, 17) + sortQuery(uri.getQuery())
				+ StringDecoder.decodeAndDecrypt(new byte[]{}, 113) + snToken;
	}

	public static void addSignature(String url, Map<String, String> headers, String snToken) {
		String signBase = buildSignBase(url, snToken);
		String sig = signPayload(signBase);
		headers.put(NativeStringDecoder.decodeString(new byte[]{}, 219), sig);
	}

	/**
	 * Splits on a decoded separator, sorts the parts in lexicographic order and rejoins them, so
	 * parts ["b=2","a=1"] become ["a=1","b=2"]. A null or empty query yields "".
	 */
	private static String sortQuery(String query) {
		if (TextUtils.isEmpty(query)) {
			return emptyIfNull(query);
		}

		String[] parts = query.split(
				NativeStringDecoder.decodeString(new byte[]{}, 117));
		Arrays.sort(parts);

		return TextUtils.join(StringDecoder.decodeAndDecrypt(new byte[]{}, 63), parts);
	}

	/**
	 * Returns "" when there is no Context, when the payload is empty, when doSign returns null, or
	 * when doSign throws, which is first reported through reportSdkCaughtException.
	 */
	private static String signPayload(String payload) {
		Context ctx = ServiceProvider.get(ContextService.class).getContext();
		String sig;
		if (ctx != null && !TextUtils.isEmpty(payload)) {
			try {
				sig = KWEGIDDFP.doSign(ctx, payload);
			} catch (Throwable e) {
				ServiceProvider.reportSdkCaughtException(e);
				return "";
			}
		} else {
			return "";
		}

		if (sig == null) {
			return "";
		}
		return sig;
	}

	private static String emptyIfNull(String str) {
		return str == null ? "" : str;
	}
}
