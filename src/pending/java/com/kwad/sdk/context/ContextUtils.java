/*
 * Helpers for moving between ResContext wrappers and the contexts they delegate to; wrapping and
 * destroying are passed straight to Wrapper. unwrapContextIfNeed peels one level and, if the
 * result is still wrapped, reports a single RuntimeException to ExceptionGatherer and peels at
 * most 10 more levels. Deeper nesting can still return a ResContext. getAppContext unwraps first,
 * then keeps asking for the application context until it gets an Application.
 */
package com.kwad.sdk.context;

import app.crypt.strings.decoder.impl.StringDecoder;

import android.app.Application;
import android.content.Context;

import com.kwad.sdk.api.core.ResContext;
import com.kwad.sdk.api.loader.Wrapper;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.service.api.ExceptionGatherer;

public final class ContextUtils {
    public static boolean isResContext(Context context) {
        return context instanceof ResContext;
    }

    public static Context getDelegatedContext(Context context) {
        // Throws ClassCastException for any other context, so callers check isResContext first.
        return ((ResContext) context).getDelegatedContext();
    }

    public static void onDestroy(Context context) {
        Wrapper.onDestroy(context);
    }

    public static Context wrapContextIfNeed(Context baseContext) {
        return Wrapper.wrapContextIfNeed(baseContext);
    }

    public static Context unwrapContextIfNeed(Context baseContext) {
        if (isResContext(baseContext)) {
            baseContext = getDelegatedContext(baseContext);
        }

        // still nested: unwrap up to 10 more levels, reporting the nesting once
        if (isResContext(baseContext)) {
            RuntimeException lastException = null;
            // For example, three nested wrappers: one is peeled above, and the loop peels two more
            // and then breaks.
            for (int index = 0; index < 10; index++) {
                // The exception is built and reported only on the first pass, not for every level.
                if (lastException == null) {
                    boolean isDestroyed = ServiceProvider.get(ContextService.class).getFlag();
                    lastException = new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 50) + baseContext.getClass().getName() + StringDecoder.decodeAndDecrypt(new byte[]{}, 100) + isDestroyed);
                    ServiceProvider.get(ExceptionGatherer.class).gatherException(lastException);
                }

                baseContext = getDelegatedContext(baseContext);
                if (!isResContext(baseContext)) {
                    break;
                }
            }
        }

        return baseContext;
    }

    public static Context getAppContext(Context baseContext) {
        Context context = unwrapContextIfNeed(baseContext).getApplicationContext();
        if (context instanceof Application) {
            return context;
        }

        for (int i = 0; i < 10; i++) {
            context = context.getApplicationContext();
            if (context instanceof Application) {
                break;
            }

            // A wrapped application context is peeled and retried. After 10 tries, whatever is
            // held is returned, which may not be an Application.
            if (isResContext(context)) {
                context = getDelegatedContext(context);
            }
        }

        return context;
    }
}
