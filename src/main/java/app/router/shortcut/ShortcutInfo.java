package app.router.shortcut;

import java.util.HashMap;

/**
 * A share request as the share agent reads it from the caller's parameters: what to share (level: update,
 * preload, action, launch, params or a file), where (order: the target picked in the share sheet) and
 * the picture to share (a path or asset name, or a resource name to download).
 */
public class ShortcutInfo {
    public int level;
    public int order;
    public String iconUrl;
    public String iconResName;

    public interface FinishListener {
        void onFinish();
    }

    /** Reads the request from the parameters (named as the fields), then tells the listener. */
    public void applyParams(HashMap<String, String> params, FinishListener listener) {
        level = parseInt(params.get("level"), level);
        order = parseInt(params.get("order"), order);
        iconUrl = params.get("iconUrl");
        iconResName = params.get("iconResName");
        listener.onFinish();
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
