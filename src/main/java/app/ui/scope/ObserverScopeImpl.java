package app.ui.scope;

/** The observer scope that {@link app.observer.core.factory.ContextFactory} makes; the first commit calls nothing on it. */
public class ObserverScopeImpl {
}
