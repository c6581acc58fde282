package app.analytics.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class SdkPlugin {
    public abstract boolean init(Context context);

    public abstract void pay(double price, double cost, int paymentType);
    public abstract void event(Context context, String eventName);
    public abstract void event(Context context, String eventName, String jsonData);
    public void trackEvent(Context context, String eventName, HashMap<String, String> dataMap) {
    }

    public abstract void event(Context context, String eventName, HashMap<String, String> dataMap);

    public abstract void pay(double price, String orderId, int quantity, double cost, int paymentType);

    public abstract void onCreate(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onActivityResult(Activity activity, int eventVal, int action, Intent data);
}
