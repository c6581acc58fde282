/*
 * Abstract dispatcher subtype requiring create, destroy, host-attach and report hooks. It also
 * holds a public PendingTask reference, which is null until assigned.
 */
package app.lifecycle.dispatch;

import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;

public abstract class ActivityStateHandler extends LifecycleDispatcher {
    
    public PendingTask pendingTask;
    
    public abstract void onCreate(AdRequest request);
    
    public abstract void onDestroy();
    
    public abstract void onAttachHost(AdRequest request, AdHost host);
    
    public abstract void onReport(String source, String error, String callback, String extra);
}
