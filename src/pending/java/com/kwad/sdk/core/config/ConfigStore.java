/*
 * Keeps a process-wide registry of config items grouped by key, and moves their values between a
 * JSON payload, one SharedPreferences file and the items themselves. Items are registered under
 * their own key. applyJson gives the JSON object to each item whose key appears in it. commit
 * writes every registered item through one editor, and load or loadItem read values back from the
 * same file. commit and load are synchronized on the class and marked for worker threads, while
 * register and applyJson rely on the concurrent collections instead of locking.
 */
package com.kwad.sdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.config.item.ConfigItem;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.SharedPrefsUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class ConfigStore {
    /**
     * Keys map to sets so that several items can share one key, and the copy-on-write sets let
     * writeAll and readAll iterate while another thread registers items.
     */
    public static final Map<String, Set<ConfigItem>> itemsByKey = new ConcurrentHashMap<>();
    /**
     * Cached after the first successful lookup; if the lookup yields null, it stays null and is
     * tried again on the next call.
     */
    private static SharedPreferences preferences = null;

    // Lazily opens the shared preferences file holding the config values
    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = SharedPrefsUtils.getSharedPreferences(NativeStringDecoder.decodeString(new byte[]{}, 42));
        }
        return preferences;
    }

    public static <T> void register(@NonNull ConfigItem<T> configItem) {
        String key = configItem.getKey();
        // Items with a null or empty key are dropped here, so they are never filled from JSON or
        // persisted.
        if (!TextUtils.isEmpty(key)) {
            Set<ConfigItem> itemsForKey = getItemsForKey(key);
            if (itemsForKey == null) {
                itemsForKey = new CopyOnWriteArraySet<>();
                itemsByKey.put(key, itemsForKey);
            }
            // Because the container is a set, adding an equal item a second time has no effect.
            itemsForKey.add(configItem);
        }
    }

    @WorkerThread
    public static synchronized void commit(Context context) {
        try {
            SharedPreferences preferences = getPreferences();
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                writeAll(editor);
                // The synchronous commit is why this is marked for worker threads. An item that
                // throws in writeAll skips this commit, and the throwable is reported instead of
                // propagating.
                editor.commit();
            }
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    @WorkerThread
    public static synchronized void load(Context context) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            readAll(preferences);
        }
    }

    @Nullable
    private static Set<ConfigItem> getItemsForKey(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return itemsByKey.get(str);
    }

    public static void applyJson(JSONObject jSONObject) {
        if (jSONObject != null) {
            for (String str : itemsByKey.keySet()) {
                Set<ConfigItem> set = itemsByKey.get(str);
                // Items are consulted only when their key is present; each gets the whole object
                // and reads its own field. With {"a":1}, items under "a" parse and items under "b"
                // are untouched.
                if (!(set == null || set.isEmpty() || !jSONObject.has(str))) {
                    for (ConfigItem configItem : set) {
                        if (configItem != null) {
                            configItem.parseJson(jSONObject);
                        }
                    }
                }
            }
        }
    }

    private static void writeAll(SharedPreferences.Editor editor) {
        if (editor != null) {
            for (String str : itemsByKey.keySet()) {
                Set<ConfigItem> set = itemsByKey.get(str);
                if (set != null && !set.isEmpty()) {
                    for (ConfigItem configItem : set) {
                        if (configItem != null) {
                            configItem.saveToEditor(editor);
                        }
                    }
                }
            }
        }
    }

    private static void readAll(SharedPreferences sharedPreferences) {
        if (sharedPreferences != null) {
            for (String str : itemsByKey.keySet()) {
                Set<ConfigItem> set = itemsByKey.get(str);
                if (set != null && !set.isEmpty()) {
                    for (ConfigItem configItem : set) {
                        if (configItem != null) {
                            // A failing item is logged and skipped so the remaining items still
                            // load.
                            try {
                                configItem.loadFromPreferences(sharedPreferences);
                            } catch (Exception e) {
                                Logger.printStackTraceOnly(e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads one item from the same file whether or not it was registered.
     */
    public static void loadItem(Context context, ConfigItem<?> configItem) {
        if (configItem != null) {
            SharedPreferences preferences = getPreferences();
            if (preferences != null) {
                try {
                    configItem.loadFromPreferences(preferences);
                } catch (Exception e) {
                    Logger.printStackTraceOnly(e);
                }
            }
        }
    }
}
