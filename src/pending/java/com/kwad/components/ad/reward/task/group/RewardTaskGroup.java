/*
 * Combines a play task and an ns task into one condition. The group's completion depends only on
 * the ns task, but countIncomplete counts both. markPlayCompleted and markOpenNsCompleted mark the
 * matching subtask and then recompute the group's own flag through markCompleted or
 * markIncomplete. JSON state is stored as one nested object per subtask and parsed back into the
 * same subtask instances.
 */
package com.kwad.components.ad.reward.task.group;

import app.crypt.strings.codec.core.StringDecoder;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.task.Condition;
import com.kwad.components.ad.reward.task.ConditionGroup;
import com.kwad.components.ad.reward.task.RewardTaskBase;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class RewardTaskGroup extends ConditionGroup {

    private PlayTask playTask = new PlayTask();
    /**
     * The value from ConfigHelper.getEiInt() is read once at construction and fixes this task's
     * key and description.
     */
    private final NsTask nsTask = new NsTask(ConfigHelper.getEiInt());

    // The group's state follows the ns task only.
    private void updateCompleted() {
        if (nsTask.isCompleted()) {
            markCompleted();
        } else {
            markIncomplete();
        }
    }

    @Override
    public final boolean isCompleted() {
        // Reads the ns task's state directly rather than the group's stored flag, so the result
        // also reflects state restored by parseJson, which never calls updateCompleted.
        return nsTask.isCompleted();
    }

    @Override
    public final List<Condition> getTasks() {
        // Builds a new list on each call, always in the order play, then ns.
        List<Condition> tasks = new ArrayList<>();
        tasks.add(playTask);
        tasks.add(nsTask);
        return tasks;
    }

    @Override
    public final int countIncomplete() {
        // Example: play completed and ns not gives 1, while isCompleted still returns false.
        int count = 0;
        for (Condition task : getTasks()) {
            if (!task.isCompleted()) {
                count++;
            }
        }
        return count;
    }

    public final void markPlayCompleted() {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 146), NativeStringDecoder.decode(new byte[]{}, 13));
        playTask.markCompleted();

        // Completing the play task alone leaves the group incomplete, because updateCompleted
        // checks only the ns task.
        updateCompleted();
    }

    public final boolean isPlayCompleted() {
        return playTask.isCompleted();
    }

    public final void markOpenNsCompleted() {
        Logger.d(StringDecoder.decode(new byte[]{}, 171), NativeStringDecoder.decode(new byte[]{}, 142));
        nsTask.markCompleted();

        updateCompleted();
    }

    @Override
    public final void parseJson(@Nullable JSONObject jsonObject) {
        try {
            // If jsonObject is null this line throws and neither subtask changes; a missing nested
            // object reaches the subtask as null, and that subtask keeps its state.
            JSONObject playCondition = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 192));
            playTask.parseJson(playCondition);

            JSONObject nsCondition = jsonObject.optJSONObject(NativeStringDecoder.decode(new byte[]{}, 104));
            nsTask.parseJson(nsCondition);

        } catch (Throwable ignored) {
        }
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putModel(jsonObject, NativeStringDecoder.decode(new byte[]{}, 46), playTask);
        JsonUtils.putModel(jsonObject, NativeStringDecoder.decode(new byte[]{}, 80), nsTask);

        return jsonObject;
    }

    public static final class NsTask extends RewardTaskBase {
        public NsTask(int ei) {
            // ei is passed as a String, so it fills a string placeholder in the format.
            taskKey = String.format(NativeStringDecoder.decode(new byte[]{}, 192), ei + "");
            taskDesc = String.format(StringDecoder.decode(new byte[]{}, 6), ei + "");
        }
    }

    public static final class PlayTask extends RewardTaskBase {
        public PlayTask() {
            taskKey = NativeStringDecoder.decode(new byte[]{}, 86);
            taskDesc = NativeStringDecoder.decode(new byte[]{}, 12);
        }
    }
}
