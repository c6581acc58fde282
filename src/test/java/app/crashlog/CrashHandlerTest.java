package app.crashlog;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crash handler that the start installs writes an uncaught error, with its stack trace, to a crash log file. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @Test
    public void anUncaughtErrorIsWrittenToTheCrashLog() throws Exception {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom-4711"));
        } catch (SecurityException processEnded) {
            // the handler ends the app's process; the test host keeps the JVM
        }
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("");
        try (Stream<java.nio.file.Path> files = Files.walk(root.toPath())) {
            assertTrue(files.filter(Files::isRegularFile).anyMatch(p -> {
                try {
                    return Files.readString(p).contains("boom-4711");
                } catch (Exception e) {
                    return false;
                }
            }));
        }
    }
}
