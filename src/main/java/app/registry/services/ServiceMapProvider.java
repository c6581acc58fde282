package app.registry.services;

import android.util.SparseArray;

import java.util.HashMap;

/** A module's table of service implementations: service interface -> its implementations by index. */
public interface ServiceMapProvider {
    HashMap<Class, SparseArray<Object>> getMap();
}
