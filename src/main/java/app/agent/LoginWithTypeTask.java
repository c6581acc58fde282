/*
 * Runnable posted by AgentManager.login(int, int): it finds the agent by agentType and calls
 * notifyStatus with loginType and a LoginWithTypeTaskCallback; a missing agent is ignored.
 */
package app.agent;

public class LoginWithTypeTask implements Runnable {
    public final int agentType;
    public final int loginType;

    public LoginWithTypeTask(AgentManager agentManager, int i, int i2) {
        this.agentType = i;
        this.loginType = i2;
    }

    @Override
    public void run() {
        PayChannel agent = AgentManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            agent.notifyStatus(this.loginType, new LoginWithTypeTaskCallback(this));
        }
    }
}
