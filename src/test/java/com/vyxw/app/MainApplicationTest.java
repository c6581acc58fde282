package com.vyxw.app;

import static org.junit.Assert.assertTrue;

import app.base.AppContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startUpHandsTheApplicationToAppContext() {
        // AppContext keeps the first Application it is given, as in a real process; here every test
        // class gets a new one, so only its type is checked.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(AppContext.INSTANCE.getApplication() instanceof MainApplication);
    }
}
