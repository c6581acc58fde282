/*
 * Reads and writes a sectioned key=value text format. load rebuilds the shared static sections map
 * from a file and feeds each line to parseLine, which opens a new Properties for every header line
 * and adds matching pairs to the most recently opened one. getProperty2 then looks values up by
 * section and key, so load must run before it. save writes a caller-supplied map back as a first
 * line, then each header followed by its pairs. sendDiagnostics builds a one-record text from a
 * parameter map and writes it to a file whose name is taken from that map.
 */
package app.stats.config;

import app.asset.crypto.FileUtils;

import android.content.Context;

import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;
import app.crypt.strings.codec.impl.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class PropertyConfig {

    /**
     * Maps each section name to its properties; it stays null until load runs, and each load
     * replaces it.
     */
    private static HashMap<String, Properties> sections;
    /**
     * The section that key/value lines are added to; load does not clear it.
     */
    private static Properties currentSection;

    /**
     * Parse a line of configuration
     */
    private static void parseLine(String line) {
        line = line.trim();
        // Header lines and pair lines are recognised by decoded regular expressions; a line that
        // matches neither is skipped.
        if (line.matches(NativeStringDecoder.decodeString(new byte[]{}, 64))) {
            String sectionName = line.replaceFirst(StringDecoder.decodeAndDecrypt(new byte[]{}, 214), NativeStringDecoder.decodeString(new byte[]{}, 60));
            currentSection = new Properties();
            // A repeated section name replaces the earlier Properties, so the pairs read under the
            // first header are lost.
            sections.put(sectionName, currentSection);
        } else if (line.matches(NativeStringDecoder.decodeString(new byte[]{}, 78))) {
            // Pair lines are dropped while no section has been opened.
            if (currentSection != null) {
                // Splitting at the first '=' lets values contain '=': "a = b=c" gives name "a" and
                // value "b=c".
                int i = line.indexOf('=');
                String name = line.substring(0, i).trim();
                String value = line.substring(i + 1).trim();
                currentSection.put(name, value);
            }
        }
    }

    /**
     * Read the configuration item with the value based on label
     *
     * @return the value, or null if the section or label is missing
     */
    public static String getProperty2(String label, String noun) {
        // The first argument is the key and the second the section; a missing section or key
        // returns null, and sections must already be loaded.
        if (!sections.containsKey(noun)) {
            return null;
        }
        if (!sections.get(noun).containsKey(label)) {
            return null;
        }
        return String.valueOf(sections.get(noun).get(label));
    }

    /**
     * Open and load the configuration file by parsing the contents
     *
     * @throws IOException
     */
    public static void load(File file) throws IOException {
        // Each load starts a new map, so sections from a previously loaded file do not carry over.
        sections = new HashMap<String, Properties>();
        FileInputStream inputStream = new FileInputStream(file);
        InputStreamReader reader = new InputStreamReader(inputStream);
        BufferedReader buffer = new BufferedReader(reader);
        String line = null;
        // Lines are decoded with the platform default charset.
        while ((line = buffer.readLine()) != null) {
            parseLine(line);
        }
        inputStream.close();
    }

    /**
     * Writes the configuration information to the configuration file
     *
     * @throws java.io.IOException
     */
    public void save(String path, HashMap<String, Properties> section, String recent, Context context) throws IOException {
        // MODE_PRIVATE replaces any existing file of that name in the app's private storage; save
        // writes the map it is given, not the loaded sections.
        FileOutputStream outputStream = context.openFileOutput(path, Context.MODE_PRIVATE);
        Iterator<String> iterator = section.keySet().iterator();
        // The first line wraps recent between two decoded literals; sections and their pairs then
        // follow in the map's iteration order.
        String firstline = StringDecoder.decodeAndDecrypt(new byte[]{}, 177) + recent + NativeStringDecoder.decodeString(new byte[]{}, 50);
        outputStream.write(firstline.getBytes());
        while (iterator.hasNext()) {
            String temp = iterator.next();
            String content = NativeStringDecoder.decodeString(new byte[]{}, 140) + temp + NativeStringDecoder.decodeString(new byte[]{}, 226);
            outputStream.write(content.getBytes());
            Iterator<String> ns = section.get(temp).stringPropertyNames().iterator();
            while (ns.hasNext()) {
                String key = ns.next();
                String line = key + NativeStringDecoder.decodeString(new byte[]{}, 212)
                        + section.get(temp).getProperty(key)
                        + NativeStringDecoder.decodeString(new byte[]{}, 15);
                System.out.println(line);
                // Each pair line is also echoed to standard output, and getBytes uses the platform
                // default charset.
                outputStream.write(line.getBytes());
            }
        }
        outputStream.close();
    }

    /**
     * Formatted time
     */
    public static String formatTime(long timeStamp, String formatter) {
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(formatter);
        return format.format(new Date(timeStamp));
    }

    /**
     * Returns an empty string if there is no value for the key; otherwise the value
     */
    private static String getOrEmpty(Map<String, String> params, String key) {
        // A null map, a missing key and a null value all give "".
        String result = "";
        if (params != null && params.containsKey(key)) {
            String value = params.get(key);
            result = value == null ? "" : value;
        }
        return result;
    }

    /**
     * If enabled, writes a diagnostic record built from the params to a file
     */
    public static void sendDiagnostics(Map<String, String> params) {
        // Nothing is written unless AdError2.getInstance().isEnabled() returns true.
        if (!AdError2.getInstance().isEnabled()) {
            return;
        }
        // Write data
        StringBuilder sb = new StringBuilder().append(StringDecoder.decodeAndDecrypt(new byte[]{}, 7))
                .append(getOrEmpty(params, StringDecoder.decodeAndDecrypt(new byte[]{}, 139)))
                .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 60))
                .append(getOrEmpty(params, StringDecoder.decodeAndDecrypt(new byte[]{}, 23)))
                .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 81))
                .append(getOrEmpty(params, NativeStringDecoder.decodeString(new byte[]{}, 143)))
                .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 68))
                .append(getOrEmpty(params, NativeStringDecoder.decodeString(new byte[]{}, 54)))
                .append(NativeStringDecoder.decodeString(new byte[]{}, 116))
                .append(getOrEmpty(params, NativeStringDecoder.decodeString(new byte[]{}, 14)))
                .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 14))
                .append(formatTime(System.currentTimeMillis(), StringDecoder.decodeAndDecrypt(new byte[]{}, 21)))
                .append(NativeStringDecoder.decodeString(new byte[]{}, 120));
        // The appId value becomes part of the file name, so each appId gets its own path; when
        // appId is missing, that part of the name is left empty.
        String appId = getOrEmpty(params, NativeStringDecoder.decodeString(new byte[]{}, 55));
        FileUtils.writeTextFile(DeviceInfo.getStoragePath() + StringDecoder.decodeAndDecrypt(new byte[]{}, 143) + appId + NativeStringDecoder.decodeString(new byte[]{}, 181), sb.toString());
    }
}
