// Stand-in for the app's hidden-string helper app.lib.router.core.RouterHelper (the real one is missing from the
// first commit): it starts a service request for a type, with an alias. build() answers the first service that
// the app's router (app.core.AppCore) has registered for the type, or null when none is, as a router does; the
// alias is hidden, so it can't pick among several. Nothing is decoded.
package app.lib.router.core;

import app.core.AppCore;
import java.util.List;

public final class RouterHelper {

    public static Builder newBuilder(byte[] encoded, int key, String alias, Class<?> type) {
        return new Builder(type);
    }

    public static final class Builder {
        public final Extras extras = new Extras();
        private final Class<?> type;

        Builder(Class<?> type) {
            this.type = type;
        }

        public Object build() {
            List<Object> found = AppCore.services(type);
            return found.isEmpty() ? null : found.get(0);
        }
    }

    public static final class Extras {
        public String tag;
    }
}
