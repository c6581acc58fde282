/*
 * Runs one payment order. onPreExecute shows a progress dialog and starts a 20-second timer that
 * can dismiss it. doInBackground builds a JSON description of the order and the device, encodes it
 * into a URL, fetches the server reply and, only when the reply's code is 200, passes the returned
 * order string to Alipay's PayTask.payV2. onPostExecute turns the Alipay result status into
 * onSuccess, onCancel or onFailure on the PayCallback. The dialog and timer fields are shared
 * between these stages, and the activity is held only weakly.
 */
package app.pay;

import app.asset.crypto.LogUtil;
import app.crypt.strings.codec.impl.StringDecoder;
import app.http.ApiClient;
import FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.compress.RequestSigner;
import app.pay.order.PayParams;
import app.asset.crypto.TextCodec;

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
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTask extends AsyncTask<Void, Void, Map<String, String>> {

    private static final String LOG_TAG = NativeStringDecoder.decodeString(new byte[]{},124);

    /**
     * The 20000 ms total with 1000 ms ticks gives about 20 ticks. Only the expiry matters, because
     * onTick does nothing.
     */
    private final int TIMEOUT_MS = 20 * 1000;
    private final int TICK_MS = 1000;

    /**
     * Static accessor that lets other code reach the dialog of a given task.
     */
    public static ProgressDialog getProgressDialog(PaymentTask paymentTask) {
        return paymentTask.progressDialog;
    }


    /**
     * Stays null until onPreExecute shows the dialog, which is why every dismiss checks it first.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Holding the activity weakly means a pending task does not keep it alive. get() is read when
     * the dialog is shown and when PayTask is created.
     */
    private WeakReference<Activity> activityRef;
    private PayParams orderInfo;
    private PayCallback callback;

    /**
     * 倒计时
     */
    private CountdownTimer timer = new CountdownTimer(TIMEOUT_MS, TICK_MS, new CountdownTimer.TimerCallback() {

        @Override
        public void onTick() {

        }

        @Override
        public void onFinish() {
            // If the dialog is still up after 20 seconds, it is closed even though the request may
            // still be running. The task itself carries on.
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    });

    /**
     * Private, so callers must use the three-argument constructor.
     */
    private PaymentTask(){

    }
    public PaymentTask(Activity activity, PayParams orderInfo, PayCallback callback){
        this.activityRef = new WeakReference<>(activity);
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    /**
     * 组装请求参数
     */
    private JSONObject buildRequestJson(){
        JSONObject json = new JSONObject();
        try {
            // Each key is decoded at runtime. Values are the app version, the current time as a
            // millisecond count in string form, the order count, the order name passed through
            // RequestSigner.buildUrl, the title, the header, the device fingerprint and the cached
            // ad id.
            json.put(StringDecoder.decodeAndDecrypt(new byte[]{},89), DeviceInfo.getAppVersion());
            json.put(NativeStringDecoder.decodeString(new byte[]{},82), System.currentTimeMillis()+"");
            json.put(NativeStringDecoder.decodeString(new byte[]{},139), orderInfo.getCount());
            json.put(NativeStringDecoder.decodeString(new byte[]{},22), RequestSigner.buildUrl(orderInfo.getName()));
            json.put(StringDecoder.decodeAndDecrypt(new byte[]{},82), orderInfo.getTitle());
            json.put(NativeStringDecoder.decodeString(new byte[]{},238), orderInfo.getHeader());
            json.put(StringDecoder.decodeAndDecrypt(new byte[]{},175), DeviceInfo.getDeviceFingerprint());
            json.put(NativeStringDecoder.decodeString(new byte[]{},118), DeviceInfo.getCachedAdId());

            String key = StringDecoder.decodeAndDecrypt(new byte[]{},110);
            // orderInfo.getExtras() must not be null here. The single extra is copied, under a
            // different key, only when it is present.
            if (orderInfo.getExtras().containsKey(key)){
                json.put(NativeStringDecoder.decodeString(new byte[]{},16), orderInfo.getExtras().get(key));
            }
        } catch (JSONException e) {
            // A JSONException is only printed, so the object is returned with whatever keys were
            // added before the failure.
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 网络请求完成
     */
    @Override
    public void onPostExecute(Map<String, String> map) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A null map means the reply was empty, the code was not 200, or the JSON could not be
        // read.
        if (null == map){
            callback.onFailure(StringDecoder.decodeAndDecrypt(new byte[]{},224));
            return;
        }
        String resultStatus = null;
        String memo = null;
        String result = null;
        Set<String> keys = map.keySet();
        // Only three keys are picked out and others are ignored. A missing status stays null and
        // ends in the failure branch.
        for (String key : keys){
            if (TextUtils.equals(key, StringDecoder.decodeAndDecrypt(new byte[]{},147))){
                resultStatus = map.get(key);
            }else if (TextUtils.equals(key, StringDecoder.decodeAndDecrypt(new byte[]{},16))){
                memo = map.get(key);
            }else if (TextUtils.equals(key, NativeStringDecoder.decodeString(new byte[]{},204))){
                result = map.get(key);
            }
        }
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{},157),StringDecoder.decodeAndDecrypt(new byte[]{},35)+ resultStatus);
        // Calling equals on the constant avoids a NullPointerException when the status is null.
        // Any status other than the two known values counts as failure.
        if (NativeStringDecoder.decodeString(new byte[]{},44).equals(resultStatus)){
            callback.onSuccess(StringDecoder.decodeAndDecrypt(new byte[]{},164));
        }else if(NativeStringDecoder.decodeString(new byte[]{},155).equals(resultStatus)){
            callback.onCancel(StringDecoder.decodeAndDecrypt(new byte[]{},183));
        }else {
            callback.onFailure(StringDecoder.decodeAndDecrypt(new byte[]{},26));
        }
        // Stops the countdown once a result has been reported, so its expiry no longer fires.
        timer.cancel();
    }

    @Override
    public Map<String, String> doInBackground(Void... voids) {
        String host = DeviceInfo.readProperty(NativeStringDecoder.decodeString(new byte[]{},129), StringDecoder.decodeAndDecrypt(new byte[]{},8));
        JSONObject jsonObject = buildRequestJson();
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{},80),StringDecoder.decodeAndDecrypt(new byte[]{},250) + jsonObject.toString());
        // The JSON text is first encoded by TextCodec and then URL-encoded so it can sit in a
        // query string. If the charset name is rejected, str keeps the TextCodec output.
        String str = TextCodec.encode(jsonObject.toString());
        try {
            str = URLEncoder.encode(str,NativeStringDecoder.decodeString(new byte[]{},106));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = host + NativeStringDecoder.decodeString(new byte[]{},207) + str;
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{},109),NativeStringDecoder.decodeString(new byte[]{},136) + url);
        // The reply text is taken from getUrl() on the object that ApiClient.get returns.
        String result = new ApiClient().get(url).getUrl();
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{},138),StringDecoder.decodeAndDecrypt(new byte[]{},126) + result);
        // TextUtils.isEmpty treats null and "" the same, so both make the task report failure.
        if (TextUtils.isEmpty(result)){
            return null;
        }
        Map<String, String> map = null;
        try {
            JSONObject response = new JSONObject(result);
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{},201),NativeStringDecoder.decodeString(new byte[]{},12) + response);
            // getInt throws if the field is missing or not numeric. The catch below then leaves
            // map null.
            int code = response.getInt(StringDecoder.decodeAndDecrypt(new byte[]{},32));
            if (code == 200){
                String orderInfo = response.getString(StringDecoder.decodeAndDecrypt(new byte[]{},38));
                //调起支付
                PayTask payTask = new PayTask(activityRef.get());
                LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{},73),NativeStringDecoder.decodeString(new byte[]{},47) + orderInfo);
                // payV2 blocks until the Alipay flow returns its result map, which is why it runs
                // on this background thread.
                map = payTask.payV2(orderInfo, false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{},232),NativeStringDecoder.decodeString(new byte[]{},66) + map);
        return map;
    }

    @Override
    public void onCancelled() {
        // Only defers to AsyncTask. After cancellation, onPostExecute is not called, so no
        // callback is reported from here.
        super.onCancelled();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        String language = Locale.getDefault().getLanguage();
        // The dialog's title and message depend on the default locale's language: one decoded
        // language code gets one pair of strings, and every other language gets the other pair.
        if (language.equalsIgnoreCase(StringDecoder.decodeAndDecrypt(new byte[]{},44))){
            progressDialog = ProgressDialog.show(activityRef.get(), NativeStringDecoder.decodeString(new byte[]{},53),StringDecoder.decodeAndDecrypt(new byte[]{},128));
        }else {
            progressDialog = ProgressDialog.show(activityRef.get(), NativeStringDecoder.decodeString(new byte[]{},99), StringDecoder.decodeAndDecrypt(new byte[]{},176));
        }
        // Started after the dialog exists, so that the timer's expiry has a dialog to dismiss.
        timer.start();
    }
}
