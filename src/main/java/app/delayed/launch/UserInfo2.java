/*
 * Parses a JSON user profile into private fields and later writes them, with a token, into a
 * string map of request parameters. parseFromJson needs one key to be present. It then reads the
 * user id, nickname, level, phone, avatar, birthday, region and email, and on success sets result
 * code 1 and a message. A nickname holding emoji-like characters is stored as empty. setToken
 * keeps the token in its own field, and putFields writes the superclass fields first, then each
 * profile field, with the token written under two keys.
 */
package app.delayed.launch;

import app.agent.TokenResult;
import app.asset.crypto.LogUtil;
import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo2 extends TokenResult {
    private static final String forceShow = NativeStringDecoder.decodeString(new byte[]{}, 118);
    private String avatarUrl;
    private String birthday;
    private String email;
    private int level;
    private String nickname;
    private String phone;
    private String region;
    private String token2;
    private String userId;

    /**
     * Scans char by char and returns true at the first char in any listed range; null or empty
     * input gives false. A surrogate pair is combined into one code point: high 0xD83D with low
     * 0xDE00 gives 0x3D*0x400 + 0x200 + 0x10000 = 0x1F600, which lies inside 0x1D000–0x1F77F.
     */
    private boolean containsEmoji(String source) {
        if (source == null || source.isEmpty()) {
            return false;
        }

        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (codePoint >= 0xD800 && codePoint <= 0xDBFF) {
                // 如果是高代理项，检查是否有低代理项
                if (source.length() > 1 && i < source.length() - 1) {
                    char low = source.charAt(i + 1);
                    int codePoint1 = (codePoint - 0xD800) * 0x400 + (low - 0xDC00) + 0x10000;
                    if (codePoint1 >= 0x1D000 && codePoint1 <= 0x1F77F) {
                        return true;
                    }
                }
            } else {
                // 非代理项字符，直接检查Unicode范围
                if ((codePoint >= 0x2100 && codePoint <= 0x27FF) && // 符号/箭头
                        codePoint != 0x263b) {  // 排除 "☻"
                    return true;
                }
                if (codePoint >= 0x2B05 && codePoint <= 0x2B07) { // 常用表情符号
                    return true;
                }
                if (codePoint >= 0x2934 && codePoint <= 0x2935) { // 补充符号
                    return true;
                }
                if (codePoint >= 0x3297 && codePoint <= 0x3299) { // 其他符号
                    return true;
                }
                if (codePoint == 0x00a9 || codePoint == 0x00ae || codePoint == 0x303d ||
                        codePoint == 0x3030 || codePoint == 0x2b55 || codePoint == 0x2b1c ||
                        codePoint == 0x2b1b || codePoint == 0x2b50 || codePoint == 0x231a) {
                    return true; // 常用标志符号
                }
                // Any char followed by U+20E3 counts, whatever the base char is.
                if (source.length() > 1 && i < source.length() - 1) {
                    char last = source.charAt(i + 1);
                    if (last == 0x20e3) {  // 处理键帽表情（如 "1️⃣"）
                        return true;
                    }
                }
            }
        }

        return false;
    }
    /**
     * Returns false for null or empty input, for a missing required key, or on any JSONException.
     * Because getString and getInt throw on absent keys, every listed field must be present, and
     * fields already assigned before a failure keep their new values.
     */
    public boolean parseFromJson(String jsonStr) {
        if (jsonStr != null && jsonStr.length() > 0) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (!jsonObj.has(StringDecoder.decodeAndDecrypt(new byte[]{}, 212))) {
                    return false;
                } else {
                    this.userId = jsonObj.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 144));
                    String nickname = jsonObj.getString(NativeStringDecoder.decodeString(new byte[]{}, 26));
                    // The nickname and the emoji result are logged before deciding which value to
                    // keep.
                    boolean hasEmoji = containsEmoji(nickname);
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 157),NativeStringDecoder.decodeString(new byte[]{}, 182)+nickname+NativeStringDecoder.decodeString(new byte[]{}, 209)+hasEmoji);
                    if (nickname != null && !nickname.isEmpty() && !hasEmoji){
                        this.nickname = nickname;
                    }else {
                        this.nickname = "";
                    }
                    this.level = jsonObj.getInt(NativeStringDecoder.decodeString(new byte[]{}, 5));
                    this.phone = jsonObj.getString(NativeStringDecoder.decodeString(new byte[]{}, 108));
                    this.avatarUrl = jsonObj.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 16));
                    this.birthday = jsonObj.getString(NativeStringDecoder.decodeString(new byte[]{}, 141));
                    this.region = jsonObj.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 196));
                    this.email = jsonObj.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 254));
                    // The code and message are set only after every field has been read.
                    setCode(1);
                    setMessage(NativeStringDecoder.decodeString(new byte[]{}, 94));
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public void setToken(String token) {
        // Kept here so that putFields can emit it.
        this.token2 = token;
    }

    @Override
    public void putFields(HashMap<String, String> fields) {
        // Superclass fields go in first, so on any shared key the values put below overwrite them.
        super.putFields(fields);
        fields.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 32), this.userId);
        fields.put(NativeStringDecoder.decodeString(new byte[]{}, 177), this.nickname);
        fields.put(NativeStringDecoder.decodeString(new byte[]{}, 63), this.token2);
        fields.put(NativeStringDecoder.decodeString(new byte[]{}, 87), this.region);
        fields.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 123), this.avatarUrl);
        fields.put(NativeStringDecoder.decodeString(new byte[]{}, 65), this.phone);
        fields.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 55), this.birthday);
        fields.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 34), this.email);
        // The level is stored as text, so the default 0 is written as "0".
        fields.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 29), String.valueOf(this.level));
        fields.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 238), this.token2 );
    }
}
