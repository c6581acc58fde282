/*
 * Supplies an OAID through reflection. The static initializer loads a class by name, creates an
 * instance through its no-argument constructor and looks up a method taking a Context. getOaid
 * invokes that method and wraps its String result. If any initialization step fails, the error is
 * logged and the remaining static fields stay null, so isAvailable and support report false.
 */
package com.bytedance.dr.impl;

import app.crypt.strings.StringDecoder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.dr.OaidApi;

import java.lang.reflect.Method;

public final class ReflectOaidProvider implements OaidApi {

    public static Class<?> targetClass;
    public static Object serviceInstance;
    public static Method oaidMethod;

    static {
        String deviceProviderClassName = NativeStringDecoder.decodeString(new byte[]{}, 103);
        try {
            targetClass = Class.forName(deviceProviderClassName);
            // Creating the instance needs an accessible no-argument constructor. Failures here or
            // in the method lookup land in the catch below.
            serviceInstance = targetClass.newInstance();
            oaidMethod = targetClass.getMethod(NativeStringDecoder.decodeString(new byte[]{}, 48), Context.class);
        } catch (Throwable e) {
            LoggerImpl.global().error(1, StringDecoder.decodeAndDecrypt(new byte[]{}, 13), e);
        }
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        try {
            OaidApi.Result oaidResult = new OaidApi.Result();
            String oaid = null;
            // When the reflection targets are missing, a Result with a null oaid is still returned
            // rather than null.
            if (serviceInstance != null && oaidMethod != null) {
                try {
                    Object oaidResultObj = oaidMethod.invoke(serviceInstance, context);
                    if (oaidResultObj != null) {
                        // A non-String return value makes this cast throw, and the inner catch
                        // absorbs it, leaving oaid null.
                        oaid = (String) oaidResultObj;
                    }

                } catch (Throwable ignored) {

                }
            }
            oaidResult.oaid = oaid;
            return oaidResult;
        } catch (Throwable e) {
            LoggerImpl.global().error(1, NativeStringDecoder.decodeString(new byte[]{}, 166), e);
        }
        // This is reached only when something outside the inner try throws.
        return null;
    }

    public static boolean isAvailable() {
        LoggerImpl.global().debug(new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 39)).append(targetClass != null && serviceInstance != null && oaidMethod != null).toString());
        // All three fields must be set, because targetClass can be loaded even when instance
        // creation or the method lookup failed.
        return targetClass != null && serviceInstance != null && oaidMethod != null;
    }

    @Override
    public String getName() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 202);
    }

    @Override
    public boolean support(Context context) {
        return isAvailable();
    }
}
