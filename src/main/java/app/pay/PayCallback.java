/*
 * Callback contract through which a payment reports success, failure or cancellation.
 */
package app.pay;

public interface PayCallback {
    void onSuccess(String msg);

    void onFailure(String msg);

    void onCancel(String msg);
}
