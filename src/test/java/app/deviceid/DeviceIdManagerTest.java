package app.deviceid;

import static org.junit.Assert.assertEquals;

import app.asset.crypto.MmkvPrefs;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {
    @Test
    public void theIdMadeFromTheServerUidIsKeptAndReadBack() {
        MmkvPrefs.init(RuntimeEnvironment.getApplication());
        DeviceIdManager manager = DeviceIdManager.getInstance();

        manager.resolveId("", false);
        assertEquals("", manager.getDeviceId());

        manager.resolveId("uid-1", false);
        assertEquals(UUID.nameUUIDFromBytes("uid-1".getBytes()).toString(), manager.getDeviceId());
    }
}
