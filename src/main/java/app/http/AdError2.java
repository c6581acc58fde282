/*
 * Mutable holder for HTTP request settings: three timeouts, each defaulting to 60, and a header
 * map that keeps insertion order. The timeout setters return this so calls can be chained; the
 * header methods do not.
 */
package app.http;

import com.jni.strings.NativeStringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdError2 {

    public int readTimeout = 60;

    public int writeTimeout = 60;

    /**
     * LinkedHashMap keeps headers in insertion order; putting an existing key replaces its value
     * but keeps its position.
     */
    public Map<String, String> headers =  new LinkedHashMap<>();


    public int connectTimeout = 60;

    public AdError2() {
    }

    public AdError2 setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public AdError2 setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public void putHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public String getHeader(String key) {
        return headers.get(key);
    }


    /**
     * Returns the live map, so changes made through it change this object.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public AdError2 setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * Null is ignored. Otherwise the caller's map is used directly, and header order then depends
     * on that map's type.
     */
    public void setHeaders(Map<String, String> headers) {
        if (headers != null)
            this.headers = headers;
    }

    @Override
    public String toString() {
        // Joins labels with the current field values for logging.
        return NativeStringDecoder.decodeString(new byte[]{}, 197) + connectTimeout +
                NativeStringDecoder.decodeString(new byte[]{}, 160) + headers +
                NativeStringDecoder.decodeString(new byte[]{}, 96) + readTimeout +
                NativeStringDecoder.decodeString(new byte[]{}, 112) + writeTimeout +
                '}';
    }
}
