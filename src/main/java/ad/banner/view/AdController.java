package ad.banner.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Schedules the app's ad positions: which networks serve a position (the table in the asset
 * {@link #CONFIG_ASSET}), loading a position's requests through {@link AdManager}, and handing
 * out the best loaded one. It follows the app's screens through the lifecycle module.
 * <p>
 * The asset holds {@code {"sources": [...], "positions": {"key": [...]}}}: each source is a
 * network, its adapter's class under "class" and its {@link AdConfig} values; each position
 * lists the values of its {@link AdRequest}s; "splash" names the cold-start splash (its network, code id and
 * app id), opened over the launcher screen once the app has been (re)started.
 */
public class AdController {
    public static final String CONFIG_ASSET = "ad_positions.json";
    public static final int OK = 0;
    public static final int NOT_INITIALIZED = -1;
    public static final int NO_POSITION = -2;
    public static final int NO_NETWORK = -3;

    private static final AdController INSTANCE = new AdController();

    private final HashMap<String, JSONArray> positions = new HashMap<>();
    private boolean initialized;
    private final List<AdView> renders = new ArrayList<>();
    private JSONObject startSplash;
    private boolean coldStart;

    public static AdController getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        AdManager.getInstance().setApplication(application);
    }

    public void applicationOnCreate(Application application) {
        AdManager.getInstance().setApplication(application);
        coldStart = true;
    }

    public void activityOnCreate(Activity activity) {
        AdManager.getInstance().setCurrentActivity(activity);
    }

    public void activityOnResume(Activity activity) {
        AdManager.getInstance().setCurrentActivity(activity);
        Intent intent = activity.getIntent();
        if (coldStart && startSplash != null && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            coldStart = false;
            BaseAdAdapter adapter = AdManager.getInstance().getAdapter(startSplash.optString("network"));
            if (adapter != null) {
                adapter.openSplash(startSplash.optString("codeId"), startSplash.optString("appId"), startSplash.optString("type"), "");
            }
        }
    }

    public void activityOnPause(Activity activity) {
    }

    public void activityOnDestory(Activity activity) {
        if (AdManager.getInstance().getCurrentActivity() == activity) {
            AdManager.getInstance().setCurrentActivity(null);
        }
    }

    public Activity getActivity() {
        return AdManager.getInstance().getCurrentActivity();
    }

    /** Reads the position table and starts each network's adapter; once. */
    public void init() {
        Application application = AdManager.getInstance().getApplication();
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        try (InputStream in = application.getAssets().open(CONFIG_ASSET)) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray sources = config.optJSONArray("sources");
            for (int i = 0; sources != null && i < sources.length(); i++) {
                startSource(sources.getJSONObject(i));
            }
            startSplash = config.optJSONObject("splash");
            JSONObject table = config.optJSONObject("positions");
            Iterator<String> keys = table == null ? null : table.keys();
            while (keys != null && keys.hasNext()) {
                String key = keys.next();
                positions.put(key, table.getJSONArray(key));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void startSource(JSONObject source) {
        try {
            BaseAdAdapter adapter = (BaseAdAdapter) Class.forName(source.getString("class")).newInstance();
            adapter.init(getActivity());
            AdManager.getInstance().addAdapter(adapter);
            AdManager.getInstance().loadAd(new AdConfig(toMap(source)));
        } catch (ReflectiveOperationException | JSONException | ClassCastException e) {
            e.printStackTrace();
        }
    }

    /** The unit views (AdView) open on the screens; the native engine, not in the first commit, serves them. */
    public void addRender(AdView view) {
        renders.add(view);
    }

    public void removeRender(AdView view) {
        renders.remove(view);
    }

    /** Closes the shown ad of the view's unit. */
    public void closeAD(AdView view) {
        AdManager.getInstance().closeAD(view.getAdUnitId());
    }

    /** Loads the position's requests; a negative code when it can't. */
    public int loadAD(String position) {
        return loadAD(position, 1, 0);
    }

    /** Loads up to {@code count} of the position's requests, from its {@code offset}-th on. */
    public int loadAD(String position, int count, int offset) {
        if (!initialized) {
            return NOT_INITIALIZED;
        }
        JSONArray entries = positions.get(position);
        if (entries == null) {
            return NO_POSITION;
        }
        int started = 0;
        for (int i = offset; i < entries.length() && started < count; i++) {
            AdRequest request = new AdRequest(toMap(entries.optJSONObject(i)));
            request.setKey(position);
            request.setPlacement(position);
            if (AdManager.getInstance().loadRequest(request)) {
                started++;
            }
        }
        return started > 0 ? OK : NO_NETWORK;
    }

    public boolean hasPosition(String position) {
        return positions.containsKey(position);
    }

    public boolean isADReady(String position) {
        return getReadyParam(position) != null;
    }

    /** The position's loaded request with the highest price, if any. */
    public AdRequest getReadyParam(String position) {
        AdRequest best = null;
        for (AdRequest request : readyRequests(position)) {
            if (best == null || request.getPrice() > best.getPrice()) {
                best = request;
            }
        }
        return best;
    }

    /** Shows the position's best loaded request over the current screen. */
    public void openAD(String position) {
        AdRequest request = getReadyParam(position);
        Activity activity = getActivity();
        if (request == null || activity == null) {
            return;
        }
        AdManager.getInstance().openAd(request, new AdHost() {
            @Override
            public void addView(android.view.View view, String tag) {
                AdManager.getInstance().getContainer(tag).addView(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        });
    }

    private List<AdRequest> readyRequests(String position) {
        List<AdRequest> list = new ArrayList<>();
        for (int i = 0; i < AdManager.getInstance().countAds(); i++) {
            AdRequest request = AdManager.getInstance().requestAt(i);
            if (position.equals(request.getAdUnit()) && request.getState() == AdRequest.STATE_LOADED) {
                list.add(request);
            }
        }
        return list;
    }

    private static HashMap<String, String> toMap(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = object == null ? null : object.keys();
        while (keys != null && keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }
}
