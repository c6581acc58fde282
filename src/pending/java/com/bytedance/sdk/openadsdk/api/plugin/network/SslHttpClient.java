/*
 * Sends one HTTPS request per call through a lazily created singleton and returns the response
 * body as text, or null for any failure or non-2xx status. Each call builds a socket factory from
 * the platform's default trust store and installs it as the process-wide default for
 * HttpsURLConnection before opening the connection, so other connections in the process share that
 * setting. The body is read fully into memory and decoded with a charset parsed from a response
 * header, with a default as fallback.
 */
package com.bytedance.sdk.openadsdk.api.plugin.network;

import app.crypt.strings.codec.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HttpClient
 * 使用系统默认的信任管理器进行 TLS 证书验证
 */
public class SslHttpClient {

    public static SslHttpClient getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder class: INSTANCE is created when this class is first initialized, which happens on the
     * first getInstance call, so construction is lazy and serialized by class initialization
     * without explicit locking.
     */
    public static final class InstanceHolder {
        private static final SslHttpClient INSTANCE = new SslHttpClient();

        public static SslHttpClient getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private SslHttpClient() {
    }

    /**
     * 发起 HTTPS 请求
     *
     * @param withBody 是否发送请求体
     * @param url 请求地址
     * @param data 请求体数据
     * @return 响应内容，失败时为 null
     */
    public String request(final boolean withBody, final String url, final byte[] data) {
        HttpsURLConnection httpsUrlConnection = null;
        try {
            URL url1 = new URL(url);
            
            // 使用系统默认的 SSL 验证
            HttpsURLConnection.setDefaultSSLSocketFactory(createSocketFactory(getTrustManager()));
            
            httpsUrlConnection = (HttpsURLConnection) url1.openConnection();
            httpsUrlConnection.setConnectTimeout(5000);
            httpsUrlConnection.setHostnameVerifier(HostnameVerifierHolder.VERIFIER);
            
            // The body is sent only when requested and non-empty; the fixed length lets the
            // connection stream it without buffering it again, and a null or empty array falls
            // back to the other request method.
            if (withBody && data != null && data.length != 0) {
                httpsUrlConnection.setRequestMethod(NativeStringDecoder.decodeString(new byte[]{}, 154));
                httpsUrlConnection.setDoOutput(true);
                httpsUrlConnection.setFixedLengthStreamingMode(data.length);
                OutputStream writer = new BufferedOutputStream(httpsUrlConnection.getOutputStream());
                writer.write(data);
                writer.flush();
                writer.close();
            } else {
                httpsUrlConnection.setRequestMethod(NativeStringDecoder.decodeString(new byte[]{}, 185));
            }
            
            // getResponseCode performs the request; any status outside 200–299 returns null, and
            // the finally block still disconnects.
            int responseCode = httpsUrlConnection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                return null;
            }
            
            String headerValue = httpsUrlConnection.getHeaderField(NativeStringDecoder.decodeString(new byte[]{}, 145));
            String charset = parseCharset(headerValue, NativeStringDecoder.decodeString(new byte[]{}, 87));
            String responseBody = new String(readStream(httpsUrlConnection.getInputStream(), 1024), charset);
            return responseBody;
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (httpsUrlConnection != null) {
                try {
                    httpsUrlConnection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 读取输入流
     */
    private static byte[] readStream(final InputStream inputStream, final int bufferSize) throws IOException {
        // A null stream returns null, which makes the String constructor in request throw and end
        // in its catch with a null result.
        if (inputStream == null) {
            return null;
        }
        // A non-positive size is raised to 1 so that each read has room to make progress.
        int inputBufferSize = bufferSize <= 0 ? 1 : bufferSize;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[inputBufferSize];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * 解析字符集
     */
    private static String parseCharset(final String headerValue, final String defaultCharset) {
        String charset = defaultCharset;
        if (headerValue != null) {
            String[] params = headerValue.split(NativeStringDecoder.decodeString(new byte[]{}, 183));
            // Index 0 is skipped, so only segments after the first separator are examined; the
            // first trimmed segment that splits into exactly two parts with the expected name
            // wins, and otherwise defaultCharset is kept.
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split(StringDecoder.decodeAndDecrypt(new byte[]{}, 55));
                if (pair.length == 2 && pair[0].equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 14))) {
                    charset = pair[1];
                    break;
                }
            }
        }
        return charset;
    }

    /**
     * 获取系统默认的 X509TrustManager
     */
    private X509TrustManager getTrustManager() throws IOException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            // Exactly one X509TrustManager is required; anything else throws
            // IllegalStateException, which is not a GeneralSecurityException and so passes through
            // to the catch in request.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(NativeStringDecoder.decodeString(new byte[]{}, 90) + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new IOException(NativeStringDecoder.decodeString(new byte[]{}, 87), e);
        }
    }

    /**
     * 创建 SSLSocketFactory
     */
    private SSLSocketFactory createSocketFactory(X509TrustManager trustManager) throws IOException {
        try {
            SSLContext sslContext = SSLContext.getInstance(NativeStringDecoder.decodeString(new byte[]{}, 238));
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the context pick its default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(NativeStringDecoder.decodeString(new byte[]{}, 8), e);
        }
    }

}
