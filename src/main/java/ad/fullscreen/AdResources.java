package ad.fullscreen;

public final class AdResources {
    /** The network's ad mark, drawn on its native ads. */
    public static final int adLogoResId = com.gallaren.treasure.R.drawable.ad_logo;

    public static final class resourceId {
        public static final int id = 2131230827;
    }
}
