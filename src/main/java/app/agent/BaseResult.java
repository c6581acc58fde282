/*
 * Holds a numeric code and a text message and flattens them into a string map; subclasses add
 * their own entries by overriding putFields and calling super first.
 */
package app.agent;

import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;

public class BaseResult {
    private int code = 0;
    private String message = "";

    /**
     * A fresh map is built on each call, so whatever an overriding putFields adds is included;
     * entry order follows HashMap, not insertion order.
     */
    public String toMapString() {
        HashMap<String, String> hashMap = new HashMap<>();
        putFields(hashMap);
        return hashMap.toString();
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void putFields(HashMap<String, String> hashMap) {
        hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 81), String.valueOf(getCode()));
        hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 253), getMessage());
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int i) {
        this.code = i;
    }
}
