/*
 * Holds the parameters of one load request: url, name, an optional byte payload, timeout and
 * expiry time. These are public mutable fields with matching getters and setters, plus a one-line
 * text form.
 */
package app.http;

import app.crypt.strings.codec.core.StringDecoder;

import com.jni.strings.NativeStringDecoder;

public class LoadRequest {

    /**
     * Zero until setExpireTime is called; no constructor sets any field, so every value starts at
     * the default shown here.
     */
    public long expireTime = 0;
    public String name = "";
    public int timeout = 500;
    public String url = "";
    public byte[] data = null;

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public String getUrl() {
        return this.url;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Builds the text by joining decoded literal pieces around url, timeout, expireTime and
        // name; the data bytes are never included.
        return NativeStringDecoder.decodeString(new byte[]{}, 20) + url + '\'' + NativeStringDecoder.decodeString(new byte[]{}, 110) + timeout + StringDecoder.decodeAndDecrypt(new byte[]{}, 96) + expireTime + NativeStringDecoder.decodeString(new byte[]{}, 172) + name + '\'' + '}';
    }
}
