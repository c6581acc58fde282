/*
 * Bundles a RouteParams and an AnimationState, each created with the holder. It writes both, then
 * the CodeResult fields, into one map, and later writers overwrite earlier ones on shared keys.
 */
package app.delayed.launch;

import app.agent.CodeResult;

import java.util.HashMap;

public class UserInfoHolder extends CodeResult {
    private RouteParams extrasHolder = new RouteParams();
    private AnimationState sessionStore = new AnimationState();

    public AnimationState getSessionStore() {
        return this.sessionStore;
    }

    @Override
    public void putFields(HashMap<String, String> fields) {
        this.extrasHolder.putFields(fields);
        this.sessionStore.putFields(fields);
        super.putFields(fields);
    }

    public RouteParams getExtras() {
        return this.extrasHolder;
    }
}
