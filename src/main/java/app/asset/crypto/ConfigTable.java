package app.asset.crypto;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

/** Resolves a page key to the name of the asset file that holds the page; unknown keys resolve to "". */
public final class ConfigTable {
    private static ConfigTable instance;
    private final Context context;

    private ConfigTable(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConfigTable getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigTable(context);
        }
        return instance;
    }

    public String resolve(String key) {
        try {
            String[] names = context.getAssets().list("");
            return names != null && Arrays.asList(names).contains(key) ? key : "";
        } catch (IOException e) {
            return "";
        }
    }
}
