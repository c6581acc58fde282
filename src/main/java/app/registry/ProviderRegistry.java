/*
 * Serves as a singleton gateway that fetches the URL, activity-route and menu providers from
 * RouteRegistry. Each getter resolves its own decoded path and casts the result to the provider
 * interface.
 */
package app.registry;

import app.config.RouteRegistry;
import app.route.provider.ActivityRouteProvider;
import app.route.provider.MenuProvider;
import app.route.provider.UrlProvider;
import app.crypt.strings.runtime.decoder.StringDecoder;

import com.jni.strings.NativeStringDecoder;

/**
 * Looks up the provider interfaces through the route registry.
 */
public final class ProviderRegistry {

    public static final ProviderRegistry INSTANCE = new ProviderRegistry();
    
    /**
     * These three paths are decoded once, while the class initializes.
     */
    public static final String URL_PROVIDER_PATH = NativeStringDecoder.decodeString(new byte[]{}, 6);
    public static final String ROUTE_PROVIDER_PATH = NativeStringDecoder.decodeString(new byte[]{}, 65);
    public static final String MENU_PROVIDER_PATH = NativeStringDecoder.decodeString(new byte[]{}, 86);

    private ProviderRegistry() {
    }
    
    public final UrlProvider getUrlProvider() {
        // The path is decoded anew on every call, and the cast throws ClassCastException if the
        // registry returns another type; a null result passes through.
        return (UrlProvider) RouteRegistry.INSTANCE.navigate(NativeStringDecoder.decodeString(new byte[]{}, 179));
    }

    public final ActivityRouteProvider getRouteProvider() {
        return (ActivityRouteProvider) RouteRegistry.INSTANCE.navigate(NativeStringDecoder.decodeString(new byte[]{}, 52));
    }

    public final MenuProvider getMenuProvider() {
        // This getter uses StringDecoder, not the native decoder the other two use.
        return (MenuProvider) RouteRegistry.INSTANCE.navigate(StringDecoder.decode(new byte[]{}, 4));
    }
    
}
