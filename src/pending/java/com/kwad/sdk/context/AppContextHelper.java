/*
 * Resolves the host Application and converts Contexts between plain, resource-wrapping and
 * delegating forms, and builds LayoutInflaters over those contexts. Most public entry points first
 * check SDK readiness and the ContextService switches. When the SDK is not ready or wrapping is
 * disabled, contexts pass through unchanged. Wrong context kinds are reported through
 * ServiceProvider rather than thrown, so callers always get a value back. The Application is held
 * in one static field that lookup, setApplication and getApplication all write.
 */
package com.kwad.sdk.context;

import app.crypt.strings.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleHub;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.ReflectUtils;

public final class AppContextHelper {

    /**
     * Shared by findApplication, setApplication and getApplication; once non-null, findApplication
     * returns it without searching again.
     */
    private static Application cachedApplication;

    /**
     * A not-ready SDK is only reported; lookup still runs. With delegation enabled, the cache is
     * overwritten with the wrapped Application, so later findApplication calls return that wrapped
     * instance.
     */
    public static Application getApplication() {
        isSdkReady();
        Application application = findApplication();
        if (DelegatingContextUtils.isEnabled()) {
            cachedApplication = (Application) DelegatingContextUtils.wrapContextIfNeed(application);
        }
        return cachedApplication;
    }

    /**
     * Platform theme wrappers are read through a reflected field, and a null read gives 0.
     * AppCompat wrappers use their public getter. Any other context also yields 0.
     */
    public static int getThemeResId(Context context) {
        if (context instanceof ContextThemeWrapper) {
            Object val = ReflectUtils.getFieldValue(context, StringDecoder.decode(new byte[]{}, 223),
                    NativeStringDecoder.decode(new byte[]{}, 156));
            if (val != null) {
                return (int) val;
            }
            return 0;
        } else if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
            return ((androidx.appcompat.view.ContextThemeWrapper) context).getThemeResId();
        }
        return 0;
    }

    /**
     * Calls a static method named by decoded class and method strings. A second decoded pair is
     * tried only when the first call returns null.
     */
    private static Application getApplicationByReflection() {
        Application application = (Application) ReflectUtils
                .invokeStaticMethod(NativeStringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 227));
        if (application != null) {
            return application;
        }
        return (Application) ReflectUtils
                .invokeStaticMethod(StringDecoder.decode(new byte[]{}, 222), NativeStringDecoder.decode(new byte[]{}, 47));
    }

    /**
     * Nulls two decoded fields on the inflater so inflation does not carry state over from the
     * inflater's earlier owner.
     */
    private static void resetInflaterFields(LayoutInflater layoutInflater) {
        ReflectUtils.setFieldValue(layoutInflater, StringDecoder.decode(new byte[]{}, 50), null);
        ReflectUtils.setFieldValue(layoutInflater, NativeStringDecoder.decode(new byte[]{}, 57), null);
    }

    /**
     * Fields are cleared only when the wrapped context is a resource context; other contexts get
     * the stock inflater untouched.
     */
    public static LayoutInflater getInflater(Context context) {
        context = wrapContextIfNeed(context);
        if (ContextUtils.isResContext(context)) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            resetInflaterFields(layoutInflater);
            return layoutInflater;
        }
        return LayoutInflater.from(context);
    }

    /**
     * Tries the context itself, then its unwrapped form, then the activity the lifecycle hub holds
     * as current. That last fallback can still be null.
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        Context unwrappedContext = unwrapContext(context);
        if (unwrappedContext instanceof Activity) {
            return (Activity) unwrappedContext;
        }
        return ActivityLifecycleHub.getInstance().getCurrentActivity();
    }

    /**
     * Writes one flag into a private preferences file asynchronously via apply; any failure is
     * logged and swallowed.
     */
    public static void putBooleanPref(Context context, boolean z) {
        try {
            context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 60), Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(StringDecoder.decode(new byte[]{}, 101), z)
                    .apply();
        } catch (Throwable th) {
            Logger.printStackTrace(th);
        }
    }

    /**
     * Reports a RuntimeException when initialisation has not finished, instead of throwing it.
     */
    private static boolean isSdkReady() {
        if (!SdkInitState.getInstance().isReady()) {
            ServiceProvider.reportSdkCaughtException(new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 201)));
            return false;
        }
        return true;
    }

    /**
     * Only one ContextWrapper layer is removed from the first context before the inflater is
     * cloned into the second context.
     */
    public static LayoutInflater cloneInflater(Context context, Context context2) {
        LayoutInflater layoutInflater = LayoutInflater.from(unwrapWrapper(context)).cloneInContext(context2);
        resetInflaterFields(layoutInflater);
        return layoutInflater;
    }

    private static boolean isWrappedContext(Context context) {
        return context instanceof DelegatingContext;
    }

    /**
     * Never alters or rejects its input. In delegating mode it expects a DelegatingContext,
     * otherwise a resource context, and reports the class name and debug flag on a mismatch.
     */
    @NonNull
    private static Context checkContext(Context context) {
        if (DelegatingContextUtils.isEnabled() && !isWrappedContext(context)) {
            boolean debugMode = ServiceProvider.get(ContextService.class).isDebugMode();
            ServiceProvider.reportSdkCaughtException(new RuntimeException(
                    StringDecoder.decode(new byte[]{}, 217) + context
                            .getClass().getName() + StringDecoder.decode(new byte[]{}, 119)
                            + debugMode));
        } else if (!DelegatingContextUtils.isEnabled() && !ContextUtils.isResContext(context)) {
            boolean debugMode = ServiceProvider.get(ContextService.class).isDebugMode();
            ServiceProvider.reportSdkCaughtException(new RuntimeException(
                    NativeStringDecoder.decode(new byte[]{}, 2) + context
                            .getClass().getName() + StringDecoder.decode(new byte[]{}, 9)
                            + debugMode));
        }
        return context;
    }

    private static Context unwrapWrapper(Context context) {
        return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : context;
    }

    /**
     * The wrapper kind follows the delegation switch. For example, with delegation off, the
     * resource wrapper is applied and checkContext then expects a resource context.
     */
    @NonNull
    public static Context wrapContextIfNeed(Context context) {
        if (!isSdkReady()) {
            return context;
        }
        if (!ServiceProvider.get(ContextService.class).isContextWrapEnabled()) {
            return context;
        }
        Context wrappedContext;
        if (DelegatingContextUtils.isEnabled()) {
            wrappedContext = DelegatingContextUtils.wrapContextIfNeed(context);
        } else {
            wrappedContext = ContextUtils.wrapContextIfNeed(context);
        }
        return checkContext(wrappedContext);
    }

    /**
     * Contexts that are already base are returned early. After unwrapping, checkDelegatedContext
     * reports any wrapper layer that remains.
     */
    @NonNull
    public static Context unwrapContext(Context context) {
        if (!isSdkReady()) {
            return context;
        }
        if (!ServiceProvider.get(ContextService.class).isContextWrapEnabled()) {
            return context;
        }
        if (isBaseContext(context)) {
            return context;
        }
        if (isWrappedContext(context)) {
            context = DelegatingContextUtils.unwrap(context);
        } else {
            context = ContextUtils.unwrapContextIfNeed(context);
        }
        return checkDelegatedContext(context);
    }

    /**
     * Reports when unwrapping still left a resource or delegating wrapper; the context is returned
     * either way.
     */
    private static Context checkDelegatedContext(Context context) {
        if (ContextUtils.isResContext(context) || (context instanceof DelegatingContext)) {
            boolean debugMode = ServiceProvider.get(ContextService.class).isDebugMode();
            ServiceProvider.reportSdkCaughtException(new RuntimeException(
                    NativeStringDecoder.decode(new byte[]{}, 125) + context
                            .getClass().getName() + NativeStringDecoder.decode(new byte[]{}, 144)
                            + debugMode));
        }
        return context;
    }

    /**
     * Anything that is not an Application becomes null after a report that includes the debug and
     * wrap-enabled flags.
     */
    private static Application toApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        boolean debugMode = ServiceProvider.get(ContextService.class).isDebugMode();
        ServiceProvider.reportSdkCaughtException(
                new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 130) + context.getClass().getName()
                        + NativeStringDecoder.decode(new byte[]{}, 116) + debugMode + NativeStringDecoder.decode(new byte[]{}, 42)
                        + ServiceProvider.get(ContextService.class).isContextWrapEnabled()));
        return null;
    }

    /**
     * Base means neither a DelegatingContext nor a resource context; any other Context counts,
     * including Activities.
     */
    public static boolean isBaseContext(Context context) {
        if (isWrappedContext(context) || ContextUtils.isResContext(context)) {
            return false;
        }
        return true;
    }

    /**
     * First write wins: a non-null cache is never replaced here, though getApplication can still
     * overwrite it.
     */
    public static void setApplication(Application application) {
        if (cachedApplication == null) {
            cachedApplication = application;
        }
    }

    /**
     * Sources are tried in order: the service context, its application context, that context
     * unwrapped, the lifecycle hub's Application, a ContextWrapper's base application context, and
     * finally reflection. Every result passes through toApplication.
     */
    private static Application findApplication() {
        if (cachedApplication != null) {
            return cachedApplication;
        }
        Context context = ServiceProvider.getContext();
        if (context instanceof Application) {
            cachedApplication = (Application) context;
            return (Application) context;
        }
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            cachedApplication = (Application) appContext;
            return (Application) appContext;
        }
        // The application context is not itself an Application, so it is unwrapped according to
        // its wrapper kind.
        if (isWrappedContext(appContext)) {
            appContext = DelegatingContextUtils.getDelegateApplicationContext(appContext);
        } else if (ContextUtils.isResContext(appContext)) {
            appContext = ContextUtils.getAppContext(appContext);
        } else {
            appContext = context.getApplicationContext();
        }
        Context baseContext;
        if (appContext instanceof Application) {
            cachedApplication = (Application) appContext;
        } else {
            // The lifecycle hub's Application takes precedence over digging through the wrapper's
            // base context.
            Application application = ActivityLifecycleHub.getInstance().getApplication();
            if (application != null) {
                cachedApplication = application;
            } else if (appContext instanceof ContextWrapper && (baseContext = ((ContextWrapper) appContext)
                    .getBaseContext()) != null) {
                baseContext = baseContext.getApplicationContext();
                if (baseContext instanceof Application) {
                    cachedApplication = (Application) baseContext;
                }
            }
        }
        // Reflection is reached only when every context-based source left the cache empty.
        if (cachedApplication == null) {
            cachedApplication = getApplicationByReflection();
        }
        cachedApplication = toApplication(cachedApplication);
        return cachedApplication;
    }

    /**
     * With a non-null parent, the two-argument LayoutInflater.inflate attaches the new view to it.
     */
    public static View inflate(Context context, @LayoutRes int i, @Nullable ViewGroup viewGroup) {
        return getInflater(context).inflate(i, viewGroup);
    }

    public static View inflateView(Context context, @LayoutRes int i, @Nullable ViewGroup viewGroup,
                                   boolean z) {
        return getInflater(context).inflate(i, viewGroup, z);
    }

    /**
     * Each pass peels one resource layer, then one delegating layer. The first pass plus five loop
     * passes handle up to six nested pairs. If no base is reached, or an exception is reported,
     * the most unwrapped context so far is returned.
     */
    public static Context findBaseContext(Context context) {
        try {
            if (ContextUtils.isResContext(context)) {
                context = ContextUtils.unwrapResContext(context);
            }
            if (context instanceof DelegatingContext) {
                context = ((DelegatingContext) context).getDelegatedContext();
            }
            if (isBaseContext(context)) {
                return context;
            }
            // Unwrap at most five more nested layers
            for (int i = 0; i < 5; i++) {
                if (ContextUtils.isResContext(context)) {
                    context = ContextUtils.unwrapResContext(context);
                }
                if (context instanceof DelegatingContext) {
                    context = ((DelegatingContext) context).getDelegatedContext();
                }
                if (isBaseContext(context)) {
                    return context;
                }
            }
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
        return context;
    }

    /**
     * Per-activity cleanup is handed to ContextUtils so that its wrapper state for the destroyed
     * activity can be released.
     */
    public static void onActivityDestroy(Activity activity) {
        ContextUtils.onDestroy(activity);
    }

}
