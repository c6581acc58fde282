package app.json;

import com.google.gson.Gson;

/** The one Gson the network layer converts with. */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson get() {
        return GSON;
    }
}
