/*
 * Builds a new ServiceImpl2 from app.databinding.layouts on each create call, ignoring the
 * context.
 */
package app.hook.factory;

import android.content.Context;

import app.navigation.core.service.ServiceFactory;

public class SixthServiceFactory implements ServiceFactory {
    @Override
    public Object create(Context context) {
        return new app.databinding.layouts.ServiceImpl2();
    }
}
