package com.talrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import app.agent.AgentManager;
import app.agent.BaseResult;
import app.init.lifecycle.SdkInitializer;
import app.init.lifecycle.SdkManager;
import app.router.shortcut.ShortcutInfo;

import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job "share agent": the WeChat agent is found by its type; the customer-service request is refused while
 * the WeChat client isn't ready, and a share picked in the share sheet comes back failed (no WeChat here).
 * Each kind of share (level 0..5) goes through its task of app.delayed.launch and ends failed in the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePluginTest {
    @Test
    public void customerServiceIsRefusedAndShareSheetEndsFailed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SdkManager.getInstance().init(app);
        SdkInitializer.attachBaseContext(app, app);
        SdkInitializer.onApplicationCreate(app);
        SdkInitializer.init(app, null);
        Robolectric.buildActivity(Activity.class).setup();
        SharePlugin agent = new SharePlugin();
        AgentManager.getAgents(AgentManager.getInstance()).add(agent);

        List<BaseResult> heard = new ArrayList<>();
        AgentManager.getInstance().openWxCustomer("corp", "https://example.org/kf", heard::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals(1001, heard.get(0).getCode());
        assertFalse(agent.isInstalled());

        // queryStatus reaches the sheet through ProcessUtils, which asks for a system service by a hidden name.
        SharePlugin.showSheetForHost(agent, new ShortcutInfo(), heard::add);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        sheet.findViewById(R.id.p5w).performClick();
        awaitResults(heard, 2);
        assertEquals(-1, heard.get(1).getCode());
    }

    @Test
    public void everyKindOfShareEndsFailedThroughItsTask() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SdkManager.getInstance().init(app);
        List<BaseResult> heard = new ArrayList<>();
        // requestPay and the sheet hand over here (requestPay first asks ProcessUtils, see above).
        for (int level = 0; level <= 5; level++) {
            ShortcutInfo info = new ShortcutInfo();
            info.level = level;
            info.title = "t";
            SharePlugin.dispatchForHost(new SharePlugin(), info, heard::add);
        }
        awaitResults(heard, 6);
        for (BaseResult result : heard) {
            assertEquals(-1, result.getCode());
        }
    }

    /** The share tasks answer from a thread through the main looper. */
    private static void awaitResults(List<BaseResult> heard, int count) throws InterruptedException {
        for (int i = 0; i < 100 && heard.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, heard.size());
    }
}
