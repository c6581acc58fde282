/*
 * Supplies a minimal info string made of a decoded label, the package name, a decoded separator
 * and the app version, with an empty prefix and user agent.
 */
package com.kwad.sdk.core.env;

import app.crypt.strings.StringDecoder;

import android.content.Context;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.utils.DeviceUtils;

public final class PackageInfoCollector implements EnvInfoSource {

    @Override
    public String getPrefix() {
        return "";
    }

    @Override
    public String getUserAgent(Context context) {
        return "";
    }

    @Override
    public String getInfoString(Context context) {

        return StringDecoder.decodeAndDecrypt(new byte[]{}, 233)
                + context.getPackageName() + NativeStringDecoder.decodeString(new byte[]{-17}, 102)
                + DeviceUtils.getAppVersion(context);
    }

    /**
     * No state is kept, so the enabled flag set by the factory has no effect here.
     */
    @Override
    public void setEnabled(boolean enabled) {
    }
}
