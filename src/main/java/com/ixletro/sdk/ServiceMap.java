/*
 * Static registry returned to the service lookup, mapping each service interface class to a
 * SparseArray of implementations by index.
 */
package com.ixletro.sdk;

import app.registry.services.ServiceMapProvider;
import app.registry.services.attribution.AttributionService;
import sdk.plugin.attribution.SolarAttributionHandler;

import android.util.SparseArray;

import java.util.HashMap;

public final class ServiceMap implements ServiceMapProvider {
    private static final HashMap<Class, SparseArray<Object>> serviceMap;
    // Registers the implementations for each service interface, keyed by index
    static {
        serviceMap = new HashMap<>();
        SparseArray<Object> childMap = new SparseArray<>();
        // AttributionService has one implementation, a SolarAttributionHandler at index 0, created
        // when the class loads.
        childMap.put(0, new SolarAttributionHandler());
        serviceMap.put(AttributionService.class, childMap);
    }
    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // The same static map is returned on every call, so a change made through it is seen by
        // every caller.
        return serviceMap;
    }
} // com.ixletro.sdk.ServiceMap
