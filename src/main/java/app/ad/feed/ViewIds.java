/*
 * Integer view id constants named for the splash view, skip button, container and root.
 */
package app.ad.feed;

public final class ViewIds {
    public static final int splashView = 2131298133;
    public static final int skipButton = 2131298128;
    public static final int adContainer = 2131298129;
    public static final int splashRoot = 2131298132;
}
