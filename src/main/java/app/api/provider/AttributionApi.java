/*
 * Declares one Retrofit GET endpoint that sends an app key, an OS value and three device
 * identifiers as query parameters to look up attribution.
 */
package app.api.provider;

import app.api.model.AdResponse;

import retrofit2.http.Query;
import retrofit2.http.GET;

import kotlin.coroutines.Continuation;

public interface AttributionApi {

    /**
     * Returns Object because the AdResponse is delivered through the Continuation, in the shape of
     * a Kotlin suspend function.
     */
    @GET("/tkio/attributionquery")
    Object queryAttribution(
            @Query("appkey") String appKey,
            @Query("os") String os,
            @Query("deviceid") String deviceId,
            @Query("imei") String imei,
            @Query("oaid") String oaid,
            Continuation<? super AdResponse> continuation
    );
}
