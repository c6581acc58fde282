/*
 * Holds an ad error record and serializes it to JSON. The constructor sets the four public error
 * fields, setDetails fills in title, type, detail and a numeric code, and toJson writes all eight
 * values under keys produced at run time by the string decoders.
 */
package ad.banner.view;

import com.jni.strings.NativeStringDecoder;

import app.crypt.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdError2 {
    /**
     * Stays 0, like title, type and detail stay null, until setDetails runs, so toJson called
     * earlier writes code as 0.
     */
    private int code;
    private String title;
    private String type;
    private String detail;
    public String errorName;
    public String errorMessage;
    public String errorSource;
    public String errorExtra;

    public AdError2(String errorName, String errorMessage, String errorSource, String errorExtra) {
        this.errorName = errorName;
        this.errorMessage = errorMessage;
        this.errorSource = errorSource;
        this.errorExtra = errorExtra;
    }

    /**
     * Arguments map by position to title, type, detail and code, and each call overwrites all
     * four.
     */
    public void setDetails(String str, String str2, String str3, int i) {
        title = str;
        type = str2;
        detail = str3;
        code = i;
    }

    /**
     * If any put throws JSONException, the stack trace is printed and an empty string is returned
     * instead of partial JSON.
     */
    public String toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 183), code);
            jSONObject.put(NativeStringDecoder.decodeString(new byte[] {}, 203), title);
            jSONObject.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 129), type);
            jSONObject.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 11), detail);
            jSONObject.put(NativeStringDecoder.decodeString(new byte[] {}, 244), errorName);
            jSONObject.put(NativeStringDecoder.decodeString(new byte[] {}, 200), errorMessage);
            jSONObject.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 247), errorSource);
            jSONObject.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 231), errorExtra);
            return jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getErrorExtra() {
        return errorExtra;
    }

    public String getErrorName() {
        return errorName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorSource() {
        return errorSource;
    }

    public String getTitle() {
        return title;
    }
}
