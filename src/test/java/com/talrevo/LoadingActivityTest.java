package com.talrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.descriptor.table.AdLoadResult;
import app.dialog.LinkOpener;
import com.jni.strings.NativeStringDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    static final String SPLASH = "splash" + NativeStringDecoder.decodeString(new byte[] {}, 199) + "1";

    @Test
    public void aLinkOpensTheLandingScreenWhichClosesWhenTheUserComesBackAndTellsTheCaller() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<AdLoadResult> results = new ArrayList<>();
        assertTrue(LinkOpener.INSTANCE.openUrl(caller, SPLASH, true, results::add));

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        // a second link to the same page before the first one's screen is up is refused
        List<AdLoadResult> second = new ArrayList<>();
        LinkOpener.INSTANCE.openUrl(caller, SPLASH, true, second::add);
        assertEquals(Collections.singletonList(AdLoadResult.LINK_NOT_SUPPORTED), second);
        ActivityController<LoadingActivity> landing = Robolectric.buildActivity(LoadingActivity.class, started).setup();
        assertEquals(View.VISIBLE, landing.get().binding.loadingView.getVisibility());

        // the user leaves and comes back before anything was shown: the landing screen closes
        landing.pause().stop().restart().start().resume();
        assertTrue(landing.get().isFinishing());
        assertTrue(results.isEmpty());
        landing.pause().stop().destroy();
        assertEquals(Collections.singletonList(AdLoadResult.LINK_NOT_SUPPORTED), results);
    }

    @Test
    public void aNewIntentServesItsLinkAndBothCallersHearTheirEnd() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<AdLoadResult> first = new ArrayList<>();
        LinkOpener.INSTANCE.openUrl(caller, SPLASH, true, first::add);
        ActivityController<LoadingActivity> landing =
                Robolectric.buildActivity(LoadingActivity.class, shadowOf(caller).getNextStartedActivity()).setup();

        // the running screen is handed a second link, paused around it as a singleTop relaunch does
        List<AdLoadResult> second = new ArrayList<>();
        LinkOpener.INSTANCE.openUrl(caller, SPLASH + "2", true, second::add);
        landing.pause().newIntent(shadowOf(caller).getNextStartedActivity()).resume();
        assertEquals(Collections.singletonList(AdLoadResult.LINK_NOT_SUPPORTED), first);
        assertFalse(landing.get().isFinishing());
        landing.pause().stop().destroy();
        assertTrue(second.toString(), second.contains(AdLoadResult.LINK_NOT_SUPPORTED));
    }

    @Test
    public void withoutAFreshLoadNothingOpensUnlessTheAdIsCached() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<AdLoadResult> results = new ArrayList<>();
        assertFalse(LinkOpener.INSTANCE.openUrl(caller, "none", false, results::add));
        assertEquals(Collections.singletonList(AdLoadResult.LINK_NOT_SUPPORTED), results);
        assertEquals(null, shadowOf(caller).getNextStartedActivity());
    }
}
