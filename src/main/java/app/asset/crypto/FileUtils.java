package app.asset.crypto;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** Whether the app's assets hold a file at this path. */
    public static boolean assetExists(String path, Context context) {
        if (TextUtils.isEmpty(path) || context == null) {
            return false;
        }
        try (InputStream in = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Whether a file exists at this path. */
    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
