/*
 * Runs one Alipay payment off the main thread. onPreExecute shows a progress dialog and starts a
 * 20-second timer. doInBackground signs and sends the order to the server and, when the server
 * answers with code 200, hands the returned order string to the Alipay SDK. onPostExecute reads
 * the SDK's status, reports an event and calls one PayCallback method. The PayRequest passed
 * between the two phases carries -1 in its timeout field for each error and 200 on success.
 */
package app.pay;

import app.asset.crypto.LogUtil;
import app.asset.crypto.TextCodec;
import app.crypt.strings.codec.impl.StringDecoder;
import app.http.ApiClient;
import app.pay.order.PayParams;
import FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.compress.RequestSigner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.alipay.sdk.app.PayTask;
import com.welbetra.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayAsyncTask extends AsyncTask<Void, Void, PayRequest> {
    private final static String logTag = NativeStringDecoder.decodeString(new byte[]{}, 66);

    private WeakReference<Activity> activityRef;
    private String requestUrl;
    private String sign;
    private PayParams orderInfo;
    private String orderId;
    private PayCallback callback;
    private ProgressDialog progressDialog = null;

    // Dismisses the progress dialog if it is still showing when the time runs out
    private final int timeoutMillis = 20 * 1000;
    /**
     * Ticks come every second, but onTick does nothing, so only the 20-second total matters.
     */
    private final int intervalMillis = 1000;
    /**
     * The timer only closes the dialog; it does not stop the background request or the payment,
     * and onPostExecute still runs afterwards.
     */
    private CountdownTimer timer = new CountdownTimer(timeoutMillis, intervalMillis, new CountdownTimer.TimerCallback() {
        @Override
        public void onFinish() {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onTick() {

        }
    });

    /**
     * Hidden no-argument constructor; instances come from the public constructor, which sets the
     * fields the task reads.
     */
    private AlipayAsyncTask() {
    }

    @Override
    public PayRequest doInBackground(Void... voids) {
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 8),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 148));
        // The property read here becomes the base of the request URL; the encoded payload is
        // appended to it further down.
        String packageName = DeviceInfo.readProperty(StringDecoder.decodeAndDecrypt(new byte[]{}, 41),
                NativeStringDecoder.decodeString(new byte[]{}, 0));
        String jsonDataStr = RequestSigner.buildRequestJson(orderInfo, requestUrl, sign, orderId);
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 140),
                NativeStringDecoder.decodeString(new byte[]{}, 6) + jsonDataStr);
        // The signed JSON goes through TextCodec and is then URL-encoded so it can travel inside
        // the URL; if the charset is unsupported, the task returns an error request without
        // calling the server.
        String str = TextCodec.encode(jsonDataStr);
        try {
            str = URLEncoder.encode(str, NativeStringDecoder.decodeString(new byte[]{}, 232));
        } catch (UnsupportedEncodingException e) {
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 236),
                    NativeStringDecoder.decodeString(new byte[]{}, 42) + e.toString());
            return new PayRequest.Builder().setOrderId(NativeStringDecoder.decodeString(new byte[]{}, 123))
                    .setTimeoutSeconds(-1).build();
        }
        packageName = packageName + NativeStringDecoder.decodeString(new byte[]{}, 27) + str;
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 168),
                NativeStringDecoder.decodeString(new byte[]{}, 216) + packageName);
        // Blocking network call, allowed here because doInBackground runs on a worker thread.
        String result = new ApiClient().url(packageName).execute();
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 183),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 210) + result);
        // An empty or null reply counts as failure and gets timeout -1.
        if (TextUtils.isEmpty(result)) {
            return new PayRequest.Builder().setOrderId(StringDecoder.decodeAndDecrypt(new byte[]{}, 98))
                    .setTimeoutSeconds(-1).build();
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 74),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 115) + jsonObject);
            int code = jsonObject.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 203));
            // For any code other than 200, the server's message goes into the orderId slot, so the
            // error text travels in place of an order id.
            if (code != 200) {
                String info = jsonObject.getString(NativeStringDecoder.decodeString(new byte[]{}, 8));
                return new PayRequest.Builder().setOrderId(info).setTimeoutSeconds(-1).build();
            }
            if (code == 200) {
                String orderString = jsonObject.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 151));

                // If the activity has been collected, activityRef.get() yields null at this point.
                PayTask alipay = new PayTask(activityRef.get());
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 25),
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 130) + orderString);
                // payV2 blocks until the user leaves the Alipay screen and returns the SDK result
                // map; false asks the SDK not to show its own loading view.
                Map<String, String> result1 = alipay.payV2(orderString, false);
                // The 200 code is put into the timeout field, marking this request as the
                // successful one.
                return new PayRequest.Builder().setTimeoutSeconds(code).setResult(result1).build();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key lands here.
            return new PayRequest.Builder().setOrderId(NativeStringDecoder.decodeString(new byte[]{}, 224))
                    .setTimeoutSeconds(-1).build();
        }
        return null;
    }

    @Override
    public void onPostExecute(PayRequest payRequest) {
        // The dialog is closed first on every path, failures included.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (payRequest == null) {
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 37),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 132));
            RequestSigner.reportEvent(orderInfo, orderId, StringDecoder.decodeAndDecrypt(new byte[]{}, 139));

            callback.onFailure(NativeStringDecoder.decodeString(new byte[]{}, 95));
            return;
        }

        // A missing result map is treated as a failure.
        Map<String, String> result = payRequest.getExtras();
        if (result == null) {
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 24),
                    NativeStringDecoder.decodeString(new byte[]{}, 203));
            RequestSigner.reportEvent(orderInfo, orderId, NativeStringDecoder.decodeString(new byte[]{}, 94));
            callback.onFailure(NativeStringDecoder.decodeString(new byte[]{}, 175));
            return;
        }

        String status = null;
        String memo = "";
        String result2 = "";
        // Picks three entries from the SDK map. status stays null if its key is absent, which
        // leads to the failure branch below, because each comparison calls equals on the decoded
        // constant and not on status.
        for (String key : result.keySet()) {
            if (TextUtils.equals(key, NativeStringDecoder.decodeString(new byte[]{}, 64))) {
                status = result.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decodeAndDecrypt(new byte[]{}, 147))) {
                memo = result.get(key);
            } else if (TextUtils.equals(key, NativeStringDecoder.decodeString(new byte[]{}, 52))) {
                result2 = result.get(key);
            }
        }

        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 156),
                NativeStringDecoder.decodeString(new byte[]{}, 28) + status);

        // Each branch reports an event through RequestSigner before calling one callback method.
        if (NativeStringDecoder.decodeString(new byte[]{}, 78).equals(status)) {
            RequestSigner.reportEvent(orderInfo, orderId, StringDecoder.decodeAndDecrypt(new byte[]{}, 252));
            callback.onSuccess(StringDecoder.decodeAndDecrypt(new byte[]{}, 166));
        } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 195).equals(status)) {
            RequestSigner.reportEvent(orderInfo, orderId, NativeStringDecoder.decodeString(new byte[]{}, 171));
            callback.onCancel(StringDecoder.decodeAndDecrypt(new byte[]{}, 88));
        } else {
            RequestSigner.reportEvent(orderInfo, orderId, NativeStringDecoder.decodeString(new byte[]{}, 1));
            callback.onFailure(StringDecoder.decodeAndDecrypt(new byte[]{}, 58));
        }
        // Stops the countdown so its onFinish does not fire later; the two early returns above
        // skip this call.
        timer.cancel();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        String language = Locale.getDefault().getLanguage();
        // The dialog texts depend on the device's default language: one pair for a single matching
        // language and another for all others.
        if (language.equalsIgnoreCase(StringDecoder.decodeAndDecrypt(new byte[]{}, 29))) {
            progressDialog = ProgressDialog.show(activityRef.get(),
                    NativeStringDecoder.decodeString(new byte[]{}, 157),
                    NativeStringDecoder.decodeString(new byte[]{}, 15));
        } else {
            progressDialog = ProgressDialog.show(activityRef.get(),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 247),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 243));
        }

        // The timer starts only after the dialog exists, so onFinish has a dialog to check.
        timer.start();
    }

    public AlipayAsyncTask(Activity activity, PayParams orderInfo, String requestUrl, String sign, String orderId, PayCallback callback) {
        // Only a weak reference is held, so a pending task does not keep the activity alive.
        activityRef = new WeakReference<>(activity);
        this.orderInfo = orderInfo;
        this.orderId = orderId;
        this.callback = callback;
        this.requestUrl = requestUrl;
        this.sign = sign;
    }
}
