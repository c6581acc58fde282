package app.observer.core.factory;

import android.content.Context;

import app.observer.core.component.ComponentFactory;
import app.ui.scope.ObserverScopeImpl;

public class ContextFactory implements ComponentFactory {
    @Override
    public Object create(Context context) {
        return new ObserverScopeImpl();
    }
}
