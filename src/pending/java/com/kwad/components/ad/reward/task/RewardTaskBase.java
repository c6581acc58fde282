/*
 * Base for a single reward task. It holds a completion flag, a key and a description, and reports
 * flag changes to java.util.Observable observers, passing the new boolean as the argument.
 * markCompleted and markIncomplete notify only when the flag actually changes, so repeated calls
 * produce one notification. parseJson and toJson read and write only the flag. Parsing sets the
 * field directly without notifying observers. Subclasses fill in taskKey and taskDesc.
 */
package com.kwad.components.ad.reward.task;

import app.crypt.strings.codec.core.StringDecoder;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.Observable;

import org.json.JSONObject;

public abstract class RewardTaskBase extends Observable implements Condition, JsonModel {

    private boolean completed = false;

    public String taskKey;

    public String taskDesc;

    private boolean getCompleted() {
        return completed;
    }

    private void notifyCompletedChanged() {
        // Without setChanged, notifyObservers would do nothing.
        setChanged();
        notifyObservers(completed);
    }

    @Override
    public boolean isCompleted() {
        return getCompleted();
    }

    public final void markCompleted() {
        if (!completed) {
            completed = true;
            notifyCompletedChanged();
        }
    }

    public final void markIncomplete() {
        if (completed) {
            completed = false;
            notifyCompletedChanged();
        }
    }

    @Override
    public final String getTaskKey() {
        return taskKey;
    }

    @Override
    public final String getTaskDesc() {
        return taskDesc;
    }

    @Override
    public void parseJson(@Nullable JSONObject jsonObject) {
        try {
            // With a null object the call throws, the throwable is swallowed and the flag keeps
            // its old value; a missing key yields false.
            completed = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 109));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // Only the flag is written; the key and description come from the subclass constructor.
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 77), completed);
        return jsonObject;
    }
}
