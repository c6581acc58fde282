/*
 * Turns an IMediationPrivacyConfig into a SparseArray under keys 262_114 to 262_118. Every entry
 * is a ValueGetter whose get method queries config, covering the custom app list, custom IMEIs,
 * the OAID flag, limited personal ads and programmatic recommendation. A null config gives null.
 */
package com.bytedance.sdk.openadsdk.mediation.init.a.a.a;

import app.proto.values.builder.core.impl.AnalyticsClient;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.List;

public class b {
  public static final SparseArray<Object> a(final IMediationPrivacyConfig config) {
    AnalyticsClient vkBuilder = AnalyticsClient.attachContext();
    // The builder created just above is dropped when config is null.
    if (config == null) {
      return null;
    }
    vkBuilder.putObject(262_114, new ValueSet.ValueGetter<List>() {
      @Override
      public List get() {
        return config.getCustomAppList();
      }
    });
    vkBuilder.putObject(262_115, new ValueSet.ValueGetter<List>() {
      @Override
      public List get() {
        return config.getCustomDevImeis();
      }
    });
    vkBuilder.putObject(262_116, new ValueSet.ValueGetter<Boolean>() {
      @Override
      public Boolean get() {
        return config.isCanUseOaid();
      }
    });
    vkBuilder.putObject(262_117, new ValueSet.ValueGetter<Boolean>() {
      @Override
      public Boolean get() {
        return config.isLimitPersonalAds();
      }
    });
    vkBuilder.putObject(262_118, new ValueSet.ValueGetter<Boolean>() {
      @Override
      public Boolean get() {
        return config.isProgrammaticRecommend();
      }
    });
    // The built ValueSet is reduced to its SparseArray for the caller.
    return vkBuilder.build().sparseArray();
  }
}
