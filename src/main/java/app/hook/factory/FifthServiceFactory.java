/*
 * Builds a new DashboardFragment on each create call and ignores the supplied context, so every
 * call returns a separate object.
 */
package app.hook.factory;

import android.content.Context;

import app.navigation.core.service.ServiceFactory;

public class FifthServiceFactory implements ServiceFactory {
    @Override
    public Object create(Context context) {
        return new app.dashboard.ui.summary.detail.page.DashboardFragment();
    }
}
