/*
 * Connects Java code to a native engine. A single static LoadCallback receives the loaded and
 * result notifications pushed through notifyLoaded and notifyResult, ad-position keys are checked
 * against AdController's table, and start and stop reports are written to the debug log. The
 * remaining static native methods are entry points whose bodies live in a native library; calling
 * any of them before that library is loaded throws UnsatisfiedLinkError.
 */
package com.ixletro.sdk;

public final class NativeBridge {
    /**
     * The private constructor prevents instances; only the static members are used.
     */
    private NativeBridge() {
    }

    /**
     * Holds at most one listener: setCallback replaces it, and passing null clears it, after which
     * notifications are dropped.
     */
    private static LoadCallback callback;

    public static void setCallback(LoadCallback cb) {
        callback = cb;
    }

    public static void notifyResult(int code) {
        // Reading the field once into a local means a concurrent setCallback(null) between the
        // check and the call cannot cause a NullPointerException.
        LoadCallback cb = callback;
        if (cb != null) {
            // The code is passed on unchanged. The resultCode constants below are the values 0 to
            // 8, but nothing here checks the range.
            cb.onResult(code);
        }
    }

    public static void notifyLoaded() {
        LoadCallback cb = callback;
        if (cb != null) {
            cb.onLoaded();
        }
    }

    /**
     * The engine's key of an ad position. The engine's native library is not part of the build:
     * the positions are those of {@link ad.banner.view.AdController}'s table, and a known
     * position is its own key; an unknown one has none (empty).
     */
    public static String normalizeKey(String unit) {
        // A known position is returned as is and an unknown one becomes the empty string, so an
        // unknown unit never comes back as null.
        return isValidUnit(unit) ? unit : "";
    }

    public static boolean isValidUnit(String unit) {
        return ad.banner.view.AdController.getInstance().hasPosition(unit);
    }

    /**
     * Identical to normalizeKey; no further transformation is applied.
     */
    public static String encodeKey(String unit) {
        return normalizeKey(unit);
    }

    public static void printDebug(String message) {
        // Logs at debug level under the tag NativeBridge.
        android.util.Log.d(NativeBridge.class.getSimpleName(), message);
    }

    /** Reports to the engine that the main screen has started; its native library is not part of the build. */
    public static void reportStart(String event) {
        // Only writes the event to the debug log; no native method is called.
        printDebug(event);
    }

    /** Reports to the engine that the main screen has stopped. */
    public static void reportStop(String event) {
        printDebug(event);
    }

    /**
     * Implemented by whoever registers through setCallback. Both methods run synchronously on the
     * thread that calls the matching notify method.
     */
    public interface LoadCallback {
        void onLoaded();

        void onResult(int code);
    }

    public static final int resultCode0 = 0;

    public static final int resultCode1 = 1;

    public static final int resultCode2 = 2;

    public static final int resultCode3 = 3;

    public static final int resultCode4 = 4;

    public static final int resultCode5 = 5;

    public static final int resultCode6 = 6;

    public static final int resultCode7 = 7;

    public static final int resultCode8 = 8;

    /**
     * Renaming, moving or changing the parameters of these declarations breaks their link to
     * native code, which resolves each one by class, name and signature.
     */
    public static native void AGLeTohdLOqiZQsrzgC(int first, int second);

    public static native void oNFRIgyNKllEztjD();

    public static native boolean BHXt();

    public static native void DCrnjxwvMJzgqEkEpB(String value);

    public static native String DOhvfawpcY();

    public static native void ECuwys(String text, int first, int second, int third, int fourth);

    public static native void EEynGrMhWtPNHoTY(int first, int second);

    public static native void FaSclfGfGWHkmmPTODX();

    public static native void HKOKjb(String value);

    public static native void HoNrbxIPXtT();

    public static native String IcvmENOiQwSvRkTYsWd(String value);

    public static native int JbcnBnVtF(String value);

    public static native int KsazTRPMn();

    public static native boolean KyNf(String value);

    public static native boolean LChYrwlYtlM(String first, String second);

    public static native String LtQzrFZ(String first, String second);

    public static native void NKLgOY(String value);

    public static native int OWsSQC();

    public static native void PSpLFcctgWwSEJQrqsiu(int value);

    public static native String PxPilIIMWoF(String value);

    public static native boolean RafhoXjDE(String value);

    public static native void SzRduTMcKkJUsoXjR(int first, int second, int third);

    public static native void TlocxqFPnMeAzsMhfaeB(int first, int second, int third, String text);

    public static native void VQWeCxMP();

    public static native void VwzLTmpqsLJmqwYFYjc(int first, int second, int third, String text, int fourth);

    public static native void YIKzWJuTwmyVqeDzSRud(String value);

    public static native boolean ZfBvHQTUAcsCy();

    public static native void asKqaQ(int value);

    public static native void babuIBmFJzgK(boolean enabled);

    public static native String dtsonpUTghkibxZGmY(String text, int first, int second, int third, int fourth, int fifth);

    public static native void eLZqYjtUpWjxUCZcPyi(String text, int first, int second);

    public static native int fHyxJQAEYI(String value);

    public static native void fQyXuH(String value);

    public static native boolean fsEFPZNv(String text, int value);

    public static native boolean hApMsCNCGiSJCCslF(String value);

    public static native void hpaVZMqaAe(int first, int second, int third);

    public static native boolean htExFq(String value);

    public static native int jIsIYK();

    public static native void jNhSub();

    public static native void jTzEQitiXDsoBOvvVTo(String value);

    public static native boolean kIjEWt(String value);

    public static native void lbcVPdTqhSVrXdBB(int value);

    public static native boolean lubJYLnk(String value);

    public static native void maxoEWlsTNNTXfWZ(int first, int second);

    public static native String okQDrT(String value);

    public static native void qYMDCNQBlZKZ(int value);

    public static native void qzWrvrYtLdSjVPGqUo(String value);

    public static native boolean rsEysrRkHlySJqKsrMo();

    public static native int sCIgNuqpr(String text, int first, int second);

    public static native void tCTKF();

    public static native String tQpdmhvvoTyVh(String value);

    public static native void ulxmlBEANwDcVM(int value, String text);

    public static native String vNLoiUurcebsQuR(String value);

    public static native boolean vdnSDTq(String value);

    public static native void vgkAP(int first, int second);

    public static native void xZrbvFONXHm(String value);

    public static native void xvanAPM(String value);

    public static native String yApbIvOBNiYQT(String value);

    public static native int zTewSYmuvmMQYJeYY();
}
