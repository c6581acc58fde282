package kuaishou.ads.agent.impl;

import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;
import adstandin.PlaceholderAd;

import android.view.View;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * What the agents share. The Kuaishou SDK's own API is not part of the build, so a loaded ad is the shared
 * placeholder: shown, it covers the host's screen; a tap is a click, its close mark closes it, and a reward ad
 * rewards once it has played for SHOW_MILLIS.
 */
final class KsPlaceholder {
    private final Set<AdRequest> loaded = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<AdRequest, View> showing = new IdentityHashMap<>();

    void load(AdRequest model) {
        PlaceholderAd.post(() -> {
            loaded.add(model);
            model.onLoaded();
        });
    }

    /** Forgets a loaded ad that was kept too long. */
    void clearTimeOut(AdRequest model) {
        loaded.remove(model);
    }

    void open(AdRequest model, AdHost host, boolean rewarded) {
        View cover = loaded.remove(model) && host != null
                ? PlaceholderAd.cover(host.getActivity(), model::onClicked, () -> closed(model)) : null;
        if (cover == null) {
            PlaceholderAd.post(() -> model.onShowFailed("", ""));
            return;
        }
        showing.put(model, cover);
        PlaceholderAd.whenShown(cover, model::onShown);
        if (rewarded) {
            PlaceholderAd.postDelayed(() -> {
                if (showing.containsKey(model)) {
                    model.onRewarded();
                }
            }, PlaceholderAd.SHOW_MILLIS);
        }
    }

    void close(AdRequest model) {
        loaded.remove(model);
        PlaceholderAd.remove(showing.get(model));
        closed(model);
    }

    private void closed(AdRequest model) {
        if (showing.remove(model) != null) {
            model.onClosed();
        }
    }
}
