package app.async.text;

import app.cache.monitor.AppManager;
import app.cache.store2.PrefsStore;

import com.jni.strings.NativeStringDecoder;

import app.crypt.strings.StringDecoder;

import java.util.concurrent.TimeUnit;

public final class AppSettings {
  public static final AppSettings INSTANCE = new AppSettings();

  private static boolean analyticsEnabled = false;

  private static boolean crashReportingEnabled = false;

  private static int launchCount = 0;

  private AppSettings() {
  }

  public final boolean isAnalyticsEnabled() {
    return PrefsStore.INSTANCE.getBoolean(NativeStringDecoder.decodeString(new byte[]{}, 201), false);
  }

  public final boolean isCrashReportingEnabled() {
    return PrefsStore.INSTANCE.getBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 56), false);
  }

  public final int getLaunchCount() {
    return launchCount;
  }

  public final void setLaunchCount(int i) {
    launchCount = i;
  }

  // Only counts a launch when the stored timestamp lies within one hour of now.
  public final void incrementLaunchCount() {
    long j = AppManager.INSTANCE.getStoredVersion();
    if (Math.abs(System.currentTimeMillis() - j) <= TimeUnit.HOURS.toMillis(1L)) {
      PrefsStore.INSTANCE.setInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 50),
          this.getStoredLaunchCount() + 1);
    }
  }

  public final void setAnalyticsEnabled(boolean enabled) {
    analyticsEnabled = enabled;
    PrefsStore.INSTANCE.setBoolean(NativeStringDecoder.decodeString(new byte[]{}, 132), enabled);
  }

  public final void setCrashReportingEnabled(boolean enabled) {
    crashReportingEnabled = enabled;
    PrefsStore.INSTANCE.setBoolean(NativeStringDecoder.decodeString(new byte[]{}, 38), enabled);
  }

  public final boolean isAnyFeatureEnabled() {
    return this.isAnalyticsEnabled() || this.isCrashReportingEnabled();
  }

  public final int getStoredLaunchCount() {
    return PrefsStore.INSTANCE.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 63), 0);
  }
}
