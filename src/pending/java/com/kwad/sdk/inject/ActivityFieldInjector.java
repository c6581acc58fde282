/*
 * When a config holds a non-empty rule list, this registers a lifecycle listener so that every
 * created activity is checked against each rule. A rule matches in one of two ways. Either the
 * activity's class name equals the rule's className, or the rule names a field and the class name
 * starts with className, in which case the key is the runtime class name of that field's current
 * value. Each match adds one to a stored integer kept under that key and logs the new count.
 * Errors are logged and not rethrown, so activity creation goes on.
 */
package com.kwad.sdk.inject;

import app.crypt.strings.impl.StringDecoder;
import app.log.core.Log2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleHub;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleListener;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.utils.IoUtils;
import com.kwad.sdk.utils.ReflectUtils;

import java.util.Iterator;
import java.util.List;

public final class ActivityFieldInjector
{
    public static final String TAG = NativeStringDecoder.decode(new byte[]{}, 174) + ReflectResolver.class.getSimpleName();

    /**
     * A null or empty rule list registers nothing. The hub is initialised before the listener is
     * added.
     */
    public static void register(@NonNull ActivityInjectConfig paramActivityInjectConfig)
    {
        // The listener keeps this same list reference, so the rules are read again on each
        // activity creation.
        final List localList = paramActivityInjectConfig.injectRules;
        if((localList != null) && (!localList.isEmpty()))
        {
            ActivityLifecycleHub.init();
            ActivityLifecycleHub.registerListener(new ActivityLifecycleListener()
            {
                @Override
                public final void onCreated(Object paramAnonymousObject, Bundle paramAnonymousBundle)
                {
                    // The object must be an Activity, or this cast throws before the guarded block
                    // below is reached.
                    onActivityCreated((Activity) paramAnonymousObject, paramAnonymousBundle);
                }

                @Override
                public final void onActivityCreated(Activity paramAnonymousActivity, Bundle paramAnonymousBundle)
                {
                    super.onActivityCreated(paramAnonymousActivity, paramAnonymousBundle);
                    // The catch keeps injection errors out of the lifecycle callback.
                    try
                    {
                        ActivityFieldInjector.injectActivity(paramAnonymousActivity, localList);
                        return;
                    }
                    catch(Throwable paramAnonymousThrowable)
                    {
                        Logger.e(ActivityFieldInjector.TAG, Log2.getStackTraceString(paramAnonymousThrowable));
                    }
                }
            });
        }
    }

    /**
     * Returns "" when fieldName is empty or the field's value is null, and the caller treats "" as
     * no match.
     */
    private static String resolveFieldTypeName(Object paramObject, String paramString)
    {
        if(!TextUtils.isEmpty(paramString))
        {
            Object localObject = ReflectUtils.getField(paramObject, paramString);
            if(localObject != null)
                return localObject.getClass().getName();
        }
        return "";
    }

    public static void injectActivity(Activity paramActivity, @NonNull List<ActivityInjectConfig.AdInfo2> paramList)
    {
        try
        {
            Iterator localIterator = paramList.iterator();
            while(localIterator.hasNext())
            {
                ActivityInjectConfig.AdInfo2 localAdInfo1 = (ActivityInjectConfig.AdInfo2)localIterator.next();
                if(localAdInfo1 != null)
                {
                    String localString = "";
                    // For an exact match, activity com.a.Main with rule com.a.Main gives the key
                    // com.a.Main. For a prefix match, activity com.a.MainSub with rule com.a.Main
                    // and field "ad" gives the class name of the value held in "ad".
                    if(TextUtils.equals(paramActivity.getClass().getName(), localAdInfo1.className))
                    {
                        localString = localAdInfo1.className;
                    }
                    else if((!TextUtils.isEmpty(localAdInfo1.fieldName)) && (paramActivity.getClass().getName().startsWith(localAdInfo1.className)))
                    {
                        localString = resolveFieldTypeName(paramActivity, localAdInfo1.fieldName);
                    }
                    // An empty key means the rule did not match, so no counter is touched.
                    if(!TextUtils.isEmpty(localString))
                    {
                        // Increment the stored counter for the matched class name
                        int i = IoUtils.getInt(NativeStringDecoder.decode(new byte[]{}, 104), localString, 0) + 1;
                        // The read defaults to 0, so the first match for a key stores 1.
                        IoUtils.putInt(StringDecoder.decode(new byte[]{}, 20), localString, i);
                        Logger.d(TAG, StringDecoder.decode(new byte[]{}, 255) + localString + StringDecoder.decode(new byte[]{}, 152) + i);
                    }
                }
            }
        }
        catch(Throwable paramThrowable)
        {
            // Because the try encloses the whole loop, one failing rule skips the remaining rules
            // for this activity.
            Logger.e(TAG, NativeStringDecoder.decode(new byte[]{}, 118) + Log2.getStackTraceString(paramThrowable));
        }
    }
}
