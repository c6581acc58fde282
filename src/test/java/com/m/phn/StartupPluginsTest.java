package com.m.phn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;
import app.ads.loader2.FilterManager;
import app.descriptor.table.Descriptor;
import app.lifecycle4.ActivityWatcher;
import app.logging3.LogPrinter;
import app.logging4.TreeLogger;
import app.state.gate.StateGate;
import com.mb.udh.LauncherActivity;
import com.sfr.zyn.AppBootstrap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start-up plugins that the manifest names run with the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartupPluginsTest {

    @Test
    public void theBootstrapKeepsTheApplication() {
        assertSame(RuntimeEnvironment.getApplication(), AppBootstrap.INSTANCE.getApplication());
    }

    @Test
    public void inTheMainProcessTheXlogPrinterIsInstalled() {
        assertTrue(TreeLogger.getInstance().getValue() instanceof LogPrinter);
    }

    @Test
    public void theLauncherResumingStartsTheWatcher() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertTrue(ActivityWatcher.getInstance().isStarted());
    }

    @Test
    public void inGatedModeTheFilterKeepsAdSourcesBack() {
        @SuppressWarnings("unchecked")
        MutableLiveData<Boolean> gate = (MutableLiveData<Boolean>) StateGate.INSTANCE.stateLiveData();
        Boolean before = gate.getValue();
        Descriptor source = () -> "any";
        try {
            gate.setValue(false);
            assertFalse(FilterManager.instance().isFiltered(source));
            gate.setValue(true);
            assertTrue(FilterManager.instance().isFiltered(source));
        } finally {
            gate.setValue(before);
        }
    }
}
