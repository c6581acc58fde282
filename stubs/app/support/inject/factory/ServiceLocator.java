// Stand-in for the app's hidden-string helper app.support.inject.factory.ServiceLocator (the real one is missing
// from the first commit): it starts a service request for a type, with an alias. This build has no router
// registry, so the request finds no implementation and get() answers null, as a router does when nothing is
// registered for the type (the caller handles null). The hidden part is not needed for that; nothing is decoded.
package app.support.inject.factory;

public final class ServiceLocator {

    public static Request request(byte[] encoded, int key, String alias, Class<?> type) {
        return new Request();
    }

    public static final class Request {
        public final Meta meta = new Meta();

        public Object get() {
            return null;
        }
    }

    public static final class Meta {
        public String name;
    }
}
