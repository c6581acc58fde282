package app.asset.crypto;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's encoded asset files line by line. The load state tells how the last file was read:
 * 1 read (its lines are encoded), 2 missing, 3 empty.
 */
public final class AssetCryptoLoader {
    private static int loadState;

    private AssetCryptoLoader() {
    }

    public static List<String> loadEntries(Context context, String dir, String name) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(dir + name), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
            loadState = lines.isEmpty() ? 3 : 1;
        } catch (IOException e) {
            loadState = 2;
        }
        return lines;
    }

    /** The text of the asset file {@code name}, or of each file in it if it is a folder; none if missing. */
    public static List<String> loadAssetList(Context context, String name) {
        List<String> texts = new ArrayList<>();
        if (name == null || name.isEmpty()) {
            return texts;
        }
        try {
            String[] children = context.getAssets().list(name);
            if (children == null || children.length == 0) {
                texts.add(String.join("\n", loadEntries(context, "", name)));
            } else {
                for (String child : children) {
                    texts.add(String.join("\n", loadEntries(context, name + "/", child)));
                }
            }
        } catch (IOException e) {
            return texts;
        }
        texts.removeIf(String::isEmpty);
        return texts;
    }

    /** The whole text of the asset file {@code name}; empty if missing. */
    public static String readFileContent(Context context, String name) {
        return String.join("\n", loadEntries(context, "", name));
    }

    public static int getLoadState() {
        return loadState;
    }
}
