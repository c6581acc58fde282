/*
 * Builds a new StepsFragment on each create call and ignores the supplied context argument
 * entirely.
 */
package app.hook.factory;

import android.content.Context;

import app.navigation.core.service.ServiceFactory;

public class FirstServiceFactory implements ServiceFactory {
    @Override
    public Object create(Context context) {
        return new app.router.impl.StepsFragment();
    }
}
