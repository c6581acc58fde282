/*
 * Builds a new TabFragmentService on each create call and ignores the supplied context argument
 * entirely.
 */
package app.hook.factory;

import android.content.Context;

import app.navigation.core.service.ServiceFactory;

public class NinthServiceFactory implements ServiceFactory {
    @Override
    public Object create(Context context) {
        return new ad.binding.mapper.TabFragmentService();
    }
}
