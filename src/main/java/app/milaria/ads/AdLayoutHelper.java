package app.milaria.ads;

import ad.banner.view.AdManager;
import app.ad.feed.ScreenUtils2;

/** Sizes of the app's ad layouts. */
public final class AdLayoutHelper {
    private AdLayoutHelper() {
    }

    /** The width, in dp, an express ad is laid out at when its position names none: the screen's. */
    public static int getAdWidth() {
        return (int) ScreenUtils2.getScreenWidthDp(AdManager.getInstance().getApplication());
    }
}
