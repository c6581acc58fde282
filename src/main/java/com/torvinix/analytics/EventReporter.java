/*
 * Forwards named analytics events to the shared AnalyticsDispatcher, always with the application
 * from SdkManager, and prints and swallows any Throwable so a reporting failure never reaches the
 * caller. The entry points differ only in how the parameter map is built: passed through,
 * converted from Object values, or filled from RemoteConfig for one event name.
 */
package com.torvinix.analytics;

import app.analytics.events.AnalyticsDispatcher;
import app.crypt.strings.StringDecoder;
import app.init.lifecycle.SdkManager;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.payment.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {

    private static boolean initialized;

    private EventReporter() {
    }

    public static void ensureInit(){
        boolean value = initialized;
    }

    public static void onEvent(final String eventName, final HashMap<String, String> map){
        try {
            AnalyticsDispatcher.getInstance().event(SdkManager.getInstance().getApplication(), eventName, map);
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    public static void onEventMap(final String eventName, final Map<String, Object> map){
        try {
            final HashMap<String, String> params = new HashMap<>();
            if(map!=null){
                for(final String key : map.keySet()){
                    // Values are stringified by concatenation, so a null value becomes "null" and
                    // an Integer 5 becomes "5"; a null map still sends the event with an empty
                    // map.
                    params.put(key, map.get(key) + "");
                }
            }
            AnalyticsDispatcher.getInstance().event(SdkManager.getInstance().getApplication(), eventName, params);
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    public static void onEventWithDeviceInfo(final String eventName){
        try {
            // TextUtils.equals treats two nulls as equal, so only the name matching the decoded
            // string takes the parameterized branch; every other name is sent without parameters.
            if(!TextUtils.equals(eventName, NativeStringDecoder.decodeString(new byte[]{}, 230))) {
                AnalyticsDispatcher.getInstance().event(SdkManager.getInstance().getApplication(), eventName);
            }else{
                final HashMap<String, String> map = new HashMap<>();
                // Each entry pairs a decoded key with the current RemoteConfig value for another
                // decoded key.
                map.put(StringDecoder.decodeAndDecrypt(new byte[]{  }, 190), RemoteConfig.getConfigValue(StringDecoder.decodeAndDecrypt(new byte[]{  }, 78)));
                map.put(NativeStringDecoder.decodeString(new byte[]{  }, 81), RemoteConfig.getConfigValue(StringDecoder.decodeAndDecrypt(new byte[]{  }, 151)));
                map.put(StringDecoder.decodeAndDecrypt(new byte[]{  }, 51), RemoteConfig.getConfigValue(NativeStringDecoder.decodeString(new byte[]{  }, 30)));
                map.put(StringDecoder.decodeAndDecrypt(new byte[]{  }, 52), RemoteConfig.getConfigValue(StringDecoder.decodeAndDecrypt(new byte[]{  }, 178)));
                AnalyticsDispatcher.getInstance().event(SdkManager.getInstance().getApplication(), eventName, map);
            }
        } catch (Throwable t){
            t.printStackTrace();
        }
    }
}
