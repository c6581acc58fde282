/*
 * Keeps one lazily built instance per InstanceCache subclass, in a static map keyed by class
 * object.
 */
package app.instances;

import java.util.HashMap;
import java.util.Map;

public abstract class InstanceCache {
    public static final class InstanceMap {
        private static Map<Class<? extends InstanceCache>, InstanceCache> instances = new HashMap<Class<? extends InstanceCache>, InstanceCache>();

        private InstanceMap() {}

        public static Map getInstances() { return instances; }
    }

    /**
     * Synchronized on the class, so concurrent first calls build one instance. If newInstance
     * throws an access or instantiation exception, the trace is printed, null is returned and
     * nothing is cached, so a later call retries.
     */
    public static synchronized <E extends InstanceCache> InstanceCache getInstance(Class<E> instanceClass) {
        if(InstanceMap.getInstances().containsKey(instanceClass)) {
            return (InstanceCache) InstanceMap.getInstances().get(instanceClass);
        }

        InstanceCache instance = null;

        try {
            instance = instanceClass.newInstance();

            InstanceMap.getInstances().put(instanceClass, instance);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return instance;
    }
}
