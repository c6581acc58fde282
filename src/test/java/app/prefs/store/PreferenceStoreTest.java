package app.prefs.store;

import static org.junit.Assert.assertArrayEquals;

import app.network.util.AnalyticsClient;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    @Test
    public void bytesThatAreNotUtf8ReadBackUnchangedAndEarlierTextStillReads() {
        AnalyticsClient.INSTANCE.init(RuntimeEnvironment.getApplication());
        PreferenceStore store = new PreferenceStore();
        byte[] hash = {(byte) 0xff, 0x00, (byte) 0xc3, 0x41, (byte) 0x80};

        store.putBytes("hash", hash);
        store.putString("old", "café"); // bytes as the store kept them before: UTF-8 text

        assertArrayEquals(hash, store.getBytes("hash"));
        assertArrayEquals("café".getBytes(StandardCharsets.UTF_8), store.getBytes("old"));
    }
}
