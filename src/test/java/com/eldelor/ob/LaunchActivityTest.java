package com.eldelor.ob;

import static org.junit.Assert.assertTrue;

import app.databinding.mapper8.TabFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void theMainScreenHostsTheTabBarFragment() {
        // only created: TabFragment's view can't be made (its base finds the binding's inflate method by a hidden
        // name) and the back key's toast can't show (the window service is asked for by a hidden name)
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).create().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TabFragment") instanceof TabFragment);
    }
}
