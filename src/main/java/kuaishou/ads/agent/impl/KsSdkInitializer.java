package kuaishou.ads.agent.impl;

import android.content.Context;
import android.text.TextUtils;

public final class KsSdkInitializer {
    /** Whether init was given an app id; the adapter loads no ad before. */
    public static boolean initialized;

    private KsSdkInitializer() {
    }

    public static void init(Context context, String appId) {
        initialized = !TextUtils.isEmpty(appId);
    }
}
