package app.registry.services.attribution;

import app.registry.services.callback.FinishCallback;

/** The attribution service: takes the listener that is told when the install attribution has finished. */
public interface AttributionService {
    void setAttributionListener(FinishCallback finishCallback);
}
