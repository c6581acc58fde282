/*
 * Runnable posted by AgentManager.updateUserInfo(int, int) that sends a request to the agent of
 * agentType and reports back through one of two callbacks.
 */
package app.agent;

public class UpdateUserInfoTask implements Runnable {
    public final int agentType;
    public final int updateType;

    public UpdateUserInfoTask(AgentManager agentManager, int i, int i2) {
        this.agentType = i;
        this.updateType = i2;
    }

    @Override
    public void run() {
        PayChannel agent = AgentManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            // An updateType of 0 calls login with UpdateUserInfoTaskCallback; any other value is
            // passed to sendRequest with UpdateUserInfoWithTypeCallback.
            if (this.updateType == 0) {
                agent.login(new UpdateUserInfoTaskCallback(this));
            } else {
                agent.sendRequest(new UpdateUserInfoWithTypeCallback(this), this.updateType);
            }
        }
    }
}
