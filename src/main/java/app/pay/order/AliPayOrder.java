package app.pay.order;

import app.init.lifecycle.SdkManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jni.strings.NativeStringDecoder;
import com.payment.FeePayChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay service that SdkServiceImpl starts: sets up the pay agents, hands them the activities' lifecycle, and
 * takes an order, which the agent of its pay type pays. The last order's fields stay as its temporary info.
 */
public class AliPayOrder {
    private static final AliPayOrder INSTANCE = new AliPayOrder();
    private final HashMap<String, String> orderTempInfo = new HashMap<>();

    public static AliPayOrder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (PayManager.getPayManager().findPayChannel(FeePayChannel.PAYTYPE) == null) {
            FeePayChannel channel = new FeePayChannel();
            PayManager.getPayManager().addPayChannel(channel);
            channel.init(context);
        }
    }

    /** Pays the order with the agent of its pay type (the key is the one FeePayChannel sends it under). */
    public void orderPay(Map<String, Object> data) {
        orderTempInfo.clear();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry.getValue() != null) {
                orderTempInfo.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        PayParams payParams = new PayParams(new HashMap<>(orderTempInfo));
        String payType = orderTempInfo.get(NativeStringDecoder.decodeString(new byte[] {}, 174));
        if (payType != null) {
            payParams.setPayType(Integer.parseInt(payType));
        }
        BasePayAgent agent = PayManager.getPayManager().findPayChannel(payParams.getPayType());
        if (agent == null) {
            payParams.setCode(-2);
            PayManager.getPayManager().onOrderResult(payParams);
            return;
        }
        payParams.applyPayInfo(agent);
        agent.pay(SdkManager.getInstance().getActivity(), payParams);
    }

    public HashMap<String, String> getOrderTempInfo() {
        return orderTempInfo;
    }

    public void applicationAttachBaseContext(Application application, Context context) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void activityOnCreate(Activity activity) {
        FeePayChannel channel = channel();
        if (channel != null) {
            channel.onCreate(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        FeePayChannel channel = channel();
        if (channel != null) {
            channel.onResume(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        FeePayChannel channel = channel();
        if (channel != null) {
            channel.onPause(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        FeePayChannel channel = channel();
        if (channel != null) {
            channel.onDestroy(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        FeePayChannel channel = channel();
        if (channel != null) {
            channel.onNewIntent(activity, intent);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        FeePayChannel channel = channel();
        if (channel != null) {
            channel.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    private static FeePayChannel channel() {
        return (FeePayChannel) PayManager.getPayManager().findPayChannel(FeePayChannel.PAYTYPE);
    }
}
