/*
 * Supplies a static registry that maps RouterService to a SparseArray whose slot 0 holds one
 * RouterImpl, filled once in the static initializer.
 */
package com.kuaishou.adapter;

import adcore.framework.common.core.service.ServiceMap;
import adcore.framework.common.core.service.api.RouterService;
import FenviRio.Ilii1iLli.iII1LiL.route.RouterImpl;

import android.util.SparseArray;

import java.util.HashMap;

public final class ServiceMapProvider implements ServiceMap {
    private static final HashMap<Class, SparseArray<Object>> sparseArrayMap = new HashMap<>();

    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new RouterImpl());
        sparseArrayMap.put(RouterService.class, array);
    }

    /**
     * 需要事先进行注册的service
     * Key值:接口名  value是 实现类的集合
     */
    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // Returns the shared map itself, so a caller that changes it changes the registry for
        // every later caller.
        return sparseArrayMap;
    }
}
