/*
 * Abstract dispatcher subtype that requires subclasses to handle create, resume and pause for a
 * request.
 */
package app.lifecycle.dispatch;

import ad.banner.view.AdRequest;

public abstract class ApplicationStateHandler extends LifecycleDispatcher {
    
    public abstract void onCreate(AdRequest request);
    
    public abstract void onResume(AdRequest request);
    
    public abstract void onPause(AdRequest request);
}
