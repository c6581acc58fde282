package app.settings.observer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import app.core2.AppHolder;
import com.jni.strings.NativeStringDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeObserverTest {
    @Test
    public void anObserverMadeOnAnAlreadyCreatedOwnerHearsTheChange() {
        AppHolder.INSTANCE.application = RuntimeEnvironment.getApplication();
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        registry[0].setCurrentState(Lifecycle.State.CREATED);
        int[] changes = {0};
        new NetworkChangeObserver(owner).setListener(() -> changes[0]++);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NativeStringDecoder.decodeString(new byte[] {}, 232)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, changes[0]);
    }
}
