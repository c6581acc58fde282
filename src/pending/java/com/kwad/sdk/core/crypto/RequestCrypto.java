/*
 * Implements RequestCipher. encrypt gzips the text, encrypts it with KeyUtils.getKey(0) and turns
 * the result into a string with CodecProvider's encoder; getResponseData decodes, decrypts and
 * gunzips the same way in reverse. Both return their input unchanged on any exception. Signing is
 * passed to RequestSigner, and fillHeaders adds two headers, one of which is the app key, cached
 * in a static field.
 */
package com.kwad.sdk.core.crypto;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.AppInfoUtils;
import com.kwad.sdk.utils.KeyUtils;

import java.util.Map;

public final class RequestCrypto implements RequestCipher {

	private static String cachedAppKey;

	@Override
	public final String encrypt(String plain) {
		try {
			// getBytes() without an argument uses the platform default charset.
			byte[] raw = plain.getBytes();
			byte[] comp = AesGzipUtils.gzip(raw);
			byte[] ct = AesGzipUtils.encryptAes(
					KeyUtils.getKey(0).getBytes(NativeStringDecoder.decodeString(new byte[]{}, 249)), comp);
			return new String(CodecProvider.getEncoder().encode(ct),
					NativeStringDecoder.decodeString(new byte[]{}, 234));
		} catch (Exception e) {
			// Falls back to sending the plain text when compression, encryption or encoding
			// throws.
			return plain;
		}
	}

	@Override
	public final String getResponseData(String encoded) {
		try {
			byte[] ct = CodecProvider.getDecoder().decode(encoded.getBytes());
			byte[] pt = AesGzipUtils.decryptAes(KeyUtils.getKey(0), ct);
			byte[] raw = AesGzipUtils.gunzip(pt);
			return new String(raw, NativeStringDecoder.decodeString(new byte[]{}, 48));
		} catch (Exception e) {
			return encoded;
		}
	}

	@Override
	public final void addSignature(String url, Map<String, String> headers, String snToken) {
		RequestSigner.addSignature(url, headers, snToken);
	}

	@Override
	public final void fillHeaders(@NonNull Map<String, String> headers) {
		headers.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 122), getAppKey());
		headers.put(NativeStringDecoder.decodeString(new byte[]{}, 63),
				StringDecoder.decodeAndDecrypt(new byte[]{}, 78));
	}

	/**
	 * Cached after the first success, built as package name plus AppInfoUtils.getAppSuffix. When
	 * no Context is available it returns "" without caching, so a later call tries again.
	 */
	private static String getAppKey() {
		if (!TextUtils.isEmpty(cachedAppKey)) {
			return cachedAppKey;
		}
		Context ctx = ServiceProvider.get(ContextService.class).getContext();
		if (ctx == null) {
			return "";
		}
		cachedAppKey = ctx.getPackageName() + AppInfoUtils.getAppSuffix(ctx);
		return cachedAppKey;
	}
}
