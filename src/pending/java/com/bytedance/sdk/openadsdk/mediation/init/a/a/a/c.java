/*
 * Copies a MediationConfigUserInfoForSegment into a SparseArray under keys 265_001 to 265_007,
 * reading each field once at call time rather than through getters. A null config gives null.
 */
package com.bytedance.sdk.openadsdk.mediation.init.a.a.a;

import app.proto.values.builder.core.impl.AnalyticsClient;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

public class c {
  public static final SparseArray<Object> a(final MediationConfigUserInfoForSegment config) {
    AnalyticsClient vkBuilder = AnalyticsClient.attachContext();
    if (config == null) {
      return null;
    }
    // Custom infos are stored as a plain object under the highest key, 265_007.
    vkBuilder.putObject(265_007, config.getCustomInfos());
    vkBuilder.putString(265_001, config.getUserId());
    vkBuilder.putString(265_002, config.getChannel());
    vkBuilder.putString(265_003, config.getSubChannel());

    // Age is the only field stored as an int.
    vkBuilder.putInt(265_004, config.getAge());
    vkBuilder.putString(265_005, config.getGender());
    vkBuilder.putString(265_006, config.getUserValueGroup());
    return vkBuilder.build().sparseArray();
  }
}
