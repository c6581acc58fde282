/*
 * Activity subclass that adds nothing beyond building its DefaultActivity parent.
 */
package com.lornerex.ads;

import com.calvidex.base.DefaultActivity;

import java.util.LinkedHashMap;

public final class AdapterStub extends DefaultActivity {

    public AdapterStub() {
        super();
        new LinkedHashMap<>();
    }
}
