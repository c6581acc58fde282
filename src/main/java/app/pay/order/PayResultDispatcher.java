package app.pay.order;

import app.model3.TaggedValue;
import app.registry.services.callback.result.RetryCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public class PayResultDispatcher {

    private static PayResultDispatcher instance;
    private TaggedValue                currentResult;
    private CopyOnWriteArrayList<RetryCallback> callbacks        = new CopyOnWriteArrayList<>();

    private PayResultDispatcher() {
    }

    public static PayResultDispatcher getInstance() {
        if (instance == null) {
            synchronized (PayResultDispatcher.class) {
                if (instance == null) {
                    instance = new PayResultDispatcher();
                }
            }
        }
        return instance;
    }

    public void setCurrentResult(TaggedValue callback) {
        currentResult = callback;
    }

    public void addCallback(RetryCallback callback) {
        if (callback == null) {
            return;
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        dispatchResult(currentResult);
    }

    public void dispatchResult(TaggedValue callbackMsg) {
        if (callbackMsg == null) {
            return;
        }
        currentResult = callbackMsg;
        for (RetryCallback callback : callbacks) {
            if (callback != null) {
                // 0 和 2 视为成功，其余通知失败
                if (callbackMsg.value == 0 || callbackMsg.value == 2) {
                    callback.onSuccess();
                } else {
                    callback.notifyRetry(-1, callbackMsg.text);
                }
            }
        }
    }
}
