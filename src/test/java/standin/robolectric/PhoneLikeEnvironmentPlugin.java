package standin.robolectric;

import java.security.Permission;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part under Robolectric, as a phone does it: the services the manifest declares are bound for real
 * (Room binds its multi-instance invalidation service when a database opens), and the app's crash handler, which
 * ends the app's process after logging an uncaught exception, can't end the test JVM (the exception stays logged).
 */
public class PhoneLikeEnvironmentPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    @SuppressWarnings("removal")
    public void onSetupApplicationState() {
        System.setProperty("robolectric.bindRealServices", "true");
        if (System.getSecurityManager() != null) return;
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
                    if (e.getClassName().startsWith("app.crashlog.")) throw new SecurityException("the app's process ends");
                }
            }
        });
    }
}
