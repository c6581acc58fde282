package app.http;

import java.util.HashMap;
import java.util.Map;

/** The settings an ApiClient sends with each request: its extra headers. */
public class SettingsBuilder {
    private final Map<String, String> headers = new HashMap<>();

    public Map<String, String> getHeaders() {
        return headers;
    }
}
