/*
 * Stores three values from a JSON reply in MmkvPrefs and serves them back. The code names them ip,
 * city and country. fetchIpInfo sends one asynchronous GET through HttpClientManager only while a
 * stored key is empty. Its callback parses the reply and writes the three values under their own
 * keys. getIp, getCity and getCountry then read those keys, with "" or a locale fallback when
 * nothing is stored.
 */
package app.asset.crypto;

import android.text.TextUtils;

import app.http.ApiClient.RequestCallback;
import app.http.HttpClientManager;
import app.http.LoadRequest;
import app.crypt.strings.core.decode.StringDecoder;
import com.jni.strings.NativeStringDecoder;

import java.util.Locale;

import org.json.JSONObject;

public class IpCityUtils {
    public static String TAG = "NetIpCityUtils";

    private static IpCityUtils instance = null;

    /**
     * Creates the instance on first use. The class has no instance fields, so every instance
     * behaves the same.
     */
    public static IpCityUtils getInstance() {
        if (instance == null) {
            instance = new IpCityUtils();
        }
        return instance;
    }

    public String getIp(){
        return MmkvPrefs.getString(NativeStringDecoder.decodeString(new byte[]{}, 139), "");
    }

    public String getCity(){
        return MmkvPrefs.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 103), "");
    }

    public String getCountry(){
        String country = MmkvPrefs.getString(NativeStringDecoder.decodeString(new byte[]{}, 238), "");
        // An empty or missing stored country falls back to the default locale; a default of en_US
        // gives "US".
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country;
    }

    // Looks up and caches the network location once, as long as nothing is stored yet.
    public void fetchIpInfo() {
        // No in-flight flag is kept, so each call made before a reply arrives sends another
        // request.
        if (TextUtils.isEmpty(MmkvPrefs.getString(NativeStringDecoder.decodeString(new byte[]{}, 149), ""))) {
            RequestCallback callback = new RequestCallback() {
                @Override
                public void onRequestFinish(LoadRequest loadRequest) {
                    // The reply body is read through getUrl(); when it is empty, the callback logs
                    // and returns with nothing stored.
                    if (TextUtils.isEmpty(loadRequest.getUrl())) {
                        LogUtil.logDebugTraced(IpCityUtils.TAG, NativeStringDecoder.decodeString(new byte[]{}, 27));
                        return;
                    }
                    try {
                        // Bad JSON throws here and is caught below with nothing written. optString
                        // gives "" for absent fields, so a reply without a city still stores an
                        // empty city.
                        JSONObject jsonObject = new JSONObject(loadRequest.getUrl());
                        String ip = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 23));
                        String city = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 210));
                        String country = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 40));
                        MmkvPrefs.putString(NativeStringDecoder.decodeString(new byte[]{}, 242), city);
                        MmkvPrefs.putString(NativeStringDecoder.decodeString(new byte[]{}, 183), ip);
                        MmkvPrefs.putString(NativeStringDecoder.decodeString(new byte[]{}, 17), country);
                        LogUtil.logDebug(IpCityUtils.TAG, NativeStringDecoder.decodeString(new byte[]{}, 169) + city + NativeStringDecoder.decodeString(new byte[]{}, 123) + ip + NativeStringDecoder.decodeString(new byte[]{}, 232) + country);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.logDebug(IpCityUtils.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 43) + e.getMessage());
                    }
                }
            };
            // The second argument is null, and the callback handles both the empty and the parsed
            // reply.
            HttpClientManager.getInstance().getAsync(NativeStringDecoder.decodeString(new byte[]{}, 33), null, callback, StringDecoder.decodeAndDecrypt(new byte[]{}, 214));
        }
    }
}
