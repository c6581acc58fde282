/*
 * Keeps a process-wide reported flag that is read once from MMKV when the class initializes,
 * defaulting to false. The in-memory flag and the stored boolean change through separate methods.
 */
package app.api.provider;

import app.user.session.SessionStore;

import com.jni.strings.NativeStringDecoder;

/**
 * 归因是否已上报的本地状态读写。
 */
public final class AttributionConfig {

    private static final int STATUS_SERVER_ERROR = 500;
    private static final int STATUS_FORBIDDEN = 403;
    private static final int STATUS_BAD_REQUEST = 400;
    private static final int STATUS_NOT_FOUND = 404;
    public static final AttributionConfig INSTANCE = new AttributionConfig();
    /**
     * Read only once, at class initialization; later storage writes do not refresh it.
     */
    private static boolean reported = SessionStore.INSTANCE.getMmkv()
            .getBoolean(NativeStringDecoder.decodeString(new byte[]{}, 24), false);

    private AttributionConfig() {}

    public final boolean isReported() {
        return reported;
    }

    /**
     * Writes true to MMKV but leaves the in-memory flag unchanged, so isReported changes only
     * through setReported.
     */
    public final void markReported(int status) {
        String key = NativeStringDecoder.decodeString(new byte[]{}, 62);
        SessionStore.INSTANCE.getMmkv().putBoolean(key, true);
    }

    /**
     * Changes only the in-memory flag; nothing is persisted.
     */
    public final void setReported(boolean value) {
        reported = value;
    }
}
