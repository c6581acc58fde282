/*
 * Fills an HttpDnsInfo from JSON and writes it back, handling its three lists of
 * HttpDnsInfo.IpInfo entries: recommendList, backUpList and otherList. The public methods cast the
 * model and delegate to private static helpers. Each array element becomes a fresh IpInfo filled
 * by that object's own parseJson, so per-address fields are read there rather than here.
 */
package com.kwad.sdk.core.json.parser;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseJsonModel;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpDnsInfoParser implements JsonConverter
{

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {

        parseJson((HttpDnsInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return toJson((HttpDnsInfo) model, json);
    }

    /**
     * Returns early on null input, leaving the three existing lists as they were. Otherwise each
     * list is replaced by a new ArrayList before its array is read, so a missing key yields an
     * empty list, not the old contents or null.
     */
    private static void parseJson(HttpDnsInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        int i;

        // each list entry is an HttpDnsInfo.IpInfo parsed from the matching JSON array
        info.recommendList= new ArrayList();
        // optJSONArray returns null when the key is absent or its value is not an array; both
        // cases leave this list empty.
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decodeAndDecrypt( new byte[]{}, 139));
        if (jsonArray!= null) {
            for (i = 0; i < jsonArray.length(); i++) {
                BaseJsonModel ipInfo = new HttpDnsInfo.IpInfo();
                // optJSONObject(i) gives null for an element that is not an object, and the IpInfo
                // is still appended, so the list length matches the array length. For example, a
                // three-element array gives three IpInfo entries in array order.
                ipInfo.parseJson(jsonArray.optJSONObject(i));
                ((List) info.recommendList).add(ipInfo);
            }
        }
        info.backUpList= new ArrayList();
        jsonArray = jsonObject.optJSONArray(NativeStringDecoder.decodeString( new byte[]{}, 153));
        if (jsonArray!= null) {
            for (i = 0; i < jsonArray.length(); i++) {
                BaseJsonModel ipInfo2 = new HttpDnsInfo.IpInfo();
                ipInfo2.parseJson(jsonArray.optJSONObject(i));
                ((List) info.backUpList).add(ipInfo2);
            }
        }
        info.otherList= new ArrayList();
        jsonArray = jsonObject.optJSONArray(NativeStringDecoder.decodeString( new byte[]{}, 187));
        if (jsonArray!= null) {
            for (i = 0; i < jsonArray.length(); i++) {
                BaseJsonModel ipInfo3 = new HttpDnsInfo.IpInfo();
                ipInfo3.parseJson(jsonArray.optJSONObject(i));
                ((List) info.otherList).add(ipInfo3);
            }
        }
    }

    /**
     * Unlike the scalar fields elsewhere in this package, the lists are written with no null or
     * empty check, each under its own key, in the order recommend, backup, other.
     */
    private static JSONObject toJson(HttpDnsInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString( new byte[]{}, 198), info.recommendList);
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 194), info.backUpList);
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt( new byte[]{}, 223), info.otherList);
        return jsonObject;
    }
}
