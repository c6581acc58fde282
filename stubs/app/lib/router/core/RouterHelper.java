// Stand-in for the app's hidden-string helper app.lib.router.core.RouterHelper (the real one is missing from the
// first commit): it starts a service request for a type, with an alias. This build has no router registry, so the
// request finds no implementation and build() answers null, as a router does when nothing is registered for the
// type (the caller handles null). The hidden part is not needed for that; nothing is decoded.
package app.lib.router.core;

public final class RouterHelper {

    public static Builder newBuilder(byte[] encoded, int key, String alias, Class<?> type) {
        return new Builder();
    }

    public static final class Builder {
        public final Extras extras = new Extras();

        public Object build() {
            return null;
        }
    }

    public static final class Extras {
        public String tag;
    }
}
