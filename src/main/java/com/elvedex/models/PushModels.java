/*
 * Builds lists of unsent Retrofit push tag calls, one per host, for the hw and oppo endpoints of
 * PushApi. Each public method passes a lambda to calls, which walks apis() in host order and makes
 * one call on each api. A call's index in the returned list matches its host's position among the
 * non-blank hosts. Nothing is enqueued or executed here; the caller sends the calls.
 */
package com.elvedex.models;

import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.common.PrefKeys;
import com.elvedex.common.SpHelper;
import com.elvedex.models.apis.PushApi;
import com.elvedex.rpc.RpcClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Builds each push tag call once per configured host (setting PrefKeys.PUSH_HOSTS, comma
 * separated; the config server when unset), always in the hosts' order, so callers can step to the
 * next host by index.
 */
public class PushModels {
    private static List<PushApi> apis() {
        List<PushApi> apis = new ArrayList<>();
        // A stored value made only of commas or blanks is not null, so it takes the split branch
        // and yields an empty list, and then no calls at all.
        String hosts = SpHelper.getString(PrefKeys.PUSH_HOSTS, null);
        if (hosts == null) {
            apis.add(RpcClient.create(PushApi.class));
        } else {
            // Example: "host1, ,host2" gives two apis, host1 then host2. The blank middle piece is
            // skipped and the spaces are trimmed, so index 1 means host2.
            for (String host : hosts.split(",")) {
                if (!host.trim().isEmpty()) {
                    apis.add(RpcClient.create(PushApi.class, host.trim()));
                }
            }
        }
        return apis;
    }

    /**
     * Lets calls apply one endpoint, with its captured arguments, to every api in turn.
     */
    private interface CallMaker {
        Call<PushResponse<String>> make(PushApi api);
    }

    /**
     * apis() is rebuilt on each call, so a changed PUSH_HOSTS setting takes effect for the next
     * list.
     */
    private static List<Call<PushResponse<String>>> calls(CallMaker maker) {
        List<Call<PushResponse<String>>> calls = new ArrayList<>();
        for (PushApi api : apis()) {
            calls.add(maker.make(api));
        }
        return calls;
    }

    public static List<Call<PushResponse<String>>> alertTagCalls(String cityId, String did, String township) {
        return calls(api -> api.hwAlertTag(did, cityId, township));
    }

    public static List<Call<PushResponse<String>>> importTagCalls(String cityId, String did, boolean today, boolean tomorrow, String townId) {
        return calls(api -> api.hwImportTag(did, cityId, today, tomorrow, townId));
    }

    public static List<Call<PushResponse<String>>> oppoAltTagCalls(String registerId, String cityId, String townId, String districtId) {
        return calls(api -> api.oppoAlertTag(registerId, cityId, townId, districtId));
    }

    public static List<Call<PushResponse<String>>> oppoImportTagCalls(String registerId, String cityId, boolean today, boolean tomorrow, String townId) {
        return calls(api -> api.oppoImportTag(registerId, cityId, today, tomorrow, townId));
    }
}
