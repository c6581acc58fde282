package app.api.provider;

import app.api.model.AdResponse;

import network.http.RequestParam;
import network.http.RequestPath;

import kotlin.coroutines.Continuation;

public interface AttributionApi {

    @RequestPath("/tkio/attributionquery")
    Object queryAttribution(
            @RequestParam("appkey") String appKey,
            @RequestParam("os") String os,
            @RequestParam("deviceid") String deviceId,
            @RequestParam("imei") String imei,
            @RequestParam("oaid") String oaid,
            Continuation<? super AdResponse> continuation
    );
}
