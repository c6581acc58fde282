/*
 * Holds one integer resource id constant named for the splash background.
 */
package app.ad.feed;

public final class splashBackground {
    public static final int splashBackground = 2131231668;
}
