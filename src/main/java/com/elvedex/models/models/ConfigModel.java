/*
 * Fetches the center config over RpcClient and, when the response has an advSpace with a
 * screenPop, stores it in ConfigStore; otherwise it only logs a message and does not call
 * setConfig.
 */
package com.elvedex.models.models;

import androidx.annotation.NonNull;

import com.elvedex.common.base.BaseModel;
import com.elvedex.common.log.LogRecorder;
import com.elvedex.models.ConfigStore;
import com.elvedex.models.apis.ConfigApi;
import com.elvedex.models.items.CenterConfig;
import com.elvedex.rpc.RpcClient;
import com.elvedex.rpc.callback.ResultCallback;

public class ConfigModel extends BaseModel {

    public void fetchConfig() {
        // The catch covers only building and enqueueing the call; enqueue returns at once and
        // onSuccess runs later, outside this try.
        try {
            LogRecorder.getInstance().record("logConfig");
            RpcClient.create(ConfigApi.class).getConfig().enqueue(new ResultCallback<CenterConfig>() {

                @Override
                public void onSuccess(@NonNull CenterConfig res) {
                    // Checked despite @NonNull, since that annotation is not enforced at runtime.
                    if (res == null) {
                        LogRecorder.getInstance().record("logConfig res is null");
                        return;
                    }
                    if (res.getAdvSpace() == null) {
                        LogRecorder.getInstance().record("logConfig advSpace is null");
                        return;
                    }
                    if (res.getAdvSpace().getScreenPop() == null) {
                        LogRecorder.getInstance().record("logConfig screenpop is null");
                        return;
                    }
                    ConfigStore.getInstance().setConfig(res);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
