/*
 * Integer resource id constants named for the splash and banner layouts.
 */
package app.ad.feed;

public final class LayoutIds {
    public static final int splashLayout = 2131493425;
    public static final int bannerLayout = 2131493426;
}
