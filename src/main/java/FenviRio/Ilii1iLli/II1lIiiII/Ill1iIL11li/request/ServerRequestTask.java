/*
 * Runs one server round trip as an Android AsyncTask behind a progress dialog and, on success,
 * opens WebPageActivity with a URL taken from the reply. onPreExecute shows a dialog whose texts
 * depend on the default locale language and starts a 20-second countdown that dismisses the dialog
 * when it ends. doInBackground builds a signed, encrypted JSON body from the PayParams, posts it,
 * and decrypts the reply. onPostExecute parses the reply and either reports failure to the
 * PayCallback or launches the web page, handing over the callback as an int handle from
 * HandleRegistry.
 */
package FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.request;

import app.crypt.strings.codec.decoder.StringDecoder;
import app.pay.CountdownTimer;
import app.pay.PayCallback;
import FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.compress.RequestSigner;
import app.pay.order.PayParams;
import app.asset.crypto.LogUtil;
import app.http.HttpClientManager;
import app.http.LoadRequest;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;
import com.garrolor.webpage.WebPageActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequestTask extends AsyncTask<Void, Void, String> {
    private static final String LOG_TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 167);
    /**
     * Held weakly so the task does not keep the activity alive; onPostExecute checks get() for
     * null before launching anything.
     */
    private WeakReference<Activity> activityRef;
    private PayParams appInfo;
    /**
     * Started in onPreExecute and cancelled only after the web page is launched.
     */
    private CountdownTimer timer;
    /**
     * Set in onPreExecute and dismissed by onPostExecute or by the timer's onFinish, whichever
     * comes first. The isShowing check in onFinish avoids a second dismiss.
     */
    private ProgressDialog progressDialog = null;
    private PayCallback listener;
    private final String serverUrl;
    /**
     * Same values as the literals passed to CountdownTimer in both constructors: 20 s in total,
     * with 1 s ticks.
     */
    private final int timeoutMillis = 20000;
    private final int tickMillis = 1000;

    /**
     * Leaves activityRef, appInfo and listener unset; only the public constructor supplies them.
     */
    private ServerRequestTask() {
        this.serverUrl = StringDecoder.decodeAndDecrypt(new byte[]{}, 91);
        // Dismisses the progress dialog once the timeout has elapsed.
        this.timer = new CountdownTimer(20000L, 1000L, new CountdownTimer.TimerCallback() {
            @Override
            public void onFinish() {
                Log.d(NativeStringDecoder.decodeString(new byte[]{}, 239), NativeStringDecoder.decodeString(new byte[]{}, 26));
                if (ServerRequestTask.this.progressDialog != null && ServerRequestTask.this.progressDialog.isShowing()) {
                    ServerRequestTask.this.progressDialog.dismiss();
                }
            }

            @Override
            public void onTick() {
            }
        });
    }

    /**
     * Returns null when no PayParams were given, which doInBackground treats as failure. The map
     * gets the app version, the count as a string, a URL built from the name, the title, two fixed
     * pairs and the current time in milliseconds. The map is then signed, and the JSON text is
     * encrypted into bytes.
     */
    private byte[] buildRequestBody() {
        if (this.appInfo == null) {
            return null;
        }
        HashMap params = new HashMap<>();
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 187), DeviceInfo.getAppVersion());
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 69), this.appInfo.getCount() + "");
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 190), RequestSigner.buildUrl(this.appInfo.getName()));
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 27), this.appInfo.getTitle());
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 127), NativeStringDecoder.decodeString(new byte[]{}, 137));
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 104), NativeStringDecoder.decodeString(new byte[]{}, 61));
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 53), System.currentTimeMillis() + "");
        // The signature is computed before it is added to the JSON, so it covers only the seven
        // map entries.
        String signedQuery = RequestSigner.buildSignedQuery(params);
        JSONObject jSONObject = new JSONObject(params);
        try {
            // Added to the JSON object only, not to params, so the signature is not part of what
            // was signed.
            jSONObject.put(NativeStringDecoder.decodeString(new byte[]{}, 10), signedQuery);
        } catch (JSONException e) {
        }
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 184), NativeStringDecoder.decodeString(new byte[]{}, 32) + jSONObject.toString());
        return RequestSigner.encryptToBytes(jSONObject.toString(), NativeStringDecoder.decodeString(new byte[]{}, 19));
    }

    @Override
    public void onPostExecute(String result) {
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 148), StringDecoder.decodeAndDecrypt(new byte[]{}, 147) + result);
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (TextUtils.isEmpty(result) || this.activityRef.get() == null) {
            this.listener.onFailure(NativeStringDecoder.decodeString(new byte[]{}, 51));
            return;
        }
        String webUrl = null;
        try {
            JSONObject jSONObject = new JSONObject(result);
            int success = jSONObject.getInt(NativeStringDecoder.decodeString(new byte[]{}, 124));
            webUrl = jSONObject.getJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 136)).getString(NativeStringDecoder.decodeString(new byte[]{}, 241));
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 197), NativeStringDecoder.decodeString(new byte[]{}, 134) + webUrl);
            // For example, status 200 with a non-empty URL continues to the launch, while status
            // 500 or an empty URL reports failure and returns.
            if (success != 200 || TextUtils.isEmpty(webUrl)) {
                this.listener.onFailure(NativeStringDecoder.decodeString(new byte[]{}, 116));
                return;
            }
        } catch (JSONException e) {
        }
        Intent intent = new Intent(this.activityRef.get(), WebPageActivity.class);
        Bundle data = new Bundle();
        data.putString(NativeStringDecoder.decodeString(new byte[]{}, 164), webUrl);
        // A callback object cannot travel in a Bundle, so it is registered and only its int handle
        // is passed to the activity.
        data.putInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 221), HandleRegistry.register(this.listener));
        intent.putExtras(data);
        this.activityRef.get().startActivity(intent);
        // Cancelling after the launch stops onFinish from firing later.
        this.timer.cancel();
    }

    @Override
    public String doInBackground(Void... voids) {
        // The POST address comes from DeviceInfo.readProperty, not from serverUrl.
        String readProperty = DeviceInfo.readProperty(StringDecoder.decodeAndDecrypt(new byte[]{}, 137), StringDecoder.decodeAndDecrypt(new byte[]{}, 187));
        byte[] bytes = buildRequestBody();
        if (bytes == null) {
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 213), NativeStringDecoder.decodeString(new byte[]{}, 224));
            return null;
        }
        LoadRequest response = HttpClientManager.getInstance().postBytes(readProperty, bytes);
        // The value returned by getTimeout must be exactly 200 for the reply to be used.
        if (response == null || response.getTimeout() != 200) {
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 143), NativeStringDecoder.decodeString(new byte[]{}, 123));
            return null;
        }
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 102), NativeStringDecoder.decodeString(new byte[]{}, 219) + response);
        byte[] data = response.getData();
        if (data == null || data.length == 0) {
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 96), NativeStringDecoder.decodeString(new byte[]{}, 15));
            return null;
        }
        // Decrypts the reply bytes into the JSON text that onPostExecute parses.
        return RequestSigner.decryptString(data, StringDecoder.decodeAndDecrypt(new byte[]{}, 93));
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The language code is compared case-insensitively with one decoded code. That language
        // gets one title and message pair, and every other language gets the second pair.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[]{}, 37))) {
            this.progressDialog = ProgressDialog.show(this.activityRef.get(), StringDecoder.decodeAndDecrypt(new byte[]{}, 24), NativeStringDecoder.decodeString(new byte[]{}, 219));
        } else {
            this.progressDialog = ProgressDialog.show(this.activityRef.get(), NativeStringDecoder.decodeString(new byte[]{}, 175), NativeStringDecoder.decodeString(new byte[]{}, 66));
        }
        // The countdown starts after the dialog is shown, so its 20 s cover the whole request.
        this.timer.start();
    }

    /**
     * Keeps the activity weakly, along with the params and callback, and builds the same 20 s
     * timer as the private constructor.
     */
    public ServerRequestTask(Activity activity, PayParams payParams, PayCallback onInitListener) {
        this.serverUrl = NativeStringDecoder.decodeString(new byte[]{}, 67);
        // Dismisses the progress dialog once the timeout has elapsed.
        this.timer = new CountdownTimer(20000L, 1000L, new CountdownTimer.TimerCallback() {
            @Override
            public void onFinish() {
                Log.d(NativeStringDecoder.decodeString(new byte[]{}, 239), NativeStringDecoder.decodeString(new byte[]{}, 26));
                if (ServerRequestTask.this.progressDialog != null && ServerRequestTask.this.progressDialog.isShowing()) {
                    ServerRequestTask.this.progressDialog.dismiss();
                }
            }

            @Override
            public void onTick() {
            }
        });
        this.activityRef = new WeakReference<>(activity);
        this.appInfo = payParams;
        this.listener = onInitListener;
    }
}
