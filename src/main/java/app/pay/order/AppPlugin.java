package app.pay.order;

import android.app.Application;
import android.content.Context;

public abstract class AppPlugin {
    public boolean loaded = false;

    public abstract int getPriority();

    public abstract void onAppCreate(Application application);

    public abstract void onAttach(Application application, Context context);

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void markLoaded() {
        this.loaded = true;
    }
}
