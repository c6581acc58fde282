/*
 * Runnable posted by AgentManager.login(int): it looks up the agent by agentType and calls its
 * logout with a LoginTaskCallback.
 */
package app.agent;

public class LoginTask implements Runnable {

    public final int agentType;

    public LoginTask(AgentManager agentManager, int i) {
        this.agentType = i;
    }

    @Override
    public void run() {
        PayChannel agent = AgentManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            agent.logout(new LoginTaskCallback(this));
        }
    }
}
