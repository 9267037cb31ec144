/*
 * Declares Retrofit GET endpoints that set push tags. Each argument becomes a query parameter, and
 * each answer is parsed into a PushResponse of String. Instances come from RpcClient, and
 * PushModels builds one call per host from them.
 */
package com.elvedex.models.apis;

import com.elvedex.caiyundata.responses.push.PushResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PushApi {
    /**
     * The paths begin with a slash, so Retrofit resolves them from the host root and drops any
     * path in the base url.
     */
    @GET("/push/hw/alert_tag")
    Call<PushResponse<String>> hwAlertTag(@Query("did") String did, @Query("cityId") String cityId, @Query("township") String township);

    /**
     * Booleans are sent as text, for example today=true&tomorrow=false.
     */
    @GET("/push/hw/import_tag")
    Call<PushResponse<String>> hwImportTag(@Query("did") String did, @Query("cityId") String cityId, @Query("today") boolean today,
                                           @Query("tomorrow") boolean tomorrow, @Query("townId") String townId);

    @GET("/push/oppo/alert_tag")
    Call<PushResponse<String>> oppoAlertTag(@Query("registerId") String registerId, @Query("cityId") String cityId,
                                            @Query("townId") String townId, @Query("districtId") String districtId);

    @GET("/push/oppo/import_tag")
    Call<PushResponse<String>> oppoImportTag(@Query("registerId") String registerId, @Query("cityId") String cityId, @Query("today") boolean today,
                                             @Query("tomorrow") boolean tomorrow, @Query("townId") String townId);
}
