/*
 * Encrypts or decrypts byte arrays through javax.crypto.Cipher and GZIP-compresses or decompresses
 * them in memory. RequestCrypto compresses and then encrypts outgoing text, and reverses the steps
 * for responses. A cipher failure returns an empty array rather than throwing, while compression
 * errors propagate as IOException.
 */
package com.kwad.sdk.core.crypto;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesGzipUtils {

	public static final Charset UTF_8 = Charset.forName(
			StringDecoder.decodeAndDecrypt(new byte[]{}, 84));

	/**
	 * The key spec algorithm and the transformation come from decoded strings, and mode is
	 * Cipher.ENCRYPT_MODE or DECRYPT_MODE. Any exception, such as a key of the wrong length,
	 * yields byte[0].
	 */
	private static byte[] doCipher(byte[] key, byte[] input, int mode) {
		try {
			SecretKeySpec sks = new SecretKeySpec(key,
					NativeStringDecoder.decodeString(new byte[]{}, 76));
			Cipher cipher = Cipher.getInstance(
					NativeStringDecoder.decodeString(new byte[]{}, 142));
			cipher.init(mode, sks);
			return cipher.doFinal(input);
		} catch (Exception e) {
			return new byte[0];
		}
	}

	public static byte[] encryptAes(byte[] key, byte[] plain) {
		return doCipher(key, plain, Cipher.ENCRYPT_MODE);
	}

	/**
	 * Unlike encryptAes, this takes the key as a String and converts it to bytes with UTF_8.
	 */
	public static byte[] decryptAes(String key, byte[] cipher) {
		return doCipher(key.getBytes(UTF_8), cipher, Cipher.DECRYPT_MODE);
	}

	/**
	 * Reads all of data into memory through gzipStream. Both byte streams are closed quietly in
	 * finally, so only IOException from compressing reaches the caller.
	 */
	public static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream byteOut = null;
		ByteArrayInputStream byteIn = null;
		try {
			byteIn = new ByteArrayInputStream(data);
			byteOut = new ByteArrayOutputStream();
			gzipStream(byteIn, byteOut);
			final byte[] byteArray = byteOut.toByteArray();
			byteOut.flush();
			return byteArray;
		} finally {
			IoUtils.closeQuietly(byteOut);
			IoUtils.closeQuietly(byteIn);
		}
	}

	/**
	 * Copies input in 1024-byte chunks. finish() writes the GZIP trailer, without which gunzip
	 * would fail on the result.
	 */
	private static void gzipStream(InputStream in, OutputStream out) throws IOException {
		GZIPOutputStream gzip = null;
		try {
			gzip = new GZIPOutputStream(out);
			byte[] buffer = new byte[1024];
			int offset;
			while ((offset = in.read(buffer, 0, buffer.length)) != -1) {
				gzip.write(buffer, 0, offset);
			}
			gzip.finish();
			gzip.flush();
		} finally {
			IoUtils.closeQuietly(gzip);
		}
	}

	/**
	 * Throws IOException when data is not valid GZIP, because the GZIPInputStream constructor
	 * reads the header at once.
	 */
	public static byte[] gunzip(byte[] data) throws IOException {
		ByteArrayOutputStream byteOut = null;
		ByteArrayInputStream byteIn = null;
		try {
			byteIn = new ByteArrayInputStream(data);
			byteOut = new ByteArrayOutputStream();
			gunzipStream(byteIn, byteOut);
			final byte[] byteArray = byteOut.toByteArray();
			byteOut.flush();
			return byteArray;
		} finally {
			IoUtils.closeQuietly(byteOut);
			IoUtils.closeQuietly(byteIn);
		}
	}

	/**
	 * Drains decompressed chunks until read returns -1; the output stream is left for the caller
	 * to close.
	 */
	private static void gunzipStream(InputStream in, OutputStream out) throws IOException {
		GZIPInputStream gzip = null;
		try {
			gzip = new GZIPInputStream(in);
			byte[] buffer = new byte[1024];
			int offset;
			while ((offset = gzip.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, offset);
			}
		} finally {
			IoUtils.closeQuietly(gzip);
		}
	}
}
