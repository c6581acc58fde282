/*
 * Supplies a lookup table, filled once at class load, mapping FragmentModule.class to a
 * SparseArray holding one AppLifecycleServiceImpl at index 0.
 */
package com.talmetec.umeng;

import app.analytics.bridge.AppLifecycleServiceImpl;
import app.registry.services.ServiceMapProvider;
import app.pay.core.common.services.modules.FragmentModule;

import android.util.SparseArray;

import java.util.HashMap;

public final class ServiceRouteTable implements ServiceMapProvider {
    private static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<Class, SparseArray<Object>>();
    static {
        SparseArray<Object> serviceArray= new SparseArray<>();
        serviceArray.put(0,new AppLifecycleServiceImpl());
        serviceMap.put(FragmentModule.class, serviceArray);
    }
    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // Hands out the shared static map itself, not a copy, so edits made by a caller persist
        // for later callers.
        return serviceMap;
    }
}
