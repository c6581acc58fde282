package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which android-all 15 lacks;
 * without it WallpaperManager can't load in tests. Nothing here uses it.
 */
public final class WallpaperDescription {
}
