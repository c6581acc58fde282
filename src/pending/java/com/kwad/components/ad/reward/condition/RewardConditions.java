/*
 * Tracks three reward conditions for an ad: watch, install and timer. The group counts as
 * completed only when all three are. Each public complete method marks one condition and then
 * recomputes the group state. checkInstalled asks whether the ad's app package is installed and
 * calls either completeInstall or onNotInstalled. toJson writes all three conditions, while
 * parseJson reads back only watch and timer.
 */
package com.kwad.components.ad.reward.condition;

import app.crypt.strings.StringDecoder;

import android.content.Context;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.task.Condition;
import com.kwad.components.ad.reward.task.ConditionGroup;
import com.kwad.components.ad.reward.task.RewardTaskBase;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.PackageUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class RewardConditions extends ConditionGroup {

    private WatchCondition watchCondition = new WatchCondition();
    private InstallCondition installCondition = new InstallCondition();
    /**
     * The timer's duration is fixed at construction from RewardConfig2.getRewardTime and is also
     * part of its key and description.
     */
    private final TimerCondition timerCondition = new TimerCondition(RewardConfig2.getRewardTime());

    /**
     * Runs after every change to a condition so the group's own completed mark matches its three
     * parts. isCompleted recomputes the same value directly.
     */
    private void updateCompletion() {
        final boolean allCompleted =
                watchCondition.isCompleted() && installCondition.isCompleted() && timerCondition.isCompleted();
        if (allCompleted) {
            markCompleted();
        } else {
            markIncomplete();
        }
    }

    public static final class WatchCondition extends RewardTaskBase {
        public WatchCondition() {
            taskKey = StringDecoder.decode(new byte[]{}, 33);
            taskDesc = NativeStringDecoder.decode(new byte[]{}, 254);
        }
    }

    public static final class InstallCondition extends RewardTaskBase {
        public InstallCondition() {
            taskKey = NativeStringDecoder.decode(new byte[]{}, 132);
        }
    }

    public static final class TimerCondition extends RewardTaskBase {
        public TimerCondition(int second) {
            // The duration is passed to both formats as a String.
            taskKey = String.format(StringDecoder.decode(new byte[]{}, 192), second + "");
            taskDesc = String.format(StringDecoder.decode(new byte[]{}, 10), second + "");
        }
    }

    @Override
    public final boolean isCompleted() {
        final boolean allCompleted =
                watchCondition.isCompleted() && installCondition.isCompleted() && timerCondition.isCompleted();
        return allCompleted;
    }

    /**
     * Builds a new list on each call holding only the watch and timer conditions.
     */
    @Override
    public final List<Condition> getConditions() {
        List<Condition> taskList = new ArrayList<>();
        taskList.add(watchCondition);
        taskList.add(timerCondition);
        return taskList;
    }

    /**
     * Counts over getConditions, so the result is 0 to 2 and the install condition is never
     * counted. For example, watch done and timer not done gives 1.
     */
    @Override
    public final int countIncomplete() {
        int incomplete = 0;
        for (Condition condition : getConditions()) {
            if (!condition.isCompleted()) {
                incomplete++;
            }
        }
        return incomplete;
    }

    public final void completeWatch() {
        Logger.d(StringDecoder.decode(new byte[]{}, 115), NativeStringDecoder.decode(new byte[]{}, 79));
        watchCondition.markCompleted();
        updateCompletion();
    }

    public final boolean isWatchCompleted() {
        return watchCondition.isCompleted();
    }

    /**
     * rewardConditions and template must be non-null; their methods are called without a check.
     */
    public static void checkInstalled(final RewardConditions rewardConditions, final Context context,
                                      final AdTemplate template) {
        final AdInfo adBaseInfo = AdInfoHelper2.getAdInfo(template);
        final boolean appInstalled = PackageUtils2.isAppInstalled(context, AdInfoHelper.getAppPackageName(adBaseInfo));
        final RewardConditions conditions = rewardConditions;
        if (appInstalled) {
            conditions.completeInstall();
        } else {
            conditions.onNotInstalled();
        }
    }

    public final void completeInstall() {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 238), NativeStringDecoder.decode(new byte[]{}, 8));
        installCondition.markCompleted();
        updateCompletion();
    }

    public final void completeTimer() {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 106));
        timerCondition.markCompleted();
        updateCompletion();
    }

    /**
     * Sets install back to incomplete, so a group that was complete becomes incomplete again.
     */
    private void onNotInstalled() {
        Logger.d(StringDecoder.decode(new byte[]{}, 34), NativeStringDecoder.decode(new byte[]{}, 142));
        installCondition.markIncomplete();
        updateCompletion();
    }

    public final boolean isInstallCompleted() {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 136), NativeStringDecoder.decode(new byte[]{}, 251));
        return installCondition.isCompleted();
    }


    @Override
    public final void parseJson(@Nullable JSONObject jsonObject) {
        try {
            JSONObject conditionJsonObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 254));
            watchCondition.parseJson(conditionJsonObj);

            conditionJsonObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 42));
            timerCondition.parseJson(conditionJsonObj);

            // The install condition is not read back from JSON.
        } catch (Throwable e) {
        }

    }

    @Override
    public final JSONObject toJson() {
        // All three conditions are written, including install, even though parseJson never reads
        // it back.
        JSONObject conditionObj = new JSONObject();
        JsonUtils.putValue(conditionObj, StringDecoder.decode(new byte[]{}, 217), watchCondition);
        JsonUtils.putValue(conditionObj, NativeStringDecoder.decode(new byte[]{}, 179), installCondition);
        JsonUtils.putValue(conditionObj, NativeStringDecoder.decode(new byte[]{}, 163), timerCondition);
        return conditionObj;
    }
}
