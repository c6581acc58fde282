/*
 * Turns a channel's result into a string map and reports it to GameBridge.onLoginResult with the
 * task's agent type; putFields is called directly, so a null result would throw.
 */
package app.agent;

import com.game.GameBridge;

import java.util.HashMap;

public class LoginTaskCallback implements ResultListener {

    public final LoginTask task;

    public LoginTaskCallback(LoginTask loginTask) {
        this.task = loginTask;
    }

    @Override // app.agent.ResultListener
    public void onResult(BaseResult baseResult) {
        HashMap<String, String> hashMap = new HashMap<>();
        baseResult.putFields(hashMap);
        GameBridge.onLoginResult(this.task.agentType, hashMap);
    }
}
