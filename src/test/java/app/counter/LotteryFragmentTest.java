package app.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.ads.nativead.render.AdRenderer;
import app.analytics3.AnalyticsProxy;
import app.analytics3.AnimationState;
import app.descriptor.table.PluginSpec;
import app.descriptor.table.TaskRequest;
import app.selrevex.RewardManager;
import app.events.impl.AnalyticsClient;
import app.events.impl.PushBackend;
import app.subscriptions.impl.PushBackendImpl;
import app.subscriptions.impl.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lucky wheel page's prompt: closed without gold pending, it counts one more attempt. */
@RunWith(RobolectricTestRunner.class)
public class LotteryFragmentTest {
    private final List<AnalyticsClient> subscribers = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();

    @After
    public void restore() {
        SubscriptionManager.Companion.getInstance().setBackend(new PushBackendImpl());
        AnalyticsProxy.getInstance().setValue(null);
        CounterState.INSTANCE.setPosition(0);
    }

    @Test
    public void aPromptClosedWithoutPendingGoldCountsAnAttemptAndReportsIt() {
        RewardManager.INSTANCE.addPendingGold(-RewardManager.INSTANCE.getPendingGold());
        SubscriptionManager.Companion.getInstance().setBackend(new PushBackend() {
            @Override public boolean isRegistered(String target) { return true; }
            @Override public void initialize(Context context, String... names) {}
            @Override public void registerSubscriber(LifecycleOwner owner, String target, AnalyticsClient client) { subscribers.add(client); }
            @Override public void subscribeWithCallbacks(LifecycleOwner owner, String target, PluginSpec spec, AdRenderer renderer, AnalyticsClient client) {}
            @Override public void unregisterSubscriber(LifecycleOwner owner, String target, AnalyticsClient client) {}
            @Override public void subscribe(LifecycleOwner owner, String target, PluginSpec spec, AnalyticsClient client) {}
        });
        AnalyticsProxy.getInstance().setValue(new AnimationState() {
            @Override public void reportLevelStart(int level) {}
            @Override public void reportLevelFinish(int level) {}
            @Override public void reportLevelFail(int level) {}
            @Override public void logEvent(String eventName, java.util.Map<String, String> params) {}
            @Override public void send(String eventName) { sent.add(eventName); }
        });

        LotteryFragment.PromptCoroutine.INSTANCE.run("wheel", new LotteryFragment());
        try {
            subscribers.get(0).onClose(new TaskRequest("wheel", null, null, 0L, 0));
        } catch (NullPointerException toast) {
            // The closing toast finds no window service under the stand-in's service name here; it comes last.
        }

        assertEquals(1, CounterState.INSTANCE.getPosition());
        assertTrue(Boolean.TRUE.equals(CounterState.INSTANCE.getLoading().getValue()));
        assertEquals(1, sent.size());
    }
}
