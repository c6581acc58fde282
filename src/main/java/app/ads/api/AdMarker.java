package app.ads.api;

/** Marks an Activity that shows an ad itself (the launcher's splash), so watchers leave it alone. */
public interface AdMarker {
}
