/*
 * Loads classes by name through reflection for two request types that arrive over the Bridge
 * interface. Type 8106 takes a class name from a MediationLoaderConfig built from the request,
 * creates an instance with its no-argument constructor and, if that instance is a Function, calls
 * it once with a fresh SparseArray of parameters. Type 8229 only tests whether the named class can
 * be loaded and answers Boolean.TRUE or Boolean.FALSE. call takes a ValueSet, while applyFunction
 * wraps a raw SparseArray into a ValueSet through AnalyticsClient and then follows the same steps.
 * One shared instance is handed out by getInstance.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import app.crypt.strings.codec.impl.StringDecoder;
import app.proto.values.builder.core.impl.AnalyticsClient;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.RequiresApi;

import com.jni.strings.NativeStringDecoder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.a.a;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationLoaderConfig;

import java.util.function.Function;

public class MediationAdClassLoader extends a implements Bridge {
    /**
     * Shared instance; volatile so a thread that reads it after creation sees the constructed
     * object.
     */
    private static volatile MediationAdClassLoader a_4;
    private MediationAdClassLoader() {
    }
    // Hands the context and the request parameters to the loaded class if it is a Function.
    private void a(Object callback, ValueSet valueSet) {
        SparseArray<Object> parseClient = valueSet.sparseArray();
        if (callback instanceof Function) {
            Function<SparseArray<Object>, Object> action = ((Function<SparseArray<Object>, Object>) callback);
            SparseArray<Object> paramsClient = new SparseArray<>();
            // Key 8009 is read as a Context, with null as the fallback argument.
            paramsClient.put(8009, a.objectValue(parseClient.get(8009),  Context.class, null));
            Object object = a.objectValue(parseClient.get(8424),  Object.class, null);
            SparseArray result = null;
            // Key 8424 may hold a ValueSet or a SparseArray, and either becomes a SparseArray;
            // anything else, including null, falls back to the whole request array, so the callee
            // always finds a SparseArray under 8424.
            if (object instanceof ValueSet) {
                result = ((ValueSet) object).sparseArray();
            } else if (object instanceof SparseArray) {
                result = (SparseArray<Object>) object;
            }
            if (result != null) {
                paramsClient.put(8424, result);
            } else {
                paramsClient.put(8424, parseClient);
            }
            // Two fixed entries, 8241 under -99999987 and Void.class under -99999985, are added on
            // every call.
            paramsClient.put(-99999987, 8241);
            paramsClient.put(-99999985, Void.class);
            // The result of apply is discarded, and an instance that is not a Function is created
            // but never called.
            action.apply(paramsClient);
        }
    }
    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static MediationAdClassLoader getInstance() {
        if (a_4 == null) {
            synchronized (MediationAdClassLoader.class) {
                a_4 = new MediationAdClassLoader();
            }
        }
        return a_4;
    }
    @Override
    public ValueSet values() {
        return null;
    }
    @Override
    @RequiresApi(api = 19)
    public <T> T call(int type, ValueSet valueSet, Class<T> tClass) {
        // Type 8106 returns null whether loading succeeds or fails; the only effect is the call
        // into the loaded Function.
        if (type == 8106) {
            MediationLoaderConfig adapterConfig = MediationLoaderConfig.create(valueSet);
            valueSet.objectValue(8009, Context.class);
            // Declared outside the try so the catch block can test the name's prefix.
            String className = null;
            try {
                className = adapterConfig.getClassName();
                Class<?> clazz = Class.forName(className);
                // The class needs an accessible no-argument constructor; otherwise the exception
                // is printed and swallowed.
                Object object = clazz.newInstance();
                a(object, valueSet);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                e.printStackTrace();
                // A load failure is always printed, but the error line is logged only for names
                // with the fixed prefix.
                if (a(className)) {
                    Log.e(NativeStringDecoder.decodeString(new byte[]{}, 65) , StringDecoder.decodeAndDecrypt(new byte[]{}, 52));
                }
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        } else if (type == 8229) {
            // Type 8229 reads the class name from key 8010 and answers whether Class.forName can
            // load it.
            String className = valueSet.stringValue(8010);
            try {
                Class.forName(className);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                e.printStackTrace();
                if (a(className)) {
                    Log.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 59),NativeStringDecoder.decodeString(new byte[]{}, 240));
                }
                return (T) Boolean.FALSE;
            }
            return (T) Boolean.TRUE;
        }
        // Any other type returns null.
        return null;
    }
    @Override
    public <T> T applyFunction(int type, SparseArray<Object> vk, Class<T> tClass) {
        if (type == 8106) {
            // The SparseArray is wrapped into a ValueSet twice, once to build the config and once
            // more for the Function parameters.
            MediationLoaderConfig adapterConfig = MediationLoaderConfig.create(AnalyticsClient.from(vk).build());
            String className = null;
            try {
                className = adapterConfig.getClassName();
                Class<?> clazz = Class.forName(className);
                Object object = clazz.newInstance();
                a(object, AnalyticsClient.from(vk).build());
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                e.printStackTrace();
                if (a(className)) {
                    Log.e(NativeStringDecoder.decodeString(new byte[]{}, 45) , NativeStringDecoder.decodeString(new byte[]{}, 94));
                }
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        } else if (type == 8229) {
            // Key 8010 is read as a String, with null as the fallback argument.
            String className = objectValue(vk.get(8010), String.class, null);
            try {
                Class.forName(className);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                e.printStackTrace();
                if (a(className)) {
                    Log.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 230),StringDecoder.decodeAndDecrypt(new byte[]{}, 246));
                }
                return (T) Boolean.FALSE;
            }
            return (T) Boolean.TRUE;
        }
        return null;
    }
    // Whether the class name starts with a fixed prefix.
    private boolean a(String className) {
        // A null or empty name returns false, so startsWith is never reached with null.
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        return className.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 154));
    }
}
