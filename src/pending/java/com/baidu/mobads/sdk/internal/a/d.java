/*
 * Listens for SDK events and passes one event type to a handler, writing the handler's return
 * value back into the event's data map for the sender to read. Other event types are ignored, as
 * are events with null or empty data and events whose two name entries are not both strings.
 */
package com.baidu.mobads.sdk.internal.a;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;

import java.util.Map;

public class d implements IOAdEventListener {
    public final c b;
    /**
     * The only field run uses; b is stored by the constructor but never read here.
     */
    public final a a;

    public d(c message, a handler) {
        this.b = message;
        this.a = handler;
    }

    @Override
    public void run(IOAdEvent event) {
        if (event != null) {
            if (NativeStringDecoder.decodeString(new byte[]{}, 117).equals(event.getType())) {
                Map<String, Object> data = event.getData();
                if (data != null && !data.isEmpty()) {
                    Object handlerName = data.get(NativeStringDecoder.decodeString(new byte[]{}, 151));
                    Object targetName = data.get(NativeStringDecoder.decodeString(new byte[]{}, 179));
                    Object dataArray = data.get(NativeStringDecoder.decodeString(new byte[]{}, 122));
                    // The third entry is optional: any value that is not an Object[], including a
                    // missing one, reaches the handler as null.
                    if (handlerName instanceof String && targetName instanceof String) {
                        Object[] objArrayData = null;
                        if (dataArray instanceof Object[]) {
                            objArrayData = (Object[] )dataArray;
                        }

                        Object returnValue = this.a.handleEvent((String)handlerName, (String)targetName, objArrayData);
                        // Writes into the event's own map, so the result is visible only to code
                        // holding that same map instance.
                        data.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 171), returnValue);

                    }
                }
            }
        }
    }
}
