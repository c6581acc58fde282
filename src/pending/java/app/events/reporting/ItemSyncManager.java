package app.events.reporting;

import app.asset.crypto.LogUtil;
import app.catalog.model.Catalog;
import app.catalog.model.Catalog.Entry;
import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemSyncManager {

    // ---- Registry -------------------------------------------------------
    public static final HashMap<String, ItemSyncManager> registry = new HashMap<>();
    public static ItemSyncManager findManager(String kind) {
        return registry.get(kind);
    }
    public static void register(String kind, ItemSyncManager manager) {
        if (!registry.containsKey(kind)) {
            registry.put(kind, manager);
        }
    }

    // ---- State ----------------------------------------------------------
    public CopyOnWriteArrayList<Catalog> items = new CopyOnWriteArrayList<>();
    public boolean loaded = false;
    private boolean frozen = false;

    public void updateState(String kind, boolean success) {
        EventReporter listener = EventReporter.getInstance(kind);
        if (listener != null) {
            listener.dispatchUpdate(kind, success, null);
        }
    }

    // ---- Refresh --------------------------------------------------------
    public void refreshItems(String kind, JSONArray source, int mode) {
        String tagMain = StringDecoder.decode(new byte[]{}, 176);
        LogUtil.logDebugMessage(tagMain,
                kind + NativeStringDecoder.decode(new byte[]{}, 215) + mode
                        + StringDecoder.decode(new byte[]{}, 58) + source);

        try {
            if (source.length() <= 0) {
                if (mode == 1) {
                    updateState(kind, true);
                }
                return;
            }

            // Only process if not frozen
            if (!frozen) {
                if (mode == 2) {
                    // Once a mode-2 refresh has run, later refreshes are ignored
                    frozen = true;
                }

                // Clear previous content
                if (items != null && items.size() > 0) {
                    items.clear();
                }

                // Rebuild
                for (int i = 0; i < source.length(); i++) {
                    JSONObject one = source.getJSONObject(i);
                    if (one == null) continue;

                    Catalog cat = new Catalog();
                    cat.setLevel(one.getInt(NativeStringDecoder.decode(new byte[]{}, 149)));
                    cat.setSize(one.getInt(NativeStringDecoder.decode(new byte[]{}, 48)));
                    cat.setName(one.getString(NativeStringDecoder.decode(new byte[]{}, 62)));
                    JSONArray children = one.getJSONArray(StringDecoder.decode(new byte[]{}, 66));
                    cat.setChildren(parseEntries(children));
                    cat.setExtra(one);
                    items.add(cat);
                }

                String tag = NativeStringDecoder.decode(new byte[]{}, 184);

                try {
                    LogUtil.logDebugTraced(tag,
                            kind + StringDecoder.decode(new byte[]{}, 9));
                    loaded = true;
                } catch (Throwable t2) {
                    t2.printStackTrace();
                }
            } else {
                String tag = NativeStringDecoder.decode(new byte[]{}, 62);

                try {
                    LogUtil.logDebugMessage(tag,
                            kind + NativeStringDecoder.decode(new byte[]{}, 253));
                } catch (Throwable t3) {
                    t3.printStackTrace();
                }
            }
        } catch (Throwable t1) {
            t1.printStackTrace();
        }

    }

    // ---- Parsing: Entry list -------------------------------------------
    private List<Entry> parseEntries(JSONArray arr) {
        try {
            if (arr.length() <= 0) {
                return null;
            }

            final List<Entry> output = new CopyOnWriteArrayList<>();
            final ConcurrentHashMap<String, Entry> byName = new ConcurrentHashMap<>();
            final ConcurrentHashMap<String, Entry> byKey  = new ConcurrentHashMap<>();
            final CopyOnWriteArrayList<Entry> topLevel    = new CopyOnWriteArrayList<>();
            final ConcurrentHashMap<String, Entry> idxer  = new ConcurrentHashMap<>();
            final ConcurrentHashMap<String, Entry> slotsM = new ConcurrentHashMap<>();

            for (int i = 0; i < arr.length(); i++) {
                JSONObject rec = arr.getJSONObject(i);
                if (rec == null) continue;

                Entry e = new Entry();
                e.setPath(rec.optString(NativeStringDecoder.decode(new byte[]{}, 126)));
                e.setWidth(rec.optInt(StringDecoder.decode(new byte[]{}, 215)));
                e.setHeight(rec.optInt(StringDecoder.decode(new byte[]{}, 228)));
                e.setDepth(rec.optInt(NativeStringDecoder.decode(new byte[]{}, 47)));
                e.setDescription(rec.optString(NativeStringDecoder.decode(new byte[]{}, 52)));

                int kind = rec.optInt(StringDecoder.decode(new byte[]{}, 68));
                e.setKind(kind);

                // Optional details for kind == 4
                if (kind == 4) {
                    applyExtraFields(e, rec);
                }

                String key = rec.optString(StringDecoder.decode(new byte[]{}, 219));
                e.setTag(key);
                e.setUrl(rec.optString(StringDecoder.decode(new byte[]{}, 140)));
                e.setWeight(rec.optInt(StringDecoder.decode(new byte[]{}, 50)));
                e.setLink(rec.optString(NativeStringDecoder.decode(new byte[]{}, 212)));

                String group = rec.optString(StringDecoder.decode(new byte[]{}, 182));
                e.setGroup(group);

                e.setIcon(rec.optString(NativeStringDecoder.decode(new byte[]{}, 206)));
                e.setPriority(rec.optInt(StringDecoder.decode(new byte[]{}, 227)));
                e.setFlags(rec.optInt(StringDecoder.decode(new byte[]{}, 6)));
                e.setLimit(rec.optInt(NativeStringDecoder.decode(new byte[]{}, 34)));
                e.setScope(rec.optInt(StringDecoder.decode(new byte[]{}, 165)));

                if (kind == 1) {
                    topLevel.add(e);
                    e.setSiblings(topLevel);
                }

                if (StringDecoder.decode(new byte[]{}, 51).equals(group)) {
                    byName.put(key, e);
                    e.registerByName(byName);
                } else {
                    byKey.put(key, e);
                    e.registerByKey(byKey);
                }

                e.setGroupIndex(idxer);
                e.setSlots(slotsM);

                output.add(e);
            }

            return output;
        } catch (Throwable errOuter) {
            errOuter.printStackTrace();
            return null;
        }
    }

    // ---- Extra fields ---------------------------------------------------
    private void applyExtraFields(Entry target, JSONObject rec) {
        try {
            final byte[] encodedKey = new byte[]{99, 120, 66, 109, 65, 109, 85, 49, 101, 75, 80,
                    105, 47, 75, 57, 98, 89, 65, 61, 61, 10};
            final String keyFields = StringDecoder.decode(encodedKey, 25);
            JSONArray extras = rec.optJSONArray(keyFields);
            if (extras.length() > 0) {
                HashMap<String, String> map = new HashMap<>();
                for (int j = 0; j < extras.length(); j++) {
                    JSONObject pair = extras.getJSONObject(j);
                    Iterator<String> it = pair.keys();
                    while (it.hasNext()) {
                        String k = it.next();
                        map.put(k, String.valueOf(pair.get(k)));
                    }
                }

                target.setExtraFields(map);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
