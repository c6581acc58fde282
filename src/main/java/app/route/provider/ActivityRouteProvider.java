package app.route.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Provider for navigating to internal app routes.
 */
public interface ActivityRouteProvider extends IProvider {
    /**
     * Navigates to the given route.
     *
     * @param context The context used for navigation.
     * @param route   The route to navigate to.
     */
    void navigate(Context context, String route);
    
    /**
     * Checks whether the intent is handled as an internal app route.
     *
     * @param context The context that received the intent.
     * @param intent  The intent to check.
     * @return true if the intent was handled as an app route, false otherwise.
     */
    boolean interceptIntent(Context context, Intent intent);
}
