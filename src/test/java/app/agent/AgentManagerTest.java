package app.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import app.init.lifecycle.SdkInitializer;
import app.init.lifecycle.SdkManager;

import com.calvidex.alipay.AlipayAuthPlugin;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "login and share agents": the start hands the activities to AgentManager, which finds its agent by
 * type; a login for a type with no agent tells the listener so, and the WeChat app id reaches the callbacks
 * registered before and after it is set.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentManagerTest {
    @Test
    public void agentsAreFoundByTypeAndResultsComeBack() {
        Application app = RuntimeEnvironment.getApplication();
        SdkManager.getInstance().init(app);
        SdkInitializer.attachBaseContext(app, app);
        SdkInitializer.onApplicationCreate(app);
        SdkInitializer.init(app, null);
        Robolectric.buildActivity(Activity.class).setup();
        AgentManager manager = AgentManager.getInstance();
        AlipayAuthPlugin agent = new AlipayAuthPlugin();
        AgentManager.getAgents(manager).add(agent);

        assertSame(agent, manager.getAgent(agent.getType()));
        assertTrue(manager.isInited(agent.getType()));
        assertFalse(manager.isLogined(agent.getType()));

        List<Object> heard = new ArrayList<>();
        manager.login(agent.getType() + 1, heard::add);
        manager.registerWxConfigCallback(heard::add);
        manager.setWxAppid("wx-id");
        manager.registerWxConfigCallback(heard::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("wx-id", "wx-id", null), heard);
    }

    @Test
    public void agentsHearTheHostActivityCreatedThenResumed() {
        List<String> heard = new ArrayList<>();
        AlipayAuthPlugin agent = new AlipayAuthPlugin() {
            @Override public void onActivityCreate(Activity activity, Bundle savedInstanceState) { heard.add("create"); }
            @Override public void onActivityResume(Activity activity) { heard.add("resume"); }
        };
        AgentManager.getAgents(AgentManager.getInstance()).add(agent);

        Robolectric.buildActivity(Activity.class).setup();
        AgentManager.getAgents(AgentManager.getInstance()).remove(agent);
        assertEquals(java.util.Arrays.asList("create", "resume"), heard);
    }
}
