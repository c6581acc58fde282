package androidx.fragment.app;

import android.os.Bundle;

// Drops the fragments' saved state from an activity's state, so that a restored activity starts its fragments anew.
public final class ExposeXApp {
    private static final String FRAGMENTS_KEY = "android:support:fragments";
    private static final String REGISTRY_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    private ExposeXApp() {
    }

    public static void removeSaveInstance(Bundle outState) {
        if (outState == null) return;
        outState.remove(FRAGMENTS_KEY);
        Bundle registry = outState.getBundle(REGISTRY_KEY);
        if (registry != null) registry.remove(FRAGMENTS_KEY);
    }
}
