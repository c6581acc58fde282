package app.ads.api;

/** Marks a request source whose ad is rendered natively by the app. */
public interface NativeSource {
}
