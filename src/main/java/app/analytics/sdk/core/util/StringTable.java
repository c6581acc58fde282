package app.analytics.sdk.core.util;

/** Keys under which the attribution's ids are stored. */
public final class StringTable {
    public static final String PRIMARY_ID_KEY = "attribution_primary_id";
    public static final String SECONDARY_ID_KEY = "attribution_secondary_id";
    public static final String ACCOUNT_ID_KEY = "attribution_account_id";

    private StringTable() {
    }
}
