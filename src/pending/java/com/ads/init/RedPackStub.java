package com.ads.init;

import com.host.base.DefaultActivity;

import java.util.LinkedHashMap;

public final class RedPackStub extends DefaultActivity {
    public RedPackStub() {
        super();
        new LinkedHashMap<>();
    }
}
