/*
 * Abstract unit of work that runs with a config and reports the outcome through a success or
 * failure callback.
 */
package app.lifecycle.dispatch;

import ad.banner.view.AdConfig;

public abstract class PendingTask {
    
    public boolean enabled = false;
    
    public abstract void execute(AdConfig config, Callback2 callback);
    
    public interface Callback2 {
        void onSuccess();
        void onFailure();
    }

}
