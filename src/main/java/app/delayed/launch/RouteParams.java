package app.delayed.launch;

import java.util.HashMap;

/** The extra values a sign-out result carries; they join the result's fields as they are. */
public class RouteParams extends HashMap<String, String> {
    public void putFields(HashMap<String, String> fields) {
        fields.putAll(this);
    }
}
