package app.registry.services.subtext;

import android.view.View;

/** Adds a sub-text under a shown feed ad where the host app wants one. */
public interface showSubtext {
    boolean shouldShow(String adSlot, String position, boolean a, boolean b, boolean c);

    void attach(View adView, String adKey, String adSlot, String position);
}
