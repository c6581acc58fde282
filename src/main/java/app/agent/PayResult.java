/*
 * Extends the base result with order, payer and token strings. putFields writes only the non-empty
 * ones, so the keys present in the map show which values were set.
 */
package app.agent;

import android.text.TextUtils;

import app.crypt.strings.codec.StringDecoder;

import java.util.HashMap;

public class PayResult extends BaseResult {
    public String token;
    public String orderId;
    public String payerId;

    @Override
    public String toString() {
        // A null field prints as the text "null"; each value is followed by a single quote, and
        // the whole string ends with a closing brace.
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 36) + this.orderId + '\'' + StringDecoder.decodeAndDecrypt(new byte[]{}, 191) + this.token + '\'' + StringDecoder.decodeAndDecrypt(new byte[]{}, 74) + this.payerId + '\'' + '}';
    }

    public void setToken(String str) {
        this.token = str;
    }

    public void setOrderId(String str) {
        this.orderId = str;
    }

    public String getOrderId() {
        // Returns "" for a null or empty order id, unlike getRawOrderId, which returns the field
        // unchanged.
        return !TextUtils.isEmpty(this.orderId) ? this.orderId : "";
    }

    public String getPayerId() {
        return this.payerId;
    }

    public void setPayerId(String str) {
        this.payerId = str;
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public void putFields(HashMap<String, String> hashMap) {
        // TextUtils.isEmpty is true for both null and "", so unset fields add no entry.
        super.putFields(hashMap);
        if (!TextUtils.isEmpty(this.orderId)) {
            hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 175), this.orderId);
        }
        if (!TextUtils.isEmpty(this.payerId)) {
            hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 136), this.payerId);
        }
        if (!TextUtils.isEmpty(this.token)) {
            hashMap.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 17), this.token);
        }
    }

    public String getRawOrderId() {
        return this.orderId;
    }
}
