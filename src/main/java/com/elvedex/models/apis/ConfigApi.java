/*
 * Retrofit endpoint declarations for the remote config: getConfig parses center_config.json into
 * CenterConfig, while getVersion returns version.json as raw JSON.
 */
package com.elvedex.models.apis;

import com.google.gson.JsonObject;
import com.elvedex.models.items.CenterConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface ConfigApi {

    @Headers("Cache-Control:no-store")
    @GET("/exact_config/center_config.json")
    Call<CenterConfig> getConfig();

    @GET("/exact_config/version.json")
    Call<JsonObject> getVersion();
}
