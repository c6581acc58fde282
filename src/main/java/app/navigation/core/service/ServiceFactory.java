package app.navigation.core.service;

import android.content.Context;

/** Makes the page or service that a route names. */
public interface ServiceFactory {
    Object create(Context context);
}
