package app.analytics.bridge;

import android.app.Application;

public abstract class ApplicationPlugin {
    public abstract boolean init(Application app);
}
