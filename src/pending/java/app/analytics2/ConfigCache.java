/*
 * Keeps a process-wide set of identity fields and a list of per-key attribution records, fills
 * them from config updates or from MMKV storage, and attaches them to each reported event.
 * onConfigUpdate routes incoming maps to handleConfig, which updates the static fields and the
 * JSON record array and writes each non-empty value back to MMKV. loadCache restores those fields
 * from MMKV, so calling it before reportEvent lets earlier values appear in events. reportEvent
 * builds a map from the event type, the non-empty fields, the unexpired records and the
 * DataCacheManager's cached entries, then passes it to AnalyticsManager.
 */
package app.analytics2;

import app.asset.crypto.LogUtil;
import app.asset.crypto.MmkvPrefs;
import app.asset.crypto.TimeSyncManager;
import app.cache.storage.DataCacheManager;
import app.crypt.strings.StringDecoder;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static app.crypt.strings.StringDecoder.decodeAndDecrypt;
import static com.jni.strings.NativeStringDecoder.decodeString;

public class ConfigCache {


    /**
     * Created on first getInstance call; all data fields are static, so every caller shares the
     * same state regardless of instance.
     */
    private static ConfigCache instance;
    private ConfigCache() { }

    /**
     * Identity values start empty; an empty value is left out of events and is never written by
     * saveIfPresent.
     */
    private static String deviceId = "";
    private static String channel = "";
    private static String appVersion = "";
    private static String accountId = "";



    /**
     * Array of record objects, each tied to a key from a config map; stays null until loadCache
     * parses stored data or handleConfig adds its first record.
     */
    private static JSONArray pendingRecords;
    /**
     * Set by the first expiry pass that runs with a nonzero synced time, so removeExpiredRecords
     * prunes at most once per process.
     */
    private static boolean expiryChecked = false;

    /**
     * Skips null and empty values, so an empty update never overwrites a value already stored in
     * MMKV.
     */
    private static void saveIfPresent(String mmkvKey, String value){
        if (!TextUtils.isEmpty(value)){
            MmkvPrefs.putString(mmkvKey, value);
        }
    }

    /**
     * The three blocks are independent, so one map can update the device id, one key/value field
     * and a record together. Any exception, such as a ClassCastException from a non-String value,
     * is caught and printed, and changes made before it stay in place.
     */
    private static void handleConfig(Map<String, Object> config){
        try {
            if (config.containsKey(StringDecoder.decodeAndDecrypt(new byte[]{}, 236))) {
                deviceId = (String) config.get(decodeString(new byte[]{}, 227));
                saveIfPresent(decodeAndDecrypt(new byte[]{}, 192), deviceId);
            }

            // The incoming key picks which of three fields receives the value; a key matching none
            // of them changes nothing.
            if (config.containsKey(decodeAndDecrypt(new byte[]{}, 38))){
                String key = (String) config.get(decodeString(new byte[]{}, 80));
                String value = (String) config.get(decodeString(new byte[]{}, 251));
                if (TextUtils.equals(decodeAndDecrypt(new byte[]{}, 159), key)) {
                    channel = value;
                    saveIfPresent(decodeString(new byte[]{}, 249), channel);
                } else if (TextUtils.equals(decodeString(new byte[]{}, 55), key)) {
                    accountId = value;
                    saveIfPresent(decodeAndDecrypt(new byte[]{}, 41), accountId);
                } else if (TextUtils.equals(decodeAndDecrypt(new byte[]{}, 117), key)) {
                    appVersion = value;
                    saveIfPresent(decodeAndDecrypt(new byte[]{}, 99), appVersion);
                }
            }
            // Optional ids default to empty strings when absent, so every record this block writes
            // carries all four entries.
            if (config.containsKey(decodeAndDecrypt(new byte[]{}, 218))){
                String key = (String) config.get(decodeString(new byte[]{}, 156));
                String universalId = "";
                String campaignId = "";
                String adgroupId = "";
                if (config.containsKey(decodeAndDecrypt(new byte[]{}, 157))) {
                    universalId = (String) config.get(decodeAndDecrypt(new byte[]{}, 76));
                }
                if (config.containsKey(decodeString(new byte[]{}, 142))) {
                    campaignId = (String) config.get(decodeAndDecrypt(new byte[]{}, 176));
                }
                if (config.containsKey(decodeAndDecrypt(new byte[]{}, 128))) {
                    adgroupId = (String) config.get(decodeString(new byte[]{}, 175));
                }
                // The first record whose stored key equals the incoming key is updated in place;
                // only when none matches is a new record appended, so repeated updates for one key
                // overwrite instead of adding copies.
                boolean needNew = true;
                if (pendingRecords != null && pendingRecords.length() > 0) {
                    for (int i = 0; i < pendingRecords.length(); i ++) {
                        JSONObject record = (JSONObject) pendingRecords.get(i);
                        if (record.has(decodeString(new byte[]{}, 66))) {
                            if (TextUtils.equals(record.getString(decodeString(new byte[]{}, 113)), key)) {
                                record.put(decodeAndDecrypt(new byte[]{}, 2), key);
                                record.put(decodeString(new byte[]{}, 15), universalId);
                                record.put(decodeString(new byte[]{}, 45), campaignId);
                                record.put(decodeAndDecrypt(new byte[]{}, 34), adgroupId);
                                needNew = false;
                                break;
                            }
                        }
                    }
                } else {
                    // An existing but empty array is reused; only null needs a new array before
                    // appending.
                    if (pendingRecords == null) {
                        pendingRecords = new JSONArray();
                    }
                }

                if (needNew){
                    JSONObject record = new JSONObject();
                    record.put(decodeAndDecrypt(new byte[]{}, 16), key);
                    record.put(decodeAndDecrypt(new byte[]{}, 105), universalId);
                    record.put(decodeString(new byte[]{}, 156), campaignId);
                    record.put(decodeString(new byte[]{}, 228), adgroupId);
                    pendingRecords.put(record);
                }
                // The whole array is serialized and stored after every record change so loadCache
                // can restore it later.
                saveIfPresent(decodeAndDecrypt(new byte[]{}, 153), pendingRecords.toString());
            }

        }catch (Throwable tr){
            tr.printStackTrace();
        }
    }

    /**
     * A zero time from TimeSyncManager is treated as no synced time yet; returning before
     * expiryChecked is set lets a later call try again.
     */
    private static void removeExpiredRecords(){
        if (TimeSyncManager.getInstance().getCurrentDate().getTime() == 0 ) {
            return;
        }
        if (!expiryChecked){
            expiryChecked = true;
        } else {
            return;
        }
        if (pendingRecords != null && pendingRecords.length() > 0) {
            for (int i = 0; i < pendingRecords.length(); i++) {
                try {
                    JSONObject record = (JSONObject) pendingRecords.get(i);
                    if (record.has(decodeAndDecrypt(new byte[]{}, 26))) {
                        String utcTime = record.getString(decodeString(new byte[]{}, 142));
                        // The record's date and the formatted current date are each split into
                        // three parts and compared numerically from first to last; for example
                        // current parts 3,4,10 against record parts 3,4,9 give expired, since the
                        // first two match and 10 is greater than 9.
                        String[] expDateArray = utcTime.split(decodeAndDecrypt(new byte[]{}, 8));

                        Date currentDate = new Date(TimeSyncManager.getInstance().getCurrentDate().getTime());
                        // A new formatter is built for each record, using the default locale and
                        // time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat(decodeString(new byte[]{}, 206));
                        String currentTime = sdf.format(currentDate);
                        String[] currentTimeArray = currentTime.split(decodeString(new byte[]{}, 163));
                        // the current date (three numeric parts) is later than the record's date
                        boolean expired = Integer.parseInt(currentTimeArray[0]) > Integer.parseInt(expDateArray[0])
                                || Integer.parseInt(currentTimeArray[0]) == Integer.parseInt(expDateArray[0])
                                && Integer.parseInt(currentTimeArray[1]) > Integer.parseInt(expDateArray[1])
                                || Integer.parseInt(currentTimeArray[0]) == Integer.parseInt(expDateArray[0])
                                && Integer.parseInt(currentTimeArray[1]) == Integer.parseInt(expDateArray[1])
                                && Integer.parseInt(currentTimeArray[2]) > Integer.parseInt(expDateArray[2]);
                        // JSONArray.remove exists only from API 19, so on older devices expired
                        // records remain; after a removal i is decremented so the element shifted
                        // into slot i is checked next.
                        if (expired) {
                            if (Build.VERSION.SDK_INT >= 19) {
                                pendingRecords.remove(i);
                                i = i - 1;
                            }
                        }
                    }
                } catch (Throwable tr) {
                    // A record that fails to parse is skipped and the loop moves on to the next
                    // one.
                    tr.printStackTrace();
                }
            }
        }
    }

    public static ConfigCache getInstance(){
        if(instance == null){
            instance = new ConfigCache();
        }
        return instance;
    }

    /**
     * The event type is sent as a string, and only fields with non-empty values are added.
     */
    public void reportEvent(int eventType){

        LogUtil.logDebugMessage(decodeAndDecrypt(new byte[]{}, 241), decodeAndDecrypt(new byte[]{}, 98));

        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put(decodeAndDecrypt(new byte[]{}, 21), "" + eventType);

        if (!TextUtils.isEmpty(deviceId)) {
            eventMap.put(decodeString(new byte[]{}, 45), deviceId);
        }
        if (!TextUtils.isEmpty(channel)) {
            eventMap.put(decodeString(new byte[]{}, 2), channel);
        }
        if (!TextUtils.isEmpty(accountId)) {
            eventMap.put(decodeAndDecrypt(new byte[]{}, 102), accountId);
        }
        if (!TextUtils.isEmpty(appVersion)) {
            eventMap.put(decodeAndDecrypt(new byte[]{}, 179), appVersion);
        }

        // Records are pruned before being attached, and the array is attached only if any remain
        // after pruning.
        if (pendingRecords != null && pendingRecords.length() > 0 ){
            removeExpiredRecords();
            if (pendingRecords.length() > 0) {
                eventMap.put(decodeAndDecrypt(new byte[]{}, 201), pendingRecords.toString());
            }
        }

        // Cached entries are added last, so any key they share with earlier entries replaces that
        // entry.
        HashMap<String, Object> cache = DataCacheManager.getInstance().cachedKey;
        if (cache != null && cache.size() > 0) {
            eventMap.putAll(cache);
            LogUtil.logDebugMessage(decodeString(new byte[]{}, 183), decodeAndDecrypt(new byte[]{}, 114) + cache.size());
        }

        AnalyticsManager.getInstance().reportEvent(decodeAndDecrypt(new byte[]{}, 125), eventMap);
    }

    /**
     * Builds a three-entry map from its arguments without reading or changing the cache; type is
     * kept as an Integer, unlike the string form reportEvent sends.
     */
    public HashMap<String, Object> buildRecord(int type, String key, String segItemId){
        HashMap<String, Object> parms = new HashMap<>();
        parms.put(decodeString(new byte[]{}, 238), type);
        parms.put(decodeAndDecrypt(new byte[]{}, 209), key);
        parms.put(decodeAndDecrypt(new byte[]{}, 172), segItemId);
        return parms;
    }

    /**
     * The first check can only set the device id; either of two other type values hands the whole
     * map to handleConfig, whose own key checks decide what changes.
     */
    public void onConfigUpdate(String type, Map<String, Object> parms){
        if (TextUtils.equals(decodeAndDecrypt(new byte[]{}, 202), type) && parms.containsKey(decodeString(new byte[]{}, 163))) {
            deviceId = (String) parms.get(decodeString(new byte[]{}, 31));
            saveIfPresent(decodeString(new byte[]{}, 105), deviceId);
        }
        if (TextUtils.equals(decodeString(new byte[]{}, 174), type)
                || TextUtils.equals(decodeAndDecrypt(new byte[]{}, 201), type)) {
            handleConfig(parms);
        }
    }

    /**
     * Stored values replace whatever the fields held, and each missing key becomes an empty
     * string. A stored array that fails to parse leaves pendingRecords unchanged and prints the
     * error.
     */
    public void loadCache(){
        deviceId = MmkvPrefs.getString(decodeString(new byte[]{}, 172), "");
        channel = MmkvPrefs.getString(decodeString(new byte[]{}, 20), "");
        accountId = MmkvPrefs.getString(decodeString(new byte[]{}, 98), "");
        appVersion = MmkvPrefs.getString(decodeString(new byte[]{}, 42), "");
        String analyticsDataStr =MmkvPrefs.getString(decodeAndDecrypt(new byte[]{}, 223), "");
        if (analyticsDataStr.length() > 0) {
            try {
                pendingRecords = new JSONArray(analyticsDataStr);
            } catch(JSONException exception){
                exception.printStackTrace();
            }
        }
    }
}
