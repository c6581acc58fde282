package app.push.manager;

import android.content.Context;

import app.scenarios.bridge.ModuleInfo;

/**
 * The push module: its log tag, the key under which push events reach the scenario listeners, and
 * the module that the scenario hub attaches and starts.
 */
public final class PushManager {

    public static final PushManager instance = new PushManager();

    private static final String STATE_KEY = "push";

    public String getLogTag() {
        return "PushManager";
    }

    public static String getStateKey() {
        return STATE_KEY;
    }

    /** The push module as the scenario hub sees it. */
    public static final class CoreModule {
        private static Context context;
        private static boolean initialized;

        public static void attach(Context ctx) {
            context = ctx;
        }

        public static void init(Context ctx) {
            context = ctx;
            initialized = true;
        }

        public static boolean isInitialized() {
            return initialized;
        }

        public static ModuleInfo getModules() {
            return new ModuleInfo(STATE_KEY, initialized, "1");
        }
    }
}
