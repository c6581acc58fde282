package app.cache.monitor.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.api.message.ApiResponse;
import app.factory.SyncViewModel;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote config: values are read from the server's last answer; empty, unparsable or missing ones give the default. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void valuesComeFromTheAnswerAndFallBackToDefaults() {
        AppConfig config = new AppConfig();
        config.setParams(Map.of("count", "7", "empty", "", "word", "x", "ids", "1, x ,3", "flag", "0"));
        SyncViewModel.getInstance().getResult().setValue(new ApiResponse<>(config));
        try {
            assertEquals(7, RemoteConfig.INSTANCE.getInt("count", 1));
            assertEquals(5, RemoteConfig.INSTANCE.getInt("empty", 5));
            assertEquals(5, RemoteConfig.INSTANCE.getInt("word", 5));
            assertArrayEquals(new int[]{1, 0, 3}, RemoteConfig.INSTANCE.getIntArray("ids"));
            assertFalse(RemoteConfig.INSTANCE.getBoolean("flag", true));
            assertTrue(RemoteConfig.INSTANCE.getBoolean("missing", true));
        } finally {
            SyncViewModel.getInstance().getResult().setValue(null);
        }
        assertEquals("", RemoteConfig.INSTANCE.getString("count"));
        assertEquals(0, RemoteConfig.INSTANCE.getStringArray("ids").length);
    }
}
