package app.asset.crypto;

import android.content.Context;
import android.text.TextUtils;

import FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.compress.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    /** Copies the asset at this path into the file; gives the file's path, or "" when it can't be copied. */
    public static String copyAsset(String path, Context context, File file) {
        try (InputStream in = context.getAssets().open(path); OutputStream out = new FileOutputStream(file)) {
            StreamUtils.copyLarge(in, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
