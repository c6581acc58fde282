package app.registry.services.callback.result;

/** Told the outcome of a payment: success, or a failure with its code and message. */
public interface RetryCallback {
    void onSuccess();

    void notifyRetry(int code, String message);
}
