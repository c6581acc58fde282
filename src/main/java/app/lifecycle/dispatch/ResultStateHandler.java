/*
 * Abstract dispatcher subtype requiring subclasses to handle binding a request to a host,
 * detaching it, and failure.
 */
package app.lifecycle.dispatch;

import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;

public abstract class ResultStateHandler extends LifecycleDispatcher {
    
    public abstract void onBindHost(AdRequest request, AdHost host);
    
    public abstract void onDetach(AdRequest request);
    
    public abstract void onFailed(AdRequest request);
}
