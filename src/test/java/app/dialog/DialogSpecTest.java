package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.ads.loader2.AdController;
import app.descriptor.table.AdLoadResult;
import app.lifecycle.impl.LifecycleModuleImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The ad dialog (DialogLauncher's) loads its position into its container through the screens' ad facade. */
@RunWith(RobolectricTestRunner.class)
public class DialogSpecTest {
    static final String SEPARATOR = com.jni.strings.NativeStringDecoder.decodeString(new byte[] {}, 199);

    private final List<AdLoadResult> results = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void startAds() {
        LifecycleModuleImpl module = new LifecycleModuleImpl();
        module.onApplicationCreate(RuntimeEnvironment.getApplication());
        module.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void show(String position, boolean cancelable) {
        DialogLauncher.INSTANCE.showDialogForResult(position, activity.getSupportFragmentManager(), cancelable, results::add);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean dialogOpen() {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogSpec);
    }

    @Test
    public void aNativeAdIsLaidOutInTheDialogWhichThenMayBeClosed() {
        show("baidu_feed" + SEPARATOR + "1", true);

        DialogSpec dialog = (DialogSpec) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(Collections.singletonList(AdLoadResult.SHOWN), results);
        assertEquals(1, ((android.view.ViewGroup) dialog.requireView().findViewById(com.gallaren.treasure.R.id.container)).getChildCount());
        assertTrue(dialog.requireView().findViewById(com.gallaren.treasure.R.id.closeButton).hasOnClickListeners());
    }

    @Test
    public void aDialogThatMayNotBeCancelledOnlyPreloadsAnAdNotYetLoaded() {
        String feed = "feed" + SEPARATOR + "1";
        show(feed, false);

        assertFalse(dialogOpen());
        assertEquals(Collections.singletonList(AdLoadResult.FAILED), results);
        assertTrue(AdController.getInstance().hasCached(feed));
    }

    @Test
    public void aDialogMadeAgainWithItsActivityClosesInsteadOfCrashing() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        show("baidu_feed" + SEPARATOR + "1", true);

        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialogOpen());
    }

    @Test
    public void aPositionWithoutAdsClosesTheDialogWithOneFailure() {
        show("none" + SEPARATOR + "1", true);

        assertFalse(dialogOpen());
        assertEquals(Collections.singletonList(AdLoadResult.FAILED), results);
    }
}
