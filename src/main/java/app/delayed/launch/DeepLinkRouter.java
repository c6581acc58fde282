/*
 * Routes launch intents to a registered static listener, or, when none is set, to an open API
 * object built from the context and the mini program app id. Each intent is passed to that object
 * with a new ActivityResultRouter.
 */
package app.delayed.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.openapi.OpenApi;
import app.openapi.OpenApiFactory;

public class DeepLinkRouter {
    private OpenApi router;
    // When set, takes over intent handling from the open API.
    public static IntentListener instance;

    public interface IntentListener {
        void onStart(Context context);

        void onNewIntent(Intent intent);
    }

    public void start(Context context) {
        IntentListener listener = instance;
        if (listener == null) {
            this.router = OpenApiFactory.create(context, MiniProgramManager.appId);
            // The context must be an Activity, since its launch intent is read. On this path start
            // must run before handleIntent, which uses the router created here.
            this.router.handleIntent(((Activity) context).getIntent(), new ActivityResultRouter());
            return;
        }
        listener.onStart(context);
    }


    public void handleIntent(Intent intent) {
        IntentListener listener = instance;
        if (listener == null) {
            this.router.handleIntent(intent, new ActivityResultRouter());
            return;
        }
        listener.onNewIntent(intent);
    }
}
