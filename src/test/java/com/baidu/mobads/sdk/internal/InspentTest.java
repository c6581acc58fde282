package com.baidu.mobads.sdk.internal;

import static org.junit.Assert.assertEquals;

import ad.banner.view.AdRequest;
import app.crypt.strings.StringDecoder;
import app.registry.services.ServiceRegistry;
import app.registry.services.providers.ProviderModule;

import android.content.Context;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InspentTest {

    @After
    public void tearDown() {
        ServiceRegistry.provider = null;
        Inspent.map1 = null;
    }

    @Test
    public void eachShownRequestReportsTheEventTrackedForIt() throws Exception {
        List<Map<String, String>> reported = new ArrayList<>();
        ServiceRegistry.provider = new ProviderModule() {
            @Override
            public void reportEvent(Context context, String event, Map<String, String> values) {
                reported.add(values);
            }

            @Override
            public void trackEvent(Context context, String event, Map<String, String> values) {
            }
        };
        JSONObject info = new JSONObject();
        // the info's first ad field, as emSong reads it
        info.put(NativeStringDecoder.decodeString(new byte[]{}, 57), "ad");
        Inspent.emSong(info);

        AdRequest first = new AdRequest(new HashMap<>());
        AdRequest second = new AdRequest(new HashMap<>());
        Inspent.tjEvent(first, "100");
        Inspent.tjEvent(second, "200");
        Inspent.tjShowEvent(first);

        assertEquals(1, reported.size());
        assertEquals("" + first.getId(), reported.get(0).get(StringDecoder.decodeAndDecrypt(new byte[]{}, 69)));
        assertEquals("100", reported.get(0).get(StringDecoder.decodeAndDecrypt(new byte[]{}, 21)));
    }
}
