/*
 * After a 2-second pause, builds the list of import-tag requests and sends only the one at its
 * index. The list is built from the stored tag city id, the two push toggles, the widget city's
 * region code and the push register id. The request is enqueued with an ImportTagCallback that
 * holds this task, so the callback can reach both the owner and the index.
 */
package com.lorbevio.brise.model.push;

import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.common.PrefKeys;
import com.elvedex.common.SpHelper;
import com.elvedex.models.PushModels;
import com.elvedex.oppoimpl.OppoPush;

import java.util.List;

import retrofit2.Call;

class ImportTagTask implements Runnable {
    final OppoPushModel owner;
    final int index;
    ImportTagTask(OppoPushModel owner, int index) { this.owner = owner; this.index = index; }
    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch(InterruptedException e) {
            e.printStackTrace();
        }
        OppoPushModel.log.info("importTag ");
        // Without a stored tag city id, nothing is sent.
        String cityId = SpHelper.getString(PrefKeys.OPPO_TAG_KEY, null);
        if(cityId == null) {
            return;
        }
        // Both toggles default to true when they were never set.
        boolean enableTodayNews = SpHelper.getBoolean("pushtoday", true);
        boolean enableTomorrowNews = SpHelper.getBoolean("pushtomorrow", true);
        String townId = null;
        if(WidgetHelper.getWidgetCity() != null)
            townId = WidgetHelper.getWidgetCity().getRegionCode();
        // The list is rebuilt on every run, so it reflects the toggles current at that moment.
        List<Call<PushResponse<String>>> calls = PushModels.oppoImportTagCalls(OppoPush.getInstance().getRegisterId(), cityId, enableTodayNews, enableTomorrowNews, townId);
        if(calls == null || calls.size() == 0) {
            return;
        }
        // An index past the end of the list sends nothing.
        if(index < calls.size()) {
            calls.get(index).enqueue(new ImportTagCallback(this));
        }
    }
}
