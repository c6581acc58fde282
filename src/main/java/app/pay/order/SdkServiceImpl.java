/*
 * Activity module registered via @ServiceImpl that forwards every application and activity
 * lifecycle call, including activity results and new intents, to the AliPayOrder instance. Mini
 * program results are the exception: their callbacks go to PayResultDispatcher instead.
 */
package app.pay.order;

import app.pay.core.common.services.modules.ActivityModule;
import app.registry.services.callback.result.RetryCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class SdkServiceImpl implements ActivityModule {
    @Override
    public void prepare() {
        // The call only forces the AliPayOrder instance to be created before any lifecycle call
        // arrives.
        AliPayOrder.getInstance();
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i2, Intent intent) {
        // The request code, result code and result intent pass through unchanged, so AliPayOrder
        // gets exactly what the activity received.
        AliPayOrder.getInstance().activityOnActivityResult(activity, i, i2, intent);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        AliPayOrder.getInstance().activityOnNewIntent(activity, intent);
    }

    @Override
    public void onDestroy(Activity activity) {
        AliPayOrder.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onApplicationCreate(Application application) {
        AliPayOrder.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onResume(Activity activity) {
        AliPayOrder.getInstance().activityOnResume(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        AliPayOrder.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onPause(Activity activity) {
        AliPayOrder.getInstance().activityOnPause(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        AliPayOrder.getInstance().activityOnCreate(activity);
    }

    @Override
    public void dispatchMiniProgramResult(RetryCallback retryCallback) {
        // The callback is registered with PayResultDispatcher rather than AliPayOrder, and nothing
        // is dispatched within this call.
        PayResultDispatcher.getInstance().addCallback(retryCallback);
    }

    @Override
    public void init(Context context) {
        // Unlike SdkLifecycleImpl, this module passes the context on to init.
        AliPayOrder.getInstance().init(context);
    }
}
