package ad.fullscreen;

public final class AdResources {
    public static final class resourceId {
        public static final int id = 2131230827;
    }
}
