/*
 * Report record for block events, passing the caller's context and int to ReportBase with two
 * fixed strings.
 */
package com.kwad.sdk.crash.online.monitor.block.report;

import android.content.Context;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.report.ReportBase;

public final class BlockReporter extends ReportBase {
    /**
     * Static, so every instance shares the same report type string.
     */
    private static String reportType = NativeStringDecoder.decodeString(new byte[]{}, 13);

    public BlockReporter(@Nullable Context context, int i) {
        super(context, NativeStringDecoder.decodeString(new byte[]{}, 250), i, reportType);
    }
}
