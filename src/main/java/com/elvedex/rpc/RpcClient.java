/*
 * Builds Retrofit api proxies that parse JSON with Gson, against either the stored base url or one
 * the caller gives.
 */
package com.elvedex.rpc;

import com.elvedex.common.PrefKeys;
import com.elvedex.common.SpHelper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RpcClient {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * An api on the configured server (setting PrefKeys.RPC_BASE_URL).
     */
    public static <T> T create(Class<T> api) {
        return create(api, SpHelper.getString(PrefKeys.RPC_BASE_URL, DEFAULT_BASE_URL));
    }

    /**
     * A new Retrofit is built on every call. baseUrl must be a full http or https url ending in a
     * slash, or Retrofit's baseUrl throws.
     */
    public static <T> T create(Class<T> api, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }
}
