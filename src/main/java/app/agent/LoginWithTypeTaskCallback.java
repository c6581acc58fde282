/*
 * Reports a notifyStatus result to GameBridge.onLoginResult as a string map filled by putFields,
 * keyed by the task's agentType; a null result would throw at putFields.
 */
package app.agent;

import com.game.GameBridge;

import java.util.HashMap;

public class LoginWithTypeTaskCallback implements ResultListener {

    public final LoginWithTypeTask task;

    public LoginWithTypeTaskCallback(LoginWithTypeTask loginWithTypeTask) {
        this.task = loginWithTypeTask;
    }

    @Override // app.agent.ResultListener
    public void onResult(BaseResult baseResult) {
        HashMap<String, String> hashMap = new HashMap<>();
        baseResult.putFields(hashMap);
        GameBridge.onLoginResult(this.task.agentType, hashMap);
    }
}
