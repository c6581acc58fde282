/*
 * Groups the splash resource ids, so callers reach them as ResIdsA.SplashLayoutRes.splashAd and
 * ResIdsA.SplashIdRes.logoLayout; the private constructors keep any of these classes from being
 * instantiated.
 */
package app.ads.nativeview;

import com.gallaren.treasure.R;

/** The GDT native splash's layout and its logo bar. */
public final class ResIdsA {
    private ResIdsA() {
    }

    public static final class SplashLayoutRes {
        public static final int splashAd = R.layout.gdt_native_splash;

        private SplashLayoutRes() {
        }
    }

    public static final class SplashIdRes {
        public static final int logoLayout = R.id.splash_logo_layout;

        private SplashIdRes() {
        }
    }
}
