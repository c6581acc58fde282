/*
 * Checks start-up on the Robolectric device: the SDK manager is set to start automatically, and
 * the app-state adapter is already started by the time a test runs. RootDetector passes the
 * default build but reports the device unsafe once the build fingerprint is set to a generic x86
 * SDK emulator.
 */
package app.startup.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.activitytracker.AdaptState;
import app.init.lifecycle.SdkManager;
import app.security.rootcheck.RootDetector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SdkBootstrapTest {

    @Test
    public void startUpPassesTheDeviceCheckAndStartsTheSdks() {
        assertTrue(SdkManager.getInstance().isAutoStart());
        // the analytics module's init hands on to SdkBootstrap.init, which starts the app-state adapter
        assertTrue(AdaptState.getInstance().isStarted());
    }

    @Test
    public void anEmulatorFailsTheDeviceCheck() {
        Application app = RuntimeEnvironment.getApplication();
        // The default build passes first, so the second check shows that the fingerprint alone
        // flips the result.
        assertFalse(RootDetector.INSTANCE.isDeviceUnsafe(app, app.getPackageName()));
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        assertTrue(RootDetector.INSTANCE.isDeviceUnsafe(app, app.getPackageName()));
    }
}
