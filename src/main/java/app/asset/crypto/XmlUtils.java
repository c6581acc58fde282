/*
 * Converts between flat XML and a String map. The parser follows the same single-level rule as
 * AndroidUtils.parseXmlToMap: a tag is kept only when text follows it directly, one tag name is
 * skipped, and any error returns null. The builder skips entries with a null key or value,
 * HTML-escapes values but not keys, and logs the whole result at error level before returning it.
 */
package app.asset.crypto;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.jni.strings.NativeStringDecoder;

import app.crypt.strings.StringDecoder;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class XmlUtils {

    private XmlUtils() {
    }

    public static Map<String, String> parseXmlToStringMap(String xml) {
        try {
            Map<String, String> map = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                String key = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // equals is called on the decoded name, so a null key cannot throw here.
                        if (!NativeStringDecoder.decodeString(new byte[]{}, 19).equals(key)) {
                            eventType = parser.next();
                            // Only direct text counts, so a parent element whose first child is a
                            // tag is not stored.
                            if (eventType == XmlPullParser.TEXT) {
                                String value = parser.getText();
                                if (null != value)
                                    map.put(key, value);
                            }
                        } else {
                            eventType = parser.next();
                        }
                        break;
                    default:
                        eventType = parser.next();
                        break;
                }
            }
            return map;
        } catch (Exception e) {
            String err = e.toString();
            Log.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 84) ,err);
            return null;
        }
    }

    public static String toXmlString(Map<String, String> data) {
        StringBuilder xml = new StringBuilder();
        xml.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 124));
        for (Map.Entry<String, String> data_element : data.entrySet()) {
            String key = data_element.getKey();
            String value = data_element.getValue();
            if (key != null && value != null) {
                // Keys are inserted as they are, so each key must already be valid in this
                // position.
                xml.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 29) + key + NativeStringDecoder.decodeString(new byte[]{}, 124));
                // htmlEncode escapes characters such as <, >, & and quotes, so values cannot break
                // the markup.
                xml.append(TextUtils.htmlEncode(value));
                xml.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 12) + key + NativeStringDecoder.decodeString(new byte[]{}, 67));
            }
        }
        xml.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 209));
        String rsult = xml.toString();
        // The full output, including every value, goes to the error log.
        Log.e(NativeStringDecoder.decodeString(new byte[]{}, 9), rsult);
        return xml.toString();
    }
}
