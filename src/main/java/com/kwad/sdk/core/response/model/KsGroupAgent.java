/*
 * Pulls ad fields out of an ad response JSON, caches one summary map per ad type, and later sends
 * that map as a stats event. afterToJson2 builds the summaries into hashMaps. setAdType must run
 * before capture for a summary to carry a mapped type, because getAdType reads adTypeMap only at
 * build time. tjEvent and tjShowEvent act only once a summary exists for the same ad type. Both
 * write into that cached map in place, so a field added by one call stays in every later event for
 * that type.
 */
package com.kwad.sdk.core.response.model;

import app.asset.crypto.LogUtil;

import app.base.common.core.core.StringDecoder;
import app.ads.core.common.ComposeAd;
import app.ads.common.core.report.EventReporter;
import app.ads.common.core.stats.StatsHolder;
import app.init.lifecycle.SdkManager;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.payment.RemoteConfig;
import com.kuaishou.adapter.KuaishouAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KsGroupAgent{
    /**
     * Summary maps keyed by raw ad type; a later capture for the same type replaces the earlier
     * entry.
     */
    public static HashMap<String, HashMap> hashMaps = new HashMap<>();

    private static List<Object> ksAdInfos = new ArrayList<>();

    /**
     * Raw ad type to mapped type, filled by setAdType and read once per summary build.
     */
    public static HashMap<String, String> adTypeMap = new HashMap();

    /**
     * Reads the ad type and a JSON-array string from the response, picks one array entry, and
     * builds the summary from it; any failure is caught by the outer Throwable handler, so nothing
     * is cached and no exception reaches the caller.
     */
    public static void afterToJson2(JSONObject jsonObject){

        String adType = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 50));
        String subscriptionIfo = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 78));

        String result = NativeStringDecoder.decodeString(new byte[]{}, 158) + jsonObject;
        LogUtil.log(StringDecoder.decodeAndDecrypt(new byte[]{}, 105), result);

        try {
            // When the field is absent, optString yields an empty string, the JSONArray
            // constructor throws, and the method ends through the outer catch.
            JSONArray jsonArray = new JSONArray(subscriptionIfo);
            JSONObject dataAdJsonObject=null;

            // Stops at the first entry whose text contains the marker; if none matches, the last
            // entry is used, and the variable stays null only for an empty array.
            for (int i = 0
                 ; i < jsonArray.length()
                    ; i++) {
                dataAdJsonObject = jsonArray.getJSONObject(i);

                if(dataAdJsonObject.toString().contains(NativeStringDecoder.decodeString(new byte[]{}, 199))){
                    break;
                }
            }

            if(dataAdJsonObject==null){
                //未获取dataAdJsonObject
                return;
            }
            // get throws if either key is absent and the cast throws if the value is not an
            // object; both cases end the method with nothing cached.
            JSONObject materialsFeature = (JSONObject) dataAdJsonObject.get(NativeStringDecoder.decodeString(new byte[]{}, 110));
            JSONObject photoInfo = (JSONObject) dataAdJsonObject.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 135));

            String headline=null;
            // Guarded separately so a failed lookup leaves the value null instead of aborting;
            // TextUtils.isEmpty treats null as empty in the check below.
            try {
                headline = materialsFeature.optString(NativeStringDecoder.decodeString(new byte[]{}, 139), "");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            String description = null;
            try {
                description = materialsFeature.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 98), "");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            String posterPath = photoInfo.optString(NativeStringDecoder.decodeString(new byte[]{}, 148), null);
            String iconPath = photoInfo.optString(NativeStringDecoder.decodeString(new byte[]{}, 238), null);
            String photoId = photoInfo.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 105), null);
            String userName = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 255));
            String userId = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 27));
            String dspUnitId = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 160));
            String dspSlotId = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 160));
            try {
                String impUrl = materialsFeature.get(NativeStringDecoder.decodeString(new byte[]{}, 15)).toString();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            try {
                String thirdClick = materialsFeature.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 130)).toString();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            String posId = null;
            try {
                posId = materialsFeature.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 80)).toString();

                LogUtil.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 121), NativeStringDecoder.decodeString(new byte[]{}, 196)+posId);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // Result codes: 0 when headline, poster and icon are all present; 1 when the headline
            // is empty, whatever the others hold; otherwise 7 for an empty poster and 2 for an
            // empty icon. Example: headline "x", poster "", icon "" gives 7, then 2.
            int errorCode = 0;
            if (TextUtils.isEmpty(headline)) {
                errorCode = 1;
            } else {
                if (TextUtils.isEmpty(posterPath)) {
                    errorCode = 7;
                }
                // an empty icon path overrides the poster code
                if (TextUtils.isEmpty(iconPath)) {
                    errorCode = 2;
                }
            }
            // Built fresh on each capture, holding headline, posId, description, the mapped type
            // (null if setAdType was not called for this ad type), the result code and the raw ad
            // type.
            HashMap<String, Object> result2 = new HashMap<String, Object>();
            result2.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 153), headline);
            result2.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 215), posId);
            result2.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 59), description);
            result2.put(NativeStringDecoder.decodeString(new byte[]{}, 201), getAdType(adType));
            result2.put(NativeStringDecoder.decodeString(new byte[]{}, 15), errorCode);
            result2.put(NativeStringDecoder.decodeString(new byte[]{}, 21), adType);
            hashMaps.put(adType, result2);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static String getAdType(String adType){
        return adTypeMap.get(adType);
    }

    /**
     * Returns true only when the remote config value is non-empty, parses as JSON, has the checked
     * key and the integer read from it is exactly 1; a parse error or a missing integer falls
     * through to false.
     */
    private static boolean isReportData() {
        String jsonAdDataResult = RemoteConfig.getNativeValue(NativeStringDecoder.decodeString(new byte[]{}, 239));
        if (!TextUtils.isEmpty(jsonAdDataResult)) {
            try {
                JSONObject resultObject = new JSONObject(jsonAdDataResult);
                if (resultObject.has(NativeStringDecoder.decodeString(new byte[]{}, 44))) {
                    int cacheTime = resultObject.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 18));
                    LogUtil.logInfo(KuaishouAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 152) + cacheTime);
                    return (cacheTime == 1) ? true : false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.logInfo(KuaishouAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 30));
            return false;
        }
        return false;
    }


    public static void setAdType(String adType,String type){
        adTypeMap.put(adType,type);
    }
    /**
     * Does nothing unless remote config enables reporting; otherwise stores type into the cached
     * summary for adType and sends that whole map through the tracker, if one is set.
     */
    public static void tjEvent(String adType,String type,int state) {
        if (!isReportData()) {
            return;
        }
        HashMap<String, Object> datas = hashMaps.get(adType);
        if (datas != null) {
            datas.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 81), type);
            if (StatsHolder.tracker != null && datas.size() != 0) {
                LogUtil.d(KuaishouAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 3) + datas);
                StatsHolder.tracker.trackEvent(SdkManager.getInstance().getApplication(),NativeStringDecoder.decodeString(new byte[]{}, 229), datas);
            }
        }
    }

    /**
     * 上报展示成功的数据
     */
    public static void tjShowEvent(ComposeAd composeAd) {
        // Not gated by remote config, unlike tjEvent; stores the ad's index into the cached
        // summary, where it stays for later tjEvent calls, then reports the map through
        // EventReporter.
        HashMap<String, Object> datas = hashMaps.get(composeAd.getAdType());
        if (datas != null) {
            Integer suIdIndex = composeAd.getSuIdIndex();
            datas.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 78), suIdIndex);

            LogUtil.d(KuaishouAdapter.TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 80) + datas);
            EventReporter.report(SdkManager.getInstance().getApplication(), NativeStringDecoder.decodeString(new byte[]{}, 199), datas);
        }
    }

}
