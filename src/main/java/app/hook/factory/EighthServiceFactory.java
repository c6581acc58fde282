/*
 * Builds a new ServiceImpl2 instance from app.databinding.service2 on each create call, ignoring
 * the context.
 */
package app.hook.factory;

import android.content.Context;

import app.navigation.core.service.ServiceFactory;

public class EighthServiceFactory implements ServiceFactory {
    @Override
    public Object create(Context context) {
        return new app.databinding.service2.ServiceImpl2();
    }
}
