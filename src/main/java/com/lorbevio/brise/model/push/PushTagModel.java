/*
 * Registers push tags for the stored tag city by sending a list of requests one at a time.
 * startAlertTags and startImportTags each begin at index 0. Each step rebuilds the request list
 * from current preferences, the device id and the widget city's region code, then sends the
 * request at the current index. After an error or a null result, the next index is tried; a
 * request that succeeds ends the chain, so the list works as ordered alternatives, not a batch. An
 * empty or null list posts to errorMessage from BaseModel.
 */
package com.lorbevio.brise.model.push;

import androidx.annotation.NonNull;

import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.elvedex.HuaweiPush;
import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.common.PrefKeys;
import com.elvedex.common.SpHelper;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseModel;
import com.elvedex.models.PushModels;
import com.elvedex.rpc.callback.ResultCallback;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class PushTagModel extends BaseModel {

    static Logger log = LoggerFactory.getLogger("HwModel");

    public PushTagModel() {
    }

    public void startAlertTags() {
        enqueueAlertTag(0);
    }

    private void enqueueAlertTag(final int index) {
        String cityId = SpHelper.getString(PrefKeys.HUAWEI_TAG_KEY, null);
        String did = HuaweiPush.getDid(AppContext.getContext());
        // With no stored tag city id, nothing is sent and no error is posted.
        if(cityId == null) {
            return;
        }
        String township = null;
        if(WidgetHelper.getWidgetCity() != null)
            township = WidgetHelper.getWidgetCity().getRegionCode();
        // Rebuilt on every step, so a retry reads the preferences current at that time.
        List<Call<PushResponse<String>>> calls = PushModels.alertTagCalls(cityId, did, township);
        if(calls == null || calls.size() == 0) {
            errorMessage.postValue("加载视频出错");
            return;
        }
        // Once the index passes the end, every request has failed and the chain stops without a
        // message.
        if(index < calls.size()) {
            calls.get(index).enqueue(new ResultCallback<PushResponse<String>>() {
                @Override
                public void onFinish(Call<PushResponse<String>> call, boolean hasError) {
                    super.onFinish(call, hasError);
                    // Example: with three requests where the first errors and the second succeeds,
                    // index 0 leads to index 1, and index 2 is never sent.
                    if(hasError) {
                        enqueueAlertTag(index + 1);
                    }
                    log.info("alertTag finish,hasError:{}", hasError);
                }
                @Override
                public void onSuccess(@NonNull PushResponse<String> result) {
                    if(result != null) {
                        log.info("alertTag success:code:{},message:{}",result.getCode(),result.getMessage());

                    } else {
                        // A null body counts as a failure and moves on, like an error in onFinish.
                        enqueueAlertTag(index + 1);
                    }
                }
            });
        }
    }

    public void startImportTags() {
        enqueueImportTag(0);
    }

    /**
     * Same stepping as enqueueAlertTag, with the request list also carrying the today and tomorrow
     * push toggles.
     */
    private void enqueueImportTag(final int index) {
        log.info("importTag ");
        String did = HuaweiPush.getDid(AppContext.getContext());
        String cityId = SpHelper.getString(PrefKeys.HUAWEI_TAG_KEY, null);
        if(cityId == null) {
            return;
        }
        // Both toggles default to true when they were never set.
        boolean todayNews = SpHelper.getBoolean("pushtoday", true);
        boolean tomorrowNews = SpHelper.getBoolean("pushtomorrow", true);
        String townId = null;
        if(WidgetHelper.getWidgetCity() != null)
            townId = WidgetHelper.getWidgetCity().getRegionCode();
        List<Call<PushResponse<String>>> calls = PushModels.importTagCalls(cityId, did, todayNews, tomorrowNews, townId);
        if(calls == null || calls.size() == 0) {
            errorMessage.postValue("加载视频出错");
            return;
        }
        if(index < calls.size()) {
            calls.get(index).enqueue(new ResultCallback<PushResponse<String>>() {
                @Override
                public void onFinish(Call<PushResponse<String>> call, boolean hasError) {
                    super.onFinish(call, hasError);
                    if(hasError) {
                        enqueueImportTag(index + 1);
                    }
                    log.info("importTag finish,hasError:{}", hasError);
                }
                @Override
                public void onSuccess(@NonNull PushResponse<String> result) {
                    if(result != null) {
                        log.info("importTag success:code:{},message:{}",result.getCode(),result.getMessage());
                    } else {
                        enqueueImportTag(index + 1);
                    }
                }
            });
        }
    }
}
