/*
 * Handles the login result for an UpdateUserInfoTask, copying its fields into a map for
 * GameBridge.onUpdateUserInfoResult; a null result would throw at putFields.
 */
package app.agent;

import com.game.GameBridge;

import java.util.HashMap;

public class UpdateUserInfoTaskCallback implements ResultListener {

    public final UpdateUserInfoTask task;

    public UpdateUserInfoTaskCallback(UpdateUserInfoTask updateUserInfoTask) {
        this.task = updateUserInfoTask;
    }

    @Override // app.agent.ResultListener
    public void onResult(BaseResult baseResult) {
        HashMap<String, String> hashMap = new HashMap<>();
        baseResult.putFields(hashMap);
        GameBridge.onUpdateUserInfoResult(task.agentType, hashMap);
    }
}
