/*
 * Dispatcher variant where most request callbacks have empty default bodies, so subclasses
 * override only the ones they need. onDestroy and onSave have no default and must be implemented.
 */
package app.lifecycle.dispatch;

import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;

public abstract class ActivityLifecycleAdapter extends LifecycleDispatcher {
    
    public void onCreate(AdRequest request) {
    }
    
    public abstract void onDestroy(AdRequest request);
    
    public void onStart(AdRequest request) {
    }
    
    public void onStop(AdRequest request) {
    }
    
    public void onResume(AdRequest request) {
    }
    
    public void onPause(AdRequest request) {
    }
    
    public abstract void onSave(AdRequest request);
    
    public void onBindHost(AdRequest request, AdHost host) {
    }
}
