/*
 * Builds a new HealthServiceFallbackImpl on each create call and ignores the supplied context,
 * returning a separate object.
 */
package app.hook.factory;

import android.content.Context;

import app.navigation.core.service.ServiceFactory;

public class ThirdServiceFactory implements ServiceFactory {
    @Override
    public Object create(Context context) {
        return new app.databinding2.HealthServiceFallbackImpl();
    }
}
