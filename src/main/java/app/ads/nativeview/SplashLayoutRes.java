package app.ads.nativeview;

import com.gallaren.treasure.R;

/** The GDT splash's layout: the splash overlay (its ad container and countdown). */
public final class SplashLayoutRes {
    public static final int SPLASH_LAYOUT = R.layout.qjq;

    private SplashLayoutRes() {
    }
}
