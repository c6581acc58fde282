package app.router.shortcut;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * A share request as the share agent reads it from the caller's parameters: what to share (level: update,
 * preload, action, launch, params or a file), where (order: the target picked in the share sheet) and
 * the picture to share (a path or asset name, or a resource name to download), and the message's texts:
 * title, extra, target url, app id and app package (the WeChat requests of app.delayed.launch read them;
 * the picture, when it is a file, is also the message's icon).
 */
public class ShortcutInfo {
    public int level;
    public int order;
    public String iconUrl;
    public String iconResName;
    public String title = "";
    public String extra = "";
    public String targetUrl = "";
    public String appId = "";
    public String appPackage = "";
    public Bitmap icon;

    public interface FinishListener {
        void onFinish();
    }

    /** Reads the request from the parameters (named as the fields), then tells the listener. */
    public void applyParams(HashMap<String, String> params, FinishListener listener) {
        level = parseInt(params.get("level"), level);
        order = parseInt(params.get("order"), order);
        iconUrl = params.get("iconUrl");
        iconResName = params.get("iconResName");
        title = text(params.get("title"));
        extra = text(params.get("extra"));
        targetUrl = text(params.get("targetUrl"));
        appId = text(params.get("appId"));
        appPackage = text(params.get("appPackage"));
        icon = iconUrl == null ? null : BitmapFactory.decodeFile(iconUrl);
        listener.onFinish();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
