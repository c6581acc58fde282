// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

/** The "not interested" dialog of an ad: one reason to pick, or cancel. */
public class TTAdDislike {
    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    private static final String[] REASONS = {"Not interested"};

    private final Activity activity;
    private DislikeInteractionCallback callback;

    TTAdDislike(Activity activity) {
        this.activity = activity;
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(REASONS, (dialog, which) -> {
                    if (callback != null) {
                        callback.onSelected(which, REASONS[which], false);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .show();
        if (callback != null) {
            callback.onShow();
        }
    }
}
