/*
 * Gives read-only access to a string map describing a dialog. Each getter looks up a decoded key
 * and returns "" when the key is missing or maps to null. getType is worked out from the title
 * alone. Listener declares callbacks for URL lifecycle and key-value changes for other code to
 * implement.
 */
package app.link;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;

public class DialogSpec {
    public interface Listener {
        void onStarted(String url);

        void onLoaded(String url);

        void onError(String str);

        void onCleared(String url);

        void onRemoved(String url);

        void onPairAdded(String key, String value);

        void onPairUpdated(String key, String value);
    }

    public final static int TYPE_PLAIN = 0;
    public final static int TYPE_ALT = 1;
    public final static int TYPE_LINKED = 2;
    public final static int TYPE_SECURE = 3;
    /**
     * Held by reference, so changes to the caller's map or through getMap() show up in every
     * getter.
     */
    private final HashMap<String, String> map;

    public DialogSpec(HashMap<String, String> map) {
        this.map = map;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public String getName() {
        return getString(NativeStringDecoder.decodeString(new byte[]{}, 125));
    }

    /**
     * A missing key and a null value both become "", so the getters below never return null.
     */
    public String getString(String key) {
        String v = map.get(key);
        return v != null ? v : "";
    }
    public String getUrl() {
        return getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 128));
    }
    public String getIcon() {
        return getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 83));
    }
    public String getLabel() {
        return getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 79));
    }
    /**
     * Returns TYPE_SECURE only when the decoded marker occurs after the first character of the
     * title. A title that starts with the marker, or lacks it, gives TYPE_PLAIN, and this method
     * never returns TYPE_ALT or TYPE_LINKED.
     */
    public int getType() {
        String title = getTitle();
        return title.indexOf(NativeStringDecoder.decodeString(new byte[]{}, 204)) > 0 ? TYPE_SECURE : TYPE_PLAIN;
    }

    public String getTitle() {
        return getString(NativeStringDecoder.decodeString(new byte[]{}, 164));
    }
    public String getDescription() {
        return getString(NativeStringDecoder.decodeString(new byte[]{}, 149));
    }
    public String getAuthor() {
        return getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 189));
    }
}
