/*
 * Abstract dispatcher subtype that requires all six request hooks, start, stop, resume, pause,
 * create and destroy, with no default bodies.
 */
package app.lifecycle.dispatch;

import ad.banner.view.AdRequest;

public abstract class ComponentStateHandler extends LifecycleDispatcher {
    
    public abstract void onStart(AdRequest request);
    
    public abstract void onStop(AdRequest request);
    
    public abstract void onResume(AdRequest request);
    
    public abstract void onPause(AdRequest request);
    
    public abstract void onCreate(AdRequest request);
    
    public abstract void onDestroy(AdRequest request);
}
