/*
 * Loads an XML document named by the caller, first from app-private storage and then from assets,
 * and parses it with a pull parser. Repeated entry elements become ConfigEntry objects in entries,
 * and the text of other elements is stored in attributes under its tag name. Call load before any
 * lookup, since the lists and maps start empty. Lookups scan entries in insertion order, and the
 * attribute getters read fixed decoded keys.
 */
package app.pay.order;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.jni.strings.NativeStringDecoder;

import app.crypt.strings.codec.text.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlConfig {

    /**
     * Appended to by load and never cleared, so a second load adds to the entries from the first.
     */
    public List<ConfigEntry> entries = new ArrayList<>();
    /**
     * Tag name mapped to trimmed text; a repeated tag keeps the last value parsed.
     */
    public HashMap<String, String> attributes = new HashMap<>();

    /**
     * Set before parsing starts, so it still holds the text when parsing later throws.
     */
    public String rawXml = null;

    /**
     * Holds the trimmed child-element values of one entry element; id stays 0 and weight 0 when
     * those children are absent.
     */
    public static class ConfigEntry {
        public String name = "";
        public String type = "";
        public String value;

        public int id;
        public float weight = 0;

        public String getName() {
            return name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public String getType() {
            return type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        /**
         * Joins the five field values with decoded separator strings.
         */
        public String describe() {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 164) + value + StringDecoder.decodeAndDecrypt(new byte[]{}, 176) +
                    id + StringDecoder.decodeAndDecrypt(new byte[]{}, 35) + name + NativeStringDecoder.decodeString(new byte[]{}, 51) +
                    type + StringDecoder.decodeAndDecrypt(new byte[]{}, 172) + weight + NativeStringDecoder.decodeString(new byte[]{}, 96);
        }

    }

    /**
     * Sizes the buffer from available() and reads it in one call, then decodes it with the
     * platform default charset; returns null when both sources throw.
     */
    private String readContent(Context context, String fileName) {
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            return new String(buffer);
        } catch (IOException e) {
            try {
                InputStream is = context.getAssets().open(fileName);
                int count = is.available();
                byte[] buffer = new byte[count];
                is.read(buffer);
                is.close();
                return new String(buffer);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Matches on the entry's value field, not its name, and requires s to be non-null; returns the
     * first match in list order.
     */
    public ConfigEntry findByNameAndId(String s, int targetId) {
        for (ConfigEntry item : entries) {
            if (item != null) {
                if (s.equals(item.getValue()))
                    if (item.getId() == targetId)
                        return item;
            }
        }
        return null;
    }

    /**
     * Any exception, including a bad number in an id or weight field, ends parsing; entries added
     * before it remain.
     */
    public void load(Context ctx, String name) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            String xmlData = readContent(ctx, name);
            if (xmlData != null) {
                rawXml = xmlData;
                InputStream input = new ByteArrayInputStream(xmlData.getBytes(StandardCharsets.UTF_8));
                parser.setInput(input, StandardCharsets.UTF_8.name());
                int event = parser.getEventType();
                ConfigEntry currentEntry = null;

                while (event != XmlPullParser.END_DOCUMENT) {
                    // Skips text, end tags and other events until the next start tag.
                    if (event != XmlPullParser.START_TAG) {
                        event = parser.next();
                        continue;
                    }

                    String tag = parser.getName();
                    // The parser now sits on the event after the start tag, which the branches
                    // below rely on.
                    event = parser.next();

                    // This decoded tag is passed over without storing anything, so its children
                    // are handled on the next passes.
                    if (NativeStringDecoder.decodeString(new byte[]{}, 88).equals(tag)) {
                        continue;
                    }

                    // Each entry element starts with a null currentEntry, so its fields never mix
                    // with the previous entry's.
                    if (StringDecoder.decodeAndDecrypt(new byte[]{}, 128).equals(tag)) {
                        currentEntry = null;
                        // Reads the fields of one entry up to its closing tag.
                        while (event != XmlPullParser.END_DOCUMENT) {
                            if (event == XmlPullParser.START_TAG) {
                                String field = parser.getName();
                                // Only a child whose next event is text sets a field, and this
                                // inner next is not written back to event; the call at the bottom
                                // then moves past that text.
                                if (parser.next() == XmlPullParser.TEXT) {
                                    String text = parser.getText();
                                    if (text != null) {
                                        String trimmedText = text.trim();
                                        // An entry object is created on the first child with text,
                                        // so an entry with no text children is never added; an
                                        // unrecognised child name still creates one.
                                        if (currentEntry == null) {
                                            currentEntry = new ConfigEntry();
                                        }

                                        if (StringDecoder.decodeAndDecrypt(new byte[]{}, 100).equals(field)) {
                                            currentEntry.setValue(trimmedText);
                                        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 159).equals(field)) {
                                            currentEntry.setId(Integer.parseInt(trimmedText));
                                        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 252).equals(field)) {
                                            currentEntry.setName(trimmedText);
                                        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 74).equals(field)) {
                                            currentEntry.setType(trimmedText);
                                        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 226).equals(field)) {
                                            currentEntry.setWeight(Float.parseFloat(trimmedText));
                                        }
                                    }
                                }
                            } else if (event == XmlPullParser.END_TAG
                                    && NativeStringDecoder.decodeString(new byte[]{}, 148).equals(parser.getName())) {
                                // This closing tag ends the entry, for example value, id 3 and
                                // weight 0.5 children give one entry with those values.
                                if (currentEntry != null) {
                                    entries.add(currentEntry);
                                }
                                break;
                            }
                            event = parser.next();
                        }
                        continue;
                    }

                    // For example a tag x with text " 5 " stores x mapped to "5"; a tag followed
                    // straight by another start tag stores nothing.
                    if (event == XmlPullParser.TEXT) {
                        String text = parser.getText();
                        if (text != null) {
                            String trimmedText = text.trim();
                            attributes.put(tag, trimmedText);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The error is logged under a decoded tag and printed; load itself never throws.
            String msg = e.toString();
            Log.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 110), msg);
            e.printStackTrace();
        }
    }

    public List<ConfigEntry> getEntries() {
        return entries;
    }

    /**
     * Also matches on value; returns null rather than an empty list when nothing matches.
     */
    public List<ConfigEntry> findAllByName(String name) {
        List<ConfigEntry> results = null;
        for (ConfigEntry item : entries) {
            if (item != null && name.equals(item.getValue())) {
                if (results == null) {
                    results = new ArrayList<>();
                }
                results.add(item);
            }
        }
        return results;
    }

    /**
     * Returns the first entry whose value equals name, or null; name must be non-null.
     */
    public ConfigEntry findFirstByName(String name) {
        for (ConfigEntry item : entries) {
            if (item != null) {
                if (name.equals(item.getValue()))
                    return item;
            }
        }
        return null;
    }

    /**
     * Returns null when the key was never parsed or load has not run; the getters below behave the
     * same with their own decoded keys.
     */
    public String getPrimaryAttribute() {
        return attributes.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 230));
    }

    public String getAttribute(String key) {
        return attributes.get(key);
    }

    public String getSecondaryAttribute() {
        return attributes.get(NativeStringDecoder.decodeString(new byte[]{}, 113));
    }

    public String getKeyAttribute() {
        return attributes.get(NativeStringDecoder.decodeString(new byte[]{}, 199));
    }

    public String getThirdAttribute() {
        return attributes.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 141));
    }

    public String getRawXml() {
        return rawXml;
    }

    /**
     * Counts every stored entry, including entries from earlier loads.
     */
    public int getEntryCount() {
        return entries.size();
    }
}
