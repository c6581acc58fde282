/*
 * Turns an IMediationConfig into a SparseArray under keys 264_101 to 264_111. Most entries are
 * ValueGetter callbacks whose get method queries config, rather than values copied at build time.
 * The user segment entry is the exception: it is converted at once through c.a into a nested
 * SparseArray. A null config gives null instead of an array.
 */
package com.bytedance.sdk.openadsdk.mediation.init.a.a.a;

import app.proto.values.builder.core.impl.AnalyticsClient;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig;

import java.util.Map;

import org.json.JSONObject;

public class a {
  public static final SparseArray<Object> a(final IMediationConfig config) {
    // The builder is created before the null check, so for a null config it is simply discarded.
    AnalyticsClient vkBuilder = AnalyticsClient.attachContext();
    if (config == null) {
      return null;
    }
    // Each getter holds a reference to config, so what it returns depends on the config's state
    // when get runs.
    vkBuilder.putObject(264_101, new ValueSet.ValueGetter<String>() {
      @Override
      public String get() {
        return config.getPublisherDid();
      }
    });
    vkBuilder.putObject(264_102, new ValueSet.ValueGetter<Boolean>() {
      @Override
      public Boolean get() {
        return config.isOpenAdnTest();
      }
    });
    // The segment getter is called twice here; a null result stores null under 264_103 rather than
    // an empty array.
    vkBuilder.putObject(264_103, config.getMediationConfigUserInfoForSegment() != null ? c.a(config.getMediationConfigUserInfoForSegment()) : null);
    vkBuilder.putObject(264_104, new ValueSet.ValueGetter<Map>() {
      @Override
      public Map get() {
        return config.getLocalExtra();
      }
    });
    vkBuilder.putObject(264_105, new ValueSet.ValueGetter<Boolean>() {
      @Override
      public Boolean get() {
        return config.getHttps();
      }
    });
    vkBuilder.putObject(264_106, new ValueSet.ValueGetter<JSONObject>() {
      @Override
      public JSONObject get() {
        return config.getCustomLocalConfig();
      }
    });
    vkBuilder.putObject(264_107, new ValueSet.ValueGetter<String>() {
      @Override
      public String get() {
        return config.getOpensdkVer();
      }
    });
    vkBuilder.putObject(264_108, new ValueSet.ValueGetter<Boolean>() {
      @Override
      public Boolean get() {
        return config.isWxInstalled();
      }
    });
    vkBuilder.putObject(264_109, new ValueSet.ValueGetter<Boolean>() {
      @Override
      public Boolean get() {
        return config.isSupportH265();
      }
    });
    vkBuilder.putObject(264_110, new ValueSet.ValueGetter<Boolean>() {
      @Override
      public Boolean get() {
        return config.isSupportSplashZoomout();
      }
    });
    vkBuilder.putObject(264_111, new ValueSet.ValueGetter<String>() {
      @Override
      public String get() {
        return config.wxAppId();
      }
    });
    // The built ValueSet is reduced to its SparseArray for the caller.
    return vkBuilder.build().sparseArray();
  }
}
