/*
 * Wraps Alipay authorization as a payment channel whose only active flows are login and logout,
 * while the pay, request and activity-result hooks do nothing. The logout call starts a background
 * task that signs device and app parameters, sends them to a configured server, and hands the
 * server's reply to Alipay's AuthTask. Its post-execute step pulls a token out of the Alipay
 * result and stores it in authInfo. A later login call reports that stored token back to the
 * listener without any network work, so authInfo stays empty until a logout flow has succeeded.
 */
package com.calvidex.alipay;

import app.agent.BaseResult;
import app.agent.PayChannel;
import app.agent.ResultListener;
import app.signing.RequestSigner;
import app.asset.crypto.TextCodec;
import app.init.lifecycle.SdkManager;
import app.strings.crypt.impl.decoder.StringDecoder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.jni.strings.NativeStringDecoder;
import com.alipay.sdk.app.AuthTask;
import com.welbetra.DeviceInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Channel state is the authInfo string, which the background task, login and the static accessors
 * all share; it is written on the UI thread in onPostExecute and read in login.
 */
public class AlipayAuthPlugin extends PayChannel {
    private static final String DECODED_VALUE = NativeStringDecoder.decodeString(new byte[]{}, 157);
    private String authInfo = "";
    private String lastResult = "";

    /**
     * Static bridge so the anonymous task can reach the private activity lookup; it returns
     * whatever getActivity picks.
     */
    public static Activity activityOf(AlipayAuthPlugin instance) {
        return instance.getActivity();
    }

    /**
     * Prefers the SDK manager's current activity, but only while it is neither finishing nor
     * destroyed, since a dialog shown on such an activity would fail; otherwise it falls back to
     * the last recorded activity, which may itself be null.
     */
    private Activity getActivity() {
        Activity activity = SdkManager.getInstance().getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
        }
        return SdkManager.getInstance().getLastActivity();
    }

    public static String getAuthInfo(AlipayAuthPlugin instance) {
        return instance.authInfo;
    }

    /**
     * Returns the value it stored so callers can use the assignment inline.
     */
    public static String setAuthInfo(AlipayAuthPlugin instance, String value) {
        instance.authInfo = value;
        return value;
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public void handleRequest(int code, String[] args, String result, String errorMsg, ResultListener listener) {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public BaseResult getLastResult() {
        return null;
    }

    @Override
    public BaseResult newResult() {
        return null;
    }

    /**
     * Result type for login, adding three string fields to whatever the base result already puts
     * into the field map.
     */
    public class AuthResultData extends BaseResult {
        private String authInfo;
        private String extraInfo;
        private String sessionId;

        @Override
        public void putFields(HashMap<String, String> fields) {
            // Base fields go in first, so a key shared with the base class would be overwritten by
            // the values below.
            super.putFields(fields);
            fields.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 175), this.authInfo);
            fields.put(NativeStringDecoder.decodeString(new byte[]{}, 154), this.extraInfo);
            fields.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 85), this.sessionId);
        }

        public static String setAuthInfo(AuthResultData instance, String value) {
            instance.authInfo = value;
            return value;
        }

        public static String setSessionId(AuthResultData instance, String value) {
            instance.sessionId = value;
            return value;
        }

        public static String setExtraInfo(AuthResultData instance, String value) {
            instance.extraInfo = value;
            return value;
        }
    }

    @Override
    public void login(ResultListener listener) {
        // Built synchronously from the cached token: the same authInfo value fills both the auth
        // and session fields, and the extra field is empty, so before a successful logout flow the
        // listener gets empty strings.
        AuthResultData result = new AuthResultData();
        AuthResultData.setAuthInfo(result, this.authInfo);
        AuthResultData.setSessionId(result, this.authInfo);
        AuthResultData.setExtraInfo(result, "");
        listener.onResult(result);
    }

    @Override
    public void logout(ResultListener listener) {
        String logMessage = StringDecoder.decodeAndDecrypt(new byte[]{}, 49);
        Log.i(NativeStringDecoder.decodeString(new byte[]{}, 30), logMessage);
        AsyncTask<Void, Void, Map<String, String>> task = new AsyncTask<Void, Void, Map<String, String>>() {
            public ProgressDialog progressDialog = null;

            @Override
            public Map<String, String> doInBackground(Void... voids) {
                // The server address comes from a device property, with the second argument as the
                // value used when the property is absent.
                String url = DeviceInfo.readProperty(StringDecoder.decodeAndDecrypt(new byte[]{}, 181),
                        NativeStringDecoder.decodeString(new byte[]{}, 20));
                HashMap<String, String> params = new HashMap<>();
                params.put(NativeStringDecoder.decodeString(new byte[]{}, 59), DeviceInfo.getAppVersion());
                params.put(NativeStringDecoder.decodeString(new byte[]{}, 221), DeviceInfo.getDeviceFingerprint());
                params.put(NativeStringDecoder.decodeString(new byte[]{}, 46), String.valueOf(System.currentTimeMillis()));
                // Signing happens after all three parameters are in the map, so the signature
                // covers app version, device fingerprint and timestamp; a parameter added after
                // this call would be left out of the signature.
                RequestSigner.addSignature(params);
                // The encoded JSON is sent twice: appended to the URL as a query part and written
                // as the request body below.
                String data = TextCodec.encode(RequestSigner.toJson(params));
                String responseStr = "";
                try {
                    String requestUrl = url + StringDecoder.decodeAndDecrypt(new byte[]{}, 76) + data;
                    Log.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 126),
                            NativeStringDecoder.decodeString(new byte[]{}, 30) + requestUrl);
                    // Request headers must be set before getOutputStream, since that call opens
                    // the connection and later header changes are rejected.
                    URLConnection connection = new URL(requestUrl).openConnection();
                    connection.setRequestProperty(NativeStringDecoder.decodeString(new byte[]{}, 192),
                            NativeStringDecoder.decodeString(new byte[]{}, 130));
                    connection.setRequestProperty(StringDecoder.decodeAndDecrypt(new byte[]{
                        89, 119, 120, 103, 65, 50, 52, 122, 86, 90, 102, 89, 50, 103, 61, 61, 10
                    }, 184), StringDecoder.decodeAndDecrypt(new byte[]{
                        71, 51, 52, 90, 90, 69, 69, 43, 81, 73, 76, 85, 51, 81, 61, 61, 10
                    }, 186));
                    connection.setRequestProperty(StringDecoder.decodeAndDecrypt(new byte[]{
                        112, 57, 83, 122, 122, 79, 109, 50, 119, 119, 49, 68, 87, 119, 61, 61, 10
                    }, 185), NativeStringDecoder.decodeString(new byte[]{
                        -5, -108, -20, -120, -20, -66, -51, 73, 93, 31, 29, -92, -60, -19, -32, 26,
                        -22, 19, -59, -55, 99, 25, -114, 118, 118, -65, -66, -122, 75, -55, 61, 60,
                        12, 7, 101, -113, 110, -18, 88, -20, -69, 84, 6, 1, -99, 71, 80, -71,
                        8, -5, 74, 9, 112, -97
                    }, 195));
                    connection.setRequestProperty(NativeStringDecoder.decodeString(new byte[]{}, 158),
                            NativeStringDecoder.decodeString(new byte[]{
                        -113, -1, -115, -20, -115, -48, -93, 124, 53, 54, 106, -36, -5, -46, -60, 54,
                        -62, 119, -90, -73, 13, 126, -19, 67
                    }, 103));
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    DataOutputStream writer = new DataOutputStream(connection.getOutputStream());
                    writer.write(data.getBytes());
                    writer.flush();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    // Lines are joined with no separator, so line breaks in the reply are dropped;
                    // a reply of "ab" then "cd" becomes "abcd".
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        responseStr = responseStr + line;
                    }
                    Log.i(NativeStringDecoder.decodeString(new byte[]{
                        -29, -113, -28, -103, -16, -73, -10, 50, 113, 116, 39, -46, -37, -10, -15, 8, -4
                    }, 241), NativeStringDecoder.decodeString(new byte[]{}, 216) + responseStr);
                } catch (Exception e) {
                    // Any failure in connecting, writing or reading is logged and swallowed,
                    // leaving responseStr as whatever was read so far, often empty.
                    Log.i( NativeStringDecoder.decodeString(new byte[]{}, 133),
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 228) + e.getMessage());
                    e.printStackTrace();
                }
                // An empty reply skips Alipay entirely; onPostExecute then gets null and reports a
                // default BaseResult.
                if (responseStr == null || responseStr.length() == 0) {
                    return null;
                }
                // The whole server reply is passed as the auth string to Alipay's authV2, a
                // blocking call, so it has to stay in doInBackground rather than run on the UI
                // thread.
                Map<String, String> response = new AuthTask(SdkManager.getInstance().getActivity()).authV2(responseStr, true);
                String tag = NativeStringDecoder.decodeString(new byte[]{}, 231);
                String msg = NativeStringDecoder.decodeString(new byte[]{}, 252) + response.toString();
                Log.i(tag, msg);
                return response;
            }

            @Override
            public void onPostExecute(Map<String, String> response) {
                // The dialog is null if onPreExecute never showed one.
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                BaseResult baseResult;
                if (response != null) {
                    baseResult = new BaseResult();
                    String status = response.get(NativeStringDecoder.decodeString(new byte[]{}, 155));
                    String result = response.get(NativeStringDecoder.decodeString(new byte[]{}, 176));
                    Log.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 252),
                            NativeStringDecoder.decodeString(new byte[]{}, 59) + result.toString());
                    // Only a matching status together with the marker in the result string counts
                    // as success; any other outcome leaves authInfo at its previous value and
                    // sends a BaseResult with its default code.
                    if (NativeStringDecoder.decodeString(new byte[]{}, 253).equals(status)
                            && result.contains(NativeStringDecoder.decodeString(new byte[]{}, 201))) {
                        // Keep the part after the marker, up to the next separator
                        AlipayAuthPlugin.this.authInfo = result.substring(result.indexOf(NativeStringDecoder.decodeString(new byte[]{}, 250)) + 9);
                        AlipayAuthPlugin instance = AlipayAuthPlugin.this;
                        // The fixed offset of 9 skips the marker text: if the marker starts at
                        // index 12, the token begins at index 21. This line then cuts the token at
                        // the first separator found after that point, so a remainder of "abc&x"
                        // yields "abc".
                        instance.authInfo = instance.authInfo.substring(0, AlipayAuthPlugin.this.authInfo.indexOf(StringDecoder.decodeAndDecrypt(new byte[]{}, 106)));
                        // Code 1 marks success for the listener, and the message travels with it.
                        baseResult.setCode(1);
                        baseResult.setMessage(NativeStringDecoder.decodeString(new byte[]{}, 145));
                    }
                    Log.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 5),
                            NativeStringDecoder.decodeString(new byte[]{}, 214) + AlipayAuthPlugin.this.authInfo);
                } else {
                    baseResult = new BaseResult();
                }
                // Each completed task delivers one result to the listener, on the UI thread.
                listener.onResult(baseResult);
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The device language picks which of two title and message pairs the progress
                // dialog shows; the dialog is attached to the activity chosen by getActivity.
                if (Locale.getDefault().getLanguage().equalsIgnoreCase(StringDecoder.decodeAndDecrypt(new byte[]{}, 121))) {
                    this.progressDialog = ProgressDialog.show(AlipayAuthPlugin.activityOf(AlipayAuthPlugin.this),
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 137),
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 233));
                } else {
                    this.progressDialog = ProgressDialog.show(AlipayAuthPlugin.activityOf(AlipayAuthPlugin.this),
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 193),
                            NativeStringDecoder.decodeString(new byte[]{}, 204));
                }
            }
        };
        // A new cached pool is created on every call, and executeOnExecutor runs the task there
        // instead of on AsyncTask's shared serial executor.
        ExecutorService executor = Executors.newCachedThreadPool();
        task.executeOnExecutor(executor, new Void[0]);
    }

    @Override
    public void sendRequest(ResultListener listener, int timeout) {
    }

    @Override
    public void prepareEnvironment(Context context, Runnable runnable) {
        // The runnable runs right away on the calling thread after the base setup, so callers get
        // no asynchronous preparation step.
        super.prepareEnvironment(context, runnable);
        runnable.run();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean isInstalled() {
        // Installation is judged by whether any activity resolves the decoded URI with the decoded
        // action, using the SDK manager's context.
        return canHandleIntent(SdkManager.getInstance().getContext());
    }

    public boolean canHandleIntent(Context context) {
        Uri uri = Uri.parse(StringDecoder.decodeAndDecrypt(new byte[]{}, 91));
        Intent intent = new Intent(StringDecoder.decodeAndDecrypt(new byte[]{}, 52), uri);
        // resolveActivity returns null when nothing on the device can handle the intent, which
        // makes this method return false.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    public void requestPay(HashMap<String, String> params, ResultListener listener) {
    }

    @Override
    public void release() {
    }
}
