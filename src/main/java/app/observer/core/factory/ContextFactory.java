/*
 * Service factory whose create ignores the given Context and returns a new ObserverScopeImpl on
 * every call.
 */
package app.observer.core.factory;

import android.content.Context;

import app.navigation.core.service.ServiceFactory;
import app.ui.scope.ObserverScopeImpl;

public class ContextFactory implements ServiceFactory {
    @Override
    public Object create(Context context) {
        return new ObserverScopeImpl();
    }
}
