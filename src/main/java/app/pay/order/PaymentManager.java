package app.pay.order;

import app.init.lifecycle.SdkManager;
import app.model3.DataRecord;
import app.model3.ExtendedRecord;

import android.content.DialogInterface;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

/**
 * The order desk: makes the confirm dialog of an order, keeps the lists of order titles that wait for a
 * status check, and answers a status check. No payment server is reachable here, so a check always finds the
 * order unpaid.
 */
public class PaymentManager {
    private static final PaymentManager INSTANCE = new PaymentManager();
    private ResultCallback resultCallback;

    public interface ResultCallback {
        void onResult(ExtendedRecord extendedRecord, DataRecord dataRecord);
    }

    public interface OrderCallback {
        void onOrder(PayParams payParams);
    }

    public static PaymentManager getInstance() {
        return INSTANCE;
    }

    public void setResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    /** The dialog shows the order's price and message; when it closes the order callback gets the order. */
    public AdError2 createPayDialog(final PayParams payParams, final OrderCallback callback) {
        AdError2 dialog = new AdError2(SdkManager.getInstance().getActivity(), payParams.getCount(), payParams.getMessage());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callback.onOrder(payParams);
            }
        });
        return dialog;
    }

    public boolean isVersionBlocked() {
        return false;
    }

    public void appendToStore(String key, String value) {
        Set<String> set = read(key);
        set.add(value);
        MMKV.defaultMMKV().encode(key, String.join("\n", set));
    }

    public boolean containsInList(String key, String value) {
        return read(key).contains(value);
    }

    public void removeFromList(String key, String value) {
        Set<String> set = read(key);
        set.remove(value);
        MMKV.defaultMMKV().encode(key, String.join("\n", set));
    }

    /** Asks for the status of the order: with no payment server it is not paid (record not enabled). */
    public void retryQueryStatus(String title, ActionCallback callback) {
        ExtendedRecord record = new ExtendedRecord.RecordBuilder().withPath(title).withEnabled(false).build();
        callback.onAction(record, new DataRecord(title));
        if (resultCallback != null) {
            resultCallback.onResult(record, new DataRecord(title));
        }
    }

    public void clearTempOrder(String path, String title) {
        AliPayOrder.getInstance().getOrderTempInfo().clear();
    }

    private static Set<String> read(String key) {
        Set<String> set = new HashSet<>();
        String stored = MMKV.defaultMMKV().decodeString(key, "");
        for (String item : stored.split("\n")) {
            if (!item.isEmpty()) {
                set.add(item);
            }
        }
        return set;
    }
}
