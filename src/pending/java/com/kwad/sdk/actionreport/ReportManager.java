/*
 * Process-wide gatekeeper that decides which reported actions reach ActionCache. report validates
 * its three strings and queues events in a list until init has stored device info, app info and
 * the parsed rule config, after which init replays the queue. Each accepted event goes to the
 * single-thread executor in ReportUtils, where findRule picks the first rule whose filters and
 * probability pass, and the event is cached with that probability. pause and resume gate report,
 * and a random draw fixed for the process decides which probabilistic rules can apply.
 */
package com.kwad.sdk.actionreport;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.actionreport.RuleItem.DeviceFilter;
import com.kwad.sdk.actionreport.RuleItem.EventFilter;
import com.jni.strings.NativeStringDecoder;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class ReportManager {

    /**
     * Set only after init has assigned the config and device data; until then report queues events
     * instead of sending them.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private static final AtomicBoolean initFailed = new AtomicBoolean(false);
    private final AtomicBoolean paused = new AtomicBoolean(false);
    private List<ReportEvent> pendingEvents;
    // Drawn once per process; a rule only matches while it does not exceed the rule's probability
    private static final float randomSeed = new Random().nextFloat();
    private DeviceInfo deviceInfo;
    private AppInfo appInfo;
    private RuleConfig config;

    private ReportManager() {
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so exactly one
     * ReportManager exists.
     */
    public static final class SingletonHolder {
        private static final ReportManager INSTANCE = new ReportManager();

        public static ReportManager getInstance() {
            return INSTANCE;
        }
    }

    public final DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public final AppInfo getAppInfo() {
        return appInfo;
    }

    public final synchronized void pause() {
        paused.set(true);
    }


    public final void flushReports() {
        // Skipped before init, and also when the config was empty or failed to parse.
        if (initialized.get() && config != null) {
            ReportUtils.logDebug();
            ActionCache.flush();
        }
    }


    /**
     * Needs a parsed config; config stays null before init and whenever parseConfig returned null.
     */
    public final long getIntervalTime() {
        return config.getIntervalTime();
    }

    public final synchronized void resume() {
        paused.set(false);
    }

    public final void report(String eventType, String pageType, String eventExtra) {
        try {
            // All three strings are required, because matchExtra calls contains on the extra and
            // the filters compare both types.
            if (eventType == null || eventType.isEmpty() || pageType == null || pageType.isEmpty()
                    || eventExtra == null || eventExtra.isEmpty()) {
                return;
            }
            if (paused.get()) {
                ReportUtils.logDebug();
                return;
            }
            ReportEvent event = ReportEvent.obtain()
                    .setEventType(eventType)
                    .setPageType(pageType)
                    .setEventExtra(eventExtra);
            // Three outcomes: send when initialized, queue while init has neither run nor failed,
            // and drop once an init call has thrown.
            if (initialized.get()) {
                sendEvent(event);
            } else if (!initFailed.get()) {
                ReportUtils.logDebug();
                addPending(event);
            }
        } catch (Throwable t) {
            ReportUtils.logError();
        }
    }

    private void sendEvent(final ReportEvent reportEvent) {
        // A null config, an empty rule list, or missing device or app info drops the event. This
        // also applies to queued events replayed after an empty or unparsable config.
        if (config == null || ReportUtils.isEmpty(config.rules)|| deviceInfo == null || appInfo == null) {
            return;
        }
        // Matching runs on the one worker thread, so findRule and the cached DeviceFilter state
        // are touched by only one thread at a time.
        ReportUtils.executeTask(new Task() {
            @Override
            public final void doTask() {
                RuleItem actionRelevantRule = findRule(config, reportEvent);
                if (actionRelevantRule == null) {
                    return;
                }
                reportEvent.setValue(actionRelevantRule.probability);
                // The event is stored together with whether the rule's priority equals 2; priority
                // defaults to 1 when the rule omits it.
                ActionCache.addAction(reportEvent, actionRelevantRule.priority == 2);
            }
        });
    }

    public final void init(String configJson, DeviceInfo deviceInfo, AppInfo appInfo) {
        // Only the first successful init takes effect. After a call that threw, initialized is
        // still false, so a later call can retry.
        if (initialized.get()) return;
        try {
            new StringBuilder(NativeStringDecoder.decode(new byte[]{}, 165)).append(randomSeed);
            ReportUtils.logDebug();
            // These fields are assigned before the flag is set and the queue is replayed, because
            // sendEvent reads all three.
            this.deviceInfo = deviceInfo;
            this.appInfo = appInfo;
            this.config = parseConfig(configJson);
            initialized.set(true);
            // Runs after the flag is set, so report calls from then on go straight to sendEvent
            // instead of into the list being replayed.
            flushPending();
        } catch (Throwable t) {
            initFailed.set(true);
            ReportUtils.logError();
        }
    }

    /**
     * Returns null for an empty string or invalid JSON, which leaves the manager initialized while
     * sendEvent drops every event.
     */
    private static RuleConfig parseConfig(String configJson) {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject json = new JSONObject(configJson);
                RuleConfig newConfig = new RuleConfig();
                newConfig.parseJson(json);
                return newConfig;
            }
            return null;
        } catch (Throwable t) {
            ReportUtils.logError();
            return null;
        }
    }

    private void flushPending() {
        if (pendingEvents == null) {
            return;
        }
        for (ReportEvent event : pendingEvents) {
            sendEvent(event);
        }
        pendingEvents.clear();
        pendingEvents = null;
    }

    private void addPending(ReportEvent event) {
        if (pendingEvents == null) {
            pendingEvents = new CopyOnWriteArrayList<>();
        }
        pendingEvents.add(event);
    }

    /**
     * Rules are checked in list order and the first full match wins. Example: with a process draw
     * of 0.3, a matching rule with probability 0.25 is skipped, while a later one with 0.5 is
     * returned.
     */
    private RuleItem findRule(@NonNull RuleConfig config, @NonNull ReportEvent event) {
        List<RuleItem> rules = config.rules;
        if (ReportUtils.isEmpty(rules)) {
            return null;
        }

        for (RuleItem rule : rules) {
            boolean allowed = true;
            boolean deviceFilterPassed;
            // The device checks depend only on this process's device data, so they run on first
            // use and their result is cached in the filter's state.
            if (rule.deviceFilter.state != DeviceFilter.STATE_UNKNOWN) {
                deviceFilterPassed = rule.deviceFilter.isAllowed();
            } else {
                allowed = allowed && matchAppId(rule.deviceFilter);
                allowed = allowed && matchSdkVersion(rule.deviceFilter);
                allowed = allowed && matchDeviceId(rule.deviceFilter);
                rule.deviceFilter.setAllowed(allowed);
                deviceFilterPassed = rule.deviceFilter.isAllowed();
            }

            if (deviceFilterPassed
                    && matchEventType(rule.eventFilter, event.eventType)
                    && matchPageType(rule.eventFilter, event.pageType)
                    && matchExtra(rule.eventFilter, event.eventExtra) &&
                    rule.probability > 0.0D && randomSeed <= rule.probability) {
                return rule;
            }
        }
        return null;
    }

    /**
     * An empty or missing list matches every device; otherwise the app id must equal one entry.
     * deviceInfo is non-null here because sendEvent checks it before scheduling.
     */
    private boolean matchAppId(@NonNull DeviceFilter filter) {
        List<String> appIds = filter.appIds;
        if (ReportUtils.isEmpty(appIds)) {
            return true;
        }

        for (String appId : appIds) {
            if (TextUtils.equals(deviceInfo.getAppId(), appId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches when any listed id equals any one of the four device identifiers; an empty list
     * places no restriction.
     */
    private boolean matchDeviceId(@NonNull DeviceFilter filter) {
        String androidId = deviceInfo.getAndroidId();
        String deviceId = deviceInfo.getDeviceId();
        String imei = deviceInfo.getImei();
        String oaid = deviceInfo.getOaid();

        List<String> deviceIds = filter.deviceIds;
        if (ReportUtils.isEmpty(deviceIds)) {
            return true;
        }

        for (String id : deviceIds) {
            if (TextUtils.equals(id, androidId)) {
                return true;
            }
            if (TextUtils.equals(id, deviceId)) {
                return true;
            }
            if (TextUtils.equals(id, imei)) {
                return true;
            }
            if (TextUtils.equals(id,oaid)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchSdkVersion(@NonNull DeviceFilter filter) {
        List<String> versions = filter.sdkVersions;
        if (ReportUtils.isEmpty(versions)) {
            return true;
        }

        for (String version : versions) {
            if (TextUtils.equals(deviceInfo.getSdkVersion(), version)) {
                return true;
            }
        }

        return false;
    }

    private static boolean matchEventType(@NonNull EventFilter filter, String eventType) {
        List<String> eventTypes = filter.eventTypes;
        if (ReportUtils.isEmpty(eventTypes)) {
            return true;
        }

        for (String et : eventTypes) {
            if (TextUtils.equals(eventType, et)) {
                return true;
            }
        }

        return false;
    }

    private static boolean matchPageType(@NonNull EventFilter filter, String pageType) {
        List<String> pageTypes = filter.pageTypes;
        if (ReportUtils.isEmpty(pageTypes)) {
            return true;
        }

        for (String pt : pageTypes) {
            if (TextUtils.equals(pageType, pt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keywords match as substrings: an extra of a=1;b=2 matches the keyword b=2, and an empty
     * keyword matches any extra.
     */
    private static boolean matchExtra(@NonNull EventFilter filter, @NonNull String eventExtra) {
        List<String> extraKeywords = filter.extraKeywords;
        if (ReportUtils.isEmpty(extraKeywords)) {
            return true;
        }

        for (String kw : extraKeywords) {
            if (eventExtra.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    public static ReportManager getInstance() {
        return SingletonHolder.getInstance();
    }
}
