// Stand-in for the app's hidden-string helper app.router.RouteBuilder (the real one is missing from the first
// commit): it starts a service request for a type, with an alias. This build has no router registry, so the
// request finds no implementation and navigate() answers null, as a router does when nothing is registered for
// the type (the caller handles null). The hidden part is not needed for that; nothing is decoded.
package app.router;

public final class RouteBuilder {

    public static Request build(byte[] encoded, int key, String alias, Class<?> type) {
        return new Request();
    }

    public static final class Request {
        public final Target target = new Target();

        public Object navigate() {
            return null;
        }
    }

    public static final class Target {
        public String path;
    }
}
