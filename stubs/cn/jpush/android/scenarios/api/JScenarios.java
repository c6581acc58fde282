/*
 * Stand-in for the JPush scenarios API (cn.jpush.android.scenarios.api), which no registry serves: the
 * callback class that the app extends, with the two result types it receives. Nothing in this stand-in
 * produces scenario or fence results, so the callbacks are only called by whoever calls them directly.
 * Only the members that the app uses.
 */
package cn.jpush.android.scenarios.api;

import android.content.Context;

public final class JScenarios {
    private JScenarios() {
    }

    public abstract static class JCallBack {
        public void onScenarios(Context context, Scenarios scenarios, int geofenceCount, String geofenceJson) {
        }

        public void onFenceIdInfo(Context context, int errorCode, String dataStr, String extraStr,
                FenceIdInfo fenceIdInfo) {
        }

        /** A scenario result. */
        public static class Scenarios {
        }

        /** The ids of a geofence. */
        public static class FenceIdInfo {
        }
    }
}
