package androidx.fragment.app;

import android.os.Bundle;

// Drops the fragments' saved state from an activity's state, so that a restored activity starts its fragments anew.
public final class ExposeXApp {
    private ExposeXApp() {
    }

    public static void removeSaveInstance(Bundle outState) {
        if (outState != null) outState.remove("android:support:fragments");
    }
}
