package app.ads.api;

/** The app-side adapter handed to the ad layer when it starts. */
public interface AppInfo {
}
