package ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import adstandin.PlaceholderAd;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.jni.strings.NativeStringDecoder;
import com.mb.udh.LauncherActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** At a cold start the Baidu splash ad covers the launcher screen until it ends. */
@RunWith(RobolectricTestRunner.class)
public class SplashManagerTest {
    @Test
    public void aColdStartShowsTheSplashAdOverTheLauncherScreenUntilItEnds() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup layer = launcher.findViewById(android.R.id.content).findViewWithTag(NativeStringDecoder.decodeString(new byte[] {}, 111));
        ViewGroup splash = (ViewGroup) layer.getChildAt(0);
        assertEquals(2, ((ViewGroup) splash.findViewById(com.gallaren.treasure.R.id.nt_)).getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAd.SHOW_MILLIS));
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void aSecondSplashAfterTheFirstEndedShowsAgain() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAd.SHOW_MILLIS + 1000));
        ViewGroup layer = launcher.findViewById(android.R.id.content).findViewWithTag(NativeStringDecoder.decodeString(new byte[] {}, 111));
        assertEquals(0, layer.getChildCount());

        SplashManager.getInstance().loadSplash("splash", "app", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, layer.getChildCount());
    }
}
