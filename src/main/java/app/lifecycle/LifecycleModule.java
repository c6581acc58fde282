/*
 * Abstract base for modules with public debug and attached flags, both starting false, plus init
 * and attach hooks.
 */
package app.lifecycle;

import android.content.Context;

public abstract class LifecycleModule {
    
    public boolean debug = false;
    public boolean attached = false;
    
    public abstract void onInit(Context context);
    
    public abstract void onAttach(Context context);
}
