/*
 * An activity whose constructor only builds and discards a LinkedHashMap.
 */
package com.ads.init;

import com.calvidex.base.DefaultActivity;

import java.util.LinkedHashMap;

public final class RedPackStub extends DefaultActivity {
    public RedPackStub() {
        super();
        new LinkedHashMap<>();
    }
}
